/*
 * Two modes of the user profile form: Edit or Register.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

enum class UserProfileFormType {
    Edit,
    Register
}
