/*
 * Applies fetched opening hours to the landing fragment: the add-day flag, suspension state and
 * start and end times go into its view model, then the UI thread hides loading.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AvailableServiceTime

class InitDataCallback(
    private val fragment: BookingRampLandingFragment
) : (AvailableServiceTime) -> Unit {
    override fun invoke(openCloseTime: AvailableServiceTime) {
        val startTime = openCloseTime.serviceOpenTime
        val endTime = openCloseTime.serviceCloseTime
        fragment.viewModel.setIsAddDayFlg(openCloseTime.isAddDayFlg)
        fragment.viewModel.setIsSuspend(openCloseTime.isSuspend)
        fragment.viewModel.setBookingStartTime(startTime)
        fragment.viewModel.setBookingEndTime(endTime)

        // The setters run first, so any view model state that checkBookingServiceTime reads is
        // already updated.
        HandlerUtils.runOnUiThread {
            fragment.displayLoading(false)
            fragment.checkBookingServiceTime(openCloseTime.isAvailable, true)
        }
    }
}
