/*
 * Orders POI results by the index of the first keyword each default name contains, so earlier
 * keywords win. A name with no keyword ranks keywords.size, after every match.
 */
package com.bramerel.barrierfree.page.viewmodel

import com.bramerel.map.mapxusmap.api.services.model.poi.PoiInfo

class KeywordIndexComparator(private val keywords: List<String>, private val viewModel: BrowseViewModel) :
    Comparator<PoiInfo> {
    override fun compare(o1: PoiInfo?, o2: PoiInfo?): Int {

        val o1pri = keywords.indices.firstOrNull { o1!!.nameDefault.contains(keywords[it])
        }?: keywords.size
        val o2pri = keywords.indices.firstOrNull { o2!!.nameDefault.contains(keywords[it])
        }?: keywords.size
        return o1pri.compareTo(o2pri)
    }

}
