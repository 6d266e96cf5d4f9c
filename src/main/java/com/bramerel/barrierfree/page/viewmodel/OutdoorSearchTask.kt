/*
 * Runs one outdoor POI search and hands its result back through a continuation. The repository
 * query runs on the IO dispatcher, and the results are converted to PoiItem, sorted nearest first
 * and capped at 50.
 */
package com.bramerel.barrierfree.page.viewmodel

import android.content.Context

import com.bramerel.barrierfree.page.model.PoiItem
import com.bramerel.barrierfree.page.utils.ConvertUtil
import com.bramerel.barrierfree.page.utils.logI
import com.bramerel.map.mapxusmap.api.map.model.LatLng

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OutdoorSearchTask(
    val continuation: Continuation<List<PoiItem>>,
    val viewModel: BrowseViewModel,
    val context: Context,
    val keyword: String?,
    val latLng: LatLng?,
    val isFilter: Boolean
) {
    suspend fun run() {
        val searchResult = arrayListOf<PoiItem>()
        try {
            // A null keyword or latLng throws here. Like any repository failure, it is caught and
            // logged, and the result stays empty.
            val outdoorSearchResult = withContext(Dispatchers.IO) {
                viewModel.repository.searchOutDoorPoi(
                    context,
                    keyword!!,
                    latLng!!,
                    isFilter
                )
            }
            if (outdoorSearchResult.isNotEmpty()) {
                "searchOutDoorPoi: $outdoorSearchResult".logI()
                searchResult.addAll(
                    ConvertUtil.convertToPoiItems(outdoorSearchResult)
                        .sortedWith(OutdoorPoiItemDistanceComparator())
                )
            } else {
                "searchOutDoorPoi not result".logI()
            }
        } catch (e: Exception) {
            "searchOutDoorPoi with exception: ${e.message}".logI()
        } finally {
            // Resuming in finally means each run resumes the caller once, with an empty list on
            // failure. Above 50 items, only the 50 nearest are kept.
            continuation.resume(if (searchResult.size > 50) searchResult.subList(0, 50) else searchResult)
        }
    }

}
