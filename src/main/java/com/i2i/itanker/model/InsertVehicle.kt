package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName as b_2

data class InsertVehicle(

    @field:b_2(value = "TokenId") var token: Int,
    @field:b_2(value = "VehicleId") val vehicleId: Int,
    @field:b_2(value = "DCNumber") var dcNo: String,
    @field:b_2(value = "Type") val type: String,
    @field:b_2(value = "BuildingId") var buildingId: Int,
    @field:b_2(value = "CompanyID") val companyId: Int,
    @field:b_2(value = "LocationID") val locationId: Int,
    @field:b_2(value = "strsystemtime") val time: String,
    @field:b_2(value = "strSystemDate") val date: String,
    @field:b_2(value = "Cuid") val userid: Int,
    @field:b_2(value = "InGuid") val guid: String,
    @field:b_2(value = "ApkVersion") val version: String,
    @field:b_2(value = "ApkOS") val os: String
) {
    /**
     * Body properties stay out of equals, hashCode, toString and copy; Status can be set only
     * inside this class.
     */
    @field:b_2(value = "Status") var Status = false
        private set
    /**
     * "Guid" is separate from the "InGuid" set through guid.
     */
    @field:b_2(value = "Guid") val apiGuid = ""
    @field:b_2(value = "Message") val Message = ""
}
