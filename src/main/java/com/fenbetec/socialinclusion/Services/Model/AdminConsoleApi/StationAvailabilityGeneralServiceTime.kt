package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName

/**
 * @param openTime         Station open time
 * @param overNight        Station Over Night
 * @param closingTime      Station closing time
 */
data class StationAvailabilityGeneralServiceTime(
    /**
     * 此车站的开门时间
     */
    @SerializedName("openTime")
    var openTime: String? = null,
    /**
     * 此车站的关门时间
     */
    @SerializedName("closingTime")
    var closingTime: String? = null,

    /**
     * 是否过夜
     */
    @SerializedName("overNight")
    var overNight: String? = null
)
