/*
 * Declares the no-argument callback that a dialog's negative button runs.
 */
package app.bluetooth;

/** The action of an AlertBuilder dialog's negative button. */
public interface SecondaryClickAction {
    void perform();
}
