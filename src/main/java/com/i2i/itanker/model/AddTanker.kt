package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string differs from its property name, e.g. userId carries "Cuid"; renaming a property
 * leaves the string unchanged.
 */
data class AddTanker(

    @field:SerializedName(value = "CompanyID") val compId: Int,
    @field:SerializedName(value = "LocationID") var locId: Int,
    @field:SerializedName(value = "BuildingID") var buidingId: Int,
    @field:SerializedName(value = "Cuid") var userId: Int,
    @field:SerializedName(value = "VendorId") var vendorId: Int,
    @field:SerializedName(value = "TankerId") var tankerId: Int,
    @field:SerializedName(value = "VehicleRegno") var regNo: String,
    @field:SerializedName(value = "Capacity") var capacity: String
)
