/*
 * Closes the open popup and records that the out-of-office alert has been shown.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

class DisplayOutOfOfficeAlertAction(
    private val isSuspend: Boolean,
    private val fragment: BookingRampLandingFragment,
) : () -> Unit {
    override fun invoke() {
        // When suspended, the user stays on this screen; otherwise the nav host is also popped
        // back.
        if (isSuspend) {
            fragment.closePopView()
        } else {
            fragment.closePopView()
            fragment.navFragmentHostPopBack()
        }
        BookingRampLandingFragment.isDisplayOutOfOfficeAlert = true
    }
}
