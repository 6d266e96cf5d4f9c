/*
 * No-op lambda object; invoking it does nothing.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

internal object UserProfileFormDismissCallback : ()->Unit {
    override fun invoke() {
    }
}
