package com.fenbetec.socialinclusion.Utils

/**
 * Arrived flag per booking id; a booking with no entry has not arrived.
 */
data class LocalStorageBookingRampArrivedData(
    var bookingArriveItems: HashMap<String, Boolean> = hashMapOf()
)
