/*
 * Holds the single shared state and callbacks of the Bluetooth printer picker. It keeps two lists,
 * paired and newly found printers, each an adapter of display lines with a list of addresses at
 * the same positions. Discovery results and bond changes arrive through receiver, and clicks on
 * either list end in select, which stores the address, closes the picker and starts the
 * connection. close is guarded by PrinterManager.deviceDialogShowing, so the teardown runs once,
 * whichever of select or cancel comes first.
 */
package printer;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The Bluetooth device picker that PrinterManager.showDeviceList builds. A picked printer is saved
 * (default prefs key mBtpDevice) and connected; a found printer that is not paired is bonded first.
 */
public enum DeviceListDialog {
    INSTANCE;

    /**
     * Addresses of found devices, kept at the same positions as newDevicesAdapter; the two are
     * cleared and appended together, so line n of the list view is address n here.
     */
    public ArrayList<String> newDeviceAddresses = new ArrayList<>();
    public ArrayList<String> pairedDeviceAddresses = new ArrayList<>();
    public Activity activity;
    public Context context;
    public Button scanButton;
    public ArrayAdapter<String> pairedDevicesAdapter;
    public ArrayAdapter<String> newDevicesAdapter;
    public ListView pairedListView;
    public ListView newDevicesListView;
    public TextView pairedTitle;
    public TextView newDevicesTitle;
    public ProgressBar progressBar;
    public BluetoothAdapter bluetoothAdapter;
    public AlertDialog dialog;

    public final AdapterView.OnItemClickListener pairedClickListener = (parent, view, position, id) -> {
        // The "No paired devices found" line has no address.
        if (position < pairedDeviceAddresses.size()) {
            select(pairedDeviceAddresses.get(position));
        }
    };

    public final AdapterView.OnItemClickListener newDeviceClickListener = (parent, view, position, id) -> {
        // The same guard skips the "No devices found" line that is added when a scan ends empty.
        if (position < newDeviceAddresses.size()) {
            // Stopped first, since discovery slows a connection down.
            bluetoothAdapter.cancelDiscovery();
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(newDeviceAddresses.get(position));
            // An unpaired printer is connected once the bond is made (BOND_STATE_CHANGED below).
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                select(device.getAddress());
            } else {
                device.createBond();
            }
        }
    };

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Lists only unpaired devices whose name passes PrinterManager.isPrinterName; an
                // address reported twice in one scan is added once.
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED
                        && PrinterManager.isPrinterName(device.getName())
                        && !newDeviceAddresses.contains(device.getAddress())) {
                    newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
                    newDeviceAddresses.add(device.getAddress());
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                // Completes the bond a click started: a device from the found list that becomes
                // bonded is selected; bond changes of other devices are ignored.
                if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED
                        && newDeviceAddresses.contains(device.getAddress())) {
                    select(device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                progressBar.setVisibility(View.INVISIBLE);
                // An empty list after the scan gets one placeholder line that has no matching
                // address.
                if (newDevicesAdapter.getCount() == 0) {
                    newDevicesAdapter.add("No devices found");
                }
            }
        }
    };

    /**
     * Saves the picked printer as the preferred one, closes the picker and connects to it.
     */
    public final void select(String address) {
        DebugLog.logDebug("Selected Bluetooth Device : " + address);
        PrinterManager manager = PrinterManager.INSTANCE;
        manager.savedDeviceAddress = address;
        // commit writes synchronously, so the address is stored before the connection starts.
        manager.preferences.edit().putString("mBtpDevice", address).commit();
        // Closing before connecting also stops discovery, which would otherwise slow the
        // connection.
        close();
        manager.connectSavedDevice();
    }

    /**
     * Stops discovery, unregisters the receiver and dismisses the picker; does nothing once it is
     * closed.
     */
    public final void close() {
        if (!PrinterManager.deviceDialogShowing) {
            return;
        }
        // Cleared first, so a second call returns above instead of unregistering receiver twice,
        // which would throw.
        PrinterManager.deviceDialogShowing = false;
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        context.unregisterReceiver(receiver);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
