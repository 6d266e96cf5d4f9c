/*
 * Maps booking id strings to integers, and keeps an ordered list of ids.
 */
package com.fenbetec.socialinclusion.Utils

data class LocalStorageBookingReadData(
    var bookingReadItems: HashMap<String, Int> = hashMapOf(),
    var bookingIdOrder: ArrayList<String> = arrayListOf()
)
