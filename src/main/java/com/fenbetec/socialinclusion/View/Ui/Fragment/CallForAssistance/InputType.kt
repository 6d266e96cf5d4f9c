/*
 * Declares seven input kinds used in the call-for-assistance package, including NONE.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

enum class InputType {
    NONE,
    PLATFORM,
    PLATFORM_NUMBER_INPUT,
    PLATFORM_NUMBER_CANCEL,
    EXIT,
    OTHER,
    API
}
