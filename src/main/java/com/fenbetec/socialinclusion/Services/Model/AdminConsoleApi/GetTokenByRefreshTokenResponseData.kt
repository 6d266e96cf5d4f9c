/*
 * Holds the custom token pair and their expiry values read from a JSON reply through Gson; the
 * expiries stay as raw strings, unparsed.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class GetTokenByRefreshTokenResponseData(
    @SerializedName("custom_access_token") var customAccessToken: String,
    @SerializedName("custom_refresh_token") var customRefreshToken: String,
    @SerializedName("access_token_expiry") var customAccessTokenExpiry: String,
    @SerializedName("refresh_token_expiry") var customRefreshTokenExpiry: String
)
