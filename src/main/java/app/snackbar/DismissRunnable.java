package app.snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Runnable that hands dismiss event 3 to the bar.
 */
public class DismissRunnable implements Runnable {

    public final BaseTransientBottomBar snackbar;

    public DismissRunnable(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void run() {
        // Always passes 3; the listener classes take the event as an argument instead.
        snackbar.d(3);
    }
}
