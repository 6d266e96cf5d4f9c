/*
 * Sorts PoiInfo items by how far each floor's rank in floorMap lies from the current floor's rank,
 * nearest first, with the lower rank first on a tie. A null map or a floor missing from it counts
 * as rank 0. The current floor defaults to rank 1.
 */
package com.bramerel.barrierfree.page.utils

import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo

import java.util.Comparator
import kotlin.math.abs

/**
 * 楼层对比器
 *
 * @property floorMap 楼层排序Map
 * @param currentFloorName 当前楼层
 */
class FloorComparator(
    val floorMap: Map<String, Int>?,
    currentFloorName: String = "", // 默认给空字符串
) : Comparator<PoiInfo> {

    var currentFloor = floorMap?.get(currentFloorName) ?: 1;

    override fun compare(aPoiInfo: PoiInfo, bPoiInfo: PoiInfo): Int {
        var result = 0
        val aValue = floorMap?.get(aPoiInfo.floor) ?: 0
        val bValue = floorMap?.get(bPoiInfo.floor) ?: 0
        val bLessZero = bValue < 0
        // 负数是当前楼层减的，正数是当前楼层加的
        val aDistance = if (aValue < 0) {
            // A negative rank is measured as its size plus the current rank, so rank -2 with
            // current 3 gives 5. A rank of 0 or above uses the plain gap, so rank 5 gives 2.
            abs(aValue) + currentFloor
        } else {
            abs(aValue - currentFloor)
        }
        val bDistance = if (bLessZero) {
            abs(bValue) + currentFloor
        } else {
            abs(bValue - currentFloor)
        }

        val aDiff = abs(aDistance)
        val bDiff = abs(bDistance)
        if (aDiff > bDiff) {
            result = 1
        } else if (aDiff < bDiff) {
            result = -1
        } else if (aValue > bValue) {
            result = 1
        } else if (aValue < bValue) {
            result = -1
        }
        return result
    }
}
