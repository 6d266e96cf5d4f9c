package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MainRoute
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.MutiPathRecyclerViewAdapterV2
import com.fenbetec.socialinclusion.databinding.FragmentTripPlannerRouteDetailBinding

/**
 * The detail of one ride of a planned trip (routeDetailFragment), opened from the light rail /
 * heavy rail case list, which sets routeDetail before navigating here.
 */
class TripPlannerRouteDetailFragment : BaseFragment() {
    companion object {
        var routeDetail: MainRoute? = null
    }

    private var _binding: FragmentTripPlannerRouteDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTripPlannerRouteDetailBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMainNavTopBar(getString(R.string.trip_planner_route_detail), true)
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, true) {
            navFragmentHostPopBack()
        }
        setMainNavRightBtn(requireContext(), R.drawable.ic_settings, false) {
            fragmentNavigationPopup(R.id.settingsFragment, null)
        }
        // The fast exit advice belongs to the whole trip, not to one ride of it.
        _binding?.uiTripPlannerRouteDetailFastExitButtonContainer?.visibility = LinearLayout.GONE
        val route = routeDetail ?: return
        _binding?.uiTripPlannerRouteDetailRouteDetailRecyclerView?.apply {
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.sub_route_recycler_animation)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = MutiPathRecyclerViewAdapterV2(requireContext(), arrayListOf(route))
        }
        // The header names the ride; as on the trip page, a railway ride with a route status has
        // no time.
        val time = if (route.routeType == "MTR" && MtrDataUtil.isHrHasRouteStatus(requireContext(), route)) "" else
            getString(R.string.trip_guide_path_time_info).replace("%time%", route.time.toString())
        _binding?.uiComponentTripHeader?.updateData("${route.startRoute} ➔ ${route.endRoute}", "", time)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
