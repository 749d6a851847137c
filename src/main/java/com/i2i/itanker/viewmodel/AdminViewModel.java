/*
 * Exposes admin screen state that is read once from the preference store at construction: the
 * company logo, which defaults to an empty string, and whether the number keyboard is enabled,
 * together with a matching label.
 */
package com.i2i.itanker.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import app.bluetooth.PreferenceStore;

public final class AdminViewModel extends ViewModel {
    public final PreferenceStore session;

    public final String role = "Admin";

    public String companyLogo;

    public ObservableBoolean numberKeyboardEnabled;

    public ObservableField<String> keyboardStatus;

    public AdminViewModel(PreferenceStore session) {
        this.session = session;
        companyLogo = session.readString("userCompanyLogo");
        if (companyLogo == null) {
            companyLogo = "";
        }

        numberKeyboardEnabled = new ObservableBoolean(session.readBoolean("isNumberKeyboard"));
        // The label is computed only here, so a later change to numberKeyboardEnabled does not
        // update it.
        keyboardStatus = new ObservableField<>(numberKeyboardEnabled.get() ? "Enabled" : "Disabled");
    }

}
