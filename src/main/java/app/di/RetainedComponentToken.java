/*
 * No instance can exist, since the constructor is private, so callers pass null.
 */
package app.di;

/**
 * Marker type of the ActivityRetainedCImpl constructor, as in the generated component (javac's synthetic access
 * parameter); every caller passes null.
 */
public final class RetainedComponentToken {
  private RetainedComponentToken() {
  }
}
