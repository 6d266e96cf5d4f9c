/*
 * Holds one step of a light-rail route, filled by Gson from the JSON keys named in each
 * SerializedName.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

import com.google.gson.annotations.SerializedName

/**
 * All six fields are nullable strings defaulting to null, so any key absent from the JSON reads as
 * null.
 */
data class LRRouteStep (
        @SerializedName("lineID")
        var lineID: String? = null,

        @SerializedName("towards")
        var towards: String? = null,

        @SerializedName("platform")
        var platform: String? = null,

        @SerializedName("linkText")
        var linkText: String? = null,

        @SerializedName("towardsStationName")
        var towardsStationName: String? = null,

        @SerializedName("track")
        var track: String? = null
)
