/*
 * Drives the login screen of MainActivity under Robolectric against a StubServer that all tests in
 * the class share. The server is reached through the itanker.api.url system property, which every
 * test sets before the app starts. Each test types into the data-bound username and password
 * fields and clicks login. It then pumps the main looper until navigation settles and checks
 * preferences, the Room database, toasts, dynamic shortcuts or the Bluetooth permission dialogs.
 * Screens does the launching, network state and waiting. Permissions and network state must be set
 * before Screens.start, because the splash and login read them while the activity runs.
 */
package com.i2i.itanker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.databinding.DataBindingUtil;

import apiclient.StubServer;

import app.binding.LoginBinding;

import com.i2i.itanker.R;
import com.i2i.itanker.activity.MainActivity;
import com.i2i.itanker.database.AppDatabase;
import com.i2i.itanker.model.User;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen against the stand-in web API (stubs/ApiStub.java). */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    /**
     * Static so that the BeforeClass and AfterClass methods start one server and stop that same
     * one for every test in the class.
     */
    static StubServer stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new StubServer();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void pointAtStub() {
        // Set again before each test because the property is process-wide and other test classes
        // change it or clear it.
        System.setProperty("itanker.api.url", stub.host);
        // Online is the default here, so the network branch of login is taken; the offline test
        // overrides this before starting the activity.
        Screens.online();
    }

    private static LoginBinding loginScreen(MainActivity activity) {
        // Fails early if the app did not land on login, for example when the splash has not left
        // yet or a stored login sent it to home.
        assertEquals(R.id.loginFragment, Screens.destination(activity));
        LoginFragment login = Screens.current(activity);
        // The binding is the one inflated for the fragment's root view; the generic return lets it
        // be assigned as LoginBinding without a cast.
        return DataBindingUtil.getBinding(login.requireView());
    }

    /**
     * Both fields are filled before the click so the login handler reads the two values together.
     */
    private static void submit(LoginBinding screen, String user, String password) {
        screen.usernameInput.setText(user);
        screen.passwordInput.setText(password);
        screen.loginButton.performClick();
    }

    @Test
    public void loginDownloadsPublishesShortcutsAndOpensHome() {
        Screens.grant(true);
        MainActivity activity = Screens.start();
        LoginBinding screen = loginScreen(activity);
        // The footer only has to begin with the version text, so anything that follows it does not
        // matter.
        assertTrue(screen.footerText.getText().toString().startsWith("Version 2.7"));
        submit(screen, "gate1", "gate1pass");
        // Login works in the background and then navigates, so the test polls the destination
        // instead of idling once.
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.homeFragment);

        // The stored session is read back from the same preferences the app writes, and each check
        // reads them again through a fresh PreferenceStore.
        assertTrue(Screens.prefs().readBoolean("isLogin"));
        assertEquals(1, Screens.prefs().readInt("userId"));
        assertEquals("North Park", Screens.prefs().readString("userLocationName"));
        AppDatabase db = AppDatabase.Companion.getInstance(activity);
        // The buildings may be written after home is shown, so this waits on the row count before
        // the other tables are checked.
        Screens.waitUntil(() -> db.buildingDao().getAll().size() == 2);
        assertEquals(2, db.tankerDao().getAll().size());
        // Finding the user by name and password shows that the local copy keeps the password the
        // offline login test depends on.
        assertEquals("gate1pass", db.userDao().findUser("gate1", "gate1pass").getPassword());
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        // Three dynamic shortcuts must exist after login; the count is all that is checked, not
        // their targets.
        assertEquals(3, ShortcutManagerCompat.getDynamicShortcuts(activity).size());
    }

    @Test
    public void emptyFieldIsRefused() {
        Screens.grant(true);
        MainActivity activity = Screens.start();
        // An empty password is refused without a response from the server, so one idle pass is
        // enough to see the toast.
        submit(loginScreen(activity), "gate1", "");
        Screens.idle();
        assertEquals("Invalid Username & password", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.loginFragment, Screens.destination(activity));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Screens.grant(true);
        MainActivity activity = Screens.start();
        submit(loginScreen(activity), "gate1", "wrong");
        // This message arrives with the server's answer, so the test waits for the toast text
        // instead of checking right after the click.
        Screens.waitUntil(() -> "Invalid Username or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Screens.prefs().readBoolean("isLogin"));
        assertEquals(R.id.loginFragment, Screens.destination(activity));
    }

    @Test
    public void offlineLogsInKnownLocalUserOnly() {
        Screens.grant(true);
        // Offline before start, so the app sees no network from its first screen onwards.
        Screens.offline();
        MainActivity activity = Screens.start();
        // Puts a known user in the local table before login; the name, password and the 7 that
        // login later stores as userId come from this row.
        AppDatabase.Companion.getInstance(activity).userDao().insert(
                new User(0, 7, "Gate Seven", "pw7", 1, "Harbour Facilities Ltd", "HFL", "", 1, "North Park", "NP"));
        LoginBinding screen = loginScreen(activity);
        // An unknown name and password with no network ends in the connection toast rather than a
        // login.
        submit(screen, "someone", "else");
        Screens.idle();
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());

        // A pair matching the local row logs in with no server, and the userId stored afterwards
        // is taken from that row.
        submit(screen, "Gate Seven", "pw7");
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.homeFragment);
        assertEquals(7, Screens.prefs().readInt("userId"));
    }

    @Test
    public void deniedBluetoothAsksAgainThenOpensSettings() {
        // Bluetooth scan and connect are left ungranted, so the login click starts a permission
        // request.
        Screens.grant(false);
        MainActivity activity = Screens.start();
        LoginBinding screen = loginScreen(activity);
        ShadowActivity shadow = shadowOf(activity);

        // With a rationale expected, the app's OK button should request the permission again
        // rather than open the settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.BLUETOOTH_SCAN", true);
        submit(screen, "gate1", "gate1pass");
        deny(activity);
        clickOk();                      // Android may still ask: OK asks again
        // Once no rationale is expected, the same OK button has to send the user to the app's
        // detail settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.BLUETOOTH_SCAN", false);
        deny(activity);
        clickOk();                      // it won't: OK opens the app's settings
        // The settings screen is started as a plain activity, so it appears as the next started
        // activity on the shadow.
        Intent settings = shadow.getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // Neither denial stored a login.
        assertFalse(Screens.prefs().readBoolean("isLogin"));
    }

    /** Answers the pending Bluetooth permission request as the system's dialog does when the user denies. */
    private static void deny(MainActivity activity) {
        // Robolectric records a permission request as an activity started for a result, so the
        // pending request is read back from there.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.permission.BLUETOOTH_SCAN",
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // Replies with the requested names and -1 (PackageManager.PERMISSION_DENIED) for each
        // result, the shape in which the system's dialog reports a denial.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1, -1}));
        // Runs the result callback and whatever dialog it posts, so clickOk can find that dialog.
        Screens.idle();
    }

    private static void clickOk() {
        // The latest dialog must be the app's rationale for Bluetooth; the message check keeps a
        // different dialog from passing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Bluetooth permission is necessary for a printing functionality",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posts, which is either a new permission request or the start
        // of the settings activity.
        Screens.idle();
    }

    @Test
    public void deepLinkOpensItsScreen() {
        Screens.grant(true);
        // The intent carries only a view action, the deep-link URI and the component;
        // Screens.start waits until the splash has gone.
        MainActivity activity = Screens.start(new Intent(Intent.ACTION_VIEW, Uri.parse("iTanker://tankerInList"))
                .setClassName(Screens.app(), MainActivity.class.getName()));
        // The link's host picks the destination, and it is shown straight after the splash.
        assertEquals(R.id.tankerInListFragment, Screens.destination(activity));
    }
}
