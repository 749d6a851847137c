package bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarShowListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarShowListener(BottomAppBar bar) {
        bottomAppBar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.z(bottomAppBar);
        bottomAppBar.U = null;
    }

    /**
     * Increments c0 at the start. onAnimationEnd also runs after a cancel, so z is called and U
     * cleared either way.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        bottomAppBar.c0++;
    }
}
