/*
 * Loads the current user's tanker records from the local DAO once, at construction, and exposes
 * them as LiveData together with loading and empty flags for the list screen.
 */
package com.i2i.itanker.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.i2i.itanker.model.TankerInOut;

import java.util.Collection;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;

import repository.TankerInOutRepository;

import app.bluetooth.PreferenceStore;

public final class TankerInListViewModel extends ViewModel {
    public final String title;
    public final PreferenceStore session;
    public final TankerInOutRepository inOutRepo;
    public final ObservableBoolean loading;
    public final ObservableBoolean empty;
    public MutableLiveData<List<TankerInOut>> tankerInOuts;
    public final String companyLogo;
    public List<TankerInOut> tankerInList;

    public TankerInListViewModel(PreferenceStore session, TankerInOutRepository inOutRepo) {
        this.session = session;
        this.inOutRepo = inOutRepo;
        title = "Tanker-IN List";
        String logo = session.readString("userCompanyLogo");
        if (logo == null) {
            logo = "";
        }
        companyLogo = logo;
        session.readInt("userId");
        // loading starts true but is cleared within this constructor once the query returns.
        loading = new ObservableBoolean(true);
        empty = new ObservableBoolean(false);
        tankerInOuts = new MutableLiveData<>();
        int userId = session.readInt("userId");
        // The query is keyed by the user id from the session and runs on the calling thread.
        tankerInList = inOutRepo.dao.getTankerInOuts(userId);
        this.tankerInOuts.setValue(getTankerInList());
        this.loading.set(false);
        Collection inOuts = this.tankerInOuts.getValue();
        // empty is true when no rows came back, which lets the view show its empty state.
        this.empty.set(inOuts == null || inOuts.isEmpty());
    }

    /**
     * Throws UninitializedPropertyAccessException, with tempTanker as the name, if the list was
     * never set.
     */
    public List<TankerInOut> getTankerInList() {
        List<TankerInOut> list = tankerInList;
        if (list != null) {
            return list;
        } else {
            throw new UninitializedPropertyAccessException("tempTanker");
        }
    }
}
