/*
 * Sends cancellation of the picker dialog, by back button or outside touch, to
 * DeviceListDialog.close, which does the teardown only once.
 */
package printer;

import android.content.DialogInterface;

/**
 * Cancelling the picker stops discovery, unregisters its receiver and clears
 * PrinterManager.deviceDialogShowing.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DeviceListDialog listDialog;

    public DialogCancelListener(DeviceListDialog listDialog) {
        this.listDialog = listDialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        listDialog.close();
    }
}
