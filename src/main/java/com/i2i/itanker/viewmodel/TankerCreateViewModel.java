/*
 * Builds the state for a tanker-creation screen: it reads the user's company, location, logo and
 * keyboard preference from the preference store, then seeds a new AddTanker with those ids. It
 * also starts background requests for vendors, buildings and tanker types. Each request runs on
 * the RxJava io scheduler and delivers on the Android main thread to a TankerCreateResultHandler,
 * whose id picks the callback. The subscriptions go into the shared CompositeDisposable, so the
 * owner can cancel them together. vendors, buildings and tankerTypes start empty and are filled
 * only by those handlers.
 */
package com.i2i.itanker.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.i2i.itanker.model.AddTanker;
import com.i2i.itanker.model.Building;
import com.i2i.itanker.model.TankerType;
import com.i2i.itanker.model.Vendor;

import app.viewmodel.TankerCreateResultHandler;

import java.util.List;

import apiclient.ApiClient;
import apiclient.TankerApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import repository.TankerRepository;

import app.bluetooth.PreferenceStore;

public final class TankerCreateViewModel extends ViewModel {
    public final TankerApi apiService;

    public final MutableLiveData<Throwable> error;
    public final boolean numberKeyboardEnabled;
    public String vendorName;
    public final String title;
    public final CompositeDisposable disposables;
    public final TankerRepository dataSource;
    public final ObservableField<Boolean> loading;
    public MutableLiveData<String> message;
    public final MutableLiveData<String> statusText;
    public int companyId;

    public MutableLiveData<List<TankerType>> tankerTypes;
    public AddTanker newTanker;
    public int locationId;
    public String companyLogo;
    public MutableLiveData<List<Vendor>> vendors;
    public String tankerType;
    public MutableLiveData<List<Building>> buildings;

    public TankerCreateViewModel(PreferenceStore session, CompositeDisposable disposable,
                                 TankerRepository dataSource) {
        loading = new ObservableField<>(false);
        message = new MutableLiveData<>();
        error = new MutableLiveData<>();
        title = "Create Tanker";
        this.dataSource = dataSource;
        disposables = disposable;
        apiService = ApiClient.instance.create(TankerApi.class);
        vendors = new MutableLiveData<>();
        buildings = new MutableLiveData<>();
        tankerTypes = new MutableLiveData<>();
        numberKeyboardEnabled = session.readBoolean("isNumberKeyboard");
        companyId = session.readInt("userCompanyId");
        locationId = session.readInt("userLocationId");
        statusText = new MutableLiveData<>();
        session.readInt("userId");
        companyLogo = session.readString("userCompanyLogo");
        vendorName = "";

        tankerType = "";
        // The draft tanker starts with the session company and location ids, the location id
        // repeated in the fourth slot, -1 in the other numeric slots and empty strings in the text
        // slots.
        newTanker = new AddTanker(companyId, locationId, -1,
                locationId, -1, -1,
                "", "");

        // subscribeOn applies to the whole chain wherever it sits, so the network call runs on the
        // io scheduler while observeOn hands the result to the main thread, where LiveData can be
        // set directly.
        final Single vendorsSingle = apiService.getVendorDetails(companyId, locationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

        // the handler id selects which success or error callback runs
        final Disposable vendorsObserver = vendorsSingle.subscribe(
                new TankerCreateResultHandler(this, 4),
                new TankerCreateResultHandler(this, 5)
        );
        // Adding the subscription to the injected container means disposing that container also
        // cancels this request.
        disposable.add(vendorsObserver);

        loadTankerTypes(companyId, locationId);

        final Single buildingSingle = apiService.getBuildingDetails(locationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

        // Building results use handler ids 6 and 7, as vendor results use 4 and 5.
        final Disposable buildingObserver = buildingSingle.subscribe(
                new TankerCreateResultHandler(this, 6),
                new TankerCreateResultHandler(this, 7)
        );
        disposable.add(buildingObserver);

        loadTankerTypes(this.companyId, this.locationId);
    }


    /**
     * Requests tanker types for the given company and location, sending success to handler id 2
     * and failure to id 3; each call adds one more subscription to the same container.
     */
    public void loadTankerTypes(final int compId, final int locId) {
        disposables.add(this.apiService.getTankerTypes(compId, locId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                        new TankerCreateResultHandler(this, 2),
                        new TankerCreateResultHandler(this, 3)
                ));
    }
}
