/*
 * Declares the one no-argument callback that a dialog's positive button runs.
 */
package app.bluetooth;

/** The action of an AlertBuilder dialog's positive button. */
public interface ClickAction {
    void perform();
}
