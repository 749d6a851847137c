/*
 * Handles the printer setup menu and its confirmation dialogs, with one action code per instance;
 * the clicked button index is ignored. Action 0 opens the device list. Actions 1 and 2 ask for
 * confirmation and, on Yes, create instances with 4 and 3. Action 3 removes the pairing of every
 * bonded device whose name isPrinterName accepts, then stops the connection and clears the saved
 * device. Action 4, like any code outside 0 to 3, only clears the saved device. Each action goes
 * through Helper.getPrinter, so initPrinter must have run.
 */
package app.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Set;

import printer.DebugLog;
import printer.PrinterManager;

import kotlin.jvm.internal.Intrinsics;

public final class PrinterMenuClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                try {
                    // Errors from the device list are shown to the user.
                    BluetoothPrinterService.Helper.getPrinter().showDeviceList(activity);
                    return;
                } catch (Exception e) {
                    ImageLoader.input.showError(activity, null, e, true, "Unable to show the printer list");
                    return;
                }
            }
            case 1: {
                final Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // No is wired to null, which just closes the confirmation.
                new AlertDialog.Builder(activity).setTitle("Northwind Bluetooth Printer").setMessage("Are you sure you want to delete your preferred Bluetooth printer?").setPositiveButton("Yes", new PrinterMenuClickListener(activity, 4)).setNegativeButton("No", null).show();
                return;
            }
            case 2: {
                final Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                new AlertDialog.Builder(activity).setTitle("Bluetooth Printer unpaired").setMessage("Are you sure you want to unpaired all Bluetooth printers?").setPositiveButton("Yes", new PrinterMenuClickListener(activity, 3)).setNegativeButton("No", null).show();
                return;
            }
            case 3: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                PrinterManager printerManager = BluetoothPrinterService.Helper.getPrinter();
                DebugLog.logCall();
                // Reads the bonded devices from the adapter that initPrinter stored on the
                // manager.
                Set<BluetoothDevice> bondedDevices = printerManager.bluetoothAdapter.getBondedDevices();
                boolean unpaired = false;
                try {
                    // removeBond is hidden API, so it is called through reflection
                    Method method = Class.forName("android.bluetooth.BluetoothDevice").getMethod("removeBond", new Class[0]);
                    boolean cleared = false;
                    for (BluetoothDevice device : bondedDevices) {
                        String name = device.getName();
                        DebugLog.logDebug("Device Name : " + name);
                        if (PrinterManager.isPrinterName(name)) {
                            // Each matching device is unpaired as soon as it is found. An
                            // exception from any call ends the loop: earlier bonds stay removed,
                            // but the stop and clear below are skipped.
                            method.invoke(device, new Object[0]);
                            DebugLog.logDebug("Cleared Pairing");
                            cleared = true;
                        }
                    }
                    // Stop and clear run only when at least one bond was removed; with no matching
                    // device nothing changes and no message is shown.
                    if (cleared) {
                        printerManager.stopIfConnected();
                        printerManager.clearSavedDevice();
                        unpaired = true;
                    }
                } catch (Exception e) {
                    DebugLog.logError("Error pairing", e);
                }
                if (unpaired) {
                    Toast.makeText(activity, "All NGX Bluetooth printer(s) unpaired", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            // Reached by action 4 from the clear confirmation and by any code outside 0 to 3.
            default: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                BluetoothPrinterService.Helper.getPrinter().clearSavedDevice();
                Toast.makeText(activity, "Preferred Bluetooth printer cleared", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    public PrinterMenuClickListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
