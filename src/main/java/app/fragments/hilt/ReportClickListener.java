/*
 * Handles two kinds of click on the report screen, chosen by the mode set at construction. Mode 0
 * opens a date picker seeded from the view model's calendar. Any other mode prints the report over
 * Bluetooth, but only when Bluetooth is enabled and the printer status text contains none of four
 * failure phrases. Otherwise the user sees a toast and is sent to the printer setup dialog.
 */
package app.fragments.hilt;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.ImageLoader;
import com.i2i.itanker.fragment.ReportFragment;
import kotlin.text.StringsKt;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * 0 selects the date picker; every other value, not only 1, selects printing.
     */
    public final int mode;
    public final ReportFragment reportFragment;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ReportFragment fragment = this.reportFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any failure while building or showing the picker is caught and dropped, so the
                // click then does nothing visible.
                try {
                    // The fragment is passed as the date-set listener, so the picked date goes
                    // back to it; the dialog opens on the calendar's current year, month and day.
                    DatePickerDialog mDatePickerDialog = new DatePickerDialog(fragment.requireActivity(), fragment, fragment.getViewModel().calendar.get(Calendar.YEAR), fragment.getViewModel().calendar.get(Calendar.MONTH), fragment.getViewModel().calendar.get(Calendar.DAY_OF_MONTH));
                    // Dates after the current moment cannot be chosen.
                    mDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    // Only the last three months can be picked
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, -3);
                    mDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                    mDatePickerDialog.show();

                } catch (Exception e) {
                }
                return;
            }
            default: {
                ReportFragment fragment = this.reportFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    // The printer counts as connected unless its status says otherwise
                    boolean printerReady = true;
                    // If this returns false, the click ends here with no print and no toast from
                    // this code.
                    if (BluetoothPrinterService.Helper.ensureBluetoothEnabled(fragment.requireActivity())) {
                        // The status text is read from printerStatus.
                        String printerStatus = fragment.getViewModel().printerStatus.get();
                        if (printerStatus != null) {
                            // Lowercasing with Locale.ROOT lets each phrase match in any letter
                            // case, for example "Printer Not Connected" becomes "printer not
                            // connected" and fails the first check.
                            Locale locale = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                            String notConnectedCheck = printerStatus.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(notConnectedCheck, "this as java.lang.String).toLowerCase(locale)");
                            // Checks run in the order not connected, connecting, bluetooth not
                            // enabled, is already initialized; a match on any one clears the ready
                            // flag, and so does a null status.
                            if (!StringsKt.contains(notConnectedCheck, "not connected", false)) {
                                String connectingCheck = printerStatus.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(connectingCheck, "this as java.lang.String).toLowerCase(locale)");
                                if (!StringsKt.contains(connectingCheck, "connecting", false)) {
                                    String notEnabledCheck = printerStatus.toLowerCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(notEnabledCheck, "this as java.lang.String).toLowerCase(locale)");
                                    if (!StringsKt.contains(notEnabledCheck, "bluetooth not enabled", false)) {
                                        String initializedCheck = printerStatus.toLowerCase(locale);
                                        Intrinsics.checkNotNullExpressionValue(initializedCheck, "this as java.lang.String).toLowerCase(locale)");
                                        if (StringsKt.contains(initializedCheck, "is already initialized", false)) {
                                            printerReady = false;
                                        }
                                    } else {
                                        printerReady = false;
                                    }
                                } else {
                                    printerReady = false;
                                }
                            } else {
                                printerReady = false;
                            }
                        } else {
                            printerReady = false;
                        }
                        // Example: status "Connected" passes all four checks and prints, while
                        // status null leads to the toast and the setup dialog.
                        if (printerReady) {
                            fragment.getViewModel().printReport(fragment.getPrinterManager());
                        } else {
                            Toast.makeText(fragment.requireContext(), "Printer Not Connected", Toast.LENGTH_SHORT).show();
                            BluetoothPrinterService.Helper.showSetupDialog(fragment.requireActivity());
                        }
                    }
                } catch (Exception e) {
                    // Errors from the checks or from printReport are shown under this title rather
                    // than leaving the click handler.
                    ImageLoader.input.showError(fragment.requireContext(), null, e, true, "Report print failed");
                }
                return;
            }
        }
    }

    public ReportClickListener(ReportFragment reportFragment, int mode) {
        this.mode = mode;
        this.reportFragment = reportFragment;
    }
}
