package app.viewmodel;

import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.viewmodel.TankerCreateViewModel;

import java.util.List;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Handles the results of the tanker creation screen's requests; {@code kind} selects the step
 * being handled.
 */
public final class TankerCreateResultHandler implements Consumer<Object> {
    public final TankerCreateViewModel v;
    public final int kind;

    public TankerCreateResultHandler(TankerCreateViewModel viewModel , int kind) {
        this.kind = kind;
        this.v = viewModel;
    }

    @Override
    public final void accept(Object t4) throws Exception {
        TankerCreateViewModel vm = v;
        switch (kind) {
            case 0:
                {
                    ResponseBody body = (ResponseBody) t4;
                    JSONObject object = new JSONObject(body.string());
                    if (object.getBoolean("Status")) {
                        int vehicleId = object.getInt("VehicleId");
                        String regNo = vm.newTanker.getRegNo();
                        int vendorId = vm.newTanker.getVendorId();
                        int companyId = vm.companyId;
                        int locationId = vm.locationId;
                        String capacity = vm.newTanker.getCapacity();
                        String updatedDate = vm.filterText;
                        int buidingId = vm.newTanker.getBuidingId();
                        int tankerId = vm.newTanker.getTankerId();
                        String createdDate = vm.searchText;
                        Tanker tanker = new Tanker(0, vehicleId, regNo, capacity, vendorId, tankerId, buidingId,
                                createdDate, updatedDate, companyId, locationId);
                        vm.dataSource.dao.insert(tanker);
                    }
                    vm.message.setValue(object.getString("Message"));
                    return;
                }
            case 1:
                vm.error.setValue((Throwable) t4);
                return;
            case 2:
                vm.tankerTypes.setValue((List) t4);
                return;
            case 3:
                vm.error.setValue((Throwable) t4);
                return;
            case 4:
                vm.vendors.setValue((List) t4);
                return;
            case 5:
                vm.error.setValue((Throwable) t4);
                return;
            case 6:
                vm.buildings.setValue((List) t4);
                return;
            default:
                vm.error.setValue((Throwable) t4);
                return;
        }

    }
}
