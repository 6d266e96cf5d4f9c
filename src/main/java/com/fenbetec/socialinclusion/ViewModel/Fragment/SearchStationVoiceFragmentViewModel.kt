/*
 * Searches heavy rail and light rail stations by name and builds one list for display.
 * setStationData must run before searchStation, because it fills the lateinit station lists from
 * MtrDataUtil. Each search starts from new lists, so results from an earlier call do not carry
 * over.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class SearchStationVoiceFragmentViewModel(
    mtrTtpRepository: MtrTtpRepository,
    localFileRepository: LocalFileRepository,
    context: Context
) : BaseFragmentViewModel() {

    lateinit var hrStations: List<Station>
    lateinit var lrStations: List<Station>
    var hrStationsFiltered: MutableList<Station> = mutableListOf()
    var lrStationsFiltered: MutableList<Station> = mutableListOf()

    /**
     * Mixed list for a sectioned display: a String header from resources followed by that
     * network's Station items.
     */
    var stationListAdapter: MutableList<Any> = mutableListOf()

    fun setStationData(context: Context) {
        hrStations = MtrDataUtil.getHrStation(context).stations
        lrStations = MtrDataUtil.getLrStation(context).stations
    }

    fun searchStation(context: Context, name: String) {
        hrStationsFiltered = mutableListOf()
        lrStationsFiltered = mutableListOf()
        stationListAdapter = mutableListOf()

        // Matching is case-sensitive for both English and Chinese names, and results keep source
        // order with no dedup or sorting.
        hrStations.forEach { station ->
            if (station.nameEN.contains(name) || station.nameTC.contains(name)) {
                hrStationsFiltered.add(station)
            }
        }

        lrStations.forEach { station ->
            if (station.nameEN.contains(name) || station.nameTC.contains(name)) {
                lrStationsFiltered.add(station)
            }
        }

        // A header is added only when its section has matches, so with none in either network the
        // list stays empty. For example, two heavy rail hits and no light rail give three entries.
        if (hrStationsFiltered.size > 0) {
            stationListAdapter.add(context.getString(R.string.trip_planner_mtr_station))
            stationListAdapter.addAll(hrStationsFiltered)
        }

        if (lrStationsFiltered.size > 0) {
            stationListAdapter.add(context.getString(R.string.trip_planner_light_rail))
            stationListAdapter.addAll(lrStationsFiltered)
        }

    }
}
