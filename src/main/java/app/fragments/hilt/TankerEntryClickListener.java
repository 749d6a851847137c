package app.fragments.hilt;

import android.view.View;
import android.widget.Toast;

import app.bluetooth.BluetoothPrinterService;
import com.i2i.itanker.fragment.TankerEntryFragment;

import java.util.Locale;

public final class TankerEntryClickListener implements View.OnClickListener {
  public final int kind;
  public final TankerEntryFragment fragment;

  public TankerEntryClickListener(TankerEntryFragment fragment, int i) {
    this.kind = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    TankerEntryFragment fragment;
    switch (kind) {
      case 0:
        fragment = this.fragment;
        int i = TankerEntryFragment.DEFAULT_FLAG;
        androidx.activity.j_2.e(fragment).m();
        return;
      default:
        fragment = this.fragment;
        int i2 = TankerEntryFragment.DEFAULT_FLAG;
        if (fragment.getViewModel().isInEntry) {
          if (fragment.getViewModel().getEntry().getDcNo().length() == 0) {
            Toast.makeText(fragment.b0(), "Enter DC Number", 0).show();
            return;
          } else {
            if (fragment.getViewModel().getEntry().getBuildingId() != -1) {
              fragment.getViewModel().loading.o(true);
              try {
                if (BluetoothPrinterService.Helper.ensureBluetoothEnabled(fragment.a0())) {
                  // The printer counts as ready only when its status names none of the failure states.
                  boolean isBluetoothValid = false;
                  String value = fragment.getViewModel().printer.status;
                  if (value != null) {
                    Locale locale = Locale.ROOT;
                    String notConnectedCheck = value.toLowerCase(locale);
                    if (!q8.r_2.r(notConnectedCheck, "not connected", false, 2)) {
                      String connectingCheck = value.toLowerCase(locale);
                      if (!q8.r_2.r(connectingCheck, "connecting", false, 2)) {
                        String notEnabledCheck = value.toLowerCase(locale);
                        if (!q8.r_2.r(notEnabledCheck, "bluetooth not enabled", false, 2)) {
                          String initializedCheck = value.toLowerCase(locale);
                          if (!q8.r_2.r(initializedCheck, "is already initialized", false, 2)) {
                            isBluetoothValid = true;
                          }
                        }
                      }
                    }
                  }
                  if (isBluetoothValid) {
                    fragment.getViewModel().saveInEntry();
                    fragment.getViewModel().print(fragment.getMBtp());
                    fragment.showReprintDialog();
                  } else {
                    fragment.getViewModel().message.j("Printer Not Connected");
                    fragment.showPrinterSetupDialog();
                  }
                }
              } catch (Exception exception) {
              }
              fragment.getViewModel().loading.o(false);
              return;
            }
            Toast.makeText(fragment.b0(), "Select Building", 0).show();
            return;
          }
        }
        fragment.getViewModel().loading.o(true);
        try {
          if (BluetoothPrinterService.Helper.ensureBluetoothEnabled(fragment.a0())) {
            boolean isBluetoothValid = false;
            String value = fragment.getViewModel().printer.status;
            if (value != null) {
              Locale locale = Locale.ROOT;
              String notConnectedCheck = value.toLowerCase(locale);
              if (!q8.r_2.r(notConnectedCheck, "not connected", false, 2)) {
                String connectingCheck = value.toLowerCase(locale);
                if (!q8.r_2.r(connectingCheck, "connecting", false, 2)) {
                  String notEnabledCheck = value.toLowerCase(locale);
                  if (!q8.r_2.r(notEnabledCheck, "bluetooth not enabled", false, 2)) {
                    String initializedCheck = value.toLowerCase(locale);
                    if (!q8.r_2.r(initializedCheck, "is already initialized", false, 2)) {
                      isBluetoothValid = true;
                    }
                  }
                }
              }
            }
            if (isBluetoothValid) {
              fragment.getViewModel().saveOutEntry();
              fragment.getViewModel().print(fragment.getMBtp());
              fragment.showReprintDialog();
            } else {
              fragment.getViewModel().message.j("Printer Not Connected");
              fragment.showPrinterSetupDialog();
            }
          }
        } catch (Exception ignored) {
        }
        fragment.getViewModel().loading.o(false);
        return;
    }
  }
}
