package bottomappbar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Captures its arguments up front but calls F only when run, so the x offset reflects the bar's
 * state at that moment.
 */
public class MenuTranslationRunnable implements Runnable {

    public final BottomAppBar bottomAppBar;
    public final ActionMenuView actionMenuView;
    public final int offset;
    public final boolean animate;


    public MenuTranslationRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView,
                            int offset, boolean animate) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        actionMenuView.setTranslationX(bottomAppBar.F(actionMenuView, offset, animate));

    }
}
