/*
 * Builds and prints a tanker report for one exit date. The constructor formats today's date as
 * dd/MM/yyyy and loads the matching reprint rows at once. loadReprints turns those rows into
 * reportText. printReport then sends a fixed layout to a PrinterManager, so it prints whatever the
 * latest load produced.
 */
package com.i2i.itanker.viewmodel;

import android.annotation.SuppressLint;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.i2i.itanker.model.Reprint;

import kotlin.jvm.internal.TypeIntrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import repository.ReprintRepository;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.PreferenceStore;

import printer.FontOption;
import printer.PrinterManager;

public final class ReportViewModel extends ViewModel {
    public final ReprintRepository reprintRepo;

    public final ObservableBoolean loading;

    public final String companyLogo;

    public final ObservableField<String> printerStatus;

    public Calendar calendar;

    public final ObservableField<String> reportDate;

    public String reportTitle;

    public MutableLiveData<List<Reprint>> reprintList;

    public String reportText;

    public final String separator;


    public ReportViewModel(PreferenceStore session, ReprintRepository reprintRepo) {
        super();
        this.reprintRepo = reprintRepo;
        // Loading starts as true and is cleared only at the end of loadReprints.
        this.loading = new ObservableBoolean(true);
        this.calendar = Calendar.getInstance();
        this.reportTitle = "Tanker Report";
        String logo = session.readString("userCompanyLogo");
        this.companyLogo = logo == null ? "" : logo;
        session.readInt("userId");
        this.printerStatus = new ObservableField<>("");

        // Two-digit day and month and four-digit year, slash-separated, in the default locale.
        // This exact string is the key passed to loadReprints.
        String format = "dd/MM/yyyy";
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        reportDate = new ObservableField<>(formatter.format(new Date()));
        this.reprintList = new MutableLiveData<>();
        this.reportText = "";

        this.separator = "--------------------------------------";
        String date = reportDate.get();
        if (date != null) loadReprints(date);

    }

    /**
     * Replaces the list with the rows whose exit date equals the given string and rebuilds
     * reportText from scratch. Each row adds two lines: registration number, commodity and
     * capacity separated by fixed runs of spaces, then the vendor name. For example, one row gives
     * "\nREG       TYPE         CAP\nVENDOR". No rows leave the text empty.
     */
    public final void loadReprints(String date) {
        reprintList.setValue(TypeIntrinsics.asMutableList(reprintRepo.dao.getByExitDate(date)));
        reportText = "";
        Object value = reprintList.getValue();
        // Throws if the list value is null, which can only happen if the dao returns null.
        Intrinsics.checkNotNull(value);
        for (Reprint reprint : (Iterable<Reprint>) value) {
            String newText = reportText + "\n" + reprint.getVehicleRegNo() + "       " + reprint.getCommodityType() + "         " + reprint.getCapacity() + "\n" + reprint.getVendorName();
            reportText = newText;
        }
        loading.set(false);
    }


    /**
     * Sets bold style before anything is printed. The order is logo, header, title line with the
     * report date, column headings, separator, the body from the last loadReprints, separator and
     * footer.
     */
    public final void printReport(PrinterManager printerManager) {
        String header = '\n' + BluetoothPrinterService.Helper.padTo38("ACME", '-');
        String report = "\nCommodity Report            " + reportDate.get();
        String footer = "\n" + BluetoothPrinterService.Helper.padTo38("Thank You!", null) + '\n' + BluetoothPrinterService.Helper.padTo38("-Powered by www.vendor.example-", null);

        printerManager.setFontStyle(FontOption.FONT_STYLE_BOLD);
        printerManager.printLogo();
        printerManager.printText(header);
        printerManager.printText(report);
        printerManager.printText("\nVNo & Vendor       Type       Capacity");
        printerManager.printText(separator);
        printerManager.printText(reportText);
        printerManager.printText(separator);
        printerManager.printText(footer);
    }


}
