/*
 * The same click span with underlining always turned on.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

class UserProfileFormDescClickSpan(onClickListener: () -> Unit, textColor: Int) :
    UserDeleteAccountClickSpan(onClickListener, textColor, true)
