/*
 * Hides the fragment's loading indicator on the UI thread, then stores the fetched system config
 * in a shared companion field on BookingRampLandingFragment.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData

class CheckBookingServiceTimeCallback(
    private val fragment: BookingRampLandingFragment,
) : (SystemConfigResponseData) -> Unit {
    override fun invoke(config: SystemConfigResponseData) {
        HandlerUtils.runOnUiThread {
            fragment.displayLoading(false)
        }
        // Assigned outside the UI-thread block, so it may be set before the loading indicator is
        // hidden.
        BookingRampLandingFragment.getAdminConsoleSystemConfig = config
    }
}
