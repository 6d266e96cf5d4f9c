/*
 * Request body that pairs the b2CToken and device id with a list of preference entries to update.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * The preferences list starts empty and is never null.
 */
data class UserUpdatePreferencesRequestData (

    @SerializedName ("b2CToken")
    var b2cToken:String? = null,
    @SerializedName ("deviceId")
    var deviceId:String? = null,
    @SerializedName ("preferences")
    var preferences:ArrayList<PreferencesDetailRequestData> = arrayListOf()

)
