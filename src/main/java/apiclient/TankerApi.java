/*
 * Declares the tanker web service endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and resolves each relative path against its base URL. The interface has no type
 * parameters, which ApiClient.create requires. Each Single starts its request only when subscribed
 * and emits the converted body or an error.
 */
package apiclient;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.i2i.itanker.model.AddTanker;
import com.i2i.itanker.model.Building;
import com.i2i.itanker.model.InsertVehicle;
import com.i2i.itanker.model.Tanker;
import com.i2i.itanker.model.TankerType;
import com.i2i.itanker.model.User;
import com.i2i.itanker.model.Vendor;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface TankerApi {

    @POST("LoginRedirect")
    Single<User> loginRedirect(@Body Map<String, String> body);

    @GET
    Single<ResponseBody> fetchUrl(@Url String url);

    @GET("GetTankerType")
    Single<List<TankerType>> getTankerTypes(@Query("companyid") int companyId, @Query("locationid") int locationId);

    @GET("GetVendorDetails")
    Single<List<Vendor>> getVendorDetails(@Query("companyid") int companyId, @Query("locationid") int locationId);

    @GET("GetVehicleDetails")
    Single<List<Tanker>> getVehicleDetails(@Query("companyid") int companyId, @Query("locationid") int locationId);

    /**
     * Unlike the other methods, this one returns Call instead of Single.
     */
    @POST("InsertVehicleSystem")
    Call<InsertVehicle> insertVehicle(@Body InsertVehicle body);

    @POST("AddVehicle")
    Single<ResponseBody> addVehicle(@Body AddTanker body);

    /**
     * This endpoint names the location parameter locid and takes no company id, unlike the three
     * GET lookups above.
     */
    @GET("GetBuildingDetails")
    Single<List<Building>> getBuildingDetails(@Query("locid") int locationId);
}
