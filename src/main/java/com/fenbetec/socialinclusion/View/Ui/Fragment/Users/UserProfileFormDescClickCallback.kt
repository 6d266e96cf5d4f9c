/*
 * Lambda object that opens the fragment's web view bottom sheet. The sheet shows the HTML in
 * UserDeleteAccountFragment.picsContent and takes its bundle from the personal information
 * collection statement string.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewDataType

internal class UserProfileFormDescClickCallback(private val fragment: UserProfileFormFragment) : ()->Unit {
    override fun invoke() {
        // Fragment.getString needs the fragment attached to a context, so invoke this only while
        // the fragment is added.
        fragment.displayWebViewBottomSheet(
            MainBottomSheetFragment.createBundle(fragment.getString(R.string.landing_page_personal_information_collection_statement)),
            WebViewDataType.HTML,
            UserDeleteAccountFragment.picsContent
        )
    }

}
