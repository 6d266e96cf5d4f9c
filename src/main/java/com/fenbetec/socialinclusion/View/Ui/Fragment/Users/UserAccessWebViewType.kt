/*
 * Enumerates four user-access web view kinds, including None.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

enum class UserAccessWebViewType {
    Login,
    Register,
    OTP,
    None
}
