/*
 * Adds one clickable row per PoiItem to a lazy column. Each row shows the item's display name,
 * with its rounded distance and address on a second line. Clicking a row calls next with that
 * item.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.model.PoiItem
import kotlin.math.roundToInt
import landmark.NearbyPoiUtils

internal class PoiList(
    private val poiItemsList: SnapshotStateList<PoiItem>,
    private val context: Context,
    private val next: (poiItem: PoiItem) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            itemsIndexed(poiItemsList) { _, poi ->
                val address = NearbyPoiUtils.getAddressText(poi, context)
                // roundToInt rounds distance to the nearest whole number before it fills
                // R.string.meters: 12.4 becomes 12 and 12.5 becomes 13. A NaN distance makes it
                // throw. The address follows after a spaced dash.
                NameAndAddressContentList(
                    text = NearbyPoiUtils.getDisplayName(poi, context),
                    secondaryText = stringResource(
                        R.string.meters,
                        poi.distance.roundToInt()
                    ) + "  -  " + address,
                    modifier = Modifier.clickable { next(poi) }
                )
            }
        }
    }
}
