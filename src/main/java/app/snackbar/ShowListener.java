package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Listener that notifies the bar when the animation ends.
 */
public class ShowListener extends AnimatorListenerAdapter {

    /**
     * Makes the same bar call as FadeInListener's end handler, but does not fade the content.
     */
    public final BaseTransientBottomBar snackbar;

    public ShowListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        snackbar.e();
    }
}
