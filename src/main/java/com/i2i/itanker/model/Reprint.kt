/*
 * Holds one tanker record with vehicle, vendor, building, entry and exit details; token, dcNo,
 * building and exit fields are var, so they can be reassigned after construction.
 */
package com.i2i.itanker.model

import java.util.Date

/**
 * Unless passed, isEntry starts true and createdOn takes the construction time in epoch
 * milliseconds.
 */
data class Reprint(
    val id: Int = 0,

    var token: Int,
    val vehicleId: Int,
    val vehicleRegNo: String,
    val capacity: String,
    val tankerId: Int,
    val vendorName: String,
    val commodityType: String,
    val vendorId: Int,
    var dcNo: String,
    val type: String,

    var buildingId: Int,

    var buildingName: String,
    val companyId: Int,
    val locationId: Int,

    val entryDate: String,
    val entryTime: String,
    val entryUserId: Int,


    var exitDate: String,
    var exitTime: String,
    var exitUserId: Int,
    var isEntry: Boolean = true,
    val guid: String,
    val createdOn: Long = Date().time
)
