/*
 * Holds the browse screen's search state in Compose observable fields and runs point-of-interest
 * lookups through the repository, writing the results back into that state. Searches that drive
 * the screen call startSearching first and finish through replacePoiItems or showNoResult, which
 * set the searching and noResult flags and swap the contents of poiItems. When an indoor search
 * finds nothing, it can fall through a chain: searchPoiInOtherBuildings, then
 * searchPoiByBuildingKeyword, then searchOutdoorPoi. searchPoiNearBy, getBuildingDetail,
 * getBuildingByKeyword and getPoiNearByPoi only return values and log failures, leaving the shared
 * state alone.
 */
package com.bramerel.barrierfree.page.viewmodel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramerel.barrierfree.page.data.MainActivityRepository
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.utils.ConvertUtil
import com.bramerel.barrierfree.page.utils.FloorComparator
import com.bramerel.barrierfree.page.utils.logE
import com.bramerel.barrierfree.page.utils.logI
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiCategoryInfo
import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import landmark.BuildingUtils

class BrowseViewModel(internal val repository:MainActivityRepository = MainActivityRepository()) : ViewModel() {

    /**
     * Cache for loadPoiCategories; once it is filled, later loads return early.
     */
    val poiCategories = mutableStateListOf<PoiCategoryInfo>()
    /**
     * Only loadPoiCategories sets loading and error, so they describe the category request and not
     * the POI searches.
     */
    var loading by mutableStateOf(false)
    var error by mutableStateOf(false)
    /**
     * The list the screen shows. It is cleared and refilled in place rather than reassigned, so
     * observers keep the same instance.
     */
    val poiItems = mutableStateListOf<PoiItem>()
    var searching by mutableStateOf(false)
    var noResult by mutableStateOf(false)

    /**
     * Marks a search as in progress. replacePoiItems or showNoResult must follow to clear
     * searching again.
     */
    fun startSearching() {
        searching = true
        noResult = false
    }

    fun replacePoiItems(items: List<PoiItem>) {
        searching = false
        noResult = false
        poiItems.clear()
        poiItems.addAll(items)
    }

    fun loadPoiCategories(buildingId: String) {
        // Categories are fetched at most once per ViewModel. A later call with another buildingId
        // keeps the cached list, but after a failure the list stays empty, so a retry fetches
        // again.
        if (poiCategories.isNotEmpty()) {
            return
        } else {
            loading = true
            error = false
            viewModelScope.launch {
                try {
                    val categories = repository.searchPoiCategories(buildingId)
                    loading = false
                    error = false
                    poiCategories.clear()
                    poiCategories.addAll(categories)
                } catch (e: Exception) {
                    loading = false
                    error = true
                    "getPoiCategoryWithinBuilding with exception ${e.message}".logE()
                }
            }
        }
    }

    /**
     * Updates the shared state and also returns the list, so callers can inspect the outcome
     * directly.
     */
    suspend fun searchOutdoorPoi(
        context: Context,
        keyword: String = "",
        latLng: LatLng,
        isFilter: Boolean = true
    ): List<PoiItem> {
        startSearching()
        val poiItems = doOutdoorSearch(context, keyword, latLng, isFilter)
        // An empty result ends in showNoResult and a non-empty one in replacePoiItems; either way
        // searching is cleared.
        if (poiItems.isNotEmpty()) {
            replacePoiItems(poiItems)
        } else {
            showNoResult()
        }
        return poiItems
    }

    /**
     * The outdoor place search (OutdoorSearchTask) catches its own exceptions and resumes the
     * continuation once, with a list that may be empty.
     */
    suspend fun doOutdoorSearch(
        context: Context,
        keyword: String,
        latLng: LatLng,
        isFilter: Boolean
    ): List<PoiItem> =
        suspendCoroutine { continuation ->

            viewModelScope.launch(Dispatchers.IO) {
                OutdoorSearchTask(continuation, this@BrowseViewModel, context, keyword, latLng, isFilter).run()
            }
        }

    /**
     * Ends a search with noResult set and an empty list, the opposite outcome to replacePoiItems.
     */
    fun showNoResult() {
        searching = false
        noResult = true
        poiItems.clear()
    }

