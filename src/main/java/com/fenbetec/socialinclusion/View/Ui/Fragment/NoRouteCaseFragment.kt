package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.databinding.FragmentTripPlannerNoRouteCaseBinding

class NoRouteCaseFragment : BaseFragment() {

    companion object {
        /**
         * Shared by all instances and kept across recreation; the station counts are strings
         * starting at "0".
         */
        var buttonIsVisiable = false
        var hrTotalStation = "0"
        var lrTotalStation = "0"
    }

    private var _binding: FragmentTripPlannerNoRouteCaseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentTripPlannerNoRouteCaseBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the top bar is set again each time this screen returns to the
        // front.
        initNavigationBar()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRepository { }
    }

    private fun initNavigationBar() {
        setMainNavTopBar(
            value = getString(R.string.trip_planner_route_detail),
            isCenter = true,
        )

        setMainNavLeftBtn(
            context = requireContext(),
            resId = R.drawable.ic_nav_back,
            isDisplay = true,
            onClick = {
                navFragmentHostPopBack()
            },
        )

        setMainNavRightBtn(
            context = requireContext(),
            resId = R.drawable.ic_settings,
            isDisplay = false,
            onClick = {
                fragmentNavigationPopup(R.id.settingsFragment, null)
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the destroyed view hierarchy is not retained.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }
}
