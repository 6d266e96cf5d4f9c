/*
 * View-type codes for line, station and padding rows in a station-by-line list.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

object StationByLineDataType {
    const val LINE = 0
    const val STATION = 1
    const val PADDING = 3
}
