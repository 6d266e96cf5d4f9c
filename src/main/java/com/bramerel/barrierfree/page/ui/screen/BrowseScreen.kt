package com.bramerel.barrierfree.page.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.bramerel.barrierfree.page.data.NearbyLandmark
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.viewmodel.BrowseViewModel
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.api.services.model.building.IndoorBuildingInfo

private suspend fun loadNearbyLandmark(
    browseViewModel: BrowseViewModel,
    nearbyLandmark: NearbyLandmark,
    mainActivityViewModel: MainActivityViewModel,
    poiItemsList: SnapshotStateList<PoiItem>,
    toPoiDetail: (PoiItem) -> Unit,
    isLoading: MutableState<Boolean>,
    isError: MutableState<Boolean>
) {
    isLoading.value = true

    val buildingDetail: IndoorBuildingInfo = nearbyLandmark.let {
        browseViewModel.getBuildingDetail(it.buildingId)
    }
    // Look up the building's entrances only when the building was resolved
    val entrance = if (buildingDetail.buildingId != null) {
        browseViewModel.getPoiNearByPoi(
            buildingDetail,
            category = "facility.gate.entry",
            currentPosition = mainActivityViewModel.getLocation()
        )
    } else {
        listOf()
    }

    // Cleared before the branch, so loading stops on both success and error.
    isLoading.value = false
    if (buildingDetail.buildingId.isNotEmpty() && entrance.isNotEmpty()) {
        isError.value = false
        poiItemsList.clear()
        poiItemsList.addAll(entrance)
        // first() cannot throw here, because the list was just filled from a non-empty entrance
        // list.
        toPoiDetail(poiItemsList.first())
    } else {
        // An empty building id or no entrances both count as errors, and the previous list is left
        // unchanged.
        isError.value = true
    }
}
