/*
 * Plain holder for service availability flags, open and close times as strings that default to
 * empty, and nullable open and close dates.
 */
package com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi

import java.util.Date

data class AvailableServiceTime(
    var isSuspend: Boolean = false,
    var isAvailable: Boolean = false,
    var isAddDayFlg: Boolean = false,
    var serviceOpenTime: String? = "",
    var serviceCloseTime: String? = "",
    var serviceOpenDay: Date? = null,
    var serviceCloseDay: Date? = null
)
