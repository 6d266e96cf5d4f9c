package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * @param openTime         Station open time
 * @param closingTime      Station closing time
 * @param overNight        Station Over Night
 */
data class StationAvailabilityServiceTime(

    @SerializedName("openTimeDay")
    var openTimeDay: String? = null,

    /**
     * 此车站的开门时间
     */
    @SerializedName("openTime")
    var openTime: String? = null,

    @SerializedName("closingTimeDay")
    var closingTimeDay: String? = null,

    /**
     * 此车站的关门时间
     */
    @SerializedName("closingTime")
    var closingTime: String? = null,

    /**
     * 是否过夜
     */
    @SerializedName("overNight")
    var overNight: String? = null,

    @SerializedName("suspend")
    var suspend: String? = null
)
