/*
 * Gson-mapped holder for a custom access token, a refresh token and their two expiry values, all
 * kept as nullable strings that default to null.
 */
package com.fenbetec.socialinclusion.Services.Model

import com.google.gson.annotations.SerializedName

data class AccessTokenObject(
    @SerializedName("customAccessToken")
    var customAccessToken : String? = null,
    @SerializedName("customRefreshToken")
    var customRefreshToken : String? = null,
    @SerializedName("accessTokenExpiry")
    var accessTokenExpiry : String? = null,
    @SerializedName("refreshTokenExpiry")
    var refreshTokenExpiry : String? = null,
)
