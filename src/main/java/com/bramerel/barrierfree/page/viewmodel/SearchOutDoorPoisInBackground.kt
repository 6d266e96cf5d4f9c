/*
 * Searches outdoor POIs by keyword near the current location on the IO dispatcher, converts the
 * results to POI items sorted by distance, and hands them to the given continuation rather than
 * returning them.
 */
package com.bramerel.barrierfree.page.viewmodel

import android.content.Context
import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.utils.ConvertUtil
import com.bramerel.map.mapxusmap.api.map.model.LatLng
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivityViewModel.searchOutDoorPoisInBackground(
    context: Context,
    keyword: String,
    continuation: Continuation<List<PoiItem>>
) {
    // Filled only on success, so any exception leaves it empty and the caller gets an empty list.
    val poiItemsList = mutableListOf<PoiItem>()
    try {
        val place = withContext(Dispatchers.IO) {
            repository.searchOutDoorPoi(
                context,
                keyword,
                LatLng(getLocation()?.latitude ?: 0.0, getLocation()?.longitude ?: 0.0)
            )
        }

        if (place.isNotEmpty()) {
            place.toString()

            // Sorted ascending by distance, so the later cut to 50 keeps the nearest items.
            poiItemsList.addAll(
                ConvertUtil.convertToPoiItems(place).sortedWith(compareBy { poi ->
                    poi.distance
                }))
        }
    } catch (e: Exception) {
        e.message
    } finally {
        // The caller is always resumed, with at most 50 results
        continuation.resume(if (poiItemsList.size > 50) poiItemsList.subList(0, 50) else poiItemsList)
    }
}
