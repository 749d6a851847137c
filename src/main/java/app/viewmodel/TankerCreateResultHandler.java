package app.viewmodel;

import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.viewmodel.TankerCreateViewModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import z8.g0_2;

/**
 * Handles the results of the tanker creation screen's requests; {@code kind} selects the step
 * being handled.
 */
public final class TankerCreateResultHandler implements l7.b_2 {
    public final TankerCreateViewModel v;
    public final int kind;

    public TankerCreateResultHandler(TankerCreateViewModel viewModel , int kind) {
        this.kind = kind;
        this.v = viewModel;
    }

    @Override
    public final void c(Object t4) throws JSONException {
        TankerCreateViewModel vm = v;
        switch (kind) {
            case 0:
                {
                    g0_2 body = (g0_2) t4;
                    JSONObject object = new JSONObject(body.n());
                    if (object.getBoolean("Status")) {
                        int vehicleId = object.getInt("VehicleId");
                        String regNo = vm.tankerRequest.getRegNo();
                        int vendorId = vm.tankerRequest.getVendorId();
                        int companyId = vm.companyId;
                        int locationId = vm.locationId;
                        String capacity = vm.tankerRequest.getCapacity();
                        String updatedDate = vm.updatedDate;
                        int buidingId = vm.tankerRequest.getBuidingId();
                        int tankerId = vm.tankerRequest.getTankerId();
                        String createdDate = vm.createdDate;
                        Tanker tanker = new Tanker(0, vehicleId, regNo, capacity, vendorId, tankerId, buidingId,
                                createdDate, updatedDate, companyId, locationId, 1, null);
                        vm.tankerRepository.dao.insert(tanker);
                        vm.message.j(object.getString("Message"));
                    }
                    return;
                }
            case 1:
                vm.error.j((Throwable) t4);
                return;
            case 2:
                vm.vehicleTypeList.j((List) t4);
                return;
            case 3:
                vm.error.j((Throwable) t4);
                return;
            case 4:
                vm.vendorList.j((List) t4);
                return;
            case 5:
                vm.error.j((Throwable) t4);
                return;
            case 6:
                vm.buildingList.j((List) t4);
                return;
            default:
                vm.error.j((Throwable) t4);
                return;
        }

    }
}