    suspend fun searchPoiNearByIndoor(
        context: Context,
        keyword: String = "",
        category: List<String> = arrayListOf(),
        indoorLocation: IndoorLocation?,
        indoorBuildingInfo: IndoorBuildingInfo?,
        doOutDoorSearchAfterNoResultIndoor: Boolean = true
    ) {

        startSearching()
        // With no indoor location, the search centre becomes latitude 0.0, longitude 0.0.
        val center = LatLng(indoorLocation?.latitude ?: 0.0, indoorLocation?.longitude ?: 0.0)
        try {
            val currentFloor = indoorLocation?.floor ?: ""
            val floorCodes = indoorBuildingInfo?.floors?.map { it.code } ?: emptyList()
            // Current floor and the ones below it first, then the floors above
            val orderedFloors = ArrayList<String>().apply {
                // Example: floors [B1, G, 1, 2] with current floor "1" give [1, G, B1, 2]. If the
                // current floor is not found, indexOf returns -1, the first sublist is empty and
                // the floors keep their original order.
                addAll(
                    floorCodes.subList(
                        0,
                        floorCodes.indexOf(currentFloor) + 1
                    ).reversed()
                )
                addAll(
                    floorCodes.subList(
                        floorCodes.indexOf(currentFloor) + 1,
                        floorCodes.size
                    )
                )
            }

            val allPoiInfo = arrayListOf<PoiInfo>()


            // One repository call per category, with results appended. An empty category list
            // makes no call and goes straight to the no-result branch.
            category.forEach {
                // If the building info or its floors are null, or the current floor code is not
                // among the building's floors, 0 is used instead.
                val floorOrdinal =
                    indoorBuildingInfo?.floors?.filter { floor -> floor.code == indoorLocation?.floor }
                        ?.map { it.ordinal }?.firstOrNull() ?: 0

                allPoiInfo.addAll(
                    repository.searchPoisNearby(
                        context,
                        keyword,
                        center,
                        false,
                        indoorLocation?.building ?: "",
                        floorOrdinal,
                        orderedFloors,
                        it,
                        50,
                        3000,
                        true
                    )
                )
            }

            if (allPoiInfo.isNotEmpty()) {
                val floorOrdinalMap =
                    indoorBuildingInfo?.floors?.associate { it.code to it.ordinal }

                var sortedPoiItems = when {
                    // Gate names are ranked by the first prefix they start with. The trailing
                    // space in "A " keeps it from matching "A1". Names matching no prefix, or null
                    // names, get -1 and sort before all ranked gates.
                    BuildingUtils.isMainBuildingId(indoorLocation?.building) && category.contains("facility.gate.entry") -> {
                        val gateOrder = listOf("A ", "A1", "A2", "A3", "B ", "B1", "B2", "B3")
                        allPoiInfo
                            .sortedBy { poi -> gateOrder.indexOfFirst { poi.name?.startsWith(it) == true } }
                    }

                    BuildingUtils.isMainBuildingId(indoorLocation?.building) && category.contains("shopping") -> {
                        val shopOrder = listOf(
                            "EXC1",
                            "EXC2",
                            "EXC3",
                            "EXC4",
                            "EXC5",
                            "EXC6",
                            "EXC7",
                            "EXC8a",
                            "EXC9a",
                            "EXC10a"
                        )
                        // Same prefix ranking as the gates. Because sortedBy is stable, shops with
                        // equal rank keep the order the repository returned them in.
                        allPoiInfo
                            .sortedBy { poi -> shopOrder.indexOfFirst { poi.name?.startsWith(it) == true } }
                    }

                    else -> {
                        // Sorts by distance first, then by floor. sortedWith is stable, so POIs
                        // the floor comparator treats as equal stay nearest first.
                        allPoiInfo.sortedBy { it.distance }
                            .sortedWith(
                                FloorComparator(
                                    floorOrdinalMap,
                                    currentFloor
                                )
                            )
                    }
                }

                replacePoiItems(ConvertUtil.convertToPoiItems(sortedPoiItems, indoorBuildingInfo))

            } else {
                "onGetPoiResult with exception no result".logE()
                // The fallback flag lets callers keep the search inside the building instead of
                // widening it.
                if (doOutDoorSearchAfterNoResultIndoor) {
                    searchPoiInOtherBuildings(context, keyword, center)
                } else {
                    showNoResult()
                }
            }
        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
            // An exception whose message contains "no result" is treated like an empty result. The
            // return stops showNoResult from overwriting the state the fallback search has just
            // set.
            e.message?.let {
                if (it.contains("no result") && doOutDoorSearchAfterNoResultIndoor) {
                    searchPoiInOtherBuildings(context, keyword, center)
                    return@searchPoiNearByIndoor
                }
            }
            showNoResult()
        }


    }

    suspend fun searchPoiInOtherBuildings(
        context: Context,
        keyword: String,
        latLng: LatLng,
    ) {
        startSearching()

        try {
            val allPoiInfo =
                repository.searchPoisNearby(context, keyword, latLng, true)
            allPoiInfo.let {
                // The set removes duplicate building ids, so each building's details are requested
                // once.
                val buildingIds = it.map { poi -> poi.buildingId }.toSet().toList()
                val buildings = repository.searchBuildingDetails(buildingIds)
                // An empty result that raised no exception still goes through replacePoiItems,
                // leaving an empty list with noResult false.
                replacePoiItems(
                    ConvertUtil.convertToPoiItems(it, buildings)
                        .sortedBy { poiItem -> poiItem.distance }
                )

            }
        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
            e.message?.let {
                // Only a "no result" failure moves on to the entrance-based search; any other
                // exception ends with showNoResult.
                if (it.contains("no result")) {
                    searchPoiByBuildingKeyword(context, keyword, latLng)
                    return@searchPoiInOtherBuildings
                }
            }
            showNoResult()
        }

    }

