/*
 * Wraps a lambda so that a selected start and end time pair can be passed on unchanged as a
 * Function1 object.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import java.util.Date

import kotlin.Pair

internal class BookingTimeSlotCallback(private val callback: (Pair<Date, Date>) -> Unit) :
    Function1<Pair<Date, Date>, Unit> {
    override fun invoke(timeSlot: Pair<Date, Date>) {
        callback.invoke(timeSlot)
    }
}
