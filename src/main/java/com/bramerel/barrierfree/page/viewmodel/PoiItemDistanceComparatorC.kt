/*
 * Sorts PoiItem entries by ascending distance and treats a null distance as the smallest.
 */
package com.bramerel.barrierfree.page.viewmodel

import com.bramerel.barrierfree.page.model.PoiItem

class PoiItemDistanceComparatorC() : Comparator<PoiItem> {
    override fun compare(o1: PoiItem?, o2: PoiItem?): Int {
        return compareValues(o1!!.distance, o2!!.distance)
    }
}