    /**
     * Leaves the screen state untouched. On any exception it logs and returns the items collected
     * so far, which is an empty list.
     */
    suspend fun searchPoiNearBy(
        context: Context,
        keyword: String,
        latLng: LatLng,
        meterRadius: Int = 500
    ): List<PoiItem> {
        val poiItems = mutableListOf<PoiItem>()
        try {

            val allPoiInfo =
                repository.searchPoisNearby(context, keyword, latLng, true, "", 0, emptyList(), "", 0, meterRadius)
            allPoiInfo.let {
                val buildingIds = it.map { poi -> poi.buildingId }.toSet().toList()
                val buildings = repository.searchBuildingDetails(buildingIds)
                poiItems.addAll(
                    ConvertUtil.convertToPoiItems(it, buildings)
                        .sortedBy { poiItem -> poiItem.distance }
                )
            }

        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
        }
        return poiItems
    }

    suspend fun searchPoiByBuildingKeyword(
        context: Context,
        keyword: String,
        latLng: LatLng
    ) {
        startSearching()
        var sortedPoiItems = emptyList<PoiItem>()
        try {

            // The repository call itself uses an empty keyword and the gate-entry category. The
            // user's keyword is only passed to ConvertUtil when building the items.
            val allPoiInfo = repository.searchPoisNearby(
                context,
                "",
                latLng,
                true,
                "",
                0,
                emptyList(),
                "facility.gate.entry",
                500
            )
            allPoiInfo.let {
                val buildingIds = it.map { poi -> poi.buildingId }.toSet().toList()
                val buildings = repository.searchBuildingDetails(buildingIds)
                val poiItems = ConvertUtil.convertToPoiItems(it, buildings, keyword)

                sortedPoiItems = poiItems.sortedBy { poiItem -> poiItem.distance }
            }
        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
        } finally {
            // Nothing found near the building entrances: fall back to an outdoor search
            if (sortedPoiItems.isEmpty()) {
                // Because this runs in finally, an exception in the lookup also leads to the
                // outdoor search, which sets the state through its own startSearching call.
                searchOutdoorPoi(context, keyword, latLng, true)
            } else {
                replacePoiItems(sortedPoiItems)
            }
        }
    }

    suspend fun getPoiInBuilding(
        keyword: String = "",
        category: String = "",
        buildingId: String = "",
        indoorBuildingInfo: IndoorBuildingInfo
    ) {
        startSearching()
        try {
            // An empty result is shown as an empty list without noResult; only an exception leads
            // to showNoResult.
            val poiResults = repository.searchPoisInBuilding(keyword, category, buildingId)

            val poiItems = ConvertUtil.convertToPoiItems(poiResults, indoorBuildingInfo)
            replacePoiItems(poiItems)


        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
            showNoResult()
        }
    }

    suspend fun getBuildingDetail(
        buildingId: String
    ): IndoorBuildingInfo {
        // A default-constructed IndoorBuildingInfo is returned when no building matches or the
        // request fails, so the method never returns null.
        val building = IndoorBuildingInfo()
        try {
            val buildingDetails =
                repository.searchBuildingDetails(mutableListOf(buildingId))
            if (buildingDetails.isNotEmpty()) {
                return buildingDetails.first()
            }
        } catch (e: Exception) {
            "onGetBuildingDetailResult with exception ${e.message}".logE()
        }
        return building
    }

    suspend fun getBuildingByKeyword(
        keyword: String,
        latLng: LatLng,
        meterRadius: Int = 500
    ): IndoorBuildingInfo {

        val building = IndoorBuildingInfo()
        try {
            val buildings = repository.searchNearbyBuildings(keyword, latLng, meterRadius)
            if (buildings.isNotEmpty()) {
                // Takes the first building the repository returns for the keyword near latLng; the
                // same default instance is returned on a miss or an error.
                return buildings.first()
            }
        } catch (e: Exception) {
            "onGetBuildingResult with exception ${e.message}".logE()
        }

        return building
    }

    suspend fun getPoiNearByPoi(
        buildingInfo: IndoorBuildingInfo,
        keyword: String = "",
        category: String = "",
        indoorLocation: IndoorLocation?
    ): List<PoiItem> {

        val poiItems: ArrayList<PoiItem> = arrayListOf<PoiItem>()
        try {
            val center =
                LatLng(indoorLocation?.latitude ?: 0.0, indoorLocation?.longitude ?: 0.0)
            val buildingId = buildingInfo.buildingId
            // The search centre falls back to 0.0, 0.0 when indoorLocation is null, as in
            // searchPoiNearByIndoor.
            val poiNearByResult = repository.searchPoisNearbyByKeyword(keyword, center, buildingId, 0, category, 0, 3000)
            poiNearByResult.let {
                it.forEach {
                    (it.toString()).logI()
                }
                val poiItemList = ConvertUtil.convertToPoiItems(it, buildingInfo)
                poiItems.clear()
                poiItems.addAll(poiItemList)
                // Returns from the enclosing function inside let, so the clear-and-return below
                // runs only after an exception.
                return@getPoiNearByPoi poiItems
            }
        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
        }
        // The list is already empty on this path, so the result after a failure is always empty.
        poiItems.clear()
        return poiItems
    }
}
