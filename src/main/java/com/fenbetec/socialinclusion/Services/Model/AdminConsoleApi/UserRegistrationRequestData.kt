/*
 * Gson-mapped registration request in which the token and device id default to null while the
 * profile fields default to empty strings.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * Gson omits null fields by default, so the unset profile fields are still sent as empty strings.
 */
data class UserRegistrationRequestData (

    @SerializedName ("b2CToken")
    var b2cToken:String? = null,
    @SerializedName ("deviceId")
    var deviceId:String? = null,
    @SerializedName ("nickName")
    var nickName:String? = "",
    @SerializedName ("gender")
    var gender:String? = "",
    @SerializedName ("ageGroup")
    var ageGroup:String? = "",
    @SerializedName ("remark")
    var remark:String? = "",
    @SerializedName ("octopusNumber")
    var octopusNumber:String? = ""

)
