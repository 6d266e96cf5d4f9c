/*
 * Base for the call-form page fragments, holding the page type and a parent landing fragment that
 * init always resets to getInstance.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment

open class CallFormPageBaseFragment(var parent: CallForAssistanceLandingFragment?, var page: CallFormFormPageType) : BaseFragment() {

    init {
        parent = CallForAssistanceLandingFragment.getInstance
    }

}
