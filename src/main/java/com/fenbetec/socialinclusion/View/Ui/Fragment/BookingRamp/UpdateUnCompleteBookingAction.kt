/*
 * Shows the fragment's cancel-booking alert for a stored unfinished booking.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem

class UpdateUnCompleteBookingAction(
    private val localStorageBookingRampItem: LocalStorageBookingRampItem,
    private val fragment: BookingRampLandingFragment,
) : () -> Unit {
    override fun invoke() {
        // When the stored status has no book id, no alert is shown and nothing happens.
        localStorageBookingRampItem.bookingStatus.bookId?.let { bookId ->
            fragment.displayCancelBookingAlert(bookId)
        }
    }
}
