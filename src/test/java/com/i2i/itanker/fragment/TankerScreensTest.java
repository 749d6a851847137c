/*
 * Runs the tanker screens end to end inside MainActivity, starting each time from a logged-in
 * session written straight into preferences and from a database emptied and reseeded with two
 * buildings and two tankers. Tests open a card on home, work with the data-bound list, create and
 * entry screens, and check what lands in the Room tables, preferences, toasts, dialogs and the
 * printer's socket. Online tests reach the StubServer through itanker.api.url; offline tests save
 * locally and print through the shadowed printer that PrinterJobsTest pairs. The After method
 * releases the printer and closes and resets the database singleton, so the next test builds both
 * again.
 */
package com.i2i.itanker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import apiclient.StubServer;

import app.binding.TankerCreateBindingImpl;
import app.binding.TankerEntryBindingImpl;
import app.binding.TankerInListBinding;
import app.binding.TankerListBindingImpl;
import app.ui.click.TankerListAdapter;

import com.i2i.itanker.R;
import com.i2i.itanker.activity.MainActivity;
import com.i2i.itanker.database.AppDatabase;
import com.i2i.itanker.model.Building;
import com.i2i.itanker.model.Reprint;
import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.model.TankerInOut;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import printer.PrinterJobsTest;
import printer.PrinterManager;

