package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import androidx.fragment.app.Fragment

/*
 * The base fragment of each booking ramp form page
 *
 * Variables:
 * parent : The parent form fragment (BookingRampFormMainFragment)
 * page : The page type of the child page
 */
open class BookingRampFormPageBaseFragment(parent: BookingRampFormMainFragment?, page: BookingRampFormPageType): Fragment() {
    var parent: BookingRampFormMainFragment? = parent
    var page: BookingRampFormPageType = page

    /**
     * Replaces the constructor's parent with the current getInstance, so the passed argument never
     * survives.
     */
    init {
        this.parent = BookingRampFormMainFragment.getInstance
    }
}
