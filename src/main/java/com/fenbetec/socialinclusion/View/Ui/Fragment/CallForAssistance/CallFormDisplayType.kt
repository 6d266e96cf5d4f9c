/*
 * Two ways a call form can be shown: default or bottom sheet.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

enum class CallFormDisplayType {
    Default,
    BottomSheet,
}
