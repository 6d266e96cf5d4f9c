/*
 * Closes the open popup, then pops back through the fragment's nav host.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

class NavigateBackAction(
    private val fragment: BookingRampLandingFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.closePopView()
        fragment.navFragmentHostPopBack()
    }
}
