package com.i2i.itanker.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the constructor fields take part in equals, hashCode, toString and copy.
 */
data class User (val id: Int,
                 @b_2("UserID") val userId: Int,
                 @b_2("UserName") var userName: String,
                 @b_2("Password") var password: String,
                 @b_2("CompanyID") val companyId: Int,
                 @b_2("CompanyName") val companyName: String,
                 @b_2("CompanyShortName") val companySName: String,
                 @b_2("companylogo") var companyImage: String,
                 @b_2("LocationID") val locationId: Int,
                 @b_2("LocationName") val locationName: String,
                 @b_2("LocationShortName") val locationSName :String,
) {
    /**
     * Declared in the body, so Status and Message are left out of equals, hashCode and copy, and
     * always stay false and empty.
     */
    val Status = false
    val Message = ""
}
