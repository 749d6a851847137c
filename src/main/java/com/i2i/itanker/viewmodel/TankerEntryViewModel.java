/*
 * Drives a tanker gate pass. The constructor decides from the saved-state arguments whether this
 * is an entry or an exit, builds or reuses a TankerInOut, and stamps it with user, token, GUID,
 * date and time. saveEntry and saveExit store that record, store or update a matching reprint row
 * through saveReprint, and advance the token kept in the preference store, reporting the outcome
 * through message. print formats the same record as a pass on a PrinterManager. All access to the
 * record goes through getTankerInOut, which throws while no record is set.
 */
package com.i2i.itanker.viewmodel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.i2i.itanker.model.Building;
import com.i2i.itanker.model.Reprint;
import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.model.TankerInOut;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlin.UninitializedPropertyAccessException;

import printer.FontOption;
import printer.PrinterManager;

import repository.BuildingRepository;
import repository.ReprintRepository;
import repository.TankerInOutRepository;

import app.bluetooth.BluetoothPrinterService;
import app.bluetooth.PreferenceStore;

import kotlin.Unit;

@SuppressLint("HardwareIds")
public final class TankerEntryViewModel extends ViewModel {

    public final PreferenceStore session;
    public final String screenTitle;
    public final ObservableField<Boolean> loading;
    /**
     * True when the screen was opened with a TANKER argument; an exit screen is opened with
     * TANKER_IN_OUT instead.
     */
    public final boolean isEntry;
    public final boolean numberKeyboardEnabled;
    public String companyLogo;
    public TankerInOut tankerInOut;
    public final BuildingRepository buildingRepo;
    public final TankerInOutRepository inOutRepo;
    public final ReprintRepository reprintRepo;
    public final ObservableField<String> passTitle;

    public MutableLiveData<String> message;
    public MutableLiveData<List<Building>> buildings;
    /**
     * Next token to issue; it is persisted under the token key after each successful save.
     */
    public int tokenNumber;

    public TankerEntryViewModel(final PreferenceStore session,
                                SavedStateHandle savedStateHandle,
                                BuildingRepository buildingRepo,
                                TankerInOutRepository inOutRepo,
                                ReprintRepository reprintRepo) {
        this.session = session;
        this.buildingRepo = buildingRepo;
        this.inOutRepo = inOutRepo;
        this.reprintRepo = reprintRepo;
        numberKeyboardEnabled = session.readBoolean("isNumberKeyboard");
        String logo = session.readString("userCompanyLogo");
        if (logo == null) {
            logo = "";
        }
        companyLogo = logo ;
        final int userId = session.readInt("userId");
        // A stored token of -1 is treated as none, so the first pass gets token 1; a stored 7
        // gives 7, and a successful save then writes 8.
        tokenNumber = session.readInt("token") == -1 ? 1 : session.readInt("token");
        final int locationId = session.readInt("userLocationId");
        final int companyId = session.readInt("userCompanyId");
        loading = new ObservableField<>(false);
        passTitle = new ObservableField<>("");
        isEntry = savedStateHandle.get("TANKER") != null;
        screenTitle = isEntry ? "Tanker Entry" : "Tanker Exit";
        message = new MutableLiveData<>();
        buildings = new MutableLiveData<>();
        Tanker tanker = savedStateHandle.get("TANKER");
        TankerInOut passedInOut = savedStateHandle.get("TANKER_IN_OUT");
        if (tanker != null) {
            String vendorName = tanker.getVendorName();
            int tankerId = tanker.getTankerId();
            String commodity = tanker.getCommodityType();
            String capacity = tanker.getCapacity();
            int vendorId = tanker.getVendorId();
            String regNo = tanker.getVehicleRegNo();
            int vehicleId = tanker.getVehicleId();
            // A new entry record copies vehicle, tanker, vendor, commodity and capacity from the
            // Tanker and sets type IT. It leaves -1 and empty strings in the remaining slots, and
            // the entry-specific ids and stamps are set below.
            tankerInOut = new TankerInOut(0, -1, vehicleId
                    , regNo, capacity, tankerId, vendorName, commodity, vendorId, "", "IT",
                    -1,"",-1,
                    -1, "", "", -1, "", "",
                    -1,"",
                    "","2.7"
                    , Build.VERSION.RELEASE,
                    false, System.currentTimeMillis(),false, false);
        } else if (passedInOut != null) {
            // An exit reuses the stored entry record and only changes its type to OT, so its entry
            // data and GUID carry over.
            tankerInOut = passedInOut;
            getTankerInOut().setType("OT");
        }
        // If neither TANKER nor TANKER_IN_OUT is supplied, tankerInOut stays null and the first
        // getTankerInOut call below throws, so one of the two arguments is required.
        if (isEntry) {
            getTankerInOut().setTokenId(tokenNumber);
            getTankerInOut().setLocationId(locationId);
            getTankerInOut().setCompanyId(companyId);
            getTankerInOut().setEntryUserId(userId);
            // A fresh random GUID identifies this visit; copying it into the out GUID keeps both
            // fields equal from the start.
            getTankerInOut().setInGuid(UUID.randomUUID().toString());
            getTankerInOut().setOutGuid(getTankerInOut().getInGuid());
            // Dates use day/month/year and times a 24-hour clock, both in the device's default
            // locale and taken at construction, not at save time.
            getTankerInOut().setEntryDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
            getTankerInOut().setEntryTime(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
            // Buildings are read from the local DAO on the calling thread, and only for entries.
            buildings.setValue(buildingRepo.dao.getAll());
        } else {
            getTankerInOut().setExitUserId(userId);
            // Setting the out GUID to the in GUID ties the exit to the entry record it came from.
            getTankerInOut().setOutGuid(getTankerInOut().getInGuid());
            getTankerInOut().setExitDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
            getTankerInOut().setExitTime(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()));
        }
    }

