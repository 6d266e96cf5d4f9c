/*
 * Integer codes for the row kinds in a by-line station list.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

object SearchStationByLineDataType {
    const val LINE = 0
    const val STATION = 1
    const val SELECT_STATION_ITEMS = 2
    const val PADDING = 3
}
