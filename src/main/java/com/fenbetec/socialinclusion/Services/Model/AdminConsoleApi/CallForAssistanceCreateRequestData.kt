/*
 * Gson request body that opens a call for assistance, carrying token, device, customer, station,
 * location and assistance-type details, all optional and null by default.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * The suppression covers the capitalised CustomerName and PhoneNumber, which SerializedName still
 * writes as lower-case customerName and phoneNumber.
 */
@Suppress("PropertyName")
data class CallForAssistanceCreateRequestData(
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

    @SerializedName("stationId")
    var stationId: Int? = null,

    @SerializedName("location")
    var location: String? = null,

    @SerializedName("assistType")
    var assistType: Int? = null,

    @SerializedName("assistTypeDesc")
    var assistTypeDesc: String? = null,

    @SerializedName("otherTypeDesc")
    var otherTypeDesc: String? = null,

    @SerializedName("remark")
    var remark: String? = null
)
