/*
 * Feeds three call-form pages to a ViewPager2 through FragmentStateAdapter. getItemCount reports
 * the companion constant maxPage. createFragment builds a new page for positions 0 to 2 and stores
 * it in the matching property, so other code can read the page currently in use.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CallFormPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val parent: CallForAssistanceLandingFragment,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The page fragments hold the instances most recently built by createFragment, which makes
     * a new instance each time it is called.
     */
    var page1Fragment : CallFormPage1StationSelectionFragment = CallFormPage1StationSelectionFragment()
        private set
    var page2Fragment : CallFormPage2DetailsFragment = CallFormPage2DetailsFragment()
        private set
    var page3Fragment : CallFormPage3AssistanceTypeFragment = CallFormPage3AssistanceTypeFragment()
        private set

    /**
     * Keep maxPage in step with the branches of createFragment, because a count above 3 makes the
     * pager request a position that throws.
     */
    override fun getItemCount(): Int = maxPage

    fun updatePage1() {
    }

    fun updatePage2() {
    }

    fun updatePage3() {
    }

    /**
     * The first call for each position replaces the instance assigned at construction, so until
     * then the properties hold fragments the pager never attached.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> CallFormPage1StationSelectionFragment().also { page1Fragment = it }
        1 -> CallFormPage2DetailsFragment().also { page2Fragment = it }
        2 -> CallFormPage3AssistanceTypeFragment().also { page3Fragment = it }
        else -> throw IllegalArgumentException("Invalid position $position")
    }

    companion object {
        const val maxPage = 3
    }

}
