/*
 * Keeps heavy-rail and light-rail station and line lists for the home-station screen and narrows
 * them by search text. setupRecyclerView must run first, because it fills the lateinit lists from
 * MtrDataUtil and passes every station to getNearestStation. updateLineSearchData then rebuilds
 * each filtered list from the full lists, so one search never narrows the results of the one
 * before.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Line
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

/**
 * Screen setHomeStation
 */
class SetHomeStationFragmentViewModel(
    mtrTtpRepository: MtrTtpRepository,
    localFileRepository: LocalFileRepository,
    context: Context
) :
    BaseFragmentViewModel() {
    lateinit var hrStations: List<Station>
    lateinit var lrStations: List<Station>
    lateinit var hrLines: List<Line>
    lateinit var lrLines: List<Line>
    /**
     * Unlike the other lists, heavy-rail filtered stations are first assigned by
     * updateLineSearchData, not by setupRecyclerView, so read them only after a search has run.
     */
    lateinit var hrStationsFiltered: List<Station>
    lateinit var lrStationsFiltered: List<Station>
    lateinit var hrLinesFiltered: MutableList<Line>
    lateinit var lrLinesFiltered: MutableList<Line>

    var isHr = true
    var isSortByStroke = false
    var searchString = ""


    fun setupRecyclerView(context: Context) {
        MtrDataUtil.getHrStation(context).let { it ->
            this.hrLines = it.lines
            // The cast makes no copy: until the first search, hrLinesFiltered is the same list
            // object as hrLines, and the same holds for the light-rail pair below.
            this.hrLinesFiltered = it.lines as MutableList<Line>
            this.hrStations = it.stations
            MtrDataUtil.getLrStation(context).let{
                this.lrLines = it.lines
                this.lrLinesFiltered = it.lines as MutableList<Line>
                this.lrStations = it.stations
                this.lrStationsFiltered = it.stations
            }
        }
        // Heavy-rail stations come before light-rail ones in the combined list handed to
        // getNearestStation.
        val list = arrayListOf<Station>()
        list.addAll(this.hrStations)
        list.addAll(this.lrStations)
        getNearestStation(context, list)
    }


    fun updateLineSearchData(s:String){
        searchString = s
        // Chinese names must match with exact case, while English names ignore case, so a search
        // for "kow" keeps a station named "Kowloon". Heavy-rail results keep only the first
        // station for each English name and are sorted by that name.
        hrStationsFiltered = hrStations.filter {
            it.nameTC.contains(s) || it.nameEN.contains(s, true)
        }.distinctBy { it.nameEN }.sortedBy {
            it.nameEN
        }

        hrLinesFiltered = mutableListOf()
        // A line is kept if its own name matches, or if it serves any station in the filtered
        // list; the break stops the same line being added twice.
        for (line in hrLines){
            if(line.nameTC.contains(s) || line.nameEN.contains(s, true)){
                hrLinesFiltered.add(line)
            }else{
                for(station in hrStationsFiltered){
                    if(line.stationIDs.contains(station.ID)){
                        hrLinesFiltered.add(line)
                        break
                    }
                }
            }
        }


        // Light-rail stations use the same match but are not deduplicated by English name.
        lrStationsFiltered = lrStations.filter {
            it.nameTC.contains(s) || it.nameEN.contains(s, true)
        }.sortedBy {
            it.nameEN
        }
        lrLinesFiltered = mutableListOf()
        for (line in lrLines){
            if(line.nameTC.contains(s) || line.nameEN.contains(s, true)){
                lrLinesFiltered.add(line)
            }else{
                for(station in lrStationsFiltered){
                    if(line.stationIDs.contains(station.ID)){
                        lrLinesFiltered.add(line)
                        break
                    }
                }
            }
        }
    }

}
