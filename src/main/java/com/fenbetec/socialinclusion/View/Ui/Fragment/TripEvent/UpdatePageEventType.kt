/*
 * Six page-update kinds carried by UpdatePageEvent as its type.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent

enum class UpdatePageEventType {CLOSE_PAGE, UPDATE_PAGE_NAVIGATION_BAR, UPDATE_USER_LOGIN_STATUS, LOGIN_OUT, DE_REGISTER, LOGIN_IN_WITH_COMPLETE_PROFILE}
