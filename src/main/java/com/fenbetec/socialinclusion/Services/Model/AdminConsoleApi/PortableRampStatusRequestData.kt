/*
 * A Gson-mapped token, device id and integer id list; the list's key starts with a capital R, and
 * the list defaults to empty.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

data class PortableRampStatusRequestData (
        @SerializedName("b2CToken")
        var b2cToken: String? = null,
        @SerializedName("deviceId")
        var deviceId: String? = null,
        @SerializedName("RampBookingIdList")
        var RampBookingIdList: ArrayList<Int> = arrayListOf()
)
