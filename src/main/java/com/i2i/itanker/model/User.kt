/*
 * Holds a user record with its company and location fields, and Gson maps each JSON key named in
 * @SerializedName onto its property; id has no annotation, so it binds to a key spelled id.
 */
package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName

data class User (val id: Int,
                 @SerializedName("UserID") val userId: Int,
                 @SerializedName("UserName") var userName: String,
                 @SerializedName("Password") var password: String,
                 @SerializedName("CompanyID") val companyId: Int,
                 @SerializedName("CompanyName") val companyName: String,
                 @SerializedName("CompanyShortName") val companySName: String,
                 @SerializedName("companylogo") var companyImage: String,
                 @SerializedName("LocationID") val locationId: Int,
                 @SerializedName("LocationName") val locationName: String,
                 @SerializedName("LocationShortName") val locationSName :String,
) {
    /**
     * These are declared in the body, so they stay out of the data class's equals, hashCode,
     * toString and copy.
     */
    val Status = false
    val Message = ""
}
