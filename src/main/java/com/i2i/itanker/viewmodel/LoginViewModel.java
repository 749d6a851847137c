/*
 * Drives the login screen. login first looks for a matching user in the local table. On a hit, it
 * saves the session and reports success without a network call. Otherwise, if connected, it sends
 * the credentials to loginRedirect, and the results are handled by LoginResultHandler instances.
 * Outcomes reach the UI through the loading flag and three LiveData fields.
 */
package com.i2i.itanker.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.i2i.itanker.model.User;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import repository.BuildingRepository;
import repository.ReprintRepository;
import repository.TankerRepository;
import repository.UserRepository;

import apiclient.ApiClient;
import apiclient.TankerApi;

import app.bluetooth.PrefsManager;
import app.bluetooth.PreferenceStore;

import app.viewmodel.LoginResultHandler;

public final class LoginViewModel extends ViewModel {
    public final TankerRepository tankerRepo;
    public final UserRepository userRepo;
    public final BuildingRepository buildingRepo;
    public final ReprintRepository reprintRepo;
    public final PreferenceStore session;
    public final PrefsManager networkUtils;
    public final CompositeDisposable disposable;

    public String username;

    public String password;

    public final TankerApi loginApi;

    public ObservableBoolean loading;

    public final MutableLiveData<Boolean> loginSuccess;

    public final MutableLiveData<String> errorMessage;

    public final MutableLiveData<Throwable> loginError;

    public LoginViewModel(PreferenceStore session, PrefsManager networkUtils, CompositeDisposable disposable, UserRepository userRepo, BuildingRepository buildingRepo, TankerRepository tankerRepo, ReprintRepository reprintRepo) {
        this.session = session;
        this.networkUtils = networkUtils;
        this.disposable = disposable;
        this.userRepo = userRepo;
        this.buildingRepo = buildingRepo;
        this.tankerRepo = tankerRepo;
        this.reprintRepo = reprintRepo;
        // The field is prefilled from the stored userName. saveUserSession writes the server's
        // user name under that key, while the typed name is saved as userEmail.
        this.username = session.readString("userName");
        if (username == null) {
            username = "";
        }
        this.password = "";
        this.loginApi = ApiClient.instance.create(TankerApi.class);
        this.loading = new ObservableBoolean(false);
        this.loginSuccess = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.loginError = new MutableLiveData<>();
    }

    public final void login() {
        // Both fields must be non-empty. If either is empty, only the error message is set, and
        // loading is never turned on.
        if (username.length() > 0 && password.length() > 0) {
            loading.set(true);
            // A local match skips the network entirely. Loading is set and then cleared within the
            // same call.
            User user = userRepo.dao.findUser(username, password);

            if (user != null) {
                saveUserSession(user);
                loginSuccess.setValue(true);
                loading.set(false);
            } else {
                if (networkUtils.isConnected()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("UserName", username);
                    map.put("Password", password);
                    // The request is subscribed on the io scheduler and observed on the Android
                    // main thread, so LiveData setValue is safe in the handlers. The subscription
                    // goes into the shared CompositeDisposable. Loading stays true until a handler
                    // clears it.
                    disposable.add(loginApi.loginRedirect(map).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new LoginResultHandler(this, 0), new LoginResultHandler(this, 1)));
                } else {
                    loading.set(false);
                    errorMessage.setValue("Check your internet connection");
                }
            }

        } else {
            errorMessage.setValue("Invalid Username & password");
        }
    }

    /**
     * Static method that takes the view model explicitly. It publishes the error, clears loading,
     * marks the session as logged out and deletes every row in the local user table, so the next
     * attempt cannot match locally.
     */
    public static void handleError(LoginViewModel vm, Throwable error) {
        vm.loginError.setValue(error);
        vm.loading.set(false);
        vm.session.writeBoolean("isLogin", false);
        vm.userRepo.dao.deleteAll();

    }

    /**
     * Marks the session as logged in and stores the user's company, location, ids and logo. The
     * email key receives the typed username, not a value from the server.
     */
    public final void saveUserSession(User user) {
        session.writeBoolean("isLogin", true);
        session.writeString("userCompanyName", user.getCompanyName());
        session.writeString("userLocationName", user.getLocationName());
        session.writeInt("userId", user.getUserId());
        session.writeInt("userCompanyId", user.getCompanyId());
        session.writeInt("userLocationId", user.getLocationId());
        session.writeString("userCompanyLogo", user.getCompanyImage());
        session.writeString("userEmail", username);
        session.writeString("userName", user.getUserName());
    }

}
