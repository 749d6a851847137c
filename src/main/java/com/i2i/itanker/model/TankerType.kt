package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike typeId, id has no SerializedName key and no default value.
 */
data class TankerType(
    val id: Int,
    @SerializedName("TypeID") val typeId: Int,
    @SerializedName("TankerType") var tankerType: String,
    @SerializedName("TankerShortname") var tankerSName: String
)
