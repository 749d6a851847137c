/*
 * Reacts to each step of a login: a server user response, then the building and tanker lists it
 * fetches, writing them to local stores and posting the outcome to the view model's observable
 * fields. One handler type serves every callback and kind picks the branch; the kind-0 branch
 * creates kinds 2 to 5 as the success and error consumers of two follow-up requests.
 */
package app.viewmodel;

import com.i2i.itanker.model.Building;
import com.i2i.itanker.model.User;
import com.i2i.itanker.viewmodel.LoginViewModel;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import app.providers.SchedulerProviders;

import kotlin.text.StringsKt;

/**
 * Handles the results of the login flow; {@code kind} selects the step being handled.
 */
public final class LoginResultHandler implements Consumer<Object> {
    public final LoginViewModel viewModel;
    public final int kind;

    public LoginResultHandler(LoginViewModel viewModel , int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        // The cast in each branch must match what kind expects, or it throws ClassCastException:
        // kinds 0, 2 and 4 take values, while 1, 3 and all others take a Throwable.
        switch (kind) {
            case 0:
                {
                    LoginViewModel viewModel = this.viewModel;
                    User user = (User) result;
                    if (user.getStatus()) {
                        // Clearing the user table first leaves only the newly logged-in user
                        // stored.
                        viewModel.userRepo.dao.deleteAll();
                        // The entered credentials held by the view model are written onto the
                        // stored user.
                        user.setUserName(viewModel.username);
                        user.setPassword(viewModel.password);
                        user.setCompanyImage(StringsKt.replace(user.getCompanyImage(), "http:", "https:", false));
                        viewModel.userRepo.dao.insert(user);
                        viewModel.saveUserSession(user);
                        viewModel.session.removeKey("token");
                        int companyId = user.getCompanyId();
                        int locationId = user.getLocationId();

                        // Load the buildings of the user's location.
                        CompositeDisposable buildingDisposables = viewModel.disposable;
                        // Both follow-up requests start at once and run independently: work is
                        // subscribed on the shared io scheduler and results are delivered on the
                        // Android main thread.
                        Single<List<Building>> buildings = viewModel.loginApi.getBuildingDetails(locationId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        Scheduler scheduler = SchedulerProviders.scheduler;
                        Single<List<Building>> buildingsRequest = buildings.subscribeOn(scheduler);
                        LoginResultHandler onBuildings = new LoginResultHandler(viewModel, 2);
                        LoginResultHandler onBuildingsError = new LoginResultHandler(viewModel, 3);
                        Disposable buildingsObserver = buildingsRequest.subscribe(onBuildings, onBuildingsError);
                        // Adding to the view model's CompositeDisposable lets it cancel this
                        // request together with its other subscriptions.
                        buildingDisposables.add(buildingsObserver);

                        // Load the tankers of the user's company and location.
                        CompositeDisposable tankerDisposables = viewModel.disposable;
                        Single tankersRequest = viewModel.loginApi.getVehicleDetails(companyId, locationId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(scheduler);
                        LoginResultHandler onTankers = new LoginResultHandler(viewModel, 4);
                        LoginResultHandler onTankersError = new LoginResultHandler(viewModel, 5);
                        Disposable tankersObserver = tankersRequest.subscribe(onTankers, onTankersError);
                        tankerDisposables.add(tankersObserver);
                    } else {
                        // A false status ends the flow here: loading stops, the server's message
                        // is shown and the stored login flag is cleared.
                        viewModel.loading.set(false);
                        viewModel.loginSuccess.postValue(Boolean.FALSE);
                        viewModel.errorMessage.postValue(user.getMessage());
                        viewModel.session.writeBoolean("isLogin", false);
                    }
                    return;
                }
            case 1:
                LoginViewModel.handleError(this.viewModel, (Throwable) result);
                return;
            case 2:
                {
                    LoginViewModel viewModel = this.viewModel;
                    List buildings = (List) result;
                    // Replaces rather than merges, so buildings from an earlier login do not
                    // linger.
                    viewModel.buildingRepo.dao.deleteAll();
                    viewModel.buildingRepo.dao.insertAll(buildings);
                    return;
                }
            case 3:
                LoginViewModel.handleError(this.viewModel, (Throwable) result);
                return;
            case 4:
                {
                    LoginViewModel viewModel = this.viewModel;
                    List tankers = (List) result;
                    viewModel.tankerRepo.dao.deleteAll();
                    viewModel.tankerRepo.dao.insertAll(tankers);
                    // Success is reported as soon as tankers are stored, without waiting for the
                    // buildings request, which may still be running or may fail afterwards.
                    viewModel.reprintRepo.dao.deleteAll();
                    viewModel.errorMessage.postValue("Login Success");
                    viewModel.loginSuccess.postValue(Boolean.TRUE);
                    return;
                }
            default:
                // Reached for kind 5, the tanker request's error, and for any other unlisted kind.
                LoginViewModel.handleError(this.viewModel, (Throwable) result);
                return;
        }
    }
}
