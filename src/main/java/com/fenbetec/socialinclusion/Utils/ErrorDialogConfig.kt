/*
 * Collects an error dialog's code, title, message and up to three optional buttons, one slot per
 * ErrorDialogButtonType. setDialogButton builds the ErrorDialogButton for a type and stores it in
 * the matching slot.
 */
package com.fenbetec.socialinclusion.Utils

data class ErrorDialogConfig(
    var errorCode: Int,
    var errorTitle: String,
    var errorMessage: String,

    var positiveErrorDialogButton: ErrorDialogButton? = null,
    var natureErrorDialogButton: ErrorDialogButton? = null,
    var negativeErrorDialogButton: ErrorDialogButton? = null
) {
    fun setDialogButton(
        type: ErrorUtil.Companion.ErrorDialogButtonType,
        buttonText: String,
        buttonCallback: () -> Unit
    ) {
        // Each type owns exactly one slot, so calling again with the same type replaces the
        // earlier button.
        when(type) {
            ErrorUtil.Companion.ErrorDialogButtonType.Positive ->
                positiveErrorDialogButton = ErrorDialogButton(buttonText, type, buttonCallback)
            ErrorUtil.Companion.ErrorDialogButtonType.Nature ->
                natureErrorDialogButton = ErrorDialogButton(buttonText, type, buttonCallback)
            ErrorUtil.Companion.ErrorDialogButtonType.Negative ->
                negativeErrorDialogButton = ErrorDialogButton(buttonText, type, buttonCallback)
        }
    }
}
