/*
 * Supplies the four booking ramp form pages to a ViewPager2 and lets the parent form refresh the
 * station, route and confirm pages. A page that is on screen is found through the FragmentManager
 * by its tag. If no page holds that tag, the adapter falls back to the instance it last created,
 * or to the one made when the adapter was built.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BookingRampFormPagerAdapter (fragmentManager: FragmentManager, lifecycle: Lifecycle, val parent: BookingRampFormMainFragment): FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * createFragment builds a new instance for each page and keeps the latest one here.
     */
    private var bookingRampFormPage1TimeFragment = BookingRampFormPage1TimeFragment()
    private var bookingRampFormPage2StationFragment = BookingRampFormPage2StationFragment()
    private var bookingRampFormPage3RouteFragment = BookingRampFormPage3RouteFragment()
    private var bookingRampFormPage4ConfirmFragment = BookingRampFormPage4ConfirmFragment()
    /**
     * The manager is kept so current can look up the live page fragments.
     */
    private val fm = fragmentManager

    /**
     * FragmentStateAdapter tags each page "f" plus its item id, which by default equals the
     * position, so current(3, …) looks for "f3".
     */
    private inline fun <reified T : Fragment> current(position: Int, cached: T): T =
        fm.findFragmentByTag("f$position") as? T ?: cached


    override fun containsItem(itemId: Long): Boolean {
        // The default item ids are the positions, so ids 0 to 3 are the only ones present.
        return itemId in 0..<itemCount
    }

    override fun createFragment(position: Int): Fragment {
        // Every position gets a new fragment, which also replaces the cached field; positions
        // outside 0 to 3 throw.
        return when (position) {
            0 -> BookingRampFormPage1TimeFragment().also { bookingRampFormPage1TimeFragment = it }
            1 -> BookingRampFormPage2StationFragment().also { bookingRampFormPage2StationFragment = it }
            2 -> BookingRampFormPage3RouteFragment().also { bookingRampFormPage3RouteFragment = it }
            3 -> BookingRampFormPage4ConfirmFragment().also { bookingRampFormPage4ConfirmFragment = it }
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }

    fun updatePage2Content() {
        current(1, bookingRampFormPage2StationFragment).initSearchRecord()
    }

    fun updatePage3List() {
        current(2, bookingRampFormPage3RouteFragment).updateList()
    }

    fun updatePage4List() {
        // Exceptions from initUi are caught and ignored, such as the one thrown when the page's
        // view binding is null.
        try { current(3, bookingRampFormPage4ConfirmFragment).initUi() } catch (e: Exception) { }
    }

    override fun getItemCount(): Int {
        // The value 4 matches the four pages built in createFragment.
        return maxPage
    }

    companion object {
        val maxPage = 4
    }
}
