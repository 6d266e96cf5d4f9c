/*
 * Orders POI results by the position of the first keyword found in each default name, and moves
 * names that carry the marker strings within the matched range. Names that match no keyword rank
 * after all others.
 */
package com.bramerel.barrierfree.page.viewmodel

import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo

class ExcludedKeywordComparator(private val keywords: List<String>, private val viewModel: BrowseViewModel) :
    Comparator<PoiInfo> {
    override fun compare(o1: PoiInfo?, o2: PoiInfo?): Int {
        // A matching name that also contains "EXC1" goes first, or last if it contains "EXC10a" too
        val o1pri = keywords.indices.firstOrNull { o1!!.nameDefault.contains(keywords[it])
        }?.let {
            if (o1!!.nameDefault.contains("EXC1")) {
                if (o1.nameDefault.contains("EXC10a")) {
                    keywords.lastIndex
                } else {
                    0
                }
            }else {
                it
            }
        } ?: keywords.size
        val o2pri = keywords.indices.firstOrNull { o2!!.nameDefault.contains(keywords[it])
        }?.let {
            if (o2!!.nameDefault.contains("EXC1")) {
                if (o2.nameDefault.contains("EXC10a")) {
                    keywords.lastIndex
                } else {
                    0
                }
            }else {
                it
            }
        } ?: keywords.size
        return o1pri.compareTo(o2pri)
    }

}
