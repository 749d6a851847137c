/*
 * Serves three buttons on the logo screen, picked by the mode passed in. Mode 0 opens the printer
 * setup dialog, mode 1 asks the printer to print its logo, and any other mode sends the image
 * chosen in the view model to the printer as its logo. Both printer actions need Bluetooth enabled
 * and a printer status that is neither null nor contains one of four failure phrases in any letter
 * case. When that test fails the user gets a toast and the setup dialog, and exceptions become an
 * error message.
 */
package app.fragments.hilt;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.ImageLoader;
import com.i2i.itanker.fragment.SetLogoFragment;
import printer.PrinterManager;
import kotlin.text.StringsKt;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SetLogoClickListener implements View.OnClickListener {
    /**
     * 0 and 1 have their own actions; every other value falls through to the set-logo branch.
     */
    public final int mode;
    /**
     * Supplies the activity, context, view model and printer manager for every branch.
     */
    public final SetLogoFragment setLogoFragment;

    @Override
    public final void onClick(View view) {

        // Each branch ends in return, so exactly one action runs per click.
        switch (mode) {
            case 0: {
                SetLogoFragment fragment = this.setLogoFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens setup straight away, without checking Bluetooth or the printer status.
                BluetoothPrinterService.Helper.showSetupDialog(fragment.requireActivity());
                return;
            }
            case 1: {
                SetLogoFragment fragment = this.setLogoFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    // The printer counts as connected unless its status says otherwise
                    boolean printerReady = true;
                    // If this returns false, the click stops with no print and no toast from this
                    // code.
                    if (BluetoothPrinterService.Helper.ensureBluetoothEnabled(fragment.requireActivity())) {
                        String printerStatus = fragment.getViewModel().printerStatus.get();
                        if (printerStatus != null) {
                            // Example: status "CONNECTING..." lowercases to "connecting...",
                            // matches the second phrase, and the click shows "Printer Not
                            // Connected" instead of printing.
                            Locale locale = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                            // Phrase order is not connected, connecting, bluetooth not enabled, is
                            // already initialized; the first match clears the flag and skips the
                            // rest.
                            String notConnectedCheck = printerStatus.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(notConnectedCheck, "this as java.lang.String).toLowerCase(locale)");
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
                            // A missing status counts the same as a failure phrase.
                            printerReady = false;
                        }
                        if (printerReady) {
                            // Reached only when the status has passed all four checks.
                            PrinterManager printerManager = fragment.getPrinterManager();
                            printerManager.printLogo();
                        } else {
                            Toast.makeText(fragment.requireContext(), "Printer Not Connected", Toast.LENGTH_SHORT).show();
                            BluetoothPrinterService.Helper.showSetupDialog(fragment.requireActivity());
                        }
                    }
                } catch (Exception e) {
                    // Failures in the checks or in printLogo appear under this title rather than
                    // leaving the click handler.
                    ImageLoader.input.showError(fragment.requireContext(), null, e, true, "Logo print failed");
                }
                return;
            }
            default: {
                SetLogoFragment fragment = this.setLogoFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    // Same readiness test as mode 1; the explicit true set further down only
                    // restates this starting value.
                    boolean printerReady = true;
                    if (BluetoothPrinterService.Helper.ensureBluetoothEnabled(fragment.requireActivity())) {
                        String printerStatus = fragment.getViewModel().printerStatus.get();
                        if (printerStatus != null) {
                            Locale locale = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                            String notConnectedCheck = printerStatus.toLowerCase(locale);
                            Intrinsics.checkNotNullExpressionValue(notConnectedCheck, "this as java.lang.String).toLowerCase(locale)");
                            if (!StringsKt.contains(notConnectedCheck, "not connected", false)) {
                                String connectingCheck = printerStatus.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(connectingCheck, "this as java.lang.String).toLowerCase(locale)");
                                if (!StringsKt.contains(connectingCheck, "connecting", false)) {
                                    String notEnabledCheck = printerStatus.toLowerCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(notEnabledCheck, "this as java.lang.String).toLowerCase(locale)");
                                    if (!StringsKt.contains(notEnabledCheck, "bluetooth not enabled", false)) {
                                        String initializedCheck = printerStatus.toLowerCase(locale);
                                        Intrinsics.checkNotNullExpressionValue(initializedCheck, "this as java.lang.String).toLowerCase(locale)");
                                        if (!StringsKt.contains(initializedCheck, "is already initialized", false)) {
                                            printerReady = true;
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
                        } else {
                            printerReady = false;
                        }
                        if (printerReady) {
                            PrinterManager printerManager = fragment.getPrinterManager();
                            // With no image chosen the URI is null, and setLogo then gets a null
                            // path rather than being skipped.
                            Uri uri = fragment.getViewModel().selectedLogoUri.get();
                            // The remaining arguments are the same on every call. The boolean
                            // result alone picks the toast: true shows "Successfully set the logo"
                            // and false shows "Failed to set logo".
                            boolean success = printerManager.setLogo(uri == null ? null : uri.getPath(), true, false, 127);
                            if (success) {
                                Toast.makeText(fragment.requireContext(), "Successfully set the logo", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(fragment.requireContext(), "Failed to set logo", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // setLogo is not called on this path, and the user is pointed to
                            // printer setup instead.
                            Toast.makeText(fragment.requireContext(), "Printer Not Connected", Toast.LENGTH_SHORT).show();
                            BluetoothPrinterService.Helper.showSetupDialog(fragment.requireActivity());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions, including any thrown by setLogo, are reported under this title,
                    // and then neither result toast is shown.
                    ImageLoader.input.showError(fragment.requireContext(), null, e, true, "Failed to set logo");
                }
                return;
            }
        }
    }

    public SetLogoClickListener(SetLogoFragment setLogoFragment, int mode) {
        this.mode = mode;
        this.setLogoFragment = setLogoFragment;
    }
}
