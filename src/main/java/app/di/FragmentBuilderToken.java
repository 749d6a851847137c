/*
 * Cannot be instantiated, its constructor being private, so only null is ever passed.
 */
package app.di;

/**
 * Marker type of the FragmentCBuilder constructor, as in the generated component (javac's synthetic access
 * parameter); every caller passes null.
 */
public final class FragmentBuilderToken {
  private FragmentBuilderToken() {
  }
}
