/*
 * Four distinct integer view-type codes, 0 to 3, for list rows.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

object SetHomeStationStationByLineDataType {
    const val LINE = 0
    const val STATION = 1
    const val SELECT_STATION_ITEMS = 2
    const val PADDING = 3
}
