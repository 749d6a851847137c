package app.viewmodel;

import com.i2i.itanker.model.Building;
import com.i2i.itanker.model.User;
import com.i2i.itanker.viewmodel.LoginViewModel;

import h7.h_2;

import java.util.List;

import app.providers.SchedulerProviders;

import q8.n_2;

/**
 * Handles the results of the login flow; {@code kind} selects the step being handled.
 */
public final class LoginResultHandler implements l7.b_2 {
    public final LoginViewModel viewModel;
    public final int kind;

    public LoginResultHandler(LoginViewModel viewModel , int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void c(Object obj) {
        switch (kind) {
            case 0:
                {
                    LoginViewModel viewModel = this.viewModel;
                    User user = (User) obj;
                    if (user.getStatus()) {
                        viewModel.userRepository.dao.deleteAll();
                        user.setUserName(viewModel.userName);
                        user.setPassword(viewModel.password);
                        user.setCompanyImage(n_2.l(user.getCompanyImage(), "http:", "https:", false, 4));
                        viewModel.userRepository.dao.insert(user);
                        viewModel.setUser(user);
                        viewModel.preferences.remove("token");
                        int companyId = user.getCompanyId();
                        int locationId = user.getLocationId();

                        // Load the buildings of the user's location.
                        j7.a_2 buildingDisposables = viewModel.disposables;
                        h7.b_2<List<Building>> buildings = viewModel.apiService.getBuildings(locationId).a(i7.a_2.a());
                        h_2 scheduler = SchedulerProviders.scheduler;
                        h7.b_2 buildingsRequest = buildings.e(scheduler);
                        LoginResultHandler onBuildings = new LoginResultHandler(viewModel, 2);
                        LoginResultHandler onBuildingsError = new LoginResultHandler(viewModel, 3);
                        l7.a_2 onComplete = n7.a_2.b;
                        p7.c_2 onSubscribe = p7.c_2.INSTANCE;
                        t7.a_2 buildingsObserver = new t7.a_2<>(onBuildings, onBuildingsError, onComplete, onSubscribe);
                        buildingsRequest.c(buildingsObserver);
                        buildingDisposables.c(buildingsObserver);

                        // Load the tankers of the user's company and location.
                        j7.a_2 tankerDisposables = viewModel.disposables;
                        h7.b_2 tankersRequest = viewModel.apiService.getTankers(companyId, locationId).a(i7.a_2.a()).e(scheduler);
                        LoginResultHandler onTankers = new LoginResultHandler(viewModel, 4);
                        LoginResultHandler onTankersError = new LoginResultHandler(viewModel, 5);
                        t7.a_2 tankersObserver = new t7.a_2<>(onTankers, onTankersError, onComplete, onSubscribe);
                        tankersRequest.c(tankersObserver);
                        tankerDisposables.c(tankersObserver);
                    } else {
                        viewModel.isLoading.o(false);
                        viewModel.loginStatus.j(Boolean.FALSE);
                        viewModel.message.j(user.getMessage());
                        viewModel.preferences.putBoolean("isLogin", false);
                    }
                    return;
                }
            case 1:
                LoginViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
            case 2:
                {
                    LoginViewModel viewModel = this.viewModel;
                    List list = (List) obj;
                    viewModel.buildingRepository.dao.deleteAll();
                    viewModel.buildingRepository.dao.insertAll(list);
                    return;
                }
            case 3:
                LoginViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
            case 4:
                {
                    LoginViewModel viewModel = this.viewModel;
                    List list = (List) obj;
                    viewModel.tankerRepository.dao.deleteAll();
                    viewModel.tankerRepository.dao.insertAll(list);
                    viewModel.recordRepository.dao.clear();
                    viewModel.message.j("Login Success");
                    viewModel.loginStatus.j(Boolean.TRUE);
                    return;
                }
            default:
                LoginViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
