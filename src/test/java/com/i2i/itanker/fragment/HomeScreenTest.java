/*
 * Drives Home and the screens it opens through MainActivity under Robolectric. Each test starts
 * from a logged-in session written into preferences, with uploads kept offline and the API url
 * pointed at a refusing port, so only local state changes. Helpers start the activity at Home,
 * build pending entry rows, click a card and come back, or submit the admin password dialog and
 * read the toast it leaves. Assertions read data bindings, navigation destinations, preferences,
 * registered receivers, dialogs and started intents.
 */
package com.i2i.itanker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import app.binding.HomeBinding;
import app.binding.HomeSwitchBindingImpl;
import app.bluetooth.PreferenceStore;

import com.i2i.itanker.R;
import com.i2i.itanker.activity.MainActivity;
import com.i2i.itanker.database.AppDatabase;
import com.i2i.itanker.model.TankerInOut;
import com.i2i.itanker.receiver.SyncReceiver;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home dashboard, its cards and dialogs, the update prompt, logout and the admin screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** A logged-in gate user, offline (so nothing is uploaded), with no version server (port 9 refuses). */
    @Before
    public void loggedIn() {
        System.setProperty("itanker.api.url", "http://127.0.0.1:9/");
        PreferenceStore prefs = Screens.prefs();
        // The header shows userName and userEmail, and joins the company and location names with "
        // / ".
        prefs.writeBoolean("isLogin", true);
        prefs.writeInt("userId", 1);
        prefs.writeString("userName", "Gate One");
        prefs.writeString("userEmail", "gate1");
        prefs.writeString("userCompanyName", "Harbour Facilities Ltd");
        prefs.writeString("userLocationName", "North Park");
        prefs.writeString("userCompanyLogo", "");
        Screens.grant(true);
        Screens.offline();
    }

    @After
    public void clearUrl() {
        // Cleared so the refusing url does not carry over into later tests in the same JVM.
        System.clearProperty("itanker.api.url");
    }

    private static MainActivity home() {
        MainActivity activity = Screens.start();
        assertEquals(R.id.homeFragment, Screens.destination(activity));
        return activity;
    }

    /**
     * Only token, DC number and inGuid vary. syncing sets the row's in-progress upload flag, while
     * both upload flags stay false, so every row is pending.
     */
    private static TankerInOut pendingEntry(int token, boolean syncing) {
        return new TankerInOut(0, token, 1, "KA01AB1234", "12000", 1, "Clearwater Supplies", "Drinking Water", 1,
                "DC" + token, "IT", 1, "Tower A", 1, 1, "01-01-2024", "10:00", 1, "", "", -1, "in-" + token, "",
                "2.7", "Android", syncing, 0L, false, false);
    }

    @Test
    public void dashboardShowsSessionAndPollsPendingCount() {
        AppDatabase db = AppDatabase.Companion.getInstance(Screens.app());
        db.tankerInOutDao().insert(pendingEntry(1, false));
        // Flagged as syncing, this row would be skipped by pendingEntries until Home clears the
        // flag.
        db.tankerInOutDao().insert(pendingEntry(2, true));     // stuck in an upload that never finished
        MainActivity activity = home();
        // The binding of Home's fragment view gives direct access to its text fields.
        HomeBinding screen = DataBindingUtil.getBinding(Screens.current(activity).requireView());
        Screens.idle();
        assertEquals("Gate One", screen.titleText.getText().toString());
        assertEquals("gate1", screen.subtitleText.getText().toString());
        assertEquals("Harbour Facilities Ltd / North Park", screen.detailText.getText().toString());
        // Both rows are counted, and the sync icon is visible.
        assertEquals("2", screen.offlineCountText.getText().toString());
        assertEquals(View.VISIBLE, screen.syncIcon.getVisibility());
        assertEquals(2, db.tankerInOutDao().pendingEntries().size());   // the stuck flag was cleared

        db.tankerInOutDao().insert(pendingEntry(3, false));
        // Three seconds of looper time are enough for the repeating count to see the new row and
        // store it as offlineCount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3", screen.offlineCountText.getText().toString());
        assertEquals(3, Screens.prefs().readInt("offlineCount"));
    }

    @Test
    public void syncIconThenLeavingHomeLeavesNoSyncReceiver() {
        // Counts SyncReceiver registrations before Home starts, so the test compares against this
        // baseline rather than zero.
        long manifestOnly = syncReceivers();
        MainActivity activity = home();
        HomeBinding screen = DataBindingUtil.getBinding(Screens.current(activity).requireView());
        screen.syncIcon.performClick();
        Screens.idle();
        // Opening another card pauses Home; by then the receiver that the sync icon registered
        // must be gone.
        activity.findViewById(R.id.tankerIn).performClick();   // Home paused below the tanker list
        Screens.idle();
        assertEquals(manifestOnly, syncReceivers());
    }

    private static long syncReceivers() {
        return shadowOf(Screens.app()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getBroadcastReceiver() instanceof SyncReceiver).count();
    }

    @Test
    public void cardsOpenTheirScreens() {
        MainActivity activity = home();
        assertEquals(R.id.tankerListFragment, open(activity, R.id.tankerIn));
        assertEquals(R.id.tankerInListFragment, open(activity, R.id.tankerOut));
        assertEquals(R.id.reprintFragment, open(activity, R.id.reprintIn));
        // The in reprint card passes isInReport true and the out card false; the test reads it
        // from the current back-stack entry and then pops the screen itself.
        assertTrue(isInReport(activity));
        Navigation.findNavController(activity, R.id.myNavigation).popBackStack();
        Screens.idle();
        assertEquals(R.id.reprintFragment, open(activity, R.id.reprintOut));
        assertFalse(isInReport(activity));
        Navigation.findNavController(activity, R.id.myNavigation).popBackStack();
        Screens.idle();
        assertEquals(R.id.reportFragment, open(activity, R.id.report_card));
    }

    /** Clicks a card of Home, returns where it led, and goes back to Home. */
    private static int open(MainActivity activity, int card) {
        activity.findViewById(card).performClick();
        Screens.idle();
        int destination = Screens.destination(activity);
        // Reprint is left open so that the caller can read its arguments before popping it.
        if (destination != R.id.reprintFragment) {
            Navigation.findNavController(activity, R.id.myNavigation).popBackStack();
            Screens.idle();
        }
        return destination;
    }

    private static boolean isInReport(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.myNavigation).getCurrentBackStackEntry()
                .getArguments().getBoolean("isInReport");
    }

    @Test
    public void adminPasswordDialogAnswers() {
        MainActivity activity = home();
        // Empty text is refused before any check, a wrong password is rejected, and the accepted
        // one leads to the admin screen.
        assertEquals("Can't Submit", enterAdminPassword(activity, ""));
        assertEquals("Invalid Credential", enterAdminPassword(activity, "guess"));
        enterAdminPassword(activity, "admin");
        assertEquals(R.id.adminFragment, Screens.destination(activity));
    }

    /** Opens the header card's password dialog, submits text, returns the latest toast. */
    private static String enterAdminPassword(MainActivity activity, String text) {
        activity.findViewById(R.id.adminIntent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Password?", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        ((TextView) dialog.findViewById(R.id.edtText)).setText(text);
        dialog.findViewById(R.id.btn).performClick();
        Screens.idle();
        // If this submit shows no toast, the text returned is that of an earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logoutClearsSessionAndShortcuts() {
        // A dynamic shortcut is pushed first, so that its removal by logout can be seen.
        ShortcutManagerCompat.pushDynamicShortcut(Screens.app(), new ShortcutInfoCompat.Builder(Screens.app(), "1")
                .setShortLabel("Vehicle In").setIntent(new Intent(Intent.ACTION_VIEW)).build());
        MainActivity activity = home();
        activity.findViewById(R.id.logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(R.id.loginFragment, Screens.destination(activity));
        assertFalse(Screens.prefs().readBoolean("isLogin"));
        // Logout removes userName and the login flag but keeps userEmail.
        assertNull(Screens.prefs().readString("userName"));
        assertEquals("gate1", Screens.prefs().readString("userEmail"));
        assertTrue(ShortcutManagerCompat.getDynamicShortcuts(activity).isEmpty());
    }

    @Test
    public void updatePromptIsCancellableOnlyWithPendingDataAndNoForce() {
        PreferenceStore prefs = Screens.prefs();
        // An online version code of 19 makes Home show the update prompt; pending data
        // (offlineCount 3) and no force make it cancellable.
        prefs.writeInt("onlineVersionCode", 19);
        prefs.writeInt("offlineCount", 3);
        prefs.writeBoolean("forceUpdate", false);
        Dialog prompt = updatePrompt();
        assertTrue(shadowOf(prompt).isCancelable());
        // The button starts a view intent for the app's store page.
        prompt.findViewById(R.id.btn).performClick();
        Intent store = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.i2i.itanker", store.getDataString());

        // When the update is forced, or when nothing is pending, the prompt cannot be dismissed.
        prefs.writeBoolean("forceUpdate", true);
        assertFalse(shadowOf(updatePrompt()).isCancelable());
        prefs.writeBoolean("forceUpdate", false);
        prefs.writeInt("offlineCount", 0);
        assertFalse(shadowOf(updatePrompt()).isCancelable());
    }

    private static Dialog updatePrompt() {
        // Each call starts a fresh MainActivity, so the prompt reflects the preferences written
        // just before.
        home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("New Version Available", ((TextView) prompt.findViewById(R.id.txtTitle)).getText().toString());
        return prompt;
    }

    /**
     * Submits the accepted password, then returns the binding of the admin screen that is now
     * current.
     */
    private static HomeSwitchBindingImpl admin(MainActivity activity) {
        enterAdminPassword(activity, "admin");
        return DataBindingUtil.getBinding(Screens.current(activity).requireView());
    }

    @Test
    public void adminSwitchStoresNumberKeyboard() {
        HomeSwitchBindingImpl screen = admin(home());
        // The switch starts off while isNumberKeyboard is unset; one click stores true and changes
        // the label.
        assertEquals("Disabled", screen.titleText.getText().toString());
        screen.switchView.performClick();
        Screens.idle();
        assertTrue(Screens.prefs().readBoolean("isNumberKeyboard"));
        assertEquals("Enabled", screen.titleText.getText().toString());
    }

    @Test
    public void adminResetsTokenAfterConfirmation() {
        // A token of 5 is reset to -1 only after the positive button of the confirmation dialog.
        Screens.prefs().writeInt("token", 5);
        MainActivity activity = home();
        admin(activity);
        activity.findViewById(R.id.reset).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(-1, Screens.prefs().readInt("token"));
        assertEquals("Token Reseted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminRowsOpenSetLogoAndReport() {
        MainActivity activity = home();
        admin(activity);
        activity.findViewById(R.id.logo).performClick();
        Screens.idle();
        assertEquals(R.id.setLogoFragment, Screens.destination(activity));
        Navigation.findNavController(activity, R.id.myNavigation).popBackStack();
        Screens.idle();
        activity.findViewById(R.id.tankerReport).performClick();
        Screens.idle();
        assertEquals(R.id.reportFragment, Screens.destination(activity));
    }
}
