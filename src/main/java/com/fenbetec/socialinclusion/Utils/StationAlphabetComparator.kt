/*
 * Orders stations by comparing StringUtil.stringToUnicode of each nameEN, not the raw names
 * themselves.
 */
package com.fenbetec.socialinclusion.Utils

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import kotlin.comparisons.compareValues

class StationAlphabetComparator : Comparator<Station> {
    override fun compare(a: Station, b: Station): Int = compareValues(StringUtil.stringToUnicode(a.nameEN),
        StringUtil.stringToUnicode(b.nameEN))
}
