/*
 * Closes the open popup before opening the main booking form.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

class OpenBookingFormAction (
    private val fragment: BookingRampLandingFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.closePopView()
        fragment.openBookingFormMain()
    }
}
