/*
 * Gson reads and writes this class as one JSON object, taking each key from @SerializedName, so
 * property names can differ from keys, e.g. b2cToken maps to b2CToken and CustomerName maps to
 * customerName.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; the station list starts
 * empty rather than null, and isFirstClass starts at 0.
 */
data class PortableRampCreateRequestData (
        @SerializedName("b2CToken")
        var b2cToken: String? = null,
        @SerializedName("deviceId")
        var deviceId: String? = null,
        @SerializedName("customerName")
        var CustomerName: String? = null,
        @SerializedName("phoneNumber")
        var PhoneNumber: String? = null,
        @SerializedName("gender")
        var gender: String? = null,
        @SerializedName("language")
        var language: String? = null,
        @SerializedName("meetingTime")
        var meetingTime: String? = null,
        @SerializedName("remark")
        var remark: String? = null,
        @SerializedName("apimCustomerRampStationList")
        var apimCustomerRampStationList: ArrayList<PortableRampCreateCustomerRampStationList> = arrayListOf(),
        @SerializedName("isFirstClass")
        var isFirstClass: Int? = 0
)
