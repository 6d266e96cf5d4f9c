/*
 * Stores one ramp booking, with its time string and that string's pattern, its start and end
 * stations, its paths and its status, and formats the time and the journey for display.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import java.text.SimpleDateFormat
import java.util.Locale

data class LocalStorageBookingRampItem(
    var bookingDateTimeString: String? = null,
    var bookingDateTimeStringFormat: String? = null,
    var bookingStartStationId: String? = null,
    var bookingEndStationId: String? = null,
    var bookingPaths: ArrayList<Path> = arrayListOf(),
    var bookingStatus: RampBookStatusListItem = RampBookStatusListItem(),
) {
    fun getBookingTimeString(): String {
        // Parsing uses the stored pattern, so the time string must match it; the parsed date is
        // then rewritten as yyyy/MM/dd HH:mm in the default locale.
        val sdf = SimpleDateFormat(bookingDateTimeStringFormat)
        return sdf.parse(bookingDateTimeString)?.let {
            val servedDayFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            servedDayFormat.format(it)
        } ?: ""
    }

    fun getBookingJourney(context: Context): String {
        // Both station ids must be non-empty; otherwise an empty string is returned.
        if(null != bookingStartStationId &&
            null != bookingEndStationId &&
            !bookingStartStationId.isNullOrEmpty() &&
            !bookingEndStationId.isNullOrEmpty()) {

            // Both names are looked up as HR stations and joined by a right arrow.
            return "${MtrDataUtil.getStationName(context, bookingStartStationId!!, MtrStationType.HR)} \u2794 ${MtrDataUtil.getStationName(context, bookingEndStationId!!, MtrStationType.HR)}"
        }

        return ""
    }
}
