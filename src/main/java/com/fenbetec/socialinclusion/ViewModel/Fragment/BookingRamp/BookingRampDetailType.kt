/*
 * Enumerates cancelable and arrived yes/no detail states, plus NONE.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

enum class BookingRampDetailType() {
    BookingCancelableNO,
    BookingCancelableYes,
    BookingArrivedYes,
    BookingArrivedNO,
    NONE
}
