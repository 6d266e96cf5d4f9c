package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BookingRampFormPagerAdapter (fragmentManager: FragmentManager, lifecycle: Lifecycle, val parent: BookingRampFormMainFragment): FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Each page is created once here, and createFragment always hands back these same instances.
     */
    private val bookingRampFormPage1TimeFragment = BookingRampFormPage1TimeFragment()
    private val bookingRampFormPage2StationFragment = BookingRampFormPage2StationFragment()
    private var bookingRampFormPage3RouteFragment = BookingRampFormPage3RouteFragment()
    private val bookingRampFormPage4ConfirmFragment = BookingRampFormPage4ConfirmFragment()


    override fun containsItem(itemId: Long): Boolean {
        // Valid ids are exactly the positions 0 to itemCount - 1.
        return itemId in 0..<itemCount
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> bookingRampFormPage1TimeFragment
            1 -> bookingRampFormPage2StationFragment
            2 -> bookingRampFormPage3RouteFragment
            3 -> bookingRampFormPage4ConfirmFragment
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }

    fun updatePage2Content() {
        bookingRampFormPage2StationFragment.initSearchRecord()
    }

    fun updatePage3List() {
        bookingRampFormPage3RouteFragment.updateList()
    }

    fun updatePage4List() {
        // Any failure is swallowed, such as initUi throwing while page 4 has no view and its
        // binding is null.
        try { bookingRampFormPage4ConfirmFragment.initUi() } catch (e: Exception) { }
    }

    override fun getItemCount(): Int {
        // Must equal the number of positions handled in createFragment; any other position throws.
        return maxPage
    }

    companion object {
        val maxPage = 4
    }
}
