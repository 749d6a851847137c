package com.i2i.itanker.fragment;

import androidx.fragment.app.o_2;

import j8.j_2;

/**
 * Returns the fragment it was given, unchanged, on every call.
 */
public final class TankerListParentFragmentSupplier extends j_2 implements i8.a_2 {
	@Override
	public final Object b() {
		return this.fragment;
	}

	public TankerListParentFragmentSupplier(o_2 fragment) {
		super(0);
		this.fragment = fragment;
	}

	public final o_2 fragment;
}
