/*
 * Response body that maps snake_case JSON keys to camelCase properties: the custom access and
 * refresh tokens, their expiry values, and a return code. The expiries stay plain strings and are
 * not parsed times.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class GetTokenByIDTokenResponseData(
    @SerializedName("custom_access_token")
    var customAccessToken: String,
    @SerializedName("custom_refresh_token")
    var customRefreshToken: String,
    @SerializedName("access_token_expiry")
    var customAccessTokenExpiry: String,
    @SerializedName("refresh_token_expiry")
    var customRefreshTokenExpiry: String,
    @SerializedName("returnCode")
    var returnCode: String
)
