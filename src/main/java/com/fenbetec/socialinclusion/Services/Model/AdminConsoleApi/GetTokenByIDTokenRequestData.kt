/*
 * Request body that sends an ID token and a device id; both are required, and the property names
 * match the snake_case JSON keys.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class GetTokenByIDTokenRequestData(
    @SerializedName("id_token")
    val id_token: String,
    @SerializedName("device_id")
    val device_id: String
    )
