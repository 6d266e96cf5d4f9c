/*
 * Registration reply in which the JSON key "id" is read into the b2cToken property.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class UserRegistrationResponseData (

    @SerializedName ("id")
    var b2cToken:String? = null,
    @SerializedName ("returnCode")
    var returnCode:String? = null

)
