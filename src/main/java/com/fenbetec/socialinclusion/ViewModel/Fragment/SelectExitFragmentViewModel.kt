/*
 * Builds the list of exits for a chosen station and marks which exits have a lift, using lift
 * codes taken from the station's lift-disabled records. It also gathers heavy-rail and light-rail
 * stations for the inherited nearest-station lookup. getExits fills exitFacilities, then the
 * shared MtrFastExitUtil.fastExitLiftArray, then exits, in that order.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationExit
import com.fenbetec.socialinclusion.Services.Repository.DisableRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrFastExitUtil
import com.fenbetec.socialinclusion.Utils.MtrStationConvertType
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class SelectExitFragmentViewModel(
    var mtrTtpRepository: MtrTtpRepository,
    localFileRepository: LocalFileRepository,
    val fastExitRepository: FastExitRepository,
    val disableRepository: DisableRepository,
    context: Context
) : BaseFragmentViewModel() {

    /**
     * These live in the companion, so every instance of this view model shares the same LiveData
     * and flag instead of each screen having its own.
     */
    companion object {
        var homeStation = MutableLiveData<Station>()
        var frequentStation = MutableLiveData<Station>()
        var homeStationIsSet = false
    }

    var exitFacilities: List<FastExitExitModel> = emptyList()

    var exits = mutableListOf<StationExit>()

    /**
     * station.ID must be non-null, because it is forced with !! when the lift-disabled records are
     * fetched.
     */
    fun getExits(context: Context, station: Station) {
        exitFacilities = fastExitRepository.getExitByStation(station.ID)
        val stationDisabledByLift = disableRepository.getStationDisabledByLift(station.ID!!)
        var liftArray = mutableListOf<String>()
        stationDisabledByLift.forEach {
            // Lift codes come from aJTextEn: commas and ampersands become spaces, the text is
            // split on spaces, and only non-empty tokens of one or two characters stay. For
            // example, "A1, B & C2" splits into A1, "", B, "", "", C2, and the filter keeps A1, B
            // and C2.
            if (!it.aJTextEn.isNullOrEmpty()) {
                liftArray.addAll(
                    it.aJTextEn!!.replace(",", " ").replace("&", " ").split(" ")
                )
                // Keep only the short lift codes
                liftArray = liftArray.filter { item ->
                    item.length <= 2 && item.isNotEmpty()
                }.toMutableList()
            }
        }
        // This replaces whatever codes the shared MtrFastExitUtil object held for the previous
        // station.
        MtrFastExitUtil.fastExitLiftArray = liftArray.toList()
        // An exit matches when its station ID equals the station's ID or that ID after AEL_TO_TCL
        // conversion. Matching exits are appended to exits.
        MtrDataUtil.getStationExit(context).stationExits!!.forEach {
            if (it.stationID.toString() == station.ID || it.stationID.toString() == MtrDataUtil.convertStationID(
                    MtrStationConvertType.AEL_TO_TCL, station.ID
                )
            ) {
                // This is a substring test, so a code B marks both exit B and exit B1 as having a
                // lift.
                it.isHaveLift = liftArray.any { arr ->
                    it.stationExit!!.contains(arr)
                }
                exits.add(it)
            }
        }
        if (exits.size > 1) {
            exits.sortBy { it.stationExit }
        }
    }

    /**
     * Heavy-rail stations go in first, then light-rail stations. A null list from either source
     * throws before getNearestStation runs.
     */
    fun setStationData(context: Context) {
        val stations = mutableListOf<Station>()
        stations.addAll(MtrDataUtil.getHrStation(context).stations!!)
        stations.addAll(MtrDataUtil.getLrStation(context).stations!!)
        getNearestStation(context, stations)
    }

}
