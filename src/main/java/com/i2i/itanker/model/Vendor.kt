/*
 * Holds one vendor record, and Gson maps the annotated JSON keys onto its properties.
 */
package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName

data class Vendor(
    val id:Int,
    @SerializedName("VendorID") val vendorId:Int,
    @SerializedName("VendorName") var vendorName:String,
    @SerializedName("VendorAddress") var vendorAddress:String
)
