/*
 * Holds home screen state: the user, company and location names and the email, all read once from
 * preferences, plus a pending-upload count. The constructor only builds refreshRunnable, which
 * runs once something posts it to handler.
 */
package com.i2i.itanker.viewmodel;

import android.os.Handler;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import java.util.Objects;

import repository.TankerInOutRepository;

import app.bluetooth.PreferenceStore;

public final class HomeViewModel extends ViewModel {
    public final PreferenceStore session;

    public ObservableField<Integer> offlineCount;
    public final String userName;
    public final String companyName;
    public final String locationName;
    public String email;
    public String companyLogo;

    public final TankerInOutRepository inOutRepo;
    public final Handler handler;
    public final Runnable refreshRunnable;

    public HomeViewModel(PreferenceStore session, TankerInOutRepository inOutRepo) {
        super();
        this.session = session;
        this.inOutRepo = inOutRepo;

        offlineCount = new ObservableField<>(0);
        userName = session.readString("userName");
        companyName = session.readString("userCompanyName");
        locationName = session.readString("userLocationName");
        email = session.readString("userEmail");
        companyLogo = session.readString("userCompanyLogo");
        if (companyLogo == null) companyLogo = "";
        // The no-argument Handler uses the Looper of the thread that builds the view model.
        handler = new Handler();

        refreshRunnable = new Runnable() {

            @Override
            public void run() {
                // Each run reads the pending count and saves it under offlineCount. While the
                // count is above zero, the task reposts itself every 3000 ms; at zero it removes
                // its pending posts and stops.
                offlineCount.set(inOutRepo.dao.pendingUploadCount());
                Integer value = offlineCount.get();
                if (value != null) session.writeInt("offlineCount", value);
                if (Objects.requireNonNull(offlineCount.get()) > 0)
                    handler.postDelayed(this, 3000);
                else handler.removeCallbacks(this);
            }
        };
    }

}
