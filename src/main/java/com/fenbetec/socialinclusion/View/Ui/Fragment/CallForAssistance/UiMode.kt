/*
 * Enumerates three UI modes used in the call-for-assistance package.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

enum class UiMode {
    SelectedEmpty,
    SelectedLocation,
    SelectPicture
}