    /**
     * Keeps one reprint row per token and in GUID. When none exists, a new Reprint copies every
     * field of the current record; otherwise only the exit user, date and time are refreshed. In
     * both cases the entry flag is true exactly when the exit user id is -1. An entry save
     * therefore marks it true, and an exit save by a real user marks it false. The row is then
     * passed to the DAO insert.
     */
    public void saveReprint() {
        Reprint prevReprint;
        final TankerInOut curTankerInOut = getTankerInOut();
        final int tokenId = getTankerInOut().getTokenId();
        final String guid = curTankerInOut.getInGuid();
        if ((prevReprint = reprintRepo.dao.getByTokenAndGuid(tokenId, guid)) == null) {
            prevReprint = new Reprint(0,
                    getTankerInOut().getTokenId(), getTankerInOut().getVehicleId(),
                    getTankerInOut().getVehicleRegNo(),
                    getTankerInOut().getCapacity(),
                    getTankerInOut().getTankerId(),
                    getTankerInOut().getVendorName(),
                    getTankerInOut().getCommodityType(),
                    getTankerInOut().getVendorId(),
                    getTankerInOut().getDcNo(),
                    getTankerInOut().getType(),
                    getTankerInOut().getBuildingId(),
                    getTankerInOut().getBuildingName(),
                    getTankerInOut().getCompanyId(),
                    getTankerInOut().getLocationId(),
                    getTankerInOut().getEntryDate(),
                    getTankerInOut().getEntryTime(),
                    getTankerInOut().getEntryUserId(),
                    getTankerInOut().getExitDate(), getTankerInOut().getExitTime(),
                    getTankerInOut().getExitUserId(),
                    getTankerInOut().getExitUserId() == -1,
                    getTankerInOut().getInGuid(), System.currentTimeMillis()
            );
        } else {
            prevReprint.setExitUserId(getTankerInOut().getExitUserId());
            prevReprint.setExitDate(getTankerInOut().getExitDate());
            prevReprint.setExitTime(getTankerInOut().getExitTime());
            // An existing row switches from entry to exit here once an exit user id other than -1
            // is set.
            prevReprint.setEntry(getTankerInOut().getExitUserId() == -1);
        }
        final Reprint reprint = prevReprint;
        reprintRepo.dao.insert(reprint);
    }

