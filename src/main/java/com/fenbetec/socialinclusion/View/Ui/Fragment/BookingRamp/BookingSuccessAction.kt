/*
 * Runs after a booking succeeds: it closes the fragment's pop-up, pops the navigation host back,
 * then has the main activity show the booking details from a bottom sheet.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.google.gson.Gson
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

internal class BookingSuccessAction(
    private val fragment: BookingRampFormMainFragment,
    private val bookId: String?,
) : Function0<Unit> {
    override fun invoke() {
        fragment.closePopView()
        fragment.navFragmentHostPopBack()
        // The list item holds only the id, sent as JSON; a null id stays null, and a non-numeric
        // one makes toInt throw.
        MainActivity.displayBookingDetailFromBottomSheet(Gson().toJson(RampBookStatusListItem(bookId = bookId?.toInt())))
    }
}
