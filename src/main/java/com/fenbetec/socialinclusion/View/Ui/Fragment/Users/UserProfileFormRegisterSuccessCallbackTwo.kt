package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

/**
 * With a null dialogCallback, invoking this does nothing.
 */
internal class UserProfileFormRegisterSuccessCallbackTwo(private val dialogCallback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        dialogCallback?.invoke()
    }

}
