/*
 * Shows the details of a planned trip that has both light rail and heavy rail legs. It reads the
 * trip from TripGuideFragment.tripObj and lists it in a RecyclerView through ExchangePathAdapter.
 * A header shows the route, the station and interchange counts, and the travel time. Setup runs
 * only after initRepository calls back: first the navigation bar, then the list and header.
 * Tapping a leg's detail stores that leg and the station totals in static fields, then navigates
 * to the route detail screen.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.ExchangePathAdapter
import com.fenbetec.socialinclusion.databinding.FragmentTripPlannerLrHrCaseBinding

class TripPlannerLRHRCaseFragment : BaseFragment() {

    private var _binding: FragmentTripPlannerLrHrCaseBinding? = null
    /**
     * checkNotNull throws if the view is touched before onCreateView or after onDestroyView clears
     * _binding.
     */
    private val binding get() = checkNotNull(_binding)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripPlannerLrHrCaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The bar and list are built only inside this callback, so they wait until initRepository
        // signals that its setup is done.
        initRepository({
            initNavigationBar()
            initViewModelObserve()
        })
    }

    private fun initNavigationBar() {
        this.setMainNavTopBar(getString(R.string.trip_planner_route_detail), isVisible = true)
        this.setMainNavLeftBtn(
            requireContext(),
            imgId = R.drawable.ic_nav_back,
            isVisible = true
        ) { this.navFragmentHostPopBack() }
        this.setMainNavRightBtn(
            requireContext(),
            R.drawable.ic_settings,
            false
        ) { this.fragmentNavigationPopup(R.id.settingsFragment, null) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment holds no destroyed views. Later code uses _binding?.
        // and skips its work instead of throwing.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    fun initViewModelObserve() {
        val tripObj = TripGuideFragment.tripObj
        // Walking segments are not shown in the route list
        val routeAry = tripObj.mainRoute.filter { it.routeType != "WALK" }
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The adapter gets the whole tripObj, walking legs included. Only the header works from
        // the filtered routeAry.
        val routeRecycleAdapter = ExchangePathAdapter(requireContext(), tripObj, linearLayoutManager)
        _binding?.DuoCaseRecycle?.apply {
            layoutManager = linearLayoutManager
            adapter = routeRecycleAdapter
        }

        // first() and last() throw if every leg is WALK, and !! throws on a null station name.
        val startStation = routeAry.first().startRoute!!
        val endStation = routeAry.last().endRoute!!
        val stationRoute = "$startStation ➔ $endStation"
        // The sum is null unless both totals are set. The header then shows the text "null".
        val totalStation = tripObj.lrTotalStation?.let { lrTotalStation ->
            tripObj.hrTotalStation?.let { hrTotalStation ->
                lrTotalStation + hrTotalStation
            }
        }
        var timeInfo = tripObj.totalTime.toString()

        // The count starts at 1 and adds each leg's heavy and light rail interchanges. Example:
        // two legs with (HR 1, LR 0) and (HR 0, LR 1) give 1+1+0+0+1 = 3.
        var changeCount = 1

        routeAry.forEach {
            changeCount += (it.totalInterchangeWithHR!!)
            changeCount += (it.totalInterchangeWithLR!!)

        }
        var changeCountTxt = changeCount.toString()
        var stationCountTxt = totalStation.toString()

        val allowedRouteTypes = listOf("MTR")

        val pageFragmentTxt = if (changeCount > 0) R.string.trip_guide_path_stations_info else R.string.trip_guide_path_stations_info_without_interchange
        var routePathTxt = this.getString(pageFragmentTxt)

        // Fills the placeholders in the chosen template with the computed counts.
        routePathTxt = routePathTxt.replace("%stations_count%", stationCountTxt)
        routePathTxt = routePathTxt.replace("%interchange_count%", changeCountTxt)

        var isMTRHasStatus = false
        // Only the first MTR leg is checked for a route status.
        val mtrRoute = routeAry.firstOrNull { it.routeType in allowedRouteTypes }
        if (mtrRoute != null) {
            isMTRHasStatus = MtrDataUtil.isHrHasRouteStatus(requireContext(), mtrRoute)
        }
        Log.d("ROUTE_STATUS_DEBUG", "LR HR Case fragment (isHrHasRouteStatus): ${isMTRHasStatus}")

        // The travel time is hidden when the heavy rail route has a status
        if (!isMTRHasStatus) {
            val pageFragmentTxt = R.string.trip_guide_path_time_info
            timeInfo = this.getString(pageFragmentTxt)
            timeInfo = timeInfo.replace("%time%", tripObj.totalTime.toString())
        } else {
            timeInfo = ""
        }

        _binding?.uiComponentTripHeader?.updateData(
            stationRoute,
            routePathTxt,
            timeInfo
        )

        _binding?.uiComponentTripHeader?.let {
            // The accessibility text uses a template without time when timeInfo was blanked. Its
            // placeholders are the same values the header shows.
            var txt = getString(if (timeInfo.isNotEmpty()) R.string.vi_route_detail_header else R.string.vi_route_detail_header_without_time)
            txt = txt.replace("%start_station%",startStation).
            replace("%end_station%",endStation).
            replace("%time%",tripObj.totalTime.toString()).
            replace("%interchange_count%",changeCount.toString()).
            replace("%stations_count%", totalStation.toString())
            it.setContentDescription(txt)
        }

        routeRecycleAdapter.onDetailClickCallback = {
            Log.d("Respond",it.toString())
            TripPlannerRouteDetailFragment.routeDetail = it
            lrTotalStation = tripObj.lrTotalStation.toString()
            hrTotalStation = tripObj.hrTotalStation.toString()
            if (routeAry.count() > 1) {
                buttonIsVisiable = true
            }
            fragmentNavigationAction(R.id.action_tripPlannerLRHRCase_to_routeDetailFragment)
        }
    }

    companion object {
        /**
         * These are written only in the detail-click callback, as strings. A null total is stored
         * as "null".
         */
        var lrTotalStation = "0"
        var hrTotalStation = "0"
        var buttonIsVisiable = false
    }
}
