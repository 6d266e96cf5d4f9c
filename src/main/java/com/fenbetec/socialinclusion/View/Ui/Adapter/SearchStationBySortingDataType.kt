/*
 * Integer codes for header and station rows in sorted lists.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

object SearchStationBySortingDataType {
    const val HEADER = 0
    const val STATION = 1
}
