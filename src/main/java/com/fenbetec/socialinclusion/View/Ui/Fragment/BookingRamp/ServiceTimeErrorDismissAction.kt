/*
 * Dismiss action for a service time error; all it does is close the fragment's pop-up view.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

internal class ServiceTimeErrorDismissAction(private val fragment: BookingRampFormMainFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.closePopView()
    }
}
