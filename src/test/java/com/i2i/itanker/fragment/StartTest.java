/*
 * Checks the app start: MainActivity is built from the package's launch intent, and the splash
 * shows the version and asks for storage. The splash's online version check then stores its result
 * in preferences before the app moves on to login. A second test points the API URL at a path that
 * fails and checks that the failure is only logged and the start carries on. The StubServer is
 * shared by both tests and read through the itanker.api.url property, which must be set before the
 * activity is built.
 */
package com.i2i.itanker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import apiclient.StubServer;

import com.i2i.itanker.R;
import com.i2i.itanker.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import retrofit2.HttpException;

/** The start: MyApplication, MainActivity from the launcher intent, the splash and its version check, then Login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static StubServer stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new StubServer();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Test
    public void launcherShowsSplashStoresOnlineVersionThenLoginAndAsksForStorage() {
        // Set before the activity is built because the splash starts its version request as soon
        // as it runs.
        System.setProperty("itanker.api.url", stub.host);
        // Built directly rather than through Screens.start, so the splash can still be checked
        // before it hands over to login.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                Screens.app().getPackageManager().getLaunchIntentForPackage("com.i2i.itanker")).setup().get();
        assertEquals(R.id.splashFragment, Screens.destination(activity));
        // The version label is read straight after setup, while the splash is still the
        // destination.
        assertEquals("Version 2.7", ((TextView) activity.findViewById(R.id.txt_ver)).getText().toString());
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snack);
        // Storage is never granted in this test, so the splash shows the snackbar asking for it.
        assertEquals("Storage permission required", snack.getText().toString());
        // Both must hold, since the move to login and the stored version may happen in either
        // order; -1 is what readInt gives when no version has been written yet.
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.loginFragment
                && Screens.prefs().readInt("onlineVersionCode") != -1);
        // The stored version code and force-update flag come from the server's version answer.
        assertEquals(18, Screens.prefs().readInt("onlineVersionCode"));
        assertTrue(Screens.prefs().readBoolean("forceUpdate"));
    }

    @Test
    public void failedVersionCheckOnlyLogsAndTheSplashGoesOn() {
        System.setProperty("itanker.api.url", stub.host + "missing/"); // the stub answers 404 there
        MainActivity activity = Screens.start();
        // Waits for the splash to log the failure under the versionCheck tag.
        Screens.waitUntil(() -> !ShadowLog.getLogsForTag("versionCheck").isEmpty());
        // The logged throwable is Retrofit's HttpException, which carries the 404 status.
        assertTrue(ShadowLog.getLogsForTag("versionCheck").get(0).throwable instanceof HttpException);
        assertEquals(R.id.loginFragment, Screens.destination(activity));
        // Still -1, because the failure wrote no version.
        assertEquals(-1, Screens.prefs().readInt("onlineVersionCode"));
    }
}
