/*
 * No-op lambda object; invoking it does nothing.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

internal object UserProfileFormSetAdminConsoleProfileCallback : ()->Unit {
    override fun invoke() {
    }

}
