/*
 * Turns a station's special service-time entries into start and end date pairs and tests a given
 * moment against them. The serviceDateTime getter rebuilds the pairs from serviceTime on every
 * read, and checkInServiceDateTime reads that getter and scans the pairs in order.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import java.util.ArrayList
import java.util.Date

data class StationAvailabilitySpecialServiceTime(
    @SerializedName("stationCode") var stationCode: String? = null,
    @SerializedName("serviceTime") var serviceTime: ArrayList<StationAvailabilityServiceTime> = arrayListOf()
) {
    //get time interval in format that can compare current datetime is in the str
    val serviceDateTime: ArrayList<Pair<Date, Date>>
        get() {
            val output = ArrayList<Pair<Date, Date>>()
            serviceTime.forEach {
                val sFormat = "yyyyMMddHHmm"
                // Each bound is the day string with the time string appended, parsed as
                // yyyyMMddHHmm, so the day part must supply year, month and day and the time part
                // hours and minutes.
                val startDate = DateTimeUtil.dateTimeStringToDate(it.openTimeDay + it.openTime, sFormat)
                val endDate = DateTimeUtil.dateTimeStringToDate(it.closingTimeDay + it.closingTime, sFormat)
                output.add(Pair(startDate, endDate))
            }
            return output
        }

    // returns false as soon as the given time falls inside any of the intervals
    fun checkInServiceDateTime(currentDateTime: Date): Boolean {
        var output = true;
        // Each call rebuilds the pairs. Because forEach is inline, the return inside it leaves the
        // whole method. With no entries, the result stays true.
        serviceDateTime.forEach {
            if (DateTimeUtil.isDateBetweenInclusive(
                    currentDateTime,
                    it.first,
                    it.second
                )
            ) {
                output = false
                return output
            }
        }
        return output
    }
}
