/*
 * Checks the interchange points of a chosen route before the route is accepted. Only path entries
 * whose linkType is INTERCHANGE or WALKINTERCHANGE are looked up, as HR stations by their ID. Each
 * one found with an alias is tested for availability in the selected time slot and for suspension.
 * Failing IDs go into the shared suspendIdList, and the callback receives false with that list;
 * otherwise it receives true.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationSuspendResponseData
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.Utils.ServicesType

internal class Page3SuspendCheck(
    private val routes: Routes,
    private val callback: (Boolean, List<Any>) -> Unit,
    private val suspendIdList: MutableSet<String>,
    private val fragment: BookingRampFormMainFragment,
    private val availabilityData: StationAvailabilityResponseData,
) : Function1<StationSuspendResponseData, Unit> {
    override fun invoke(suspendedData: StationSuspendResponseData) {
        val interchangePaths =
            routes.path.filter { (it.linkType == "INTERCHANGE") || (it.linkType == "WALKINTERCHANGE") }
        var isSuspend = false
        var isNotAvailable = false
        interchangePaths.forEach {
            val stationById = MtrDataUtil.getStationById(
                fragment.requireContext(), it.ID.toString(), MtrStationType.HR
            )
            // Interchanges with no matching station or no alias are skipped, so they never block
            // the route.
            if (stationById != null && stationById.alias != null) {
                // selectTimeSlot must be set before this runs, or the !! throws.
                if (!availabilityData.getIsAvailable(
                        fragment.selectTimeSlot!!,
                        ServicesType.BookingRamp,
                        stationById.alias!!
                    ).isAvailable
                ) {
                    if (!suspendIdList.contains(it.ID.toString())) suspendIdList.add(it.ID.toString())
                    isNotAvailable = true
                }
                if (suspendedData.getIsSuspended(ServicesType.BookingRamp, stationById.alias!!)) {
                    if (!suspendIdList.contains(it.ID.toString())) suspendIdList.add(it.ID.toString())
                    isSuspend = true
                }
            }
        }

        // Unlike Page2SuspendCheck, this calls the callback directly on the calling thread, with
        // no switch to the UI thread.
        if (isSuspend || isNotAvailable) {
            callback.invoke(false, suspendIdList.toList())
        } else {
            // On success the interchange paths are passed as a single element
            callback.invoke(true, arrayListOf(interchangePaths))
        }
    }
}
