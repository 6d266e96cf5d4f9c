/*
 * Finds a place for a nearby-landmark keyword and opens the detail view of the best match. It
 * first tries to resolve the keyword to a building near the user's current location. If a building
 * is found, it searches for that building's nearest entry gates. Otherwise it searches for nearby
 * POIs, and may repeat the search as an outdoor search from an adjusted centre point. Results
 * replace poiItemsList, the first item is handed to toPoiDetail, and isLoading and isError report
 * the outcome. It must run inside a coroutine.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.data.NearbyLandmark
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.barrierfree.page.viewmodel.BrowseViewModel
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import landmark.NearbyPoiUtils

suspend fun searchNearbyLandmarks(
    browseViewModel: BrowseViewModel,
    nearbyLandmark: NearbyLandmark,
    mainActivityViewModel: MainActivityViewModel,
    context: Context,
    poiItemsList: SnapshotStateList<PoiItem>,
    toPoiDetail: (PoiItem) -> Unit,
    isLoading: MutableState<Boolean>,
    indoorLocation: MutableState<IndoorLocation?>,
    isMTRVenueRange: State<Boolean>,
    isError: MutableState<Boolean>,
) {
    var searchList: List<PoiItem>
    isLoading.value = true
    // A missing current location, or a missing coordinate, becomes 0.0, so the lookup still runs
    // with a defined point.
    val buildingInfo = browseViewModel.getBuildingByKeyword(nearbyLandmark.keyword,
        LatLng(mainActivityViewModel.getLocation()?.latitude?:0.0, mainActivityViewModel.getLocation()?.longitude?:0.0)
    )
    // A null buildingInfo also takes the first branch, because buildingInfo?.buildingId is then
    // null. The else branch runs only when buildingId is non-blank, which means buildingInfo is
    // non-null when !! is applied.
    searchList = if (buildingInfo?.buildingId.isNullOrBlank()) {
        browseViewModel.searchPoiNearBy(
            context,
            nearbyLandmark.keyword,
            LatLng(mainActivityViewModel.getLocation()?.latitude?:0.0, mainActivityViewModel.getLocation()?.longitude?:0.0)
        )
    } else {
        // 如果是楼栋，搜索最近的大门和对应的类别
        browseViewModel.getPoiNearByPoi(
            buildingInfo!!, "", "facility.gate.entry",
           mainActivityViewModel.getLocation()
        )
    }
    // This is the same test as the one above, so the outdoor fallback applies only when no
    // building matched.
    if (buildingInfo == null || buildingInfo.buildingId.isNullOrBlank()) {
        // A non-empty nearby result is kept only for the nearby_poi_23 and nearby_poi_26 keywords.
        // Every other keyword, and any empty result, is searched again outdoors.
        if (searchList.isEmpty() || (nearbyLandmark.keyword != context.getString(R.string.nearby_poi_23_keyword)
                    && nearbyLandmark.keyword != context.getString(R.string.nearby_poi_26_keyword))
        ) {
            // 获取当前点位
            var location =
                LatLng(mainActivityViewModel.getLocation()?.latitude?:0.0, mainActivityViewModel.getLocation()?.longitude?:0.0)
            // When indoorLocation is null, neither inner branch changes the point, so the search
            // stays centred on the current location. A non-null indoorLocation with an empty floor
            // falls to the outdoor branch.
            if (indoorLocation.value == null || !indoorLocation.value!!.isFloorEmpty()) {
                // 是室内绘制点位附近的公共设施的中心点
                if (indoorLocation.value != null && !indoorLocation.value!!.isFloorEmpty()) {
                    // "let { ... } == true" treats a missing current location as not being inside
                    // the building.
                    if (mainActivityViewModel.getLocation()?.let {
                            NearbyPoiUtils.isExhibitionBuilding(
                                it
                            )
                        } == true) {
                        // Inside the exhibition building, the search centres on the first preset
                        // landmark's coordinates. In the main building, it centres on the second.
                        // In any other building it keeps the current location.
                        location = LatLng(
                            NearbyPoiUtils.createNearbyLandmark1(context).lat,
                            NearbyPoiUtils.createNearbyLandmark1(context).lon
                        )
                    } else if (mainActivityViewModel.getLocation()?.let {
                            NearbyPoiUtils.isMainBuilding(
                                it
                            )
                        } == true) {
                        location = LatLng(
                            NearbyPoiUtils.createNearbyLandmark2(context).lat,
                            NearbyPoiUtils.createNearbyLandmark2(context).lon
                        )
                    }
                }
            } else {
                // 当前处于室外
                if (isMTRVenueRange.value) {
                    // Outdoors within the MTR venue range, the search centres on the second preset
                    // landmark.
                    location = LatLng(
                        NearbyPoiUtils.createNearbyLandmark2(context).lat,
                        NearbyPoiUtils.createNearbyLandmark2(context).lon
                    )
                }
            }
            // 关键词不是 nearby_poi_2/6/27 时为 true
            val isNeedFluralGate =
                !(nearbyLandmark.keyword == context.getString(R.string.nearby_poi_2_keyword)
                        || nearbyLandmark.keyword == context.getString(R.string.nearby_poi_6_keyword)
                        || nearbyLandmark.keyword == context.getString(R.string.nearby_poi_27_keyword))
            // This result replaces the earlier nearby search completely, even when it is empty.
            searchList = browseViewModel.searchOutdoorPoi(
                context,
                nearbyLandmark.keyword,
                location,
                isNeedFluralGate
            )
        }
    }
    // On an empty result, the previous poiItemsList contents are left untouched and only the error
    // flag is raised.
    if (searchList.isNotEmpty()) {
        poiItemsList.clear()
        poiItemsList.addAll(searchList)
        // 取第一个数据（放第一个展示列表）查看详情
        val poiItem = poiItemsList.first()
        // Renaming this item before navigating also renames the first entry in poiItemsList, since
        // both refer to the same object.
        poiItem.poiName = nearbyLandmark.nameDefault
        toPoiDetail(poiItem)
        isLoading.value = false
        isError.value = false
    } else {
        isLoading.value = false
        isError.value = true
    }
}
