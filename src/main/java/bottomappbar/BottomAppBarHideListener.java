package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarHideListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public BottomAppBarHideListener(BottomAppBar bar) {
        bottomAppBar = bar;
    }

    /**
     * Increments c0 at the start. onAnimationEnd also runs after a cancel, so z is called and V
     * cleared either way.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        bottomAppBar.c0++;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.z(bottomAppBar);
        bottomAppBar.V = null;
    }
}
