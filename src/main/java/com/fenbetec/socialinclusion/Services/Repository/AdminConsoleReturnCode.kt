/*
 * Maps admin console return codes, held as strings, to named outcomes: "0" for success, "1" to "3"
 * for account and device errors, and "4" to "21" for booking, station, route, notification, notice
 * and account-state results. The codes are listed out of numeric order, so search by value rather
 * than position. "1" to "3" have the same values as AdminConsoleRegLogOutErrorCod.
 */
package com.fenbetec.socialinclusion.Services.Repository

object AdminConsoleReturnCode {
    const val CAN_NOT_SEND_ARRIVED_NOTICE_BEFORE_MEETING_TIME: String = "21"
    const val BOOKING_IS_NOT_ACCEPTED: String = "19"
    const val STATION_CODE_NOT_FOUND: String = "20"
    const val THERE_IS_NOT_AN_ACCEPTED_BOOKING_THAT_IS_READY_FOR_PICKING_UP: String = "15"
    const val THE_NOTICE_NO_SEND_TWICE: String = "14"
    const val NOTIFICATION_HUB_INSTALLATION_IS_NULL: String = "13"
    const val NOTIFICATION_ID_INVALID: String = "12"
    const val ACCOUNT_IN_BLACKLIST: String = "11"
    const val BOOKING_IN_PROGRESS_CANNOT_APPLIED: String = "10"
    const val BOOKING_NOT_EXISTED: String = "9"
    const val BOOKING_BEFORE_MEETING_TIME: String = "8"
    const val STATION_SUSPEND: String = "7"
    const val STATION_CLOSED: String = "6"
    const val INVALID_ROUTE: String = "5"
    const val BOOKING_IN_PROGRESS_CANNOT_DEREGISTER: String = "4"
    const val SUCCESS: String = "0"
    //ErrorCode
    const val ACCOUNT_DELETED: String = "1"
    const val FORCE_LOGIN_OUT: String = "2"
    const val UNKNOWN_DEVICE: String = "3"
    const val ACCOUNT_IS_NOT_EXIST: String = "16"
    const val BOOKING_IS_NOT_FOUND: String = "18"
    const val BOOKING_IS_CLOSED: String = "17"

}
