package apiclient;

import annotations.Body;
import annotations.Get;
import annotations.Post;
import annotations.Query;
import annotations.Url;

import com.i2i.itanker.model.AddTanker;
import com.i2i.itanker.model.Building;
import com.i2i.itanker.model.InsertVehicle;
import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.model.TankerType;
import com.i2i.itanker.model.User;
import com.i2i.itanker.model.Vendor;

import java.util.List;
import java.util.Map;

import net.ResponseContent;

import reactive.AsyncResult;

import rest.ApiCall;

/**
 * Paths are relative to ApiClient's base URL. Query names go out exactly as written, so
 * getBuildingDetails sends locid, not locationid.
 */
public interface TankerApi {

    @Post("LoginRedirect")
    AsyncResult<User> loginRedirect(@Body Map<String, String> body);

    @Get
    AsyncResult<ResponseContent> fetchUrl(@Url String format);

    @Get("GetTankerType")
    AsyncResult<List<TankerType>> getTankerTypes(@Query("companyid") int companyId, @Query("locationid") int locationId);

    @Get("GetVendorDetails")
    AsyncResult<List<Vendor>> getVendorDetails(@Query("companyid") int companyId, @Query("locationid") int locationId);

    @Get("GetVehicleDetails")
    AsyncResult<List<Tanker>> getVehicleDetails(@Query("companyid") int companyId, @Query("locationid") int locationId);

    /**
     * Unlike the other methods, this one returns ApiCall instead of AsyncResult.
     */
    @Post("InsertVehicleSystem")
    ApiCall<InsertVehicle> insertVehicle(@Body InsertVehicle body);

    @Post("AddVehicle")
    AsyncResult<ResponseContent> addVehicle(@Body AddTanker body);

    @Get("GetBuildingDetails")
    AsyncResult<List<Building>> getBuildingDetails(@Query("locid") int locationId);
}
