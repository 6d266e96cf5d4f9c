/*
 * Lists the three modes a search can run in.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

// 搜尋模式
enum class SearchMode {
    BARRIERFREE,
    CALL_FOR_ASSISTANCE,
    BOOKING_PORTABLE_RAMP,
}
