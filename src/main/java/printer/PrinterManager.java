/*
 * Keeps one Bluetooth printer session on the single enum instance and turns print requests into
 * the printer's byte commands. connectionState runs 0 idle, 1 listening, 2 connecting, 3
 * connected: autoConnect and connectSavedDevice start a connection, onConnected swaps in a
 * ConnectedThread and sets 3, and stopConnections returns to 0. printLogo, setLogo, setFontStyle
 * and printText each check for state 3 and send through write, which forwards bytes only in that
 * state. State changes, status text and the connected device's name reach the UI as handler
 * messages 1, 5 and 4.
 */
package printer;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.text.TextPaint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;

public enum PrinterManager {
    INSTANCE;

    // UUID that listed paired printers must advertise
    public static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothAdapter bluetoothAdapter = null;
    public ConnectedThread connectedThread;
    public ConnectThread connectThread;
    /**
     * Stays null until a caller sets it; while null every state, status and device-name message is
     * dropped.
     */
    public Handler handler = null;
    public AcceptThread acceptThread;
    public String savedDeviceAddress = "";    // stored value of saved bluetooth device address
    // Constants that indicate the current connection state
    public int connectionState;
    /**
     * State 1, listening, comes only from listen and state 0 from initClassMembers and
     * stopConnections; neither has a named constant.
     */
    private static final int CONNECT_STATE_CONNECTING = 2; // now initiating an outgoing connection
    private static final int CONNECT_STATE_CONNECTED = 3;  // now connected to a remote device
    public Context context;
    public SharedPreferences preferences;
    /**
     * connectSavedDevice and stopIfConnected act only when this is exactly 1, while release and
     * autoConnect accept any positive value.
     */
    public int printerStatus = 0;      // 1 : auto connect, try to maintain connection to the saved device
    public int connectionCount;
    public DeviceListDialog deviceListDialog;
    public TextPaint textPaint;

    /**
     * Set by showDeviceList and cleared by initClassMembers; release closes the dialog only while
     * it is set.
     */
    public static boolean deviceDialogShowing = false;

    public byte[] initCommand;
    public static byte[] lineFeedCommand = {0x0A};
    public static byte[] printLogoCommand = {0x1B, 0x2F, 0x00};
    public static byte[] logoFooterCommand = {0x0A, 0x1B, 0x2F};
    public static byte[] regularStyleCommand = {0x1B, 0x74, 0x00};
    public static byte[] boldStyleCommand = {0x1B, 0x74, 0x01};
    public static byte[] kannadaStyleCommand = {0x1B, 0x74, 0x0A};
    public static int defaultTextSize = 16;
    /**
     * Only the first four of the 52 bytes are filled, by initClassMembers; the rest stay zero.
     */
    public byte[] layoutCommand;
    /**
     * Either flag makes onPause keep the connection and autoConnect skip reconnecting; autoConnect
     * clears reconnectPending after one call, and initClassMembers resets only reconnectBlocked.
     */
    public boolean reconnectBlocked = false;
    public boolean reconnectPending = false;
    /**
     * Capacity 1, so the put in write blocks while a placeholder entry already fills the slot.
     */
    public ArrayBlockingQueue writeQueue;

    PrinterManager() {

        this.deviceListDialog = DeviceListDialog.INSTANCE;
        // The arrays must exist before initClassMembers runs, since it writes their first bytes.
        initCommand = new byte[4];
        layoutCommand = new byte[52];

        writeQueue = new ArrayBlockingQueue(1);

        this.initClassMembers();
    }

    /**
     * Returns every session field to its idle value and rewrites the fixed command bytes. The
     * adapter, handler, context and preferences come back null, so they must be set again before
     * connecting or saving a device.
     */
    public final void initClassMembers() {

        DebugLog.logDebug("initClassMembers");

        bluetoothAdapter = null;
        handler = null;

        acceptThread = null;
        connectThread = null;
        connectedThread = null;
        connectionState = 0; // we're doing nothing

        this.context = null;
        this.preferences = null;
        this.savedDeviceAddress = "";
        this.printerStatus = 0;

        deviceDialogShowing = false;
        this.reconnectBlocked = false;

        initCommand[0] = 0x1B;
        initCommand[1] = 0x31;
        initCommand[2] = 0x00;
        initCommand[3] = 0x00;

        layoutCommand[0] = 0x1B;
        layoutCommand[1] = 0x31;
        layoutCommand[2] = 0x30;
        layoutCommand[3] = 0x00;

    }

