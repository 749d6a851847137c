package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Listener that hands the dismiss event to the bar when the animation ends.
 */
public class DismissListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    /**
     * Passed to the bar unchanged when the animation ends, so one listener instance always reports
     * the same event.
     */
    public final int dismissEvent;

    public DismissListener(BaseTransientBottomBar snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        snackbar.d(dismissEvent);
    }
}
