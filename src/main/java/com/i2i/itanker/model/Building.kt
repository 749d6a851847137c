package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * id has no b_2 value, unlike the other properties.
 */
data class Building(

    val id: Int,
    @field:b_2(value = "BuildingID") val buildingId: Int,
    @field:b_2(value = "BuildingName") var buildingName: String,
    @field:b_2(value = "BuildingShortName") var buildingSName: String
)
