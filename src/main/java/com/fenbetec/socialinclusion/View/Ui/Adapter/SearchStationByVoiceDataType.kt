package com.fenbetec.socialinclusion.View.Ui.Adapter

/**
 * The header and station values match the literal view types 0 and 1 that the adapters here
 * return.
 */
object SearchStationByVoiceDataType {
    const val HEADER = 0
    const val STATION = 1
}
