package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Equality and copy cover all four fields, including the unannotated id.
 */
data class Vendor(
    val id:Int,
    @b_2("VendorID") val vendorId:Int,
    @b_2("VendorName") var vendorName:String,
    @b_2("VendorAddress") var vendorAddress:String
)
