package bottomappbar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabTranslationListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int offset;

    public FabTranslationListener(BottomAppBar bar, int values) {
        bottomAppBar = bar;
        offset = values;
    }

    /**
     * Moves the button to the x from G(offset), then hands o a callback whose b calls z on the
     * bar.
     */
    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bottomAppBar.G(offset));
        fab.o(new FloatingActionButton.a_2() {
            @Override
            public void b(FloatingActionButton fab) {
                BottomAppBar.z(bottomAppBar);
            }
        }, true);
    }
}
