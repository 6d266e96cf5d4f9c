/*
 * Wraps a time-slot callback so the (start, end) date pair is delivered on the UI thread, whatever
 * thread supplies it.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.microsoft.appcenter.utils.HandlerUtils

import java.util.Date

import kotlin.Pair

class GetBookingTimeSlotCallback(
    private val callback: (Pair<Date, Date>) -> Unit
) : (Pair<Date, Date>) -> Unit {
    override fun invoke(timeSlot: Pair<Date, Date>) {
        HandlerUtils.runOnUiThread {
            callback(timeSlot)
        }
    }
}
