/*
 * Shared printer helpers plus one dialog test, run on Robolectric's Bluetooth shadows. bond sets
 * up an enabled adapter with a single bonded device and saves its address under mBtpDevice.
 * initPrinter then connects on its own thread. awaitConnected blocks until that connection is up,
 * and sent reads back the bytes written to the device's socket. PrinterScreensTest reuses bond,
 * awaitConnected, sent and text, so their behaviour is shared by both classes.
 */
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

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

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
 * The printing screens' tests (reprint, report, set logo) are in PrinterScreensTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterJobsTest {
    /**
     * One fixed address, used by bond and later to look the same device up again.
     */
    static final String ADDRESS = "00:11:22:33:44:55";
    Activity activity;
    BluetoothDevice device;
    PrinterManager printer;

    /** A bonded, paired "BTP" printer whose address is saved under mBtpDevice. */
    public static void bond(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("BTP-R580");
        // Advertises PrinterManager.sppUuid, the service UUID the printer code connects with.
        shadowOf(device).setUuids(new ParcelUuid[]{new ParcelUuid(PrinterManager.sppUuid)});
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(device).setCreatedBond(true);
        // The bonded set holds only this device, so any printer lookup over bonded devices can
        // find only it.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // commit rather than apply, so the address is stored before initPrinter reads the
        // preference.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("mBtpDevice", ADDRESS).commit();
    }

    /** Waits for the connect thread, then lets the status reach the screen. */
    public static void awaitConnected() throws Exception {
        // Polls getConnectionState until it is 3, for at most 500 × 10 ms = 5 s. A timeout is not
        // failed here but by the status assertion below.
        for (int i = 0; i < 500 && PrinterManager.INSTANCE.getConnectionState() != 3; i++) {
            Thread.sleep(10);
        }
        // The status text is set through the main looper, so it must be idled before statusText is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected: BTP-R580", BluetoothPrinterService.statusText);
    }

    /** The bytes written to the printer's socket so far. */
    public static byte[] sent(PrinterManager printer) throws Exception {
        // Reads what was written so far, sized by available() at the moment of the call.
        InputStream sink = shadowOf(printer.connectedThread.socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return bytes;
    }

    /** Each printText: the text, then a line feed. */
    static void text(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.UTF_8));
        // Matches printText's line feed, so expected output is built one printText call at a time.
        out.write(0x0A);
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bond(activity);
        // The status callback is ignored; awaitConnected reads BluetoothPrinterService.statusText
        // instead.
        printer = BluetoothPrinterService.Helper.initPrinter(activity, (status, name) -> { });
        awaitConnected();
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        PreferenceStore session = new PreferenceStore(activity);
        session.writeString("userCompanyName", "ACME Ltd");
        session.writeString("userLocationName", "North Gate");
    }

    @After
    public void tearDown() {
        // Releases the connection so the next test's initPrinter connects afresh.
        printer.release();
    }

    @Test
    public void setupDialogClearsAndUnpairs() {
        BluetoothPrinterService.Helper.showSetupDialog(activity);
        // The neutral button opens a confirmation, and its positive button does the clearing, so
        // both clicks are needed.
        click(DialogInterface.BUTTON_NEUTRAL); // Clear Device
        click(DialogInterface.BUTTON_POSITIVE); // Yes
        // Clearing stores an empty string under mBtpDevice rather than removing the key.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("mBtpDevice", null));
        assertEquals("Preferred Bluetooth printer cleared", ShadowToast.getTextOfLatestToast());

        BluetoothPrinterService.Helper.showSetupDialog(activity);
        click(DialogInterface.BUTTON_NEGATIVE); // Unpair Device
        click(DialogInterface.BUTTON_POSITIVE); // Yes
        // Unpairing removes the bond and drops the connection state to 0.
        assertEquals(BluetoothDevice.BOND_NONE, device.getBondState());
        assertEquals(0, printer.getConnectionState());
        assertEquals("All NGX Bluetooth printer(s) unpaired", ShadowToast.getTextOfLatestToast());
    }

    static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Idles after each click, so the next dialog or toast posted by the click exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
