package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each b_2 string differs from its property name, e.g. userId carries "Cuid"; renaming a property
 * leaves the string unchanged.
 */
data class AddTanker(

    @field:b_2(value = "CompanyID") val compId: Int,
    @field:b_2(value = "LocationID") var locId: Int,
    @field:b_2(value = "BuildingID") var buidingId: Int,
    @field:b_2(value = "Cuid") var userId: Int,
    @field:b_2(value = "VendorId") var vendorId: Int,
    @field:b_2(value = "TankerId") var tankerId: Int,
    @field:b_2(value = "VehicleRegno") var regNo: String,
    @field:b_2(value = "Capacity") var capacity: String
)
