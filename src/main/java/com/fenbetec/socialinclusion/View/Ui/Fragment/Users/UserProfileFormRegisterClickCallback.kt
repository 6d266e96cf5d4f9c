/*
 * No-op lambda object; invoking it does nothing.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

internal object UserProfileFormRegisterClickCallback : ()->Unit {
    override fun invoke() {
    }
}
