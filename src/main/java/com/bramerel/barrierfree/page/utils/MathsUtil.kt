/*
 * Formats a Double with at most two decimals, cutting extra digits toward negative infinity and
 * dropping trailing zeros. For example, 1.239 gives "1.23" and 2.5 gives "2.5".
 */
package com.bramerel.barrierfree.page.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object MathsUtil {
    /**
     * 保留两位小数
     */
    fun Double.takeTwo(): String {
        val fmt = DecimalFormat("0.##")
        fmt.roundingMode = RoundingMode.FLOOR
        return fmt.format(this)
    }
}
