/*
 * Holds ramp booking items keyed by booking id string, and lists those keys as integers.
 */
package com.fenbetec.socialinclusion.Utils

data class LocalStorageBookingRampData(
    var bookingItems: HashMap<String, LocalStorageBookingRampItem> = hashMapOf(),
) {
    fun getBookingIdIntArrayList(): ArrayList<Int> {
        val bookingIdList = ArrayList<Int>()
        val bookingIdKeySetItems = this.bookingItems.keys

        bookingIdKeySetItems.forEach { bookingIdKeyString ->
            try {
                // A key that does not parse, such as "abc", throws and is skipped, while "12" adds
                // 12.
                bookingIdList.add(bookingIdKeyString.toInt())
            } catch(ex: Exception) {
                // Do nothing...
            }
        }

        return bookingIdList
    }
}
