package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike typeId, id has no b_2 key and no default value.
 */
data class TankerType(
    val id: Int,
    @b_2("TypeID") val typeId: Int,
    @b_2("TankerType") var tankerType: String,
    @b_2("TankerShortname") var tankerSName: String
)
