/*
 * Holds the station suspension list and decides whether one service is suspended at one station
 * code. getIsSuspended scans the list in order and stops at the first entry whose code equals the
 * given one and whose type covers the requested service.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import com.google.gson.annotations.SerializedName
import com.fenbetec.socialinclusion.Utils.ServicesType
import java.util.ArrayList

data class StationSuspendResponseData(
    @SerializedName("stationSuspendList") var stationSuspendList: ArrayList<StationSuspendListItem> = arrayListOf()
) {
    /**
     * Without a code argument, only entries whose code is the literal WHOLE-NETWORK are checked.
     * Type 1 suspends both services. For example, an entry of type 2 returns true for BookingRamp,
     * but for CallForAssistance the scan continues.
     */
    fun getIsSuspended(serviceType: ServicesType, stationCode:String = "WHOLE-NETWORK"): Boolean{
        var output: Boolean = false
        // An empty code skips the scan and yields false.
        if(stationCode.isNotEmpty()) {
            stationSuspendList.forEach { suspendStationItem ->
                if (stationCode == suspendStationItem.stationCode) {
                    // Service types other than these two never match, so they always get false.
                    when (serviceType) {
                        //If Call for assistance , Suspend Type = 3 or 1, or If BookingRamp, Suspend Type = 2 or 1
                        ServicesType.BookingRamp -> {
                            if( suspendStationItem.type == 1 || suspendStationItem.type == 2){
                                output = true
                                return output
                            }
                        }
                        ServicesType.CallForAssistance -> {
                            if( suspendStationItem.type == 1 || suspendStationItem.type == 3){
                                output = true
                                return output
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        return output
    }
}
