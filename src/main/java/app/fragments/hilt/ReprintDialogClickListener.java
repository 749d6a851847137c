/*
 * Builds a gate-pass slip from one Reprint record plus session values and sends it to the
 * fragment's printer in a fixed order: bold style, logo, company line, pass title, details,
 * signature line and footer. The view model's isInReport flag picks the title and decides whether
 * an OUT-Time line is added. Any exception from reading or printing is shown to the user instead
 * of being thrown.
 */
package app.fragments.hilt;

import android.content.DialogInterface;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.ImageLoader;
import com.i2i.itanker.fragment.ReprintFragment;
import com.i2i.itanker.model.Reprint;
import com.i2i.itanker.viewmodel.ReprintListViewModel;
import printer.FontOption;
import printer.PrinterManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Prints a gate pass for one Reprint when the dialog is clicked. The button index is not read.
 */
public final class ReprintDialogClickListener implements DialogInterface.OnClickListener {
    public final ReprintFragment reprintFragment;
    public final Reprint reprint;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReprintFragment fragment = this.reprintFragment;
        Reprint tanker = this.reprint;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tanker, "$tanker");
        ReprintListViewModel viewModel = fragment.getViewModel();
        PrinterManager printerManager = fragment.getPrinterManager();

        Intrinsics.checkNotNullParameter(tanker, "t");
        Intrinsics.checkNotNullParameter(printerManager, "mBtp");
        try {
            String feedLine = "\n";
            // The company name goes through padTo38 with '-' as the second argument and is
            // preceded by a feed line; the title and footer pass null instead.
            String userCompanyName = viewModel.session.readString("userCompanyName");
            String companyName = Intrinsics.stringPlus(feedLine, BluetoothPrinterService.Helper.padTo38(userCompanyName, '-'));
            String passType = "ENTRY PASS";
            // isInReport true gives ENTRY PASS; false gives EXIT PASS and also adds the OUT-Time
            // line to the details.
            if (!viewModel.isInReport) {
                passType = "EXIT PASS";
            }
            String gatePass = BluetoothPrinterService.Helper.padTo38(passType, null);
            // Each field sits on its own indented line with aligned labels, and null values from
            // the record or session print as the text "null". For entry passes the OUT-Time part
            // is an empty string.
            String details = new StringBuilder().append("\n  Token No   : ").append(tanker.getToken()).append("\n  Vehicle No : ").append(tanker.getVehicleRegNo()).append("\n  DC No      : ").append(tanker.getDcNo()).append("\n  Site       : ").append(viewModel.session.readString("userLocationName")).append("\n  Campus     : ").append(tanker.getBuildingName()).append("\n  Vendor     : ").append(tanker.getVendorName()).append("\n  Commodity  : ").append(tanker.getCommodityType()).append("\n  Capacity   : ").append(tanker.getCapacity()).append("\n  IN-Time    : ").append(tanker.getEntryDate()).append(' ').append(tanker.getEntryTime()).append('\n').append(!viewModel.isInReport ? Intrinsics.stringPlus("  OUT-Time   : ", tanker.getExitDate() + " " + tanker.getExitTime()) : "").toString();
            String footer = Intrinsics.stringPlus(feedLine, BluetoothPrinterService.Helper.padTo38("-Powered by www.company.example-", null));
            String terminatingFooter = footer + "\n\n";
            // The style is set once, before anything is printed.
            printerManager.setFontStyle(FontOption.FONT_STYLE_BOLD);
            printerManager.printLogo();
            printerManager.printText(companyName);
            printerManager.printText(gatePass);
            printerManager.printText(details);
            printerManager.printText("   PM Sign              Vendor Sign   \n\n");
            // The footer carries two trailing newlines after its text.
            printerManager.printText(terminatingFooter);
        } catch (Exception e) {
            // Failures from the session, the record or the printer all end up here; print calls
            // already made before the failure are not reversed, so a slip may come out partly
            // printed.
            ImageLoader.input.showError(fragment.requireContext(), null, e, true, "Reprint failed");
        }
        return;
    }

    public ReprintDialogClickListener(ReprintFragment reprintFragment, Reprint reprint) {
        this.reprintFragment = reprintFragment;
        this.reprint = reprint;
    }
}
