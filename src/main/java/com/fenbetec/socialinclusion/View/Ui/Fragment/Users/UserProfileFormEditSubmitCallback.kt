/*
 * Passes the edited profile data to the static onEditProfileFinished handler, then shows the edit
 * success dialog with an empty action.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserAccessEditProfileFromData

internal class UserProfileFormEditSubmitCallback(private val data: UserAccessEditProfileFromData,
                                                 private val fragment: UserProfileFormFragment) : () -> Unit {
    override fun invoke() {
        // Throws NullPointerException if onEditProfileFinished was not set before invoke.
        UserProfileFormFragment.onEditProfileFinished!!.invoke(data)
        fragment.editSuccessDialog {  }
    }

}
