package com.fenbetec.socialinclusion.View.Ui.Adapter

/**
 * View-type codes for the voice search's station list: header rows and station rows.
 */
object SearchStationByVoiceDataType {
    const val HEADER = 0
    const val STATION = 1
}
