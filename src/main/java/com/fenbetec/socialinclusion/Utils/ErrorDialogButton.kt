/*
 * Holds one error dialog button's label, role and click callback.
 */
package com.fenbetec.socialinclusion.Utils

data class ErrorDialogButton(
    var buttonText: String,
    var type: ErrorUtil.Companion.ErrorDialogButtonType,
    var buttonCallback: () -> Unit
)
