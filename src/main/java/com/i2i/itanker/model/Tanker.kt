package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id lacks a SerializedName name, and it defaults to 0. Because the class is Serializable, every field
 * must stay a serializable type.
 */
data class Tanker(
    val id: Int = 0,

    @SerializedName("VehicleID")
    val vehicleId: Int,

    @SerializedName("VehicleRegNo")
    val vehicleRegNo: String,

    @SerializedName("Capacity")
    val capacity: String,

    @SerializedName("VendorID")
    val vendorId: Int,

    @SerializedName("TankerID")
    val tankerId: Int,

    @SerializedName("DefaultBuildingID")
    val defaultBuildingId: Int,

    @SerializedName("VendorName")
    val vendorName: String,

    @SerializedName("CommodityType")
    val commodityType: String,

    @SerializedName("CompanyID")
    val companyId: Int,

    @SerializedName("LocationID")
    val locationId: Int
) : Serializable
