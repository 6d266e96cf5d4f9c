/*
 * Adds one row per PoiItem to a lazy column. Each row shows the item's name and floor, relative to
 * the current indoor location, and calls next with that item when clicked.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.map.mapxusmap.positioning.IndoorLocation
import landmark.NearbyLabels

internal class IndoorPoiList(
    private val poiItemsList: SnapshotStateList<PoiItem>,
    private val title: String,
    private val context: Context,
    private val buildingId: String,
    private val indoorLocationState: MutableState<IndoorLocation>,
    private val next: (poiItem: PoiItem) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            // Each row reads indoorLocationState.value inside its content, so the rows recompose
            // when the location changes. labelToCategory is called again for every row, each time
            // with the same title, context and buildingId.
            itemsIndexed(poiItemsList) { _, poi ->
                NameAndFloorContentList(
                    indoorLocation = indoorLocationState.value,
                    categoryKey = NearbyLabels.labelToCategory(title, context, buildingId),
                    poiItem = poi,
                    click = { next(poi) }
                )
            }
        }
    }
}
