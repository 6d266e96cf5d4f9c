/*
 * Carries the same b2CToken and deviceId as the arrival notice, plus nickName, gender, ageGroup
 * and octopusNumber strings, all null by default.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, it gets equals, hashCode and copy over all six fields, so two requests with
 * equal values compare equal.
 */
data class PortableRampCancelRequestData(

    @SerializedName("b2CToken")
    var b2cToken: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("nickName")
    var nickName: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("ageGroup")
    var ageGroup: String? = null,
    @SerializedName("octopusNumber")
    var octopusNumber: String? = null

)
