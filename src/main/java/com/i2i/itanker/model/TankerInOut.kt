package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Only fields tagged SerializedName carry a key name; id, createdOn and the three sync flags have none.
 * createdOn defaults to construction time in epoch milliseconds, and copy() keeps the existing
 * value unless one is passed.
 */
data class TankerInOut(
    val id: Int = 0,
    @SerializedName("tokenId") var tokenId: Int,
    @SerializedName("vehicleId") val vehicleId: Int,
    @SerializedName("vehicleRegNo") val vehicleRegNo: String,
    @SerializedName("capacity") val capacity: String,
    @SerializedName("tankerId") val tankerId: Int,
    @SerializedName("vendorName") val vendorName: String,
    @SerializedName("commodityType") val commodityType: String,
    @SerializedName("vendorId") val vendorId: Int,
    @SerializedName("dcNo") var dcNo: String,
    @SerializedName("type") var type: String,
    @SerializedName("buildingId") var buildingId: Int,
    @SerializedName("buildingName") var buildingName: String,
    @SerializedName("companyId") var companyId: Int,
    @SerializedName("locationId") var locationId: Int,
    @SerializedName("entryDate") var entryDate: String,
    @SerializedName("entryTime") var entryTime: String,
    @SerializedName("entryUserId") var entryUserId: Int,
    @SerializedName("exitDate") var exitDate: String,
    @SerializedName("exitTime") var exitTime: String,
    @SerializedName("exitUserId") var exitUserId: Int,
    @SerializedName("inGuid") var inGuid: String,
    @SerializedName("outGuid") var outGuid: String,
    @SerializedName("version") val version: String,
    @SerializedName("os") val os: String,
    var isSyncing: Boolean = false,
    val createdOn: Long = Date().time,
    var isInSync: Boolean = false,
    var isOutSync: Boolean = false
) : Serializable
