/*
 * Holds Compose-observable search state (a result list and two searching flags) and runs POI
 * searches through the repository, turning raw POIs into distance-sorted PoiItem lists. The public
 * searches other than doOutDoorSearching call startSearch first. They end by publishing through
 * showResults or clearResults, either directly or through the next search they hand off to. They
 * form a fallback chain: an indoor search whose exception mentions "no result" moves to
 * searchPoiInOtherBuildings. That one falls back the same way to searchPoiByBuildingKeyword, and
 * an empty or failed result there ends in searchOutDoorPoi. Nothing in the chain calls back to an
 * earlier step, so it cannot loop.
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
import com.bramerel.map.mapxusmap.positioning.IndoorLocation

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 搜索功能 ViewModel
 */
class SearchViewModel(
    private val repository: MainActivityRepository = MainActivityRepository()
) : ViewModel() {

    // 搜索状态
    val searchResults = mutableStateListOf<PoiItem>()
    /**
     * Set together by the four state methods; the indoor search, other-building and entry-gate
     * searches all use startSearch, so isIndoorSearching goes true whichever kind of search runs.
     */
    var isIndoorSearching by mutableStateOf(false)
    var isOutdoorSearching by mutableStateOf(false)

    /**
     * 开始搜索
     */
    fun startSearch() {
        isIndoorSearching = true
        isOutdoorSearching = false
    }

    /**
     * 清除搜索结果
     */
    fun clearResults() {
        isIndoorSearching = false
        // Leaves isOutdoorSearching true with an empty list; resetSearch is the variant that turns
        // both flags off.
        isOutdoorSearching = true
        searchResults.clear()
    }

    /**
     * 重置搜索状态
     */
    fun resetSearch() {
        isIndoorSearching = false
        isOutdoorSearching = false
        searchResults.clear()
    }

    /**
     * 显示搜索结果
     */
    fun showResults(results: List<PoiItem>) {
        isIndoorSearching = false
        isOutdoorSearching = false
        searchResults.clear()
        searchResults.addAll(results)
    }

    /**
     * 在附近入口所在的建筑物中搜索POI，无结果时走室外搜索
     */
    suspend fun searchPoiByBuildingKeyword(context: Context, keyword: String, latLng: LatLng) {
        startSearch()
        val items = mutableListOf<PoiItem>()
        try {
            // The query sends an empty keyword and filters only by the entry-gate category within
            // 500 m; the user keyword reaches only convertToPoiItems below.
            val pois = repository.searchPoisNearby(
                context = context,
                keyword = "",
                latLng = latLng,
                isOutDoor = true,
                category = "facility.gate.entry",
                meterRadius = 500 // 搜索尺寸
            )
            // The set removes repeated building ids, so each building is looked up once however
            // many of its entries were found.
            val uniqueIds = pois.map { it.buildingId }.toSet().toList()
            val buildingDetails = repository.searchBuildingDetails(uniqueIds)
            val results = ConvertUtil.convertToPoiItems(pois, buildingDetails, keyword)
                .sortedBy { it.distance }

            items.addAll(results)
        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
        } finally {
            // Runs after success and after a caught exception alike, so both an error and an empty
            // conversion fall through to the outdoor search.
            if (items.isEmpty()) {
                searchOutDoorPoi(context, keyword, latLng)
            } else {
                showResults(items)
            }
        }
    }

    /**
     * 室内搜索
     */
    suspend fun getPoiNearByInDoor(
        context: Context,
        keyword: String = "",
        category: String = "",
        indoorLocation: IndoorLocation?,
        indoorBuildingInfo: IndoorBuildingInfo?,
        doOutDoorSearchAfterNoResultIndoor: Boolean = true
    ): List<PoiItem> {
        startSearch()
        val items = mutableListOf<PoiItem>()
        try {
            // Without a location the current floor is an empty code, which normally matches no
            // floor, so the ordering below keeps the building's floor list unchanged.
            val currentFloor = indoorLocation?.floor ?: ""
            val floorCodes = indoorBuildingInfo?.floors?.map { it.code } ?: emptyList()
            // 当前楼层及其之前的楼层倒序在前，之后的楼层按原顺序在后
            val listFloor = mutableListOf<String>()
            // Example: floors [B1, 1F, 2F, 3F] with current 2F gives index 2, so [2F, 1F, B1] then
            // [3F]. If the current floor is absent, indexOf is -1, the first part is empty and the
            // second is the whole list.
            listFloor.addAll(floorCodes.subList(0, floorCodes.indexOf(currentFloor) + 1).reversed())
            listFloor.addAll(floorCodes.subList(floorCodes.indexOf(currentFloor) + 1, floorCodes.size))
            // A missing location searches from (0.0, 0.0), and the ordinal lookup below falls back
            // to 0.
            val inDoorLatLngNow = LatLng(
                indoorLocation?.latitude ?: 0.0,
                indoorLocation?.longitude ?: 0.0
            )
            val pois = repository.searchPoisNearby(
                context = context,
                keyword = keyword,
                latLng = inDoorLatLngNow,
                isOutDoor = false,
                buildingId = indoorLocation?.building ?: "",
                ordinal = indoorBuildingInfo?.floors?.filter { floor ->
                    floor.code == indoorLocation?.floor
                }?.map { it.ordinal }?.firstOrNull() ?: 0,
                floorsWithSpecialSort = listFloor,
                category = category
            )
            val mapFloor = indoorBuildingInfo?.floors?.toList()?.associate { it.code to it.ordinal }
            // Kotlin's sortedWith is stable, so POIs the floor comparator ranks equal keep the
            // distance order from the previous step.
            val sortedPois = pois
                .sortedBy { it.distance }
                .sortedWith(FloorComparator(mapFloor, currentFloor))
            val results = ConvertUtil.convertToPoiItems(sortedPois, indoorBuildingInfo)

            // Results are shown before being returned; items is filled only on success, so any
            // exception returns an empty list even when the fallback shows results.
            showResults(results)
            items.addAll(results)
        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
            // Only a message containing "no result" triggers the other-building search, and only
            // when the caller allows it; every other error clears the results.
            if (e.message?.contains("no result") == true && doOutDoorSearchAfterNoResultIndoor) {
                val currentLatLngConverted = LatLng(
                    indoorLocation?.latitude ?: 0.0,
                    indoorLocation?.longitude ?: 0.0
                )
                searchPoiInOtherBuildings(context, keyword, currentLatLngConverted)
            } else {
                clearResults()
            }
        }
        return items
    }

    /**
     * 在其他建筑物中搜索POI
     */
    suspend fun searchPoiInOtherBuildings(context: Context, keyword: String, latLng: LatLng): List<PoiItem> {
        startSearch()
        val items = mutableListOf<PoiItem>()
        try {
            // Unlike the entry-gate search, the keyword is sent to the query and no category or
            // radius is given.
            val pois = repository.searchPoisNearby(
                context = context,
                keyword = keyword,
                latLng = latLng,
                isOutDoor = true
            )
            val uniqueIds = pois.map { it.buildingId }.toSet().toList()
            val buildingDetails = repository.searchBuildingDetails(uniqueIds)
            val results = ConvertUtil.convertToPoiItems(pois, buildingDetails)
                .sortedBy { it.distance }
            showResults(results)
            items.addAll(results)
        } catch (e: Exception) {
            "onGetPoiResult with exception ${e.message}".logE()
            if (e.message?.contains("no result") == true) {
                // This is the last step that can hand off on "no result"; the next step never
                // calls back here.
                searchPoiByBuildingKeyword(context, keyword, latLng)
            } else {
                clearResults()
            }
        }
        return items
    }

    /**
     * 室外搜索POI
     */
    suspend fun searchOutDoorPoi(context: Context, keyword: String = "", latLng: LatLng) {
        startSearch()
        val items = doOutDoorSearching(context, keyword, latLng)
        // An empty list from doOutDoorSearching also covers its swallowed errors, so failures end
        // in clearResults.
        if (items.isNotEmpty()) {
            showResults(items)
        } else {
            clearResults()
        }
    }

    /**
     * 执行室外搜索，最多返回50条结果
     */
    suspend fun doOutDoorSearching(context: Context, keyword: String = "", latLng: LatLng): List<PoiItem> = suspendCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            val items = mutableListOf<PoiItem>()
            try {
                // Exceptions from the repository are logged and swallowed here, so this function
                // returns an empty list rather than throwing.
                val results = withContext(Dispatchers.IO) {
                    repository.searchOutDoorPoi(context, keyword, latLng)
                }
                if (results.isNotEmpty()) {
                    "searchOutDoorPoi: $results".logI()
                    items.addAll(ConvertUtil.convertToPoiItems(results).sortedBy { it.distance })
                } else {
                    "searchOutDoorPoi with error".logI()
                }
            } catch (e: Exception) {
                "searchOutDoorPoi with exception: ${e.message}".logI()
            }
            finally {
                // Caps at the 50 nearest after sorting: 73 results yield items 0 to 49. subList is
                // a view over items.
                val finalList = if (items.size > 50) items.subList(0, 50) else items
                // Resuming in finally gives the suspended caller one result on both the success
                // and the error path.
                continuation.resume(finalList)
            }
        }
    }
}
