/*
 * Checks each station of a booking, given as pairs of id and alias, before any route is fetched. A
 * station fails if it is not available in the selected time slot or if it is suspended. The id of
 * each failing station is added to the shared suspendIdList. On the UI thread, any failure sends
 * false and that id list to the callback. Otherwise the view model is asked for the route between
 * the start and end stations, and Page2RoutesCallback updates the banner and passes the result on
 * to the same callback.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendResponseData
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.Utils.ServicesType

internal class Page2SuspendCheck(
    private val aliasData: MutableList<Pair<String, String>>,
    private val availabilityData: StationAvailabilityResponseData,
    private val fragment: BookingRampFormMainFragment,
    private val suspendIdList: MutableSet<String>,
    private val callback: (Boolean, List<Any>) -> Unit,
    private val startStationType: MtrStationType,
    private val startStation: Station,
    private val endMtrStationType: MtrStationType,
    private val endStation: Station,
) : Function1<StationSuspendResponseData, Unit> {
    override fun invoke(suspendedData: StationSuspendResponseData) {
        var isSuspend = false
        var isNotAvailable = false
        aliasData.forEach {
            // Pairs with a null alias are skipped, so they count as neither unavailable nor
            // suspended.
            if (it.second != null) {
                // selectTimeSlot must already be set when this runs, or the !! throws.
                if (!availabilityData.getIsAvailable(
                        fragment.selectTimeSlot!!,
                        ServicesType.BookingRamp,
                        it.second!!
                    )
                        .isAvailable
                ) {
                    isNotAvailable = true
                    // A station can fail both checks; its id is still kept only once.
                    if (!suspendIdList.contains(it.first)) {
                        suspendIdList.add(it.first)
                    }
                }
                if (suspendedData.getIsSuspended(ServicesType.BookingRamp, it.second!!)) {
                    isSuspend = true
                    if (!suspendIdList.contains(it.first)) {
                        suspendIdList.add(it.first)
                    }
                }
            }
        }

        // The route is only requested when every station is available and not suspended
        HandlerUtils.runOnUiThread {
            // Both flags are read only after the loop has finished, so every failing id is already
            // in the list when it is sent.
            if (isSuspend || isNotAvailable) {
                callback.invoke(false, suspendIdList.toList())
            } else {
                fragment.viewModel.getBookingRoute(
                    startStationType,
                    startStation,
                    endMtrStationType,
                    endStation,
                    Page2RoutesCallback(fragment, callback)
                )
            }
        }
    }
}
