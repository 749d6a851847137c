package com.i2i.itanker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.i2i.itanker.R;
import com.i2i.itanker.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: MyApplication, MainActivity from the launcher intent, the splash, then Login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsSplashThenLoginAndAsksForStorage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                Screens.app().getPackageManager().getLaunchIntentForPackage("com.i2i.itanker")).setup().get();
        assertEquals(R.id.splashFragment, Screens.destination(activity));
        assertEquals("Version 2.7", ((TextView) activity.findViewById(R.id.txt_ver)).getText().toString());
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snack);
        assertEquals("Storage permission required", snack.getText().toString());
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.loginFragment);
    }
}
