/*
 * Sorts strings by the alias that MtrDataUtil.getHrLineAlias returns for each one in the given
 * context, not by the strings themselves.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import kotlin.comparisons.compareValues

class HrStationLineAliasComparator(private val context: Context) : Comparator<String> {
    override fun compare(a: String, b: String): Int = compareValues(MtrDataUtil.getHrLineAlias(context, a),
        MtrDataUtil.getHrLineAlias(context, b))
}
