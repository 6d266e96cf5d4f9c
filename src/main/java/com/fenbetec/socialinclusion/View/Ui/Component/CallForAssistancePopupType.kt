/*
 * Names eight popup variants for an assistance call, including blacklisted, out-of-service and
 * no-suggested-routes cases.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

enum class CallForAssistancePopupType {
    Default,
    Blacklisted,
    OutOfService,
    CameraTip,
    ALL_DIFFERENT_TYPE,
    NO_SUGGESTED_ROUTES,
    NO_SUGGESTED_ROUTES_FOR_WEST_KWN,
    SusPendStation
}
