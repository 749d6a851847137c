/*
 * Fixed integer ids of the data-binding variables; _all, 0, refers to every property at once.
 */
package com.i2i.itanker;

/**
 * Ids of the binding variables, as passed to setVariable and notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int url = 1;

  public static final int reprint = 2;

  public static final int item = 3;

  public static final int label = 4;

  public static final int viewModel = 5;
}
