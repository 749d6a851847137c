/*
 * Its private constructor permits no instances, leaving null as the only value.
 */
package app.di;

/**
 * Marker type of the ActivityRetainedCBuilder constructor, as in the generated component (javac's synthetic access
 * parameter); every caller passes null.
 */
public final class RetainedBuilderToken {
  private RetainedBuilderToken() {
  }
}
