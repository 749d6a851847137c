/*
 * Shows the locally stored tankers. The constructor reads company, location and logo from the
 * session and then calls loadTankers. loadTankers reads every tanker from the DAO and publishes
 * the list along with loader and empty-state flags. It can be called again to reload, and each
 * call replaces the list and recomputes both flags.
 */
package com.i2i.itanker.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.i2i.itanker.model.Tanker;

import java.util.ArrayList;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import apiclient.ApiClient;
import apiclient.TankerApi;

import io.reactivex.disposables.CompositeDisposable;

import repository.TankerRepository;

import app.bluetooth.PrefsManager;
import app.bluetooth.PreferenceStore;

public final class TankerListViewModel extends ViewModel {
    public final String title;
    public final int companyId;
    public final int locationId;
    public final String companyLogo;
    public ObservableBoolean refreshing;
    public final MutableLiveData<String> message;
    public final MutableLiveData<Throwable> error;
    /**
     * Starts visible and is hidden by the first loadTankers call.
     */
    public final ObservableBoolean loaderVisible;
    public final ObservableBoolean emptyStateVisible;
    public final TankerRepository tankerRepository;
    public final PrefsManager networkUtils;
    public final TankerApi apiService;
    public final CompositeDisposable disposables;

    public MutableLiveData<List<Tanker>> tankerList;
    public List<Tanker> tankers;

    public TankerListViewModel(PreferenceStore session, CompositeDisposable disposable,
                               TankerRepository tankerRepository, PrefsManager networkUtils) {
        this.disposables = disposable;
        this.tankerRepository = tankerRepository;
        this.networkUtils = networkUtils;
        title = "Tanker List";
        apiService = ApiClient.instance.create(TankerApi.class);
        companyId = session.readInt("userCompanyId");
        locationId = session.readInt("userLocationId");
        String logo = session.readString("userCompanyLogo");
        if (logo == null) {
            logo = "";
        }
        companyLogo = logo;
        session.readInt("userId");
        // refreshing starts false and is not changed by loadTankers.
        refreshing = new ObservableBoolean(false);
        message = new MutableLiveData<>();
        error = new MutableLiveData<>();
        loaderVisible = new ObservableBoolean(true);
        emptyStateVisible = new ObservableBoolean(false);
        new ArrayList();
        tankerList = new MutableLiveData<>();

        loadTankers();
    }


    /**
     * Returns the last loaded list, or throws UninitializedPropertyAccessException naming
     * tempVehicles if loadTankers has not stored one.
     */
    public List<Tanker> getTankers() {
        List list;
        if ((list = tankers) != null) {
            return list;
        }
        throw new UninitializedPropertyAccessException("tempVehicles");
    }

    /**
     * Reads all tankers from the DAO on the calling thread and publishes them with setValue, which
     * must run on the main thread. It then hides the loader and shows the empty state when the
     * list has no items.
     */
    public final void loadTankers() {
        tankers = tankerRepository.dao.getAll();
        this.tankerList.setValue(getTankers());
        this.loaderVisible.set(false);
        List<Tanker> tankerList = this.tankerList.getValue();
        this.emptyStateVisible.set(tankerList == null || tankerList.isEmpty());
    }

}
