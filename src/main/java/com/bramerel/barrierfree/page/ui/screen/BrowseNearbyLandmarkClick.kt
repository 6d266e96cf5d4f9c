/*
 * Turns a click on a nearby landmark into either an immediate jump to its detail or a background
 * POI lookup. A non-blank buildingId sends it to loadNearbyLandmark. Otherwise a landmark with
 * both coordinates nonzero is wrapped in a PoiItem and opened at once, and any other landmark
 * falls back to searchNearbyLandmarks. Both lookups run in the given scope, only while
 * poiItemsList is empty, and share the list, loading and error state with the caller.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.bramerel.barrierfree.page.data.NearbyLandmark
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.viewmodel.BrowseViewModel
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 瀏覽頁面 - 點擊地標列表項的處理
 * 
 * 輸入：地標到 poi 相關的資料
 * 輸出：設置 title，若有經緯度直接跳轉到詳情，否則在 poiItemsList 是空的時候搜索 poi
 */
class BrowseNearbyLandmarkClick(
    private val nearbyLandmark: NearbyLandmark,
    private val poiItemsList: SnapshotStateList<PoiItem>,
    private val scope: CoroutineScope,
    private val toPoiDetail: (PoiItem) -> Unit,
    private val showTitle: MutableState<String>,
    private val browseViewModel: BrowseViewModel,
    private val mainActivityViewModel: MainActivityViewModel,
    private val isLoading: MutableState<Boolean>,
    private val isError: MutableState<Boolean>,
    private val context: Context,
    private val indoorLocation: MutableState<IndoorLocation?>,
    private val isMTRVenueRange: State<Boolean>
) {
    /**
     * 處理 nearbyLandmark 的點擊事件
     * 分兩種：buildingId 非空白時搜索 poi；否則有經緯度時直接進入詳情，沒有時按位置搜索 poi
     */
    operator fun invoke() {
        // buildingId wins: a landmark with a building id never uses its coordinates, even when
        // they are set.
        if (nearbyLandmark.buildingId.isNotBlank()) {
            showTitle.value = nearbyLandmark.nameDefault
            // A non-empty list means results are already loaded, so a repeat click only updates
            // the title and launches nothing.
            if (poiItemsList.isEmpty()) {
                // launch returns at once, so invoke does not wait for the lookup to finish.
                scope.launch {
                    loadNearbyLandmark(
                        browseViewModel,
                        nearbyLandmark,
                        mainActivityViewModel,
                        poiItemsList,
                        toPoiDetail,
                        isLoading,
                        isError
                    )
                }
            }
        } else {
            // Zero counts as missing: lat 22.3 with lon 0.0 fails this test and falls through to
            // the search below.
            if (nearbyLandmark.lat != 0.0 && nearbyLandmark.lon != 0.0) {
                // 如果有經緯度，直接使用，構造 PoiItem 進入詳情
                showTitle.value = nearbyLandmark.nameDefault
                val branchLatLng = LatLng(nearbyLandmark.lat, nearbyLandmark.lon)
                // 构造一个 PoiItem
                val item = PoiItem(
                    poiName = nearbyLandmark.nameDefault,
                    latLng = branchLatLng
                )
                // On this path poiItemsList is left untouched and no coroutine is started.
                toPoiDetail(item)
                // No lookup runs here, so clear any loading or error flag an earlier lookup may
                // have left set.
                isLoading.value = false
                isError.value = false
                // Skips the search fallback below.
                return
            }

            showTitle.value = nearbyLandmark.nameDefault
            // Same guard as the buildingId branch: an already filled list blocks a second search.
            if (poiItemsList.isEmpty()) {
                scope.launch {
                    // Unlike loadNearbyLandmark, this search also gets context, indoorLocation and
                    // isMTRVenueRange.
                    searchNearbyLandmarks(
                        browseViewModel,
                        nearbyLandmark,
                        mainActivityViewModel,
                        context,
                        poiItemsList,
                        toPoiDetail,
                        isLoading,
                        indoorLocation,
                        isMTRVenueRange,
                        isError
                    )
                }
            }
        }
    }
}
