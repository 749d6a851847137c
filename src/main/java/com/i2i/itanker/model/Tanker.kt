package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Only id lacks a b_2 name, and it defaults to 0. Because the class is Serializable, every field
 * must stay a serializable type.
 */
data class Tanker(
    val id: Int = 0,

    @b_2("VehicleID")
    val vehicleId: Int,

    @b_2("VehicleRegNo")
    val vehicleRegNo: String,

    @b_2("Capacity")
    val capacity: String,

    @b_2("VendorID")
    val vendorId: Int,

    @b_2("TankerID")
    val tankerId: Int,

    @b_2("DefaultBuildingID")
    val defaultBuildingId: Int,

    @b_2("VendorName")
    val vendorName: String,

    @b_2("CommodityType")
    val commodityType: String,

    @b_2("CompanyID")
    val companyId: Int,

    @b_2("LocationID")
    val locationId: Int
) : Serializable
