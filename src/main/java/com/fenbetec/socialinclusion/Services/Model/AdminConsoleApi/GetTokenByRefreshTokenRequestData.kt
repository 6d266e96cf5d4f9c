package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * The wire key is custom_refresh_token, unlike the id_token key in GetTokenByIDTokenRequestData.
 */
data class GetTokenByRefreshTokenRequestData(
    // Holds the refresh token despite the property name
    @SerializedName("custom_refresh_token")
    val id_token: String,
    @SerializedName("device_id")
    val device_id: String
    )
