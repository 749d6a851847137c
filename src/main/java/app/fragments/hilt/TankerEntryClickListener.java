/*
 * Handles the tanker entry screen's buttons: kind 0 goes back, and any other kind saves the record
 * and prints it. In entry mode it first requires a DC number and a selected building, then saves
 * an entry; otherwise it saves an exit. Both paths need Bluetooth enabled and a printer status in
 * the view model's passTitle that names no failure state. Only then do they save, print through
 * the fragment's printer manager and offer a reprint. The loading flag is raised around this work
 * and cleared even after a caught exception.
 */
package app.fragments.hilt;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.ImageLoader;
import com.i2i.itanker.fragment.TankerEntryFragment;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class TankerEntryClickListener implements View.OnClickListener {
  public final int kind;
  public final TankerEntryFragment fragment;

  public TankerEntryClickListener(TankerEntryFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    TankerEntryFragment fragment;
    switch (kind) {
      case 0:
        fragment = this.fragment;
        NavHostFragment.findNavController(fragment).navigateUp();
        return;
      default:
        fragment = this.fragment;
        // isEntry selects the entry path with its input checks. When it is false, control falls
        // through to the exit path below, which has no such checks.
        if (fragment.getViewModel().isEntry) {
          // An empty DC number stops here, before loading is set or anything is printed.
          if (fragment.getViewModel().getTankerInOut().getDcNo().length() == 0) {
            Toast.makeText(fragment.requireContext(), "Enter DC Number", Toast.LENGTH_SHORT).show();
            return;
          } else {
            // A building id of -1 means none is chosen yet; BuildingSelectListener writes a real
            // id on selection.
            if (fragment.getViewModel().getTankerInOut().getBuildingId() != -1) {
              fragment.getViewModel().loading.set(true);
              try {
                // If the helper returns false, nothing is saved or printed, and only the loading
                // flag is reset.
                if (BluetoothPrinterService.Helper.ensureBluetoothEnabled(fragment.requireActivity())) {
                  // The printer counts as ready only when its status names none of the failure states.
                  boolean printerReady = false;
                  String printerStatus = fragment.getViewModel().passTitle.get();
                  // A null status leaves printerReady false, so an unset status counts as not
                  // ready. For example, "Connected" passes, while "Printer Not Connected" or
                  // "Connecting..." fail the lowercase match.
                  if (printerStatus != null) {
                    Locale locale = Locale.ROOT;
                    String notConnectedCheck = printerStatus.toLowerCase(locale);
                    if (!StringsKt.contains(notConnectedCheck, "not connected", false)) {
                      String connectingCheck = printerStatus.toLowerCase(locale);
                      if (!StringsKt.contains(connectingCheck, "connecting", false)) {
                        String notEnabledCheck = printerStatus.toLowerCase(locale);
                        if (!StringsKt.contains(notEnabledCheck, "bluetooth not enabled", false)) {
                          String initializedCheck = printerStatus.toLowerCase(locale);
                          if (!StringsKt.contains(initializedCheck, "is already initialized", false)) {
                            printerReady = true;
                          }
                        }
                      }
                    }
                  }
                  if (printerReady) {
                    // Saving comes before printing, so an exception thrown by print reaches the
                    // catch after saveEntry has already run.
                    fragment.getViewModel().saveEntry();
                    fragment.getViewModel().print(fragment.getPrinterManager());
                    fragment.showReprintDialog();
                  } else {
                    // When the printer is not ready, the record is not saved and the printer setup
                    // dialog is shown instead.
                    fragment.getViewModel().message.setValue("Printer Not Connected");
                    fragment.showPrinterSetupDialog();
                  }
                }
              } catch (Exception exception) {
                // A failure in the Bluetooth check, the save or the print is shown under the
                // "Printing failed" title.
                ImageLoader.input.showError(fragment.requireContext(), null, exception, true, "Printing failed");
              }
              // Cleared on every path that set it, including after a caught exception.
              fragment.getViewModel().loading.set(false);
              return;
            }
            // Reached only when the DC number is present but the building id is still -1.
            Toast.makeText(fragment.requireContext(), "Select Building", Toast.LENGTH_SHORT).show();
            return;
          }
        }
        // Exit path: it skips the DC and building checks but uses the same readiness test as the
        // entry path.
        fragment.getViewModel().loading.set(true);
        try {
          if (BluetoothPrinterService.Helper.ensureBluetoothEnabled(fragment.requireActivity())) {
            boolean printerReady = false;
            String printerStatus = fragment.getViewModel().passTitle.get();
            if (printerStatus != null) {
              Locale locale = Locale.ROOT;
              String notConnectedCheck = printerStatus.toLowerCase(locale);
              if (!StringsKt.contains(notConnectedCheck, "not connected", false)) {
                String connectingCheck = printerStatus.toLowerCase(locale);
                if (!StringsKt.contains(connectingCheck, "connecting", false)) {
                  String notEnabledCheck = printerStatus.toLowerCase(locale);
                  if (!StringsKt.contains(notEnabledCheck, "bluetooth not enabled", false)) {
                    String initializedCheck = printerStatus.toLowerCase(locale);
                    if (!StringsKt.contains(initializedCheck, "is already initialized", false)) {
                      printerReady = true;
                    }
                  }
                }
              }
            }
            if (printerReady) {
              // saveExit is called instead of saveEntry; the printing and the reprint dialog are
              // the same as on the entry path.
              fragment.getViewModel().saveExit();
              fragment.getViewModel().print(fragment.getPrinterManager());
              fragment.showReprintDialog();
            } else {
              fragment.getViewModel().message.setValue("Printer Not Connected");
              fragment.showPrinterSetupDialog();
            }
          }
        } catch (Exception e) {
          ImageLoader.input.showError(fragment.requireContext(), null, e, true, "Printing failed");
        }
        fragment.getViewModel().loading.set(false);
        return;
    }
  }
}
