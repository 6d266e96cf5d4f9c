/*
 * Gson-mapped response holding a user's id, customer status, vip value, return code and two block
 * resume dates, all as nullable strings.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers must null-check each one, and the dates arrive as raw
 * strings.
 */
data class UserLoginStatusResponseData (

    @SerializedName ("id")
    var id:String? = null,
    @SerializedName ("callForAssistBlockResumeDate")
    var callForAssistBlockResumeDate:String? = null,
    @SerializedName ("rampBookBlockResumeDate")
    var rampBookBlockResumeDate:String? = null,
    @SerializedName ("customerStatus")
    var customerStatus:String? = null,
    @SerializedName ("vip")
    var vip:String? = null,
    @SerializedName ("returnCode")
    var returnCode:String? = null

)
