/*
 * Receives the tanker creation response and the lists the creation form needs, storing each in the
 * view model's LiveData fields; a created tanker is also saved locally. Kind picks the branch: 0
 * is the creation response, even kinds 2, 4 and 6 carry lists, and odd kinds and any other kind
 * carry an error.
 */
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
    public final TankerCreateViewModel viewModel;
    public final int kind;

    public TankerCreateResultHandler(TankerCreateViewModel viewModel , int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) throws Exception {
        // setValue is LiveData's main-thread setter, so every kind must be delivered on the main
        // thread.
        switch (kind) {
            case 0:
                {
                    ResponseBody body = (ResponseBody) result;
                    // string() reads the whole response body, which can be consumed only once; a
                    // missing Status, VehicleId or Message key makes the JSON getters throw
                    // JSONException, which accept passes on to its caller.
                    JSONObject object = new JSONObject(body.string());
                    if (object.getBoolean("Status")) {
                        int vehicleId = object.getInt("VehicleId");
                        String regNo = viewModel.newTanker.getRegNo();
                        int vendorId = viewModel.newTanker.getVendorId();
                        int companyId = viewModel.companyId;
                        int locationId = viewModel.locationId;
                        String capacity = viewModel.newTanker.getCapacity();
                        String commodityType = viewModel.tankerType;
                        int buildingId = viewModel.newTanker.getBuidingId();
                        int tankerId = viewModel.newTanker.getTankerId();
                        String vendorName = viewModel.vendorName;
                        // The local record combines the server's VehicleId with the form values
                        // still held in newTanker and the view model.
                        Tanker tanker = new Tanker(0, vehicleId, regNo, capacity, vendorId, tankerId, buildingId,
                                vendorName, commodityType, companyId, locationId);
                        viewModel.dataSource.dao.insert(tanker);
                    }
                    // The server's message is shown whether or not creation succeeded.
                    viewModel.message.setValue(object.getString("Message"));
                    return;
                }
            case 1:
                viewModel.error.setValue((Throwable) result);
                return;
            case 2:
                viewModel.tankerTypes.setValue((List) result);
                return;
            case 3:
                viewModel.error.setValue((Throwable) result);
                return;
            case 4:
                viewModel.vendors.setValue((List) result);
                return;
            case 5:
                viewModel.error.setValue((Throwable) result);
                return;
            case 6:
                viewModel.buildings.setValue((List) result);
                return;
            default:
                viewModel.error.setValue((Throwable) result);
                return;
        }

    }
}
