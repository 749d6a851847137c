/*
 * No instance can be made, since the sole constructor is private; only null passes.
 */
package app.di;

/**
 * Marker type of the ApplicationComponent constructor, as in the generated component (javac's synthetic access
 * parameter); every caller passes null.
 */
public final class ApplicationComponentToken {
  private ApplicationComponentToken() {
  }
}
