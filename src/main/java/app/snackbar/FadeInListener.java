package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Listener for fading in Snackbar.
 */
public class FadeInListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar snackbar;

    public FadeInListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Now animate the text and action button
        SnackbarContentLayout contentLayout = ((SnackbarContentLayout) snackbar.d_4);
        // Reset to transparent before animating, so the fade always starts from 0 even if e was
        // left visible.
        contentLayout.e.setAlpha(0f);

        // Both views wait 70 ms and then fade for 180 ms, so they are fully opaque 250 ms after
        // the bar's animation starts.
        long mFadeInDuration = 180;
        long mFadeInDelay = 70;

        ViewPropertyAnimator animator0 = contentLayout.e.animate();
        animator0.alpha(1f)
                .setDuration(mFadeInDuration)
                .setStartDelay(mFadeInDelay).start();

        // f is faded only while visible; a hidden f keeps its alpha as it was.
        if (contentLayout.f.getVisibility() == View.VISIBLE) {
            contentLayout.f.setAlpha(0f);
            contentLayout.f.animate()
                    .alpha(1f)
                    .setDuration(mFadeInDuration)
                    .setStartDelay(mFadeInDelay).start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        snackbar.e();
    }
}
