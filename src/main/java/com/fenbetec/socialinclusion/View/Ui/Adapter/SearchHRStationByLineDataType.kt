/*
 * View-type codes for line, station, selected-station and padding rows in a search list.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

object SearchHRStationByLineDataType {
    const val LINE = 0
    const val STATION = 1
    const val SELECT_STATION_ITEMS = 2
    const val PADDING = 3
}
