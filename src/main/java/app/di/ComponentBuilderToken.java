/*
 * With its sole constructor private, this type has no instances; null is the only argument.
 */
package app.di;

/**
 * Marker type of the ApplicationComponent.Builder constructor, as in the generated component (javac's synthetic access
 * parameter); every caller passes null.
 */
public final class ComponentBuilderToken {
  private ComponentBuilderToken() {
  }
}
