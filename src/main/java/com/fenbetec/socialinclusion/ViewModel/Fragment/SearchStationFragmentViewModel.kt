/*
 * Holds heavy rail and light rail lines and stations for a station search screen and filters them
 * by typed text. setupRecyclerView must run first: it fills the lateinit lists from MtrDataUtil,
 * starts each filtered list equal to its full one and passes every station to getNearestStation.
 * updateLineSearchData then rebuilds the filtered station and line lists for both networks.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Line
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

class SearchStationFragmentViewModel(
    mtrTtpRepository: MtrTtpRepository,
    localFileRepository: LocalFileRepository,
    context: Context
) : BaseFragmentViewModel() {

    /**
     * Reading any of these before setupRecyclerView throws UninitializedPropertyAccessException.
     */
    lateinit var hrLines: List<Line>
    lateinit var hrLinesFiltered: MutableList<Line>
    lateinit var lrLines: List<Line>
    lateinit var lrLinesFiltered: MutableList<Line>
    lateinit var hrStations: List<Station>
    lateinit var hrStationsFiltered: List<Station>
    lateinit var lrStations: List<Station>
    lateinit var lrStationsFiltered: List<Station>
    var isHr: Boolean = true
    var isSortByStroke: Boolean = false
    var searchString: String = ""

    fun setupRecyclerView(context: Context) {
        val hr = MtrDataUtil.getHrStation(context)
        hr.let {
            hrLines = it.lines
            hrLinesFiltered = it.lines as MutableList<Line>
            hrStations = it.stations
            hrStationsFiltered = it.stations
        }

        val lr = MtrDataUtil.getLrStation(context)
        lr.let {
            lrLines = it.lines
            lrLinesFiltered = it.lines as MutableList<Line>
            lrStations = it.stations
            lrStationsFiltered = it.stations
        }

        // Heavy rail stations come first, then light rail, in the one list handed to
        // getNearestStation.
        val combined = mutableListOf<Station>()
        combined.addAll(hr.stations)
        combined.addAll(lr.stations)
        getNearestStation(context, combined)
    }

    fun updateLineSearchData(s: String) {
        this.searchString = s
        // Chinese names match case-sensitively and English names ignore case, so typing "tsuen"
        // matches "Tsuen Wan"; an empty s matches every station.
        hrStationsFiltered = hrStations.filter {
            (it.nameTC.contains(s) ||
                    it.nameEN.contains(s, true))
        }
        // Stations sharing an English name keep only their first occurrence before the
        // alphabetical sort; the light rail list below is sorted but not deduplicated.
        hrStationsFiltered = hrStationsFiltered.distinctBy { it.nameEN }
        hrStationsFiltered = hrStationsFiltered.sortedBy { it.nameEN }

        // A line is kept if its own name matches or it serves one of the matching stations
        hrLinesFiltered = mutableListOf()
        hrLines.map { line ->
            if (line.nameTC.contains(s) ||
                line.nameEN.contains(s, true)
            ) {
                hrLinesFiltered.add(line)
            } else {
                // The break stops at the first shared station ID, so a line is added at most once
                // even if it serves several matching stations.
                for (station in hrStationsFiltered) {
                    if (line.stationIDs.contains(station.ID)) {
                        hrLinesFiltered.add(line)
                        break
                    }
                }
            }
        }

        lrStationsFiltered = lrStations.filter {
            (it.nameTC.contains(s) ||
                    it.nameEN.contains(s, true))
        }

        lrStationsFiltered = lrStationsFiltered.sortedBy { it.nameEN }

        // Light rail lines follow the same rule as heavy rail, checked against lrStationsFiltered.
        lrLinesFiltered = mutableListOf()
        lrLines.map { line ->
            if (line.nameTC.contains(s) ||
                line.nameEN.contains(s, true)
            ) {
                lrLinesFiltered.add(line)
            } else {
                for (station in lrStationsFiltered) {
                    if (line.stationIDs.contains(station.ID)) {
                        lrLinesFiltered.add(line)
                        break
                    }
                }
            }
        }
    }

}