/**
 * Tanker list, create tanker, entry (IN), open entries and exit (OUT), as a logged-in gate user
 * (company 1, location 1) runs them in MainActivity, with stubs/ApiStub.java as the web API and the shadowed
 * BTP printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TankerScreensTest {
    static StubServer stub;
    /**
     * Assigned in the Before method and closed in the After method; the tests read rows back
     * through it.
     */
    AppDatabase db;
    /**
     * Accumulates printer output across calls, since each read of the socket drains what was sent.
     */
    String printed = "";

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new StubServer();
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    @Before
    public void loggedIn() {
        System.setProperty("itanker.api.url", stub.host);
        // These session values make the start skip login and land on home, which open relies on
        // when it clicks a card.
        Screens.prefs().writeBoolean("isLogin", true);
        Screens.prefs().writeInt("userId", 1);
        Screens.prefs().writeInt("userCompanyId", 1);
        Screens.prefs().writeInt("userLocationId", 1);
        Screens.prefs().writeString("userName", "Gate One");
        Screens.prefs().writeString("userCompanyName", "Harbour Facilities Ltd");
        Screens.prefs().writeString("userLocationName", "North Park");
        Screens.prefs().writeString("userCompanyLogo", "");
        Screens.grant(true);
        // The default adapter is switched on so the entry screen can try to connect to a printer.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        db = AppDatabase.Companion.getInstance(Screens.app());
        // Empties every table first, so rows from earlier tests do not leak into the counts and
        // searches.
        db.clearAllTables();
        db.buildingDao().insertAll(Arrays.asList(new Building(0, 1, "Tower A", "TA"), new Building(0, 2, "Tower B", "TB")));
        // Two vehicles, KA01AB1234 and KA02CD5678, in the order the list is expected to show them.
        db.tankerDao().insertAll(Arrays.asList(
                new Tanker(0, 1, "KA01AB1234", "12000", 1, 1, 1, "Clearwater Supplies", "Drinking Water", 1, 1),
                new Tanker(0, 2, "KA02CD5678", "8000", 2, 2, 2, "Blue Spring Tankers", "Domestic Water", 1, 1)));
    }

    @After
    public void tearDown() {
        // Cleared so the next test class cannot pick up this server's address.
        System.clearProperty("itanker.api.url");
        // Releases the printer singleton so a later test starts with a fresh connection.
        PrinterManager.INSTANCE.release();
        // Closes the database and clears the singleton, so the next getInstance opens a new one.
        AppDatabase.instance.close();
        AppDatabase.instance = null;
    }

    /** Home, then a card (tankerIn: the tanker list, tankerOut: the open entries). */
    static MainActivity open(int card) {
        MainActivity activity = Screens.start();
        // The card's id picks the flow: R.id.tankerIn opens the tanker list and R.id.tankerOut the
        // open entries.
        activity.findViewById(card).performClick();
        Screens.idle();
        return activity;
    }

    static <T> T binding(MainActivity activity) {
        // Unchecked cast into whatever binding type the caller assigns; a mismatch fails at that
        // assignment.
        return (T) DataBindingUtil.getBinding(Screens.current(activity).requireView());
    }

    static void tapRow(RecyclerView list, int position) {
        // The view holder exists only after the list has been laid out, so the test waits for it
        // before tapping.
        Screens.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
    }

    static List<String> regNos(RecyclerView list) {
        // Reads the adapter's current tankers, so the result reflects any search filter applied.
        return ((TankerListAdapter) list.getAdapter()).tankers.stream().map(Tanker::getVehicleRegNo).collect(Collectors.toList());
    }

    /** Everything the printer's socket has received so far (reading the sink empties it, so it is kept here). */
    String printed() {
        try {
            // Appends the newly drained bytes, so later checks see the whole job, not just the
            // latest chunk.
            printed += new String(PrinterJobsTest.sent(PrinterManager.INSTANCE), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return printed;
    }

    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs what the button posts, such as navigation or the next dialog.
        Screens.idle();
    }

    /** The TankerInOut row's type and exit user, read back from the table. */
    String typeAndExitUser(int id) {
        // Queries the table directly with a bound id and returns both columns as one string such
        // as "OT 1".
        try (Cursor row = db.getOpenHelper().getReadableDatabase().query("SELECT type, exitUserId FROM TankerInOut WHERE id = ?",
                new Object[]{id})) {
            // Assumes the row exists; a missing id makes the column read throw.
            row.moveToFirst();
            return row.getString(0) + " " + row.getInt(1);
        }
    }

    @Test
    public void listSearchAndRowOpensEntry() {
        MainActivity activity = open(R.id.tankerIn);
        TankerListBindingImpl screen = binding(activity);
        assertEquals(Arrays.asList("KA01AB1234", "KA02CD5678"), regNos(screen.recyclerView));
        // Search matches the reg no without regard to case: ka02 finds KA02CD5678.
        screen.searchInput.setText("ka02");
        assertEquals(Arrays.asList("KA02CD5678"), regNos(screen.recyclerView));
        // Search also matches the vendor name: clearwater finds only the first tanker.
        screen.searchInput.setText("clearwater");
        assertEquals(Arrays.asList("KA01AB1234"), regNos(screen.recyclerView));

        // Tapping a tanker row opens the entry screen in entry mode for that vehicle.
        tapRow(screen.recyclerView, 0);
        assertEquals(R.id.tankerEntryFragment, Screens.destination(activity));
        TankerEntryFragment entry = Screens.current(activity);
        assertTrue(entry.getViewModel().isEntry);
        assertEquals("KA01AB1234", entry.getViewModel().getTankerInOut().getVehicleRegNo());
    }

    @Test
    public void refreshReplacesTheTableFromServer() {
        Screens.online();
        // An extra local vehicle that the server does not return, so the list starts with three
        // rows.
        db.tankerDao().insert(new Tanker(0, 99, "OLD0001", "1000", 1, 1, 1, "Gone", "Water", 1, 1));
        MainActivity activity = open(R.id.tankerIn);
        TankerListBindingImpl screen = binding(activity);
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());

        screen.refreshFab.performClick();
        // The flag goes up at once on the click and drops when the refresh has finished.
        assertTrue(screen.viewModel.refreshing.get());
        Screens.waitUntil(() -> !screen.viewModel.refreshing.get());
        List<String> stored = db.tankerDao().getAll().stream().map(Tanker::getVehicleRegNo).collect(Collectors.toList());
        assertTrue(stored.containsAll(Arrays.asList("KA01AB1234", "KA02CD5678")));
        // The refresh replaces the table instead of merging into it, so the extra vehicle is gone.
        assertFalse(stored.contains("OLD0001"));
        assertFalse(stored.contains("KA03EF9012")); // location 2's vehicle
        // After the refresh the list shows exactly the stored vehicles, in the same order.
        assertEquals(stored, regNos(screen.recyclerView));
    }

    @Test
    public void offlineRefreshAndCreateAreRefused() {
        Screens.offline();
        MainActivity activity = open(R.id.tankerIn);
        TankerListBindingImpl screen = binding(activity);
        // Offline, the refresh is refused with a toast.
        screen.refreshFab.performClick();
        Screens.idle();
        assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, create is refused with a snackbar and the app stays on the list.
        screen.createFab.performClick();
        Screens.idle();
        assertEquals(R.id.tankerListFragment, Screens.destination(activity));
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Check Internet Connection", snackbar.getText().toString());
    }

    @Test
    public void createSendsAddVehicleAndStoresIt() {
        Screens.online();
        MainActivity activity = open(R.id.tankerIn);
        ((TankerListBindingImpl) binding(activity)).createFab.performClick();
        Screens.idle();
        assertEquals(R.id.tankerCreateFragment, Screens.destination(activity));
        TankerCreateBindingImpl form = binding(activity);
        // The three spinners load from the server in the background, so the test waits for two
        // entries in each.
        Screens.waitUntil(() -> form.vendorSpinner.getCount() == 2 && form.tankerTypeSpinner.getCount() == 2
                && form.buildingSpinner.getCount() == 2);
        form.vendorSpinner.setSelection(1);         // vendor Blue Spring Tankers (2)
        form.tankerTypeSpinner.setSelection(1);     // tanker type Domestic Water (2)
        form.buildingSpinner.setSelection(1);       // building Tower B (2)
        // The building choice reaches the view model asynchronously, so the test waits for it
        // before typing.
        Screens.waitUntil(() -> form.viewModel.newTanker.getBuidingId() == 2);
        form.regNoEdit.setText("KA09ZZ0001");
        form.capacityEdit.setText("6000");

        form.submitButton.performClick();           // the submit button
        Screens.waitUntil(() -> "Vehicle added".equals(ShadowToast.getTextOfLatestToast()));
        // The new vehicle is found by reg no; get throws if the save never reached the table.
        Tanker stored = db.tankerDao().getAll().stream().filter(t -> t.getVehicleRegNo().equals("KA09ZZ0001")).findFirst().get();
        // Both sides are built with 0 as the first constructor argument, so equality ignores that
        // stored field while the rest must match the form and session.
        assertEquals(new Tanker(0, stored.getVehicleId(), "KA09ZZ0001", "6000", 2, 2, 2, "Blue Spring Tankers",
                "Domestic Water", 1, 1), new Tanker(0, stored.getVehicleId(), stored.getVehicleRegNo(), stored.getCapacity(),
                stored.getVendorId(), stored.getTankerId(), stored.getDefaultBuildingId(), stored.getVendorName(),
                stored.getCommodityType(), stored.getCompanyId(), stored.getLocationId()));
        // The vehicle id comes back from the add call and has to exceed 3.
        assertTrue(stored.getVehicleId() > 3);

        form.submitButton.performClick();           // the server refuses the same reg no and says why
        Screens.waitUntil(() -> "Vehicle KA09ZZ0001 already exists".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void entryIsSavedPrintedAndOffersReprint() throws Exception {
        Screens.offline();
        PrinterJobsTest.bond(Screens.app());
        // Token 7 is the number the next pass is given; saving moves it to 8.
        Screens.prefs().writeInt("token", 7);
        MainActivity activity = open(R.id.tankerIn);
        // Row 1 is KA02CD5678.
        tapRow(((TankerListBindingImpl) binding(activity)).recyclerView, 1);
        // Saving needs the printer connected, which happens in the background once the screen
        // opens.
        PrinterJobsTest.awaitConnected();
        TankerEntryBindingImpl screen = binding(activity);
        // The building id reaches the view model asynchronously; the saved row's Tower A confirms
        // it.
        Screens.waitUntil(() -> screen.viewModel.getTankerInOut().getBuildingId() == 1);
        screen.dcNoEdit.setText("DC-77");

        Screens.button(screen.getRoot(), "Save").performClick();
        // Offline, the save is local and the toast appears without any waiting.
        assertEquals("Tanker Entry Saved Successfully", ShadowToast.getTextOfLatestToast());
        TankerInOut saved = db.tankerInOutDao().getTankerInOuts(1).get(0);
        // The fields are joined into one string so a mismatch shows them all; IT is the type of an
        // entry row.
        assertEquals("KA02CD5678 DC-77 Tower A 7 IT", saved.getVehicleRegNo() + " " + saved.getDcNo() + " "
                + saved.getBuildingName() + " " + saved.getTokenId() + " " + saved.getType());
        // A reprint copy is kept under the token and the entry's in-guid, marked as an entry.
        Reprint copy = db.reprintDao().getByTokenAndGuid(7, saved.getInGuid());
        assertTrue(copy.isEntry());
        assertEquals(8, Screens.prefs().readInt("token"));
        // Waits until the job includes the vendor signature line, then checks the rest of the
        // text.
        Screens.waitUntil(() -> printed().contains("Vendor Sign"));
        // The pass carries the token, DC number and campus, but no out time, since it is an entry
        // pass.
        assertTrue(printed, printed.contains("ENTRY PASS") && printed.contains("Token No   : 7") && printed.contains("DC No      : DC-77")
                && printed.contains("Campus     : Tower A") && !printed.contains("OUT-Time"));

        AlertDialog reprint = (AlertDialog) ShadowDialog.getLatestDialog();
        // After printing, the app offers a reprint; declining returns to home.
        assertEquals("Confirm Reprint", shadowOf(reprint).getMessage().toString());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(R.id.homeFragment, Screens.destination(activity));
    }

    @Test
    public void openEntrySearchAndExitIsSavedAndPrinted() throws Exception {
        Screens.offline();
        PrinterJobsTest.bond(Screens.app());
        // An open entry (type IT) with token 5 and in-guid in-5, plus its reprint copy, so the
        // exit screen has a copy to update.
        db.tankerInOutDao().insert(new TankerInOut(0, 5, 1, "KA01AB1234", "12000", 1, "Clearwater Supplies", "Drinking Water", 1,
                "DC-5", "IT", 1, "Tower A", 1, 1, "01/02/2024", "09:30:00", 1, "", "", -1, "in-5", "in-5", "2.7", "14",
                false, 1L, false, false));
        db.reprintDao().insert(new Reprint(0, 5, 1, "KA01AB1234", "12000", 1, "Clearwater Supplies", "Drinking Water", 1,
                "DC-5", "IT", 1, "Tower A", 1, 1, "01/02/2024", "09:30:00", 1, "", "", -1, true, "in-5", 1L));
        MainActivity activity = open(R.id.tankerOut);
        TankerInListBinding list = binding(activity);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        // Searching for 6 hides the only open entry and searching for 5 shows it again.
        list.searchInput.setText("6");
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        list.searchInput.setText("5");
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());

        tapRow(list.recyclerView, 0);
        assertEquals(R.id.tankerEntryFragment, Screens.destination(activity));
        PrinterJobsTest.awaitConnected();
        TankerEntryBindingImpl screen = binding(activity);
        // An open entry opens the same screen in exit mode, with the exit fields visible.
        assertFalse(screen.viewModel.isEntry);
        assertEquals(View.VISIBLE, screen.exitLayout.getVisibility());
        Screens.button(screen.getRoot(), "Save").performClick();
        assertEquals("Tanker Exit Saved Successfully", ShadowToast.getTextOfLatestToast());
        int id = screen.viewModel.getTankerInOut().getId();
        // The exit turns the row's type to OT and records user 1 from the session as the exit
        // user.
        assertEquals("OT 1", typeAndExitUser(id));
        // After the exit, location 1 has no open entries left.
        assertTrue(db.tankerInOutDao().getTankerInOuts(1).isEmpty());
        Reprint copy = db.reprintDao().getByTokenAndGuid(5, "in-5");
        assertFalse(copy.isEntry());
        // The reprint copy switches to an exit and takes the exit time the view model set.
        assertEquals(screen.viewModel.getTankerInOut().getExitTime(), copy.getExitTime());
        Screens.waitUntil(() -> printed().contains("Vendor Sign"));
        // The exit pass prints the out time from the reprint copy's date and time.
        assertTrue(printed, printed.contains("EXIT PASS") && printed.contains("OUT-Time   : " + copy.getExitDate() + " " + copy.getExitTime()));
    }

    @Test
    public void withoutPrinterTheEntryIsSavedAfterConfirmation() {
        Screens.offline();
        // No bond is set up here, so no printer connects.
        MainActivity activity = open(R.id.tankerIn);
        tapRow(((TankerListBindingImpl) binding(activity)).recyclerView, 0);
        TankerEntryBindingImpl screen = binding(activity);
        Screens.waitUntil(() -> screen.viewModel.getTankerInOut().getBuildingId() == 1);
        screen.dcNoEdit.setText("DC-1");

        Screens.button(screen.getRoot(), "Save").performClick();
        // Without a printer, Save only warns and offers setup; nothing is stored until confirmed.
        assertEquals("Printer Not Connected", ShadowToast.getTextOfLatestToast());
        assertEquals("Printer Connection Setup", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(db.tankerInOutDao().getTankerInOuts(1).isEmpty());
        // The neutral button leads on to a confirmation.
        click(DialogInterface.BUTTON_NEUTRAL);      // Entry Without Printer
        assertEquals("Print Without Bluetooth Printer?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        click(DialogInterface.BUTTON_POSITIVE);     // Yes
        // Confirming saves the entry, moves the token on to 2 and returns to home.
        assertEquals("DC-1", db.tankerInOutDao().getTankerInOuts(1).get(0).getDcNo());
        assertEquals(2, Screens.prefs().readInt("token"));
        assertEquals(R.id.homeFragment, Screens.destination(activity));
    }

    @Test
    public void networkTimeOffShowsTheSecurityWarning() {
        Screens.offline();
        // A device answers System's auto_time from Global; Robolectric keeps the two apart, so the value goes where the app reads.
        Settings.System.putString(Screens.app().getContentResolver(), Settings.Global.AUTO_TIME, "0");
        // Opening the open-entries card with network time off shows the warning dialog.
        open(R.id.tankerOut);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("Security Warning", ((TextView) warning.findViewById(R.id.txtTitle)).getText().toString());
        // The warning cannot be dismissed, so its button is the only way out, and it opens the
        // date settings.
        assertFalse(shadowOf(warning).isCancelable());
        warning.findViewById(R.id.btn).performClick();
        // The settings activity is started from the application context, so it is read from the
        // application's shadow.
        assertEquals("android.settings.DATE_SETTINGS", shadowOf(Screens.app()).getNextStartedActivity().getAction());
    }

    @Test
    public void createFormChecksInOrder() throws Exception {
        Screens.online();
        MainActivity activity = open(R.id.tankerIn);
        ServerSocket silent = new ServerSocket(0); // takes the list requests and never answers: the spinners stay empty
        // Switched after home has loaded, so only the create screen's requests go to the silent
        // socket.
        System.setProperty("itanker.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        ((TankerListBindingImpl) binding(activity)).createFab.performClick();
        Screens.idle();
        TankerCreateBindingImpl form = binding(activity);
        // The checks run in a fixed order, and each one shows only after the field before it is
        // filled.
        assertEquals("Select Vendor", submit(form));
        // Ids are set on the view model directly because the spinners stay empty.
        form.viewModel.newTanker.setVendorId(1);
        assertEquals("Select Tanker Type", submit(form));
        form.viewModel.newTanker.setTankerId(1);
        assertEquals("Select Building", submit(form));
        form.viewModel.newTanker.setBuidingId(1);
        assertEquals("Enter Reg No", submit(form));
        form.regNoEdit.setText("KA09ZZ0002");
        assertEquals("Enter Capacity", submit(form));
        // Closed at the end so the port is freed; the create screen's requests are still waiting
        // on it until then.
        silent.close();
    }

    static String submit(TankerCreateBindingImpl form) {
        // Each click shows at most one message, so the latest toast is the check that failed.
        form.submitButton.performClick();
        Screens.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void entryChecksDcNumberThenBuilding() {
        Screens.offline();
        // With no buildings the entry screen has nothing to select, so the building check fails
        // once a DC number is given.
        db.buildingDao().deleteAll();
        MainActivity activity = open(R.id.tankerIn);
        tapRow(((TankerListBindingImpl) binding(activity)).recyclerView, 0);
        TankerEntryBindingImpl screen = binding(activity);
        Screens.button(screen.getRoot(), "Save").performClick();
        // The DC number is checked before the building.
        assertEquals("Enter DC Number", ShadowToast.getTextOfLatestToast());
        screen.dcNoEdit.setText("DC-2");
        Screens.button(screen.getRoot(), "Save").performClick();
        assertEquals("Select Building", ShadowToast.getTextOfLatestToast());
        // Neither refused save stored a row.
        assertTrue(db.tankerInOutDao().getTankerInOuts(1).isEmpty());
    }
}
