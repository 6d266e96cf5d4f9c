/*
 * Turns a station name shown in the normal trip planner into a Station, checking the heavy rail
 * list from MtrDataUtil before the light rail list.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class TripPlannerNormalCaseFragmentViewModel : BaseFragmentViewModel() {

    // Looks up a heavy rail station first, then a light rail station, by Chinese or English name
    fun getStationByName(context: Context, name: String): Station? {
        val hrStations = MtrDataUtil.getHrStation(context)
        for (station in hrStations.stations) {
            // Names must match exactly and with the same case, against either the Chinese or the
            // English name; a name found in both lists yields the heavy rail station, because that
            // loop returns first.
            if (station.nameTC == name || station.nameEN == name)
                return station
        }

        val lrStations = MtrDataUtil.getLrStation(context)
        for (station in lrStations.stations) {
            if (station.nameTC == name || station.nameEN == name)
                return station
        }

        // Reached only when neither list has the name, so callers must handle null.
        return null
    }
}
