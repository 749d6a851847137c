/*
 * Holds a vehicle entry that Gson maps to and from JSON, with each property under the key named in
 * its SerializedName. Status, apiGuid and Message sit outside the constructor, so they keep their
 * defaults until Gson sets their fields directly while parsing.
 */
package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName

data class InsertVehicle(

    @field:SerializedName(value = "TokenId") var token: Int,
    @field:SerializedName(value = "VehicleId") val vehicleId: Int,
    @field:SerializedName(value = "DCNumber") var dcNo: String,
    @field:SerializedName(value = "Type") val type: String,
    @field:SerializedName(value = "BuildingId") var buildingId: Int,
    @field:SerializedName(value = "CompanyID") val companyId: Int,
    @field:SerializedName(value = "LocationID") val locationId: Int,
    @field:SerializedName(value = "strsystemtime") val time: String,
    @field:SerializedName(value = "strSystemDate") val date: String,
    @field:SerializedName(value = "Cuid") val userid: Int,
    @field:SerializedName(value = "InGuid") val guid: String,
    @field:SerializedName(value = "ApkVersion") val version: String,
    @field:SerializedName(value = "ApkOS") val os: String
) {
    /**
     * The private setter blocks Kotlin callers, so only reflection such as Gson's can change this
     * from false.
     */
    @field:SerializedName(value = "Status") var Status = false
        private set
    @field:SerializedName(value = "Guid") val apiGuid = ""
    @field:SerializedName(value = "Message") val Message = ""
}
