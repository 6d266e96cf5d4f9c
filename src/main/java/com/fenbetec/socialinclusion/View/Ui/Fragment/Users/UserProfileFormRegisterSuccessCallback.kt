/*
 * Runs the wrapped callback if one was given; a null callback makes this a no-op.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

internal class UserProfileFormRegisterSuccessCallback(private val dialogCallback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        dialogCallback?.invoke()
    }

}
