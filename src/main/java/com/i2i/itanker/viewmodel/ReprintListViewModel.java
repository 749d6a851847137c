/*
 * Supplies a reprint list screen in one of two modes chosen by the saved-state flag isInReport,
 * which counts as false when it is absent. The mode sets the title and the data source. The
 * constructor loads the list, publishes it, clears loading and sets isEmpty.
 */
package com.i2i.itanker.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.i2i.itanker.model.Reprint;

import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import repository.ReprintRepository;

import app.bluetooth.PreferenceStore;

public final class ReprintListViewModel extends ViewModel {
    public final PreferenceStore session;
    public final ReprintRepository reprintRepo;

    public List<Reprint> allReprints;

    public MutableLiveData<List<Reprint>> reprints;

    public final ObservableBoolean loading;

    public final ObservableBoolean isEmpty;

    public final ObservableField<String> printerStatus;

    public final boolean isInReport;

    public final String companyLogo;

    public String title;

    public ReprintListViewModel(PreferenceStore session, ReprintRepository reprintRepo, SavedStateHandle savedStateHandle) {
        super();
        this.session = session;
        this.reprintRepo = reprintRepo;
        this.loading = new ObservableBoolean(true);
        this.isEmpty = new ObservableBoolean(false);
        this.printerStatus = new ObservableField<>("");
        allReprints = new ArrayList<>();
        this.reprints = new MutableLiveData<>();
        Boolean inReport = savedStateHandle.get("isInReport");
        this.isInReport = inReport == null ? false : inReport;
        String logo = session.readString("userCompanyLogo");
        this.companyLogo = logo == null ? "" : logo;

        this.title = isInReport ? "T-IN Reprint" : "T-OUT Reprint";
        if (isInReport) {
            // In report mode, all reprints are loaded and their exit date and time are blanked.
            // Only the loaded objects change; nothing is written back here.
            allReprints = TypeIntrinsics.asMutableList(reprintRepo.dao.getAll());
            for (Reprint reprint : getAllReprints()) {
                reprint.setExitDate("");
                reprint.setExitTime("");
            }

        } else {
            // In the other mode, the rows come from getByEntry with false.
            allReprints = TypeIntrinsics.asMutableList(reprintRepo.dao.getByEntry(false));
        }
        reprints.setValue(getAllReprints());
        loading.set(false);
        Collection value = reprints.getValue();
        // isEmpty is true when the published list is null or has no rows.
        isEmpty.set(value == null || value.isEmpty());
    }

    public final List<Reprint> getAllReprints() {
        // Throws UninitializedPropertyAccessException when allReprints is null.
        if (allReprints == null) Intrinsics.throwUninitializedPropertyAccessException("tempTanker");
        return allReprints;
    }

}
