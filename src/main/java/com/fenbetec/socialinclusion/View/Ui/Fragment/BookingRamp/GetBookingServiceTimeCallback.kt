/*
 * Adapts a (Boolean, Date) callback into an availability lookup: the date is checked against the
 * held station data for the booking ramp service.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AvailableServiceTime
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Utils.ServicesType

import java.util.Date

class GetBookingServiceTimeCallback(
    private val callback: (AvailableServiceTime) -> Unit,
    private val data: StationAvailabilityResponseData
) : (Boolean, Date) -> Unit {
    /**
     * The feedback flag is ignored; only the date picks the result passed to callback.
     */
    override fun invoke(feedback: Boolean, date: Date) {
        callback(data.getIsAvailable(date, ServicesType.BookingRamp))
    }
}
