/*
 * Holds a start and an end Station together with their MtrStationType values, all non-null and
 * fixed at construction. BookingRampFormData reads the two stations' IDs from it for storage and
 * lookups.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.MtrStationType

class BookingRampFromSelectedStation(
    private val startStationType: MtrStationType,
    private val startStation: Station,
    private val endStationType: MtrStationType,
    private val endStation: Station
) {
    fun getStartStationType(): MtrStationType {
        return startStationType
    }

    fun getStartStation(): Station {
        return startStation
    }

    fun getEndStationType(): MtrStationType {
        return endStationType
    }

    fun getEndStation(): Station {
        return endStation
    }
}
