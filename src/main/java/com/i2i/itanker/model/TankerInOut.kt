package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable
import java.util.Date

/**
 * Only fields tagged b_2 carry a key name; id, createdOn and the three sync flags have none.
 * createdOn defaults to construction time in epoch milliseconds, and copy() keeps the existing
 * value unless one is passed.
 */
data class TankerInOut(
    val id: Int = 0,
    @b_2("tokenId") var tokenId: Int,
    @b_2("vehicleId") val vehicleId: Int,
    @b_2("vehicleRegNo") val vehicleRegNo: String,
    @b_2("capacity") val capacity: String,
    @b_2("tankerId") val tankerId: Int,
    @b_2("vendorName") val vendorName: String,
    @b_2("commodityType") val commodityType: String,
    @b_2("vendorId") val vendorId: Int,
    @b_2("dcNo") var dcNo: String,
    @b_2("type") var type: String,
    @b_2("buildingId") var buildingId: Int,
    @b_2("buildingName") var buildingName: String,
    @b_2("companyId") var companyId: Int,
    @b_2("locationId") var locationId: Int,
    @b_2("entryDate") var entryDate: String,
    @b_2("entryTime") var entryTime: String,
    @b_2("entryUserId") var entryUserId: Int,
    @b_2("exitDate") var exitDate: String,
    @b_2("exitTime") var exitTime: String,
    @b_2("exitUserId") var exitUserId: Int,
    @b_2("inGuid") var inGuid: String,
    @b_2("outGuid") var outGuid: String,
    @b_2("version") val version: String,
    @b_2("os") val os: String,
    var isSyncing: Boolean = false,
    val createdOn: Long = Date().time,
    var isInSync: Boolean = false,
    var isOutSync: Boolean = false
) : Serializable
