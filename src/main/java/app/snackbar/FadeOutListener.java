package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Listener for fading out Snackbar.
 */
public class FadeOutListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    public final int dismissEvent;

    public FadeOutListener(BaseTransientBottomBar snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Now animate the text and action button
        SnackbarContentLayout contentLayout = ((SnackbarContentLayout) snackbar.d_4);
        // Forced to opaque first, so the fade covers the full 1-to-0 range even if an earlier fade
        // was cut short.
        contentLayout.e.setAlpha(1f);

        long mFadeOutDuration = 180;
        // No delay: both views start fading at once and reach 0 after 180 ms.
        long mFadeOutDelay = 0;

        ViewPropertyAnimator animator0 = contentLayout.e.animate();
        animator0.alpha(0f)
                .setDuration(mFadeOutDuration)
                .setStartDelay(mFadeOutDelay).start();

        // A hidden f is left untouched, alpha included.
        if (contentLayout.f.getVisibility() == View.VISIBLE) {
            contentLayout.f.setAlpha(1f);
            contentLayout.f.animate()
                    .alpha(0f)
                    .setDuration(mFadeOutDuration)
                    .setStartDelay(mFadeOutDelay).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        snackbar.d(dismissEvent);
    }
}
