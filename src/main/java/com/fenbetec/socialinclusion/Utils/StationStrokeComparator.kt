/*
 * Orders stations by comparing StringUtil.stringToUnicode of each nameTC, the same way
 * StationAlphabetComparator uses nameEN.
 */
package com.fenbetec.socialinclusion.Utils

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import kotlin.comparisons.compareValues

class StationStrokeComparator : Comparator<Station> {
    override fun compare(a: Station, b: Station): Int = compareValues(StringUtil.stringToUnicode(a.nameTC),
        StringUtil.stringToUnicode(b.nameTC))
}
