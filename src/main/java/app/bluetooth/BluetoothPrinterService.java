/*
 * Keeps one shared PrinterManager and turns the messages it posts into a status text and a device
 * name for a single listener. initPrinter must run first. It stores the singleton and gives it
 * this class's handler. It sets the manager up only while its printerStatus is 0, and it registers
 * the listener. getPrinter throws until the printer field is set. The handler writes the static
 * statusText and deviceName and passes both to the listener. showSetupDialog checks Bluetooth
 * before offering the connect, clear and unpair actions.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.Log;
import android.widget.Toast;

import java.util.Objects;

import printer.BluetoothNotSupportedException;
import printer.DebugLog;
import printer.DeviceListDialog;
import printer.PrinterManager;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothPrinterService {
    @SuppressLint("StaticFieldLeak")
    public static PrinterManager printer;

    /**
     * Created with no Looper argument, so it delivers on the Looper of the thread that first loads
     * this class; messages whose what is not 1, 4 or 5 are ignored.
     */
    public static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            Log.e("msg", Intrinsics.stringPlus("", Integer.valueOf(msg.what)));
            int what = msg.what;
            // what 1 carries a connection state in arg1: 0 and 1 both mean not connected, 2 means
            // connecting and 3 connected. Any other arg1 value changes nothing and notifies no
            // one.
            if (what == 1) {
                switch (msg.arg1) {
                    case 0:
                        BluetoothPrinterService.statusText = "not connected";
                        if (BluetoothPrinterService.listener != null) {
                            BluetoothPrinterService.listener.onStatusChanged(BluetoothPrinterService.statusText, BluetoothPrinterService.deviceName);
                            return;
                        }
                        return;

                    case 1:
                        BluetoothPrinterService.statusText = "not connected";
                        if (BluetoothPrinterService.listener != null) {
                            BluetoothPrinterService.listener.onStatusChanged(BluetoothPrinterService.statusText, BluetoothPrinterService.deviceName);
                            return;
                        }
                        return;

                    case 2:
                        BluetoothPrinterService.statusText = "Connecting";
                        if (BluetoothPrinterService.listener != null) {
                            BluetoothPrinterService.listener.onStatusChanged(BluetoothPrinterService.statusText, BluetoothPrinterService.deviceName);
                            return;
                        }
                        return;

                    case 3:
                        // Uses whatever deviceName the last what 4 message stored; with the name
                        // P1 the text becomes Connected: P1.
                        BluetoothPrinterService.statusText = Intrinsics.stringPlus("Connected: ", BluetoothPrinterService.deviceName);
                        if (BluetoothPrinterService.listener != null) {
                            BluetoothPrinterService.listener.onStatusChanged(BluetoothPrinterService.statusText, BluetoothPrinterService.deviceName);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } else if (what == 4) {
                // what 4 replaces only the device name, taken from the device_name extra, and
                // resends the current status text unchanged.
                BluetoothPrinterService.deviceName = msg.getData().getString("device_name");
                if (BluetoothPrinterService.listener != null) {
                    BluetoothPrinterService.listener.onStatusChanged(BluetoothPrinterService.statusText, BluetoothPrinterService.deviceName);
                }
            } else if (what == 5) {
                BluetoothPrinterService.statusText = msg.getData().getString("status_text");
                if (BluetoothPrinterService.listener != null) {
                    BluetoothPrinterService.listener.onStatusChanged(BluetoothPrinterService.statusText, BluetoothPrinterService.deviceName);
                }
            }
        }
    };

    /**
     * Only one listener is held and initPrinter replaces it; while it is null the handler still
     * updates both strings but tells no one.
     */
    public static StatusListener listener;
    public static String deviceName = "";
    public static String statusText = "";

    public interface StatusListener {
        void onStatusChanged(String statusText, String deviceName);
    }

    public static final class Helper {

        /**
         * Throws while printer is unset, as it is before initPrinter stores the manager.
         */
        public static final PrinterManager getPrinter() {
            PrinterManager printerManager = BluetoothPrinterService.printer;
            if (printerManager != null) {
                return printerManager;
            }
            Intrinsics.throwUninitializedPropertyAccessException("printer");
            throw null;
        }

        // Pads the text to 38 characters, adding the pad character alternately on the left and right
        public static final String padTo38(String str, Character padChar) {
            // Odd steps prepend and even steps append, so the left side gets the extra character
            // when the gap is odd: ABC has 35 missing, giving 18 pads on the left and 17 on the
            // right. A null string returns empty, and a null pad uses a space. A string of 38 or
            // more comes back unchanged, not cut.
            Object pad = padChar;
            if (str == null) {
                return "";
            }
            int length = str.length();
            if (length >= 38) {
                return str;
            }
            int missing = 38 - length;
            if (padChar == null) {
                pad = " ";
            }
            for (int index = 1; index <= missing; index++) {
                if (index % 2 == 0) {
                    str = Intrinsics.stringPlus(str, pad);
                } else {
                    str = "" + pad + str;
                }
            }
            return String.valueOf(str);
        }

        public static final boolean ensureBluetoothEnabled(Activity activity) {
            // Returns true only when an adapter exists and is already on. A disabled adapter
            // starts the system enable request and returns false at once, so the caller must react
            // to the activity result rather than to this value.
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean enabled = true;
            if (defaultAdapter == null) {
                Toast.makeText(activity.getApplicationContext(), "Bluetooth not support on your device", Toast.LENGTH_SHORT).show();
                enabled = false;
            } else if (!defaultAdapter.isEnabled()) {
                enabled = false;
                activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 2);
            }
            return enabled;
        }

        public static final PrinterManager initPrinter(Activity activity, StatusListener listener) {
            try {
                Log.e("printer", "instance called");
                BluetoothPrinterService.printer = PrinterManager.INSTANCE;
                PrinterManager printerManager = getPrinter();
                Handler handler = BluetoothPrinterService.handler;
                DebugLog.logCall();
                if (handler == null) {
                    throw new IllegalArgumentException("Handler cannot be Null");
                }
                printerManager.handler = handler;
                DebugLog.logCall();
                // A nonzero status means setup already ran, so only a status message is sent; the
                // handler and the listener are still replaced.
                if (printerManager.printerStatus != 0) {
                    printerManager.sendStatus("Bluetooth Printer is already initialized - " + printerManager.printerStatus);
                } else {
                    // The adapter is assigned and tested in one step; without one, setup stops
                    // with BluetoothNotSupportedException before the context or preferences are
                    // stored.
                    if ((printerManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()) == null) {
                        throw new BluetoothNotSupportedException();
                    }
                    printerManager.context = activity;
                    printerManager.printerStatus = 0;
                    // Reads the saved device address from the default shared preferences under
                    // mBtpDevice, with an empty string when none is stored.
                    printerManager.savedDeviceAddress = (printerManager.preferences = PreferenceManager.getDefaultSharedPreferences(activity)).getString("mBtpDevice", "");
                    printerManager.connectionCount = 0;
                    DeviceListDialog deviceListDialog = printerManager.deviceListDialog;
                    Context context = printerManager.context;
                    Objects.requireNonNull(deviceListDialog);
                    DebugLog.debugEnabled = true;
                    deviceListDialog.context = context;
                    printerManager.sendStatus("Bluetooth Printer is initialized OK");
                    // When Bluetooth is off, reconnectPending is set and the user is asked to turn
                    // it on. Otherwise the status moves to 1 and the manager listens and connects
                    // to the saved device right away.
                    if (!printerManager.bluetoothAdapter.isEnabled()) {
                        printerManager.reconnectPending = true;
                        activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 2);
                    } else {
                        printerManager.printerStatus = 1;
                        printerManager.listen();
                        printerManager.connectSavedDevice();
                    }
                    (printerManager.textPaint = new TextPaint()).setColor(Color.BLACK);
                    printerManager.textPaint.setTextSize(PrinterManager.defaultTextSize);
                }
                getPrinter();
                DebugLog.debugEnabled = true;
                DebugLog.logDebug("Bluetooth Printer Service Debug - ON");
                BluetoothPrinterService.listener = listener;
                return getPrinter();
            } catch (Throwable thrown) {
                // Any failure, including BluetoothNotSupportedException, reaches the caller as
                // thrown, so the listener is not registered when setup fails.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Shows the three-button setup menu only when Bluetooth is already on. The buttons map to
         * actions 0, 1 and 2 of PrinterMenuClickListener, and any exception is only logged.
         */
        public static final void showSetupDialog(Activity activity) {
            try {
                if (ensureBluetoothEnabled(activity)) {
                    new AlertDialog.Builder(activity).setMessage("Printer Connection Setup").setPositiveButton("Connect Device", new PrinterMenuClickListener(activity, 0)).setNeutralButton("Clear Device", new PrinterMenuClickListener(activity, 1)).setNegativeButton("Unpair Device", new PrinterMenuClickListener(activity, 2)).show();
                }
            } catch (Exception e) {
                Log.e("exe", Intrinsics.stringPlus(" ", e.getMessage()));
            }
        }

        // Rethrows any throwable, checked or not, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
