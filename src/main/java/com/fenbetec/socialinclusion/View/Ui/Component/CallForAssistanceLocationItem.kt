/*
 * Lists four location kinds for an assistance call: platform, exit, API_OPTIONS and others.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

enum class CallForAssistanceLocationItem {
    PLATFORM,
    EXIT,
    API_OPTIONS,
    OTHERS
}
