/*
 * Holds a start and end station name pair for a search record.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

class BookingRampFormPage2StationFragment_SearchRecord(
    val startStation: String,
    val endStation: String
)
