/*
 * Adds one row per nearby landmark to a lazy list. It first decides whether the user counts as
 * inside the venue range, then fetches the landmarks for that answer and removes any in the
 * building the view model reports. Each remaining landmark is drawn as a clickable list item with
 * a divider below it. The shared states go unchanged to a click handler built for each row. The
 * class is not composable itself; it runs while the list's content is being built.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.navigation.isFloorEmpty
import com.bramerel.barrierfree.page.ui.common.DividerItem
import com.bramerel.barrierfree.page.ui.theme.primaryColor
import com.bramerel.barrierfree.page.viewmodel.BrowseViewModel
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import kotlinx.coroutines.CoroutineScope
import landmark.NearbyPoiUtils

internal class NearbyLandmarksListContent(
    private val context: Context,
    private val indoorLocation: MutableState<IndoorLocation?>,
    private val isMTRVenueRange: State<Boolean>,
    private val mainActivityViewModel: MainActivityViewModel,
    private val poiItemsList: SnapshotStateList<PoiItem>,
    private val scope: CoroutineScope,
    private val toPoiDetail: (PoiItem) -> Unit,
    private val showTitle: MutableState<String>,
    private val browseViewModel: BrowseViewModel,
    private val isLoading: MutableState<Boolean>,
    private val isError: MutableState<Boolean>
) {
    @OptIn(ExperimentalMaterialApi::class)
    operator fun invoke(lazyColumn: LazyListScope) {
        // There are three cases: a known location with an empty floor uses the venue-range flag; a
        // known location with a floor checks whether its building is a main building id; a null
        // location gives false.
        val isInMTRRange = if (indoorLocation.value?.let { it.isFloorEmpty() } == true) {
            isMTRVenueRange.value
        } else if (indoorLocation.value?.let { !it.isFloorEmpty() } == true) {
            NearbyPoiUtils.isMainBuildingId(indoorLocation.value?.building)
        } else {
            false
        }
        // The landmark list depends only on the context and that flag, and it is fetched again
        // every time invoke runs.
        val landmarks = NearbyPoiUtils.getNearbyLandmarks(context, isInMTRRange)
        // This compares against the view model's location, not indoorLocation. A landmark whose
        // buildingId matches that building is left out of the list.
        val filteredLandmarks = landmarks.filter { it.buildingId != mainActivityViewModel.getLocation()?.building }
        // The index is ignored, and no key is given, so rows are identified by their position
        // only.
        lazyColumn.itemsIndexed(filteredLandmarks) { _, nearbyLandmarkItem ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row builds its own click handler that holds its landmark and all the shared
                // state, and that handler's invoke is passed as the onClick.
                ListItem(
                    text = { NearbyLandmarkTitle(nearbyLandmarkItem)() },
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .clickable(
                            onClick = BrowseNearbyLandmarkClick(
                                nearbyLandmark = nearbyLandmarkItem,
                                poiItemsList = poiItemsList,
                                scope = scope,
                                toPoiDetail = toPoiDetail,
                                showTitle = showTitle,
                                browseViewModel = browseViewModel,
                                mainActivityViewModel = mainActivityViewModel,
                                isLoading = isLoading,
                                isError = isError,
                                context = context,
                                indoorLocation = indoorLocation,
                                isMTRVenueRange = isMTRVenueRange
                            )::invoke
                        )
                )
                // The divider is inset 28.dp from the start and uses the theme's primary colour.
                DividerItem(
                    modifier = Modifier.padding(start = 28.dp),
                    color = MaterialTheme.colors.primaryColor
                )
            }
        }
    }
}