    /**
     * Order matters: record, reprint, then token. If an insert throws, the later steps are
     * skipped, so the token advances only after both inserts succeed; the message then names the
     * failure.
     */
    public void saveEntry() {
        try {
            inOutRepo.dao.insert(getTankerInOut());
            saveReprint();
            tokenNumber++;
            session.writeInt("token", tokenNumber);
            message.setValue("Tanker Entry Saved Successfully");
        } catch (Exception e) {
            message.setValue("Tanker Entry Not Saved: " + e.getLocalizedMessage());
        }
    }

    /**
     * Follows the same order and token rule as saveEntry: the record and its reprint are stored
     * first, and the token advances only if both succeed, so an exit also consumes a token number.
     */
    public void saveExit() {
        try {
            inOutRepo.dao.insert(getTankerInOut());
            saveReprint();
            tokenNumber++;
            session.writeInt("token", tokenNumber);
            message.setValue("Tanker Exit Saved Successfully");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("exe", "" + Unit.INSTANCE);
            message.setValue("Tanker Exit Not Saved: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns the current record, or throws UninitializedPropertyAccessException naming
     * tankerInOut when it was never set, instead of returning null.
     */
    public TankerInOut getTankerInOut() {
        TankerInOut inOut;
        if ((inOut = tankerInOut) == null) {
            throw new UninitializedPropertyAccessException("tankerInOut");
        }
        return inOut;
    }

    /**
     * Builds the pass text from the record and the session's company and location names. It then
     * sends the pass in a fixed order: bold style, logo, company line, pass type, details,
     * signature line and footer.
     */
    public void print(final PrinterManager printerManager) {
        try {
            StringBuilder companyLine = new StringBuilder("\n");
            // The company name goes through padTo38 with '-' as its second argument, while the
            // pass-type and footer lines pass null.
            companyLine.append(BluetoothPrinterService.Helper.padTo38(session.readString("userCompanyName"), Character.valueOf
                    ('-')
            ));
            StringBuilder passTypeLine = new StringBuilder();
            passTypeLine.append(BluetoothPrinterService.Helper.padTo38(isEntry ? "ENTRY PASS" : "EXIT PASS", null));

            StringBuilder details = new StringBuilder("\n");
            details.append("  Token No   : ");
            details.append(getTankerInOut().getTokenId());
            details.append("\n");
            details.append("  Vehicle No : ");
            details.append(getTankerInOut().getVehicleRegNo());
            details.append("\n");
            details.append("  DC No      : ");
            details.append(getTankerInOut().getDcNo());
            details.append("\n");
            details.append("  Site       : ");
            details.append(session.readString("userLocationName"));
            details.append("\n");
            details.append("  Campus     : ");
            details.append(getTankerInOut().getBuildingName());
            details.append("\n");
            details.append("  Vendor     : ");
            details.append(getTankerInOut().getVendorName());
            details.append("\n");
            details.append("  Commodity  : ");
            details.append(getTankerInOut().getCommodityType());
            details.append("\n");
            details.append("  Capacity   : ");
            details.append(getTankerInOut().getCapacity());
            details.append("\n");
            details.append("  IN-Time    : ");
            details.append(getTankerInOut().getEntryDate());
            details.append(' ');
            details.append(getTankerInOut().getEntryTime());
            details.append('\n');
            // The OUT-Time line is printed only on exit passes; for entries an empty string is
            // appended.
            details.append(this.isEntry ? "" : "  OUT-Time   : " + getTankerInOut().getExitDate() + " "
                    + getTankerInOut().getExitTime());
            StringBuilder thanks = new StringBuilder("\n");
            thanks.append(BluetoothPrinterService.Helper.padTo38("-Powered by www.vendor.example-", null));
            printerManager.setFontStyle(FontOption.FONT_STYLE_BOLD);
            printerManager.printLogo();
            printerManager.printText(companyLine.toString());
            printerManager.printText(passTypeLine.toString());
            printerManager.printText(details.toString());
            printerManager.printText("   PM Sign              Vendor Sign   \n\n");
            printerManager.printText(thanks.toString() + "\n\n");
        } catch (Exception ignored) {
            message.setValue("Printing failed");
        }
    }

}
