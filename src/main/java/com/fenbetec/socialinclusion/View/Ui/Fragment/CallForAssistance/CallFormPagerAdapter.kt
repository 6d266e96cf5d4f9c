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
     * The page fragments are built once with the adapter, so createFragment returns these same
     * instances each time.
     */
    val page1Fragment : CallFormPage1StationSelectionFragment = CallFormPage1StationSelectionFragment()
    val page2Fragment : CallFormPage2DetailsFragment = CallFormPage2DetailsFragment()
    val page3Fragment : CallFormPage3AssistanceTypeFragment = CallFormPage3AssistanceTypeFragment()

    override fun getItemCount(): Int = maxPage

    fun updatePage1() {
    }

    fun updatePage2() {
    }

    fun updatePage3() {
    }

    /**
     * Positions 0, 1 and 2 map to the three pages and any other index throws, so maxPage must stay
     * equal to the number of branches.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> page1Fragment
        1 -> page2Fragment
        2 -> page3Fragment
        else -> throw IllegalArgumentException("Invalid position $position")
    }

    companion object {
        const val maxPage = 3
    }

}
