/*
 * Restarts the printer scan from the picker's button. Both found-device lists are emptied
 * together, which keeps lines and addresses at matching positions. The progress bar shows until
 * receiver sees discovery finish, and any scan already running is cancelled so startDiscovery
 * begins a fresh one.
 */
package printer;

import android.view.View;

/**
 * The picker's scan button: lists the printers found nearby under "Other Available Devices".
 */
public final class ScanClickListener implements View.OnClickListener {
    public final DeviceListDialog listDialog;

    public ScanClickListener(DeviceListDialog listDialog) {
        this.listDialog = listDialog;
    }

    @Override
    public void onClick(View view) {
        DebugLog.logCall();
        listDialog.newDevicesAdapter.clear();
        listDialog.newDeviceAddresses.clear();
        listDialog.progressBar.setVisibility(View.VISIBLE);
        listDialog.newDevicesTitle.setVisibility(View.VISIBLE);
        if (listDialog.bluetoothAdapter.isDiscovering()) {
            listDialog.bluetoothAdapter.cancelDiscovery();
        }
        listDialog.bluetoothAdapter.startDiscovery();
    }
}
