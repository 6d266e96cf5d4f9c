/*
 * Gson-mapped request body carrying a b2CToken and a device id, both null unless set.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class UserLoginStatusRequestData (

    @SerializedName ("b2CToken")
    var b2cToken:String? = null,
    @SerializedName ("deviceId")
    var deviceId:String? = null

)