    /**
     * Activity methods
     **/

    public final void release() {
        DebugLog.logCall();
        DebugLog.logCall();

        // Connections are stopped only for a started session, before the reset drops the thread
        // references.
        if (printerStatus > 0) {
            this.stopConnections();
        }

        if (deviceDialogShowing) {
            this.deviceListDialog.close();
        }

        this.initClassMembers();
    }

    public final void onActivityResult(int requestCode,
                                   int resultCode, Activity currentActivity) {
        DebugLog.logCall();

        // Request code 2 is the only one handled; any other code does nothing.
        switch (requestCode) {
            case 2:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a session
                    this.printerStatus = 1;
                    // printerStatus must be 1 first, because connectSavedDevice does nothing
                    // otherwise.
                    if (this.savedDeviceAddress.length() > 0) {
                        this.connectSavedDevice();
                    } else {
                        this.showDeviceList(currentActivity);
                    }
                } else {
                    // User did not enable Bluetooth or an error occurred
                    sendStatus("Bluetooth not enabled");
                }
        }
    }

    /**
     * Going to the background drops an active or outgoing connection, leaving state 0 so
     * autoConnect can start again on resume.
     */
    public final void onPause() {
        DebugLog.logCall();
        // drop the connection unless reconnecting is blocked or pending
        if (!reconnectBlocked && !reconnectPending) {
            // stopIfConnected acts only for printerStatus 1 and states 2 or 3, so a session that
            // is only listening keeps its accept thread.
            this.stopIfConnected();
        }
    }


/* Bluetooth printer methods */

    public static boolean isPrinterName(String name) {
        // Case-insensitive prefix test in the default locale: "btp1" passes, "MyBTP" fails, and
        // null is never a printer.
        if (name != null)
            return name.toUpperCase(Locale.getDefault()).startsWith("BTP");
        else
            return false;
    }


    /**
     * methods that auto-connect
     */

    public final void autoConnect() {
        DebugLog.logCall();
        DebugLog.logDebug("mPrinterStatus : " + this.printerStatus + "; state : "
                + this.getConnectionState());
        // listen sets state 1 and starts the accept thread, then connectSavedDevice moves to state
        // 2 when a device is saved and printerStatus is 1, so listening goes on during the
        // outgoing attempt.
        if (!reconnectBlocked && !reconnectPending && printerStatus > 0 && this.getConnectionState() == 0) {
            listen(); // restart server
            this.connectSavedDevice();
        }
        // A pending reconnect suppresses exactly one autoConnect and is then cleared.
        if (reconnectPending) {
            reconnectPending = false;
        }
    }

    public final void connectSavedDevice() {
        if (this.printerStatus == 1) {
            // Attempt to connect to the device
            if (savedDeviceAddress.length() > 0) {
                DebugLog.logDebug("Saved Bluetooth Device : "
                        + this.savedDeviceAddress);
                // Resolved before locking; bluetoothAdapter must already be set, and
                // getRemoteDevice throws IllegalArgumentException for a malformed address.
                BluetoothDevice lastConnected = bluetoothAdapter
                        .getRemoteDevice(this.savedDeviceAddress);
                synchronized (this) {
                    DebugLog.logDebug("connect to: 1 " + lastConnected);

                    // Cancel any thread attempting to make a connection
                    if (connectionState == CONNECT_STATE_CONNECTING) {
                        // Reached only while the state is 2; the connected thread below is
                        // cancelled whatever the state.
                        if (connectThread != null) {
                            this.connectThread.cancel();
                            connectThread = null;
                        }
                    }
                    DebugLog.logDebug("connect to: 2 " + lastConnected);
                    // Cancel any thread currently running a connection
                    if (connectedThread != null) {
                        this.connectedThread.cancel();
                        connectedThread = null;
                    }

                    DebugLog.logDebug("connect to: 3 " + lastConnected);
                    // Start the thread to connect with the given device
                    this.connectThread = new ConnectThread(this, lastConnected);
                    DebugLog.logDebug("connect to: 4 " + lastConnected);

                    this.connectThread.start();
                    DebugLog.logDebug("connect to: 5 " + lastConnected);

                    // Set while this object is still locked, so onConnected, which locks the same
                    // object, cannot record state 3 before state 2.
                    setConnectionState(CONNECT_STATE_CONNECTING);
                }
            } else {
                DebugLog.logDebug("No Saved Bluetooth Device");
            }
        }
    }

    /**
     * "Connect Printer" of the entry screen's setup dialog: the saved printer, else the device list.
     */
    public final void connect(Activity currentActivity) {
        // connectSavedDevice proceeds only when printerStatus is 1, so with a saved address and
        // any other status this call does nothing.
        if (this.savedDeviceAddress.length() > 0) {
            this.connectSavedDevice();
        } else {
            this.showDeviceList(currentActivity);
        }
    }

    public final void clearSavedDevice() {
        DebugLog.logCall();
        this.savedDeviceAddress = "";
        // store
        SharedPreferences.Editor editor = this.preferences.edit();
        // preferences must be set first, as initClassMembers leaves it null; commit writes
        // synchronously and its result is ignored.
        editor.putString("mBtpDevice", this.savedDeviceAddress);
        editor.commit();
    }


