package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName

/**
 * id has no SerializedName value, unlike the other properties.
 */
data class Building(

    val id: Int,
    @field:SerializedName(value = "BuildingID") val buildingId: Int,
    @field:SerializedName(value = "BuildingName") var buildingName: String,
    @field:SerializedName(value = "BuildingShortName") var buildingSName: String
)
