/*
 * Shows the trip planner's no-route screen with a top bar titled by the route-detail string, a
 * back button that pops the navigation host and a hidden settings button. The bar is set up in
 * onResume, so it is applied again whenever the screen returns to the foreground. The companion's
 * fields are mutable process-wide values that this class neither reads nor writes.
 */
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
        var buttonIsVisiable = false
        var hrTotalStation = "0"
        var lrTotalStation = "0"
    }

    private var _binding: FragmentTripPlannerNoRouteCaseBinding? = null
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
        initNavigationBar()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The repository is initialised with an empty callback, so nothing here depends on when it
        // finishes.
        initRepository { }
    }

    private fun initNavigationBar() {
        setMainNavTopBar(
            title = getString(R.string.trip_planner_route_detail),
            isVisible = true,
        )

        setMainNavLeftBtn(
            context = requireContext(),
            imgId = R.drawable.ic_nav_back,
            isVisible = true,
            onClickAction = {
                navFragmentHostPopBack()
            },
        )

        // The settings button is hidden, but its action still opens the settings popup if it is
        // shown.
        setMainNavRightBtn(
            context = requireContext(),
            imgId = R.drawable.ic_settings,
            isVisible = false,
            onClickAction = {
                fragmentNavigationPopup(R.id.settingsFragment, null)
            },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }
}