/* core BT interface methods */

    public final synchronized void setConnectionState(int state) {
        // Locked with getConnectionState and the other synchronized blocks on this object, so
        // readers see each change; arg1 of message 1 carries the new state and arg2 is always -1.
        DebugLog.logDebug("conn state" + this.connectionState + " -> " + state);
        this.connectionState = state;

        // Give the new state to the Handler so the UI Activity can update
        if (this.handler != null) {
            // 1 : state change message
            handler.obtainMessage(1, state,
                    -1).sendToTarget();
        }
    }

    public final synchronized int getConnectionState() {
        DebugLog.logCall();
        return this.connectionState;
    }

    public final void sendStatus(String statusText) {

        // The text travels in the message's bundle under status_text; nothing is sent while
        // handler is null.
        if (handler != null) {
            // 5 : status message
            Message msg = handler
                    .obtainMessage(5);
            Bundle statusBundle = new Bundle();
            statusBundle.putString("status_text", statusText);
            msg.setData(statusBundle);
            handler.sendMessage(msg);
        }
    }

    /**
     * BTPrinter
     **/

    public final void showDeviceList(Activity currentActivity) {
        // Builds the device picker in code on each call, replacing the dialog's adapters, list
        // views and buttons, and shows it. Views stack top to bottom: paired title, paired list,
        // hidden other-devices title, other list, invisible progress bar, scan button. Only bonded
        // devices whose first UUID matches sppUuid and whose name passes isPrinterName are listed.
        DebugLog.logCall();
        deviceDialogShowing = true;
        DeviceListDialog listDialog = this.deviceListDialog;
        DebugLog.logCall();
        // Both address lists are replaced on every call, so addresses from an earlier opening do
        // not carry over.
        listDialog.newDeviceAddresses = new ArrayList<>();
        listDialog.pairedDeviceAddresses = new ArrayList<>();
        listDialog.activity = currentActivity;
        listDialog.context = currentActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("List of devices");
        LinearLayout layout = new LinearLayout(listDialog.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        listDialog.scanButton = new Button(listDialog.activity);
        listDialog.scanButton.setLayoutParams(params);
        listDialog.scanButton.setText("scan devices");
        listDialog.scanButton.setOnClickListener(new ScanClickListener(listDialog));
        listDialog.pairedDevicesAdapter = new ArrayAdapter<>(listDialog.activity, android.R.layout.simple_list_item_1);
        listDialog.newDevicesAdapter = new ArrayAdapter<>(listDialog.activity, android.R.layout.simple_list_item_1);
        listDialog.pairedListView = new ListView(listDialog.activity);
        listDialog.pairedListView.setLayoutParams(params);
        listDialog.pairedListView.setAdapter(listDialog.pairedDevicesAdapter);
        listDialog.pairedListView.setOnItemClickListener(listDialog.pairedClickListener);
        listDialog.pairedListView.setPadding(10, 3, 10, 0);
        listDialog.newDevicesListView = new ListView(listDialog.activity);
        listDialog.newDevicesListView.setLayoutParams(params);
        listDialog.newDevicesListView.setAdapter(listDialog.newDevicesAdapter);
        listDialog.newDevicesListView.setOnItemClickListener(listDialog.newDeviceClickListener);
        listDialog.newDevicesListView.setPadding(10, 3, 10, 0);
        listDialog.pairedTitle = new TextView(listDialog.activity);
        listDialog.pairedTitle.setText("Paired Devices");
        listDialog.pairedTitle.setPadding(10, 10, 10, 0);
        listDialog.newDevicesTitle = new TextView(listDialog.activity);
        listDialog.newDevicesTitle.setText("Other Available Devices");
        // The title takes no space until shown.
        listDialog.newDevicesTitle.setVisibility(View.GONE);
        listDialog.newDevicesTitle.setPadding(10, 10, 10, 0);
        listDialog.progressBar = new ProgressBar(listDialog.activity);
        listDialog.progressBar.setIndeterminate(true);
        // The bar keeps its space while hidden.
        listDialog.progressBar.setVisibility(View.INVISIBLE);
        listDialog.progressBar.setLayoutParams(params);
        layout.addView(listDialog.pairedTitle, 0);
        layout.addView(listDialog.pairedListView, 1);
        layout.addView(listDialog.newDevicesTitle, 2);
        layout.addView(listDialog.newDevicesListView, 3);
        layout.addView(listDialog.progressBar, 4);
        layout.addView(listDialog.scanButton, 5);
        builder.setView(layout);
        IntentFilter filter = new IntentFilter("android.bluetooth.device.action.FOUND");
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        // The same receiver is registered twice with the passed activity, once for found devices
        // and bond changes and once for discovery finishing.
        listDialog.context.registerReceiver(listDialog.receiver, filter);
        IntentFilter finishedFilter = new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
        listDialog.context.registerReceiver(listDialog.receiver, finishedFilter);
        // The picker reads the default adapter itself, not the manager's bluetoothAdapter field.
        listDialog.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bondedDevices = listDialog.bluetoothAdapter.getBondedDevices();
        BluetoothDevice[] devices = bondedDevices.toArray(new BluetoothDevice[bondedDevices.size()]);
        if (devices.length > 0) {
            for (int i = 0; i < devices.length; i++) {
                BluetoothDevice device = devices[i];
                UUID uuid;
                try {
                    // getUuids is reached by reflection; any of the caught failures is printed and
                    // leaves uuid null, which keeps the device off the list. Only the first
                    // advertised UUID is compared.
                    Method getUuids = BluetoothDevice.class.getDeclaredMethod("getUuids");
                    getUuids.setAccessible(true);
                    ParcelUuid[] uuids = (ParcelUuid[]) getUuids.invoke(device);
                    if (uuids != null) {
                        uuid = uuids[0].getUuid();
                    } else {
                        uuid = null;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    uuid = null;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    uuid = null;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    uuid = null;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    uuid = null;
                }
                // only list paired printers
                if (sppUuid.equals(uuid) && isPrinterName(devices[i].getName())) {
                    // Each row shows name over address, and the address is added to
                    // pairedDeviceAddresses at the same index, so row i maps to address i.
                    listDialog.pairedDevicesAdapter.add(devices[i].getName() + "\n" + devices[i].getAddress());
                    listDialog.pairedDeviceAddresses.add(devices[i].getAddress());
                }
            }
        } else {
            // This placeholder appears only when nothing is bonded and has no address entry;
            // bonded devices that all fail the filter leave the list empty.
            listDialog.pairedDevicesAdapter.add("No paired devices found");
        }
        builder.setOnCancelListener(new DialogCancelListener(listDialog));
        listDialog.dialog = builder.create();
        listDialog.dialog.show();
    }


    /**
     * Sends the fixed print-logo command when connected; otherwise reports through the handler and
     * returns false.
     */
    public final boolean printLogo() {
        DebugLog.logCall();

        int state = this.getConnectionState();
        boolean success = true;
        if (state != CONNECT_STATE_CONNECTED) {
            sendStatus("Not connected to any bluetooth printer");
            success = false;
        } else {
            write(printLogoCommand);
            sendStatus("Print Logo - OK");
        }
        return success;
    }


    /**
     * Set Logo methods
     */

    public final boolean setLogo(String pathToLogo, boolean useTransparency, boolean grayscale, int grayscaleThreshold) {
        // Loads and thresholds the image, packs every second row at one bit per pixel, then sends
        // a six-byte header, the data and a footer. A file loadLogoBitmap rejects returns false; a
        // bitmap outside the size checks below throws IllegalArgumentException; a size the send
        // limits reject, or no connection, returns false.
        Bitmap logo = BitmapUtils.loadLogoBitmap(pathToLogo);
        if (logo == null) return false;
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        boolean result = false;

        // A grayscaleThreshold of 0 or below makes toMonochrome choose one by Otsu's method; the
        // bitmap is changed in place.
        BitmapUtils.toMonochrome(logo, useTransparency, grayscale, grayscaleThreshold);

        DebugLog.logCall();

        int width = logo.getWidth();
        int height = logo.getHeight();
        int halfHeight = height / 2;

        // Bytes for half the rows at 8 pixels per byte: 240 by 192 gives 240 * 96 / 8 = 2880.
        int logoSize = width * halfHeight / 8;
        DebugLog.logDebug("Logo w : " + width);
        DebugLog.logDebug("Logo h : " + height + " h/2 : " + halfHeight);
        DebugLog.logDebug("Logo size : " + logoSize);
        if (width > 240 || width < 8) {
            throw new IllegalArgumentException("Image Width out of bounds, should be within 8 and 240 pixels");
        }
        if (height > 500 || height < 8) {
            throw new IllegalArgumentException("Image Height out of bounds, should be within 8 and 255 pixels");
        }
        if (logoSize % 8 != 0) {
            throw new IllegalArgumentException("Image size should be a multiple of 8");
        }

        byte[] logoData = new byte[logoSize];
        byte currentByte = 0;
        int bit = 7;
        int k = 0;
        // pack pixels into bytes, keeping only every second row; an odd last row has no pair and
        // is left out, as logoSize counts
        for (int j = 0; j < halfHeight * 2; j++) {
            for (int i = 0; i < width; i++) {
                // After toMonochrome each pixel is pure white or black, so a set bit means white;
                // bits fill from the most significant end.
                if (Color.red(logo.getPixel(i, j)) > 0) {
                    currentByte |= 1 << bit;
                }
                if (bit == 0) {
                    // Bytes completed on odd rows are built and discarded. With a width divisible
                    // by 8, as loadLogoBitmap produces, each row fills whole bytes and the kept
                    // bytes number exactly logoSize.
                    if (j % 2 == 0) {
                        logoData[k++] = currentByte;
                    }
                    currentByte = 0;
                    bit = 7;
                } else {
                    --bit;
                }
            }
        }
        DebugLog.logCall();
        byte cmdFunction = 42; /* 1B 2A */

        // These send limits are tighter than the checks above: a 240 by 264 logo passes those but
        // is not sent, and the method returns false with no status message.
        if (logoWidth <= 255 && logoWidth >= 8 && logoWidth % 8 == 0
                && logoHeight <= 255 && logoHeight > 0 && logoHeight % 8 == 0) {
            int state = this.getConnectionState();
            if (state == CONNECT_STATE_CONNECTED) {
                byte[] cmd = new byte[6];
                cmd[0] = 0x1B;
                cmd[1] = cmdFunction;
                cmd[2] = (byte) (logoWidth & 0x000000FF);
                // Byte 2 holds the width and byte 3 the number of rows sent, half the height.
                cmd[3] = (byte) ((logoHeight / 2) & 0x000000FF);

                byte[] sizeBytes = new byte[4];
                sizeBytes[2] = cmd[2];
                sizeBytes[3] = cmd[3];

                // The checksum covers four size bytes, two zeros then width and half height,
                // followed by the packed data.
                byte[] checksumData = new byte[4 + logoSize];

                System.arraycopy(sizeBytes, 0, checksumData, 0, 4);
                System.arraycopy(logoData, 0, checksumData, 4, logoSize);

                long checksum = 0;
                for (int i = 0; i < checksumData.length; ++i) {
                    checksum += (checksumData[i] & 0xFF); // unsigned byte value
                }
                // Kept to 16 bits and sent low byte first: width 240 and 96 rows with all-black
                // data sum to 336, 0x0150, sent as 0x50 then 0x01.
                checksum &= 0xFFFF;

                byte checksumBytes[] = new byte[2];
                checksumBytes[0] = (byte) (checksum & 0xFF);
                checksumBytes[1] = (byte) ((checksum >> 8) & 0xFF);

                DebugLog.logDebug("Image Checksum : " + DebugLog.toHexString(checksumBytes));


                DebugLog.toHexString(checksumBytes);

                cmd[4] = checksumBytes[0];
                cmd[5] = checksumBytes[1];


                this.write(cmd); /* write logo data */
                try {
                    // A 100 ms pause separates the header from the data; an interrupt is printed
                    // and the data is still sent.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.write(logoData); /* write logo */
                this.write(logoFooterCommand); /* print this logo immediately */
                sendStatus("Set Logo - OK");
                return true;
            }
            sendStatus("Not connected to any bluetooth printer");
        }

        return result;
    }

    /**
     * Only the three style constants have commands; the size constants reach the default branch
     * and return false.
     */
    public final boolean setFontStyle(FontOption fontStyle) {

        DebugLog.logCall();
        int state = this.getConnectionState();
        boolean success = true;
        if (state == CONNECT_STATE_CONNECTED) {
            switch (fontStyle) {
                // single lines
                case FONT_STYLE_REGULAR:
                    this.write(regularStyleCommand);
                    this.sendStatus("Set Font Style - OK");
                    break;

                case FONT_STYLE_BOLD:
                    this.write(boldStyleCommand);
                    this.sendStatus("Set Font Style - OK");
                    break;

                case FONT_KANNADA:
                    this.write(kannadaStyleCommand);
                    this.sendStatus("Set Font Style - OK");
                    break;

                default:
                    this.sendStatus("Unknown font style command");
                    success = false;
            }
        } else {
            this.sendStatus("Not connected to any bluetooth printer");
            success = false;
        }
        return success;
    }

    /**
     * Sends nothing and returns false when not connected or when the text is null or empty.
     */
    public final boolean printText(String line) {

        DebugLog.logCall();

        int state = this.getConnectionState();
        byte[] rawData;
        boolean success = true;
        if (state != CONNECT_STATE_CONNECTED) {
            sendStatus("Not connected to any bluetooth printer");
            success = false;
        } else {
            if (line == null || line.length() == 0) {
                this.sendStatus("No text to print");
                success = false;
            } else {
                // Text goes in 100-character pieces, then a line feed: 250 characters gives n = 2,
                // pieces 0 to 99 and 100 to 199, then 200 to 249 as the remainder; exactly 200
                // sends no remainder. getBytes uses the platform default charset, so a piece can
                // exceed 100 bytes.
                int n = line.length() / 100;
                for (int i = 0; i < n; i++) {

                    this.write(line.substring(i * 100, (i + 1) * 100)
                            .getBytes());

                }
                if ((line.length() % 100) != 0) {
                    rawData = line.substring(n * 100).getBytes();


                    this.write(rawData);
                }

                this.write(lineFeedCommand);
                sendStatus("Print Text - OK");
            }

        }

        return success;
    }


    /**
     * Cancels the outgoing and active connection threads and closes the listening socket before
     * setting state 0, which also posts a state message.
     */
    public final synchronized void stopConnections() {
        DebugLog.logDebug("stop");

        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        if (connectedThread != null) {
            this.connectedThread.cancel();
            connectedThread = null;
        }

        if (this.acceptThread != null) {
            try {
                this.acceptThread.serverSocket.close();
            } catch (IOException e) {
                DebugLog.logError("close() of server failed", e);
            }
            this.acceptThread = null;
        }
        setConnectionState(0);
    }

    public final void stopIfConnected() {

        // States 0 and 1 are left alone, so a listening accept thread survives this call.
        if (this.printerStatus == 1) {

            if (this.getConnectionState() == CONNECT_STATE_CONNECTED
                    || this.getConnectionState() == CONNECT_STATE_CONNECTING) {
                this.stopConnections();
            }
        }
    }

    // write to the ConnectedThread in an unsynchronized manner
    public final void write(byte[] out) {
        // Create temporary object
        ConnectedThread thread;
        // Synchronize a copy of the ConnectedThread
        synchronized (this) {
            // Any state but 3 drops the bytes silently; onConnected assigns connectedThread before
            // it sets state 3.
            if (connectionState != CONNECT_STATE_CONNECTED)
                return;
            thread = connectedThread;

        }
        // Perform the write unsynchronized
        try {
            // the single slot queue keeps one write in flight
            thread.manager.writeQueue.put(new Byte[1]);
            thread.outputStream.write(out);
        } catch (IOException e) {
            // An IOException hands off to stopIfConnected, which stops the session only when
            // printerStatus is 1; an interrupt while waiting on the queue skips the send.
            thread.manager.stopIfConnected();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops any outgoing or active connection, starts an accept thread only when none exists, and
     * sets state 1.
     */
    public final synchronized void listen() {
        DebugLog.logCall();
        // Cancel any thread attempting to make a connection
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }

        // Cancel any thread currently running a connection
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }

        // Start the thread to listen on a BluetoothServerSocket
        if (acceptThread == null) {
            acceptThread = new AcceptThread(this);
            acceptThread.start();
        }
        setConnectionState(1);
    }

    /**
     * Locks the manager for the whole handover: the outgoing, active and accept connections are
     * torn down before a ConnectedThread starts on the socket. The device's name goes out as
     * message 4 under device_name, and state 3 is set last, after connectedThread is assigned.
     */
    public static void onConnected(PrinterManager manager, BluetoothSocket socket,
                                   BluetoothDevice device) {
        synchronized (manager) {
            DebugLog.logDebug("bluetooth connection established to : "
                    + device.getAddress());
            // Cancel the thread that completed the connection
            if (manager.connectThread != null) {
                manager.connectThread.cancel();
                manager.connectThread = null;
            }

            // Cancel any thread currently running a connection
            if (manager.connectedThread != null) {
                manager.connectedThread.cancel();
                manager.connectedThread = null;
            }

            // Cancel the accept thread because we only want to connect to one
            // device
            if (manager.acceptThread != null) {
                try {
                    manager.acceptThread.serverSocket.close();
                } catch (IOException e) {
                    DebugLog.logError("close() of server failed", e);
                }
                manager.acceptThread = null;
            }

            // Start the thread to manage the connection and perform
            // transmissions
            manager.connectedThread = new ConnectedThread(manager, socket);
            manager.connectedThread.start();

            // Send the name of the connected device back to the UI Activity
            if (manager.handler != null) {
                // 4 : device name message
                Message msg = manager.handler
                        .obtainMessage(4);
                Bundle bundle = new Bundle();
                bundle.putString("device_name", device.getName());
                msg.setData(bundle);
                manager.handler.sendMessage(msg);
            }

            manager.setConnectionState(CONNECT_STATE_CONNECTED);
        }
    }

}
