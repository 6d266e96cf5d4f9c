/*
 * Records how a station was selected; Station.chooseType defaults to MANUAL.
 */
package com.fenbetec.socialinclusion.Services.Model.MtrTtpApi

enum class StationChooseType {
    MANUAL,
    CURRENT_LOCATION,
    HOME_STATION,
    FREQUENT_STATION
}
