/*
 * Holds a station's service-hours reply as Gson maps it from JSON: the opening window as from/to
 * strings, remarks in two languages, a message ID and the station's lines.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * errorCode and errorMsg override the base model's members and have no defaults, so Kotlin callers
 * must pass both.
 */
data class MtrTtpStationServiceHoursResponseModel(
    @SerializedName("ID")
    var ID: String? = null,
    @SerializedName("openTimeFrom")
    var openTimeFrom: String? = null,
    @SerializedName("openTimeTo")
    var openTimeTo: String? = null,
    @SerializedName("remarkEN")
    var remarkEN: String? = null,
    @SerializedName("remarkTC")
    var remarkTC: String? = null,
    @SerializedName("messgaeID")
    var messgaeID: String? = null,
    @SerializedName("Lines")
    var Lines: ArrayList<ToStationLine> = ArrayList<ToStationLine>(),
    @SerializedName("errorCode")
    override val errorCode: String?,
    @SerializedName("errorMsg")
    override val errorMsg: String?
) : MtrTtpBaseResponseModel()
