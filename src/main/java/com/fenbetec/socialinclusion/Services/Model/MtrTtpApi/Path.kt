/*
 * Models one step of a path read from JSON by Gson, pairing numeric status and line IDs with text
 * for link type, time, platform, direction and description.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a step missing any key still builds; time stays a String.
 */
data class Path(
    @SerializedName("ID")
    var ID: Int? = null,
    @SerializedName("stationStatus")
    var stationStatus: Int? = null,
    @SerializedName("linkStatus")
    var linkStatus: Int? = null,
    @SerializedName("lineID")
    var lineID: Int? = null,
    @SerializedName("DummyLine")
    var DummyLine: Int? = null,
    @SerializedName("Track")
    var Track: Int? = null,
    @SerializedName("linkType")
    var linkType: String? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("platform")
    var platform: String? = null,
    @SerializedName("towards")
    var towards: String? = null,
    @SerializedName("linkText")
    var linkText: String? = null
    )
