package com.i2i.itanker.viewmodel;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import app.bluetooth.PreferenceStore;

public final class SetLogoViewModel extends ViewModel {
    public final String title;

    public final String companyLogo;

    public final ObservableField<String> printerStatus;

    public ObservableField<Uri> selectedLogoUri;

    public ObservableField<Bitmap> logoBitmap;

    /**
     * An unset logo becomes an empty string. The printer status starts empty, and the selected Uri and
     * bitmap start null until chosen.
     */
    public SetLogoViewModel(PreferenceStore session) {
        super();
        this.title = "Set Logo";
        String logo = session.readString("userCompanyLogo");
        this.companyLogo = logo != null ? logo : "";
        this.printerStatus = new ObservableField<>("");
        this.selectedLogoUri = new ObservableField<>();
        this.logoBitmap = new ObservableField<>();
    }
}
