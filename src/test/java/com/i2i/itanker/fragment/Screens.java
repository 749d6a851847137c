/*
 * Shared helpers for the Robolectric screen tests: reading the application and its preferences,
 * granting permissions, switching the shadowed network on or off, launching MainActivity, and
 * finding the current destination or fragment. Launches go through start, which makes the window
 * visible and then waits until the splash has moved on. waitUntil is the common way to wait for
 * background work: it advances the main looper's clock and also sleeps in real time, so network
 * threads get to run. Every method is static and keeps no state, and each one acts on the single
 * Robolectric application.
 */
package com.i2i.itanker.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.bluetooth.PreferenceStore;

import com.i2i.itanker.R;
import com.i2i.itanker.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Starts the app as the launcher does and waits on its screens (shared by the screen tests). */
public final class Screens {
    /**
     * Only static helpers, so no instances.
     */
    private Screens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static PreferenceStore prefs() {
        // A new store on every call reads whatever the app has just written, so tests never hold
        // stale values.
        return new PreferenceStore(app());
    }

    /** Grants what a user grants on first use: storage and, when withBluetooth, Bluetooth scan/connect. */
    public static void grant(boolean withBluetooth) {
        // Storage is always granted; only the Bluetooth pair depends on the flag.
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        if (withBluetooth) {
            shadowOf(app()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        }
    }

    /** Robolectric's default network has no internet capability; a device on Wi-Fi has. */
    public static void online() {
        // Changes the capabilities of the currently active network rather than adding a network,
        // so the app's own connectivity check finds INTERNET on the network it already sees.
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /**
     * Turns the default network inactive and removes the active NetworkInfo, so both older and
     * newer connectivity checks report no connection.
     */
    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The launcher's intent (or a deep link), then the splash until it leaves for the next screen. */
    static MainActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the splash
        // is waited on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // What the window manager does on a device; Robolectric leaves the window hidden, and a hidden
        // window does not play the splash animation.
        ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        // Waits until the first navigation away from the splash, wherever it goes: login, home or
        // a deep-link target.
        waitUntil(() -> destination(activity) != R.id.splashFragment);
        return activity;
    }

    /**
     * Builds the same main and launcher intent a home screen sends, aimed straight at
     * MainActivity.
     */
    public static MainActivity start() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), MainActivity.class.getName()));
    }

    static int destination(MainActivity activity) {
        // The id of the destination the nav controller on R.id.myNavigation currently shows,
        // compared against R.id destination values.
        return Navigation.findNavController(activity, R.id.myNavigation).getCurrentDestination().getId();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T current(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.myNavigation);
        // The primary navigation fragment of the NavHostFragment is the one on screen; the
        // unchecked cast only fails when the caller assigns it to the wrong type.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper (and the clock) while background work (network, Glide) goes on, up to 10 s. */
    static void waitUntil(BooleanSupplier condition) {
        // At most 1000 rounds, each advancing the looper clock 50 ms and sleeping 10 ms of real
        // time: about 10 s of waiting and 50 s of simulated time before giving up.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep lets background threads such as network calls move forward
                // between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition that first holds on the last round still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The one view under root that shows label, as a user finds a button. */
    public static View button(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches this text ignoring case and also accepts views whose text only contains
        // the label.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The label is the assertion message; zero matches fail, and so do several, so a tap never
        // lands on an ambiguous view.
        assertEquals(label, 1, found.size());
        return found.get(0);
    }

    static void idle() {
        // Runs what is due on the main looper now without moving the clock, so delayed tasks and
        // background results can still be pending after it returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
