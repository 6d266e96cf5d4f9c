/*
 * Identifies the three call-form pages; each ordinal follows declaration order, with
 * Page1StationSelection first.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

enum class CallFormFormPageType {
    Page1StationSelection,
    Page2Details,
    Page3AssistanceType,
}
