/*
 * Shows the detail of the trip held in TripGuideFragment.tripObj. It builds a header with the
 * start and end stations, the station and interchange counts and an optional time, lists the route
 * legs in a RecyclerView, and offers a fast-exit button that opens an exit-selection bottom sheet.
 * onActivityCreated waits for the initRepository callback, builds the view model from the
 * repositories, then runs the navigation bar, default texts, adapter and UI setup in that order.
 * The companion fields carry texts to TripPlannerFastExitFragment when fast exit is clicked. A
 * first-time intro overlay hides the other content from accessibility services until it is
 * dismissed.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.MutiPathRecyclerViewAdapterV2
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripPlannerNormalCaseFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripPlannerNormalCaseFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentTripPlannerRouteDetailBinding
import kotlinx.coroutines.launch

class TripPlannerNormalCaseFragment : BaseFragment() {

    private var _binding: FragmentTripPlannerRouteDetailBinding? = null
    /**
     * Throws once onDestroyView has set _binding to null, so the setup code mostly uses _binding?.
     * instead, and those calls then do nothing.
     */
    private val binding: FragmentTripPlannerRouteDetailBinding get() = _binding!!
    private lateinit var fragmentViewModel: TripPlannerNormalCaseFragmentViewModel
    var eventStopReview = false

    /**
     * Companion fields are shared by every instance and outlive any one fragment. setDefaultText
     * overwrites the three texts each time, and initFragmentAdapter sets interchangeCount.
     */
    companion object {
        var interchangeCount = 0
        var bundle: Bundle = bundleOf()
        var stationCountText = ""
        var interchangeText = ""
        var timeText = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripPlannerRouteDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All setup runs only when initRepository invokes this callback. Each `!!` throws if its
        // repository or the context is still null at that moment.
        initRepository { _ ->
            fragmentViewModel =
                ViewModelProvider(
                    this,
                    TripPlannerNormalCaseFragmentViewModelFactory(
                        mtrTtpRepository = mtrTtpRepository!!,
                        mtrPrioritiesXmlRepository = mtrPrioritiesXmlRepository!!,
                        fastExitRepository = fastExitRepository!!,
                        localFileRepository = localFileRepository!!,
                        context = context!!
                    )
                )[TripPlannerNormalCaseFragmentViewModel::class.java]
            initNavigationBar()
            // This must run before any fast-exit click, because the click handler copies these
            // texts to TripPlannerFastExitFragment.
            setDefaultText()
            initFragmentAdapter()
            initUI()

            lifecycleScope.launch {
            }
        }
    }

    private fun initUI() {
        _binding?.uiTripPlannerRouteDetailFastExitButtonContainer?.visibility = LinearLayout.GONE
        // If every leg is "WALK" there is no such leg. The fast-exit container
        // stays hidden unless the first non-walking leg is "MTR".
        with(TripGuideFragment.tripObj.mainRoute.firstOrNull { it.routeType != "WALK" }) {
            // Only "MTR" matches. Any other type, or null when every leg is WALK, leaves the
            // container GONE as set above.
            when (this?.routeType) {
                "MTR" -> {
                    _binding?.uiTripPlannerRouteDetailFastExitButtonContainer?.visibility =
                        LinearLayout.VISIBLE
                }
            }
        }
    }

    /**
     * Init. Top Bar in Navigation Architecture
     */
    private fun initNavigationBar() {
        setMainNavTopBar(getString(R.string.trip_planner_route_detail), true)
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, true) {
            navFragmentHostPopBack()
        }
        setMainNavRightBtn(requireContext(), R.drawable.ic_settings, false) {
            fragmentNavigationPopup(R.id.settingsFragment, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view from being held. After this, _binding?.
        // calls are skipped and binding throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    private fun setDefaultText() {
        // These are the raw resource strings, not filled-in values. The local timeText in
        // initFragmentAdapter shadows this field, which is why the click handler names it through
        // the class.
        stationCountText = getString(R.string.trip_guide_head_text_total_station)
        interchangeText = getString(R.string.trip_guide_head_text_total_interchanges)
        timeText = getString(R.string.trip_guide_head_text_total_time_)
    }

    fun initFragmentAdapter() {
        val controller = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.sub_route_recycler_animation
        )
        val tripObj = TripGuideFragment.tripObj
        // mainRoute must be non-empty, since first() throws NoSuchElementException otherwise.
        val firstRouteInSubRoute = tripObj.mainRoute.first()
        val intCount = MtrDataUtil.getInterChangeCount(tripObj.mainRoute.first())

        // Accessibility Delegate
        _binding?.uiTripPlannerRouteDetailRouteDetailRecyclerView?.setAccessibilityDelegateCompat(
            object : RecyclerViewAccessibilityDelegate(_binding?.uiTripPlannerRouteDetailRouteDetailRecyclerView!!) {}
        )

        // The layout animation plays when the adapter's items are first laid out.
        _binding?.uiTripPlannerRouteDetailRouteDetailRecyclerView?.layoutAnimation = controller
        _binding?.uiTripPlannerRouteDetailRouteDetailRecyclerView?.layoutManager =
            LinearLayoutManager(requireContext())
        _binding?.uiTripPlannerRouteDetailRouteDetailRecyclerView?.adapter =
            MutiPathRecyclerViewAdapterV2(requireContext(), tripObj.mainRoute)

        // pathName must be non-null and contain ">". For "A>B", start is "A" and end is "B". With
        // no ">", get(1) throws IndexOutOfBoundsException.
        val startStations: String = tripObj.pathName?.split(">")?.get(0)!!
        val endStations: String = tripObj.pathName?.split(">")?.get(1)!!
        var interCount = tripObj.totalInterchangeWithHRnLR.toString()
        val fromToTitle = "$startStations ➔ $endStations"
        // "2" stays as the count only when every leg is WALK.
        var stationOfCount = "2"
        var hasNonWalkingLeg = false

        for (route in tripObj.mainRoute) {
            if (route.routeType != "WALK") {
                hasNonWalkingLeg = true
                break
            }
        }
        // The count comes from the first non-walking leg: hrTotalStation if it is MTR,
        // lrTotalStation for any other type. For legs WALK, LR, MTR it uses lrTotalStation.
        if (hasNonWalkingLeg) {
            var legInfo = ""
            var countInfo = ""

            for (route in tripObj.mainRoute) {
                if (route.routeType != "WALK") {
                    legInfo = route.routeType!!
                    countInfo = if (legInfo == "MTR") {
                        tripObj.hrTotalStation.toString()
                    } else {
                        tripObj.lrTotalStation.toString()
                    }
                    break // 找到第一个不等于 "WALK" 的 routeType 后立即退出循环
                }
            }
            stationOfCount = countInfo
        }

        // interCount is the string form of totalInterchangeWithHRnLR. For example, "0" picks the
        // template without interchanges and "2" picks the one with them; both then get their
        // placeholders replaced.
        val stationInfoText = if (interCount.toInt() > 0) {
            getString(R.string.trip_guide_path_stations_info)
        } else {
            getString(R.string.trip_guide_path_stations_info_without_interchange)
        }.replace("%stations_count%", stationOfCount)
            .replace("%interchange_count%", interCount)
        // Exactly one interchange stores 1. Zero, or two or more, stores 0.
        interchangeCount = when (interCount.toInt()){
            1 -> interCount.toInt()
            else -> 0
        }

        // This falls back to the first leg only when every leg is WALK, which is also the only
        // case where totalTime is used below.
        var firstRoute = tripObj.mainRoute.first()
        for (route in tripObj.mainRoute) {
            if (route.routeType != "WALK") {
                firstRoute = route // 找到第一个不等于 "WALK" 的 routeType 后立即退出循环
                break
            }
        }
        // This local shadows the companion timeText. With a non-walking leg, the shown time is
        // that single leg's time rather than tripObj.totalTime.
        var timeText = tripObj.totalTime.toString()
        if (hasNonWalkingLeg) {
            timeText = firstRoute.time.toString()
        }

        val timeInfoText =
            getString(R.string.trip_guide_path_time_info).replace("%time%", timeText)
        val startPath = tripObj.mainRoute.first()
        // The status is checked for the first leg, which may be a WALK leg.
        val isHasRoute = MtrDataUtil.isHrHasRouteStatus(requireContext(), startPath)
        Log.d("ROUTE_STATUS_DEBUG", "Normal Case fragment (isHrHasRouteStatus): $isHasRoute")
        var headerTimeText = ""

        // The time appears in the header only when isHrHasRouteStatus is false. An empty
        // headerTimeText also selects the spoken description without time.
        if (!isHasRoute) {
            headerTimeText = timeInfoText
        }

        _binding?.uiComponentTripHeader?.updateData(fromToTitle, stationInfoText, headerTimeText)

        // The replace chain fills whichever placeholders the chosen template has. String.replace
        // leaves the text unchanged when a placeholder is absent, so the template without time
        // takes the same chain.
        _binding?.uiComponentTripHeader?.contentDescription =
            if (headerTimeText.isEmpty()) {
                getString(R.string.vi_route_detail_header_without_time)
            } else {
                getString(R.string.vi_route_detail_header)
            }.replace("%start_station%", startStations.toString())
                .replace("%end_station%", endStations.toString())
                .replace("%time%", timeText)
                .replace("%interchange_count%", interCount)
                .replace("%stations_count%", stationOfCount)

        // Fast Exit Button
        val isNormalPath: Boolean = !MtrDataUtil.checkIfPathOnlyContainWalking(requireContext())
        // Despite the name, this tests that hrTotalStation is non-zero, not the interchange count.
        // The button shows only when that holds and the path is not walking-only.
        val isHaveInterChange = tripObj.hrTotalStation != 0
        _binding?.uiTripPlannerRouteDetailFastExitButton?.visibility =
            if (isNormalPath && isHaveInterChange) View.VISIBLE else View.GONE

        // Click event to start to get exit information and show in the "Select Exit" bottomsheet
        _binding?.uiTripPlannerRouteDetailFastExitButton?.setOnClickListener {
            eventStopReview = true
            // An MTR leg is required. The endRoute of the first MTR leg is looked up by name, and
            // if getStationByName returns null the click does nothing further.
            if (null != tripObj.pathName && tripObj.mainRoute.any { it.routeType == "MTR" }) {
                tripObj.mainRoute.first { it.routeType == "MTR" }.endRoute.toString().let { endStationNameStr ->
                    fragmentViewModel.getStationByName(requireContext(), endStationNameStr)?.let{ endStation ->
                        SelectExitFragment.navigateToTripPlannerFastExitFragment = {
                            fragmentNavigationAction(R.id.tripPlannerFastExit)
                        }
                        // The stored lambda lets SelectExitFragment move on to tripPlannerFastExit
                        // later. These three assignments copy the raw template texts to the next
                        // fragment before the sheet opens.
                        TripPlannerFastExitFragment.stationCountText = stationCountText
                        TripPlannerFastExitFragment.interchangeText = interchangeText
                        TripPlannerFastExitFragment.timeText = TripPlannerNormalCaseFragment.timeText
                        AppAnalyticsUtil.customEvent(EventType.routedetails_fastexit)
                        displaySelectExitBottomSheet(
                            MainBottomSheetFragment.createBundle(
                                getString(R.string.fast_exit_fast_exit)
                            ),
                            endStation
                        )
                    }
                }
            }
        }

        // The intro checks the very first leg, not the first non-walking one, so a route that
        // starts with WALK never shows it.
        if (AppDataUtil.getFirstTimeOpenPathDetailFastExitIntroduction(requireContext()) &&
            tripObj.mainRoute.first().routeType == "MTR") {

            setOverlayDisplay(true)
            // Returning true consumes every touch, so the views under the overlay get no input
            // while it is shown.
            _binding?.uiFastExitIntroOverlay?.setOnTouchListener { _, _ -> true }
            _binding?.uiFastExitIntroButton?.setOnClickListener {
                // `!!` throws if the fragment's view or the fast exit button is missing. The intro
                // is then hidden and its flag cleared so it does not show again.
                view?.findViewById<LinearLayout>(R.id.uiTripPlannerRouteDetail_FastExitButton)!!.performClick()
                setOverlayDisplay(false)
                AppDataUtil.setFirstTimeOpenPathDetailFastExitIntroduction(requireContext(), false)
            }
            // Click event to dismiss the introduction
            _binding?.uiFastExitIntroCloseButton?.setOnClickListener {
                // Unlike the intro button, closing only dismisses the intro and records the event,
                // without triggering fast exit.
                setOverlayDisplay(false)
                AppAnalyticsUtil.customEvent(EventType.fast_exit_prompt_close)
                AppDataUtil.setFirstTimeOpenPathDetailFastExitIntroduction(requireContext(), false)
            }
        }
    }

    /**
     * While the overlay shows, the header, route list and fast-exit container are hidden with
     * their descendants from accessibility services, so only the overlay is read. Hiding it sets
     * them to YES rather than to any earlier value.
     */
    private fun setOverlayDisplay(isDisplay: Boolean) {
        if (isDisplay) {
            _binding?.uiFastExitIntroOverlay?.visibility = View.VISIBLE
            _binding?.uiComponentTripHeader?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            _binding?.uiTripPlannerRouteDetailRouteListContainer?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            _binding?.uiTripPlannerRouteDetailFastExitButtonContainer?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        } else {
            _binding?.uiFastExitIntroOverlay?.visibility = View.GONE
            _binding?.uiComponentTripHeader?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            _binding?.uiTripPlannerRouteDetailRouteListContainer?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            _binding?.uiTripPlannerRouteDetailFastExitButtonContainer?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }
}
