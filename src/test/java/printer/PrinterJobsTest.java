package printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.ParcelUuid;
import android.preference.PreferenceManager;

import androidx.lifecycle.SavedStateHandle;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.PreferenceStore;
import repository.ReprintRepository;

import com.i2i.itanker.database.AppDatabase;
import com.i2i.itanker.model.Reprint;
import com.i2i.itanker.model.TankerInOut;
import com.i2i.itanker.viewmodel.ReportViewModel;
import com.i2i.itanker.viewmodel.TankerEntryViewModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The printer jobs against Robolectric's Bluetooth shadows: a bonded "BTP" printer saved under
 * mBtpDevice, connected by the app's printer code; the bytes written to its socket are read back.
 * The screens' tests (reprint, report date, set logo) are in PrinterScreensTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterJobsTest {
    static final String ADDRESS = "00:11:22:33:44:55";
    static final String FOOTER = "    -Powered by www.vendor.example-   ";
    Activity activity;
    BluetoothDevice device;
    PrinterManager printer;

    /** A bonded, paired "BTP" printer whose address is saved under mBtpDevice. */
    public static void bond(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("BTP-R580");
        shadowOf(device).setUuids(new ParcelUuid[]{new ParcelUuid(PrinterManager.sppUuid)});
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("mBtpDevice", ADDRESS).commit();
    }

    /** Waits for the connect thread, then lets the status reach the screen. */
    public static void awaitConnected() throws Exception {
        for (int i = 0; i < 500 && PrinterManager.INSTANCE.getConnectionState() != 3; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected: BTP-R580", BluetoothPrinterService.statusText);
    }

    /** The bytes written to the printer's socket so far. */
    public static byte[] sent(PrinterManager printer) throws Exception {
        InputStream sink = shadowOf(printer.connectedThread.socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return bytes;
    }

    /** Each printText: the text, then a line feed. */
    static void text(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.UTF_8));
        out.write(0x0A);
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bond(activity);
        printer = BluetoothPrinterService.Helper.initPrinter(activity, (status, name) -> { });
        awaitConnected();
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        PreferenceStore session = new PreferenceStore(activity);
        session.writeString("userCompanyName", "ACME Ltd");
        session.writeString("userLocationName", "North Gate");
    }

    @After
    public void tearDown() {
        printer.release();
    }

    @Test
    public void exitPassBytes() throws Exception {
        TankerInOut entry = new TankerInOut(7, 12, 3, "KA01AB1234", "12000", 2, "Blue Waters", "Water", 5, "DC-9", "IT",
                1, "Tower A", 1, 1, "01/02/2024", "09:30:00", 4, "", "", -1, "guid-1", "guid-1", "2.7", "14", false, 0L, false, false);
        Map<String, Object> args = new HashMap<>();
        args.put("TANKER_IN_OUT", entry);
        TankerEntryViewModel viewModel = new TankerEntryViewModel(new PreferenceStore(activity), new SavedStateHandle(args), null, null, null);
        entry.setExitDate("01/02/2024");
        entry.setExitTime("11:05:00");

        viewModel.print(printer);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.writeBytes(new byte[]{0x1B, 0x74, 0x01, 0x1B, 0x2F, 0x00});
        text(expected, "\n" + "-".repeat(15) + "ACME Ltd" + "-".repeat(15));
        text(expected, " ".repeat(15) + "EXIT PASS" + " ".repeat(14));
        text(expected, "\n  Token No   : 12\n  Vehicle No : KA01AB1234\n  DC No      : DC-9\n  Site       : North Gate"
                + "\n  Campus     : Tower A\n  Vendor     : Blue Waters\n  Commodity  : Water\n  Capacity   : 12000"
                + "\n  IN-Time    : 01/02/2024 09:30:00\n  OUT-Time   : 01/02/2024 11:05:00");
        text(expected, "   PM Sign              Vendor Sign   \n\n");
        text(expected, "\n" + FOOTER + "\n\n");
        assertEquals(new String(expected.toByteArray(), StandardCharsets.UTF_8), new String(sent(printer), StandardCharsets.UTF_8));
    }

    @Test
    public void reportBytes() throws Exception {
        AppDatabase database = AppDatabase.Companion.getInstance(activity);
        database.reprintDao().insert(new Reprint(0, 12, 3, "KA01AB1234", "12000", 2, "Blue Waters", "Water", 5, "DC-9", "OT",
                1, "Tower A", 1, 1, "01/02/2024", "09:30:00", 4, "01/02/2024", "11:05:00", 4, false, "guid-1", 1L));
        ReportViewModel viewModel = new ReportViewModel(new PreferenceStore(activity), new ReprintRepository(database.reprintDao()));
        viewModel.reportDate.set("01/02/2024");
        viewModel.loadReprints("01/02/2024");

        viewModel.printReport(printer);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.writeBytes(new byte[]{0x1B, 0x74, 0x01, 0x1B, 0x2F, 0x00});
        text(expected, "\n" + "-".repeat(17) + "ACME" + "-".repeat(17));
        text(expected, "\nCommodity Report            01/02/2024");
        text(expected, "\nVNo & Vendor       Type       Capacity");
        text(expected, "-".repeat(38));
        text(expected, "\nKA01AB1234       Water         12000\nBlue Waters");
        text(expected, "-".repeat(38));
        text(expected, "\n" + " ".repeat(14) + "Thank You!" + " ".repeat(14) + "\n" + FOOTER);
        assertEquals(new String(expected.toByteArray(), StandardCharsets.UTF_8), new String(sent(printer), StandardCharsets.UTF_8));
    }

    @Test
    public void setupDialogClearsAndUnpairs() {
        BluetoothPrinterService.Helper.showSetupDialog(activity);
        click(DialogInterface.BUTTON_NEUTRAL); // Clear Device
        click(DialogInterface.BUTTON_POSITIVE); // Yes
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("mBtpDevice", null));
        assertEquals("Preferred Bluetooth printer cleared", ShadowToast.getTextOfLatestToast());

        BluetoothPrinterService.Helper.showSetupDialog(activity);
        click(DialogInterface.BUTTON_NEGATIVE); // Unpair Device
        click(DialogInterface.BUTTON_POSITIVE); // Yes
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        assertEquals(0, printer.getConnectionState());
        assertEquals("All NGX Bluetooth printer(s) unpaired", ShadowToast.getTextOfLatestToast());
    }

    static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
