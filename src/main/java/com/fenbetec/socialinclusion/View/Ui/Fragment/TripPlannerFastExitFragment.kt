/*
 * Shows a trip's route detail with a fast-exit banner for one station exit, and lets the user
 * switch the fast exit between escalator and lift. State lives partly in companion fields shared
 * by every instance (the chosen type and exit) and partly in a view model built once the
 * repositories are ready. onActivityCreated runs the setup steps in a fixed order: header and
 * route list, exit banner and tabs, then a LiveData observer. Switching goes through
 * fastExitTabOnClick, which flips the type, asks the view model for fast-exit data and lets
 * updateExitInfoDisplay decide whether a lift switch sticks; a no-lift alert can push the type
 * back to escalator through the observer.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.FastExitPath
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MainRoute
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationExit
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrFastExitUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Adapter.MutiPathRecyclerViewAdapterV2
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripPlannerFastExitFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripPlannerFastExitFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentTripPlannerFastExitBinding

class TripPlannerFastExitFragment : BaseFragment() {

    /**
     * Throws once onDestroyView has cleared _binding; most methods below use _binding?. instead,
     * so their view updates become no-ops after the view is gone.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentTripPlannerFastExitBinding? = null
    private lateinit var fragmentViewModel: TripPlannerFastExitFragmentViewModel
    /**
     * Companion fields are shared by all instances and outlive any one view; fastExitType and
     * stationExit are the inputs this fragment reads, and fastExitType is also rewritten by the
     * tab toggle.
     */
    companion object {

        var fastExitType = FastExitType.ESCALATOR
        var stationExit: StationExit? = null
        var bundle = bundleOf()
        var stationCountText = ""
        var interchangeText = ""
        var timeText = ""
        var fastExitPath: ArrayList<FastExitPath> = arrayListOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTripPlannerFastExitBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model and every setup step wait for this callback because the factory needs the
        // four repositories, each force-unwrapped here; fragmentViewModel must be assigned first
        // since initFragmentAdapter, setLayoutListener and setDataObserver read it.
        initRepository {

            val viewModelFactory = TripPlannerFastExitFragmentViewModelFactory(
                mtrTtpRepository!!,
                mtrPrioritiesXmlRepository!!,
                fastExitRepository!!,
                localFileRepository!!,
                context!!,
            )

            fragmentViewModel = ViewModelProvider(this, viewModelFactory)
                .get(TripPlannerFastExitFragmentViewModel::class.java)

            // initFragmentAdapter calls getFastExit before setLayoutListener reaches
            // updateExitInfoDisplay, which reads the view model's alterExit and fastExitDataCount
            // on the lift path; the observer is attached last, after the first display.
            initNavigationBar()
            setDefaultText()
            initFragmentAdapter()
            setLayoutListener()
            setDataObserver()
        }

    }

    /**
     * Drops LRT legs, and when the trip ends on an MTR leg keeps only MTR legs. Example: legs
     * WALK, MTR, LRT, MTR end on MTR and give MTR, MTR; legs MTR, WALK end on WALK and give MTR,
     * WALK. An empty mainRoute makes last() throw NoSuchElementException.
     */
    private fun getMainRouteList(): java.util.ArrayList<MainRoute> {
        var mainRoutes = ArrayList(TripGuideFragment.tripObj.mainRoute.filter { it.routeType != "LRT" })

        if (TripGuideFragment.tripObj.mainRoute.last().routeType == "MTR") mainRoutes =
            ArrayList(TripGuideFragment.tripObj.mainRoute
                .filter { it.routeType == "MTR" }
            )

        return mainRoutes
    }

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
        _binding = null
    }

    /**
     * Writes the header templates into TripPlannerNormalCaseFragment's companion fields, not into
     * this class's own stationCountText, interchangeText and timeText.
     */
    private fun setDefaultText() {
        TripPlannerNormalCaseFragment.stationCountText = getString(R.string.trip_guide_head_text_total_station)
        TripPlannerNormalCaseFragment.interchangeText = getString(R.string.trip_guide_head_text_total_interchanges)
        TripPlannerNormalCaseFragment.timeText = getString(R.string.trip_guide_head_text_total_time_)
    }

    private fun setDataObserver() {
        fragmentViewModel.switchFastExitTypeLiveData.observe(viewLifecycleOwner) {
            // Both branches make the same call, and fastExitTabOnClick toggles whatever the
            // current type is, so any emitted value that differs from fastExitType flips it once
            // without saving the preference. Example: when the no-lift alert asks for ESCALATOR
            // while the type is LIFT, the toggle moves it back to ESCALATOR.
            if (it != fastExitType) {
                if (it == FastExitType.ESCALATOR) {
                    fastExitTabOnClick(false)
                } else {
                    fastExitTabOnClick(false)
                }
            }
        }
    }

    /**
     * Builds the route list and the trip header from TripGuideFragment.tripObj. It needs at least
     * one MTR leg, since first { } throws otherwise, and that leg needs at least two sub-routes
     * because the total time is read from the second-to-last one.
     */
    fun initFragmentAdapter() {
        //Drawing animation for routeDetail recyclerview
        val recyclerAnimController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.sub_route_recycler_animation)

        val tripObj = TripGuideFragment.tripObj
        val mtrRoute = tripObj.mainRoute.first { it.routeType == "MTR" }

        // hasLift() tells the view model whether this exit's name is itself an entry of the lift
        // list.
        fragmentViewModel.getFastExit(requireContext(), hasLift())

        _binding?.uiTripPlannerFastExitRouteDetailRecyclerView?.setAccessibilityDelegateCompat(
            object : RecyclerViewAccessibilityDelegate(_binding?.uiTripPlannerFastExitRouteDetailRecyclerView!!) {}
        )

        _binding?.uiTripPlannerFastExitRouteDetailRecyclerView?.layoutAnimation = recyclerAnimController
        _binding?.uiTripPlannerFastExitRouteDetailRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        _binding?.uiTripPlannerFastExitRouteDetailRecyclerView?.adapter =
            MutiPathRecyclerViewAdapterV2(requireContext(), getMainRouteList(), true)

        // getMainRouteList() is rebuilt on every call here; each call filters the same tripObj, so
        // the results agree.
        val startStation = getMainRouteList().first().startRoute.toString()
        var endStation  = getMainRouteList().last().endRoute.toString()
        // When the filtered list ends on a WALK leg, the end station comes from the first leg's
        // endRoute if there are several legs, else from the lone walk leg's first sub-route.
        // Example: MTR then WALK gives the MTR leg's endRoute.
        if (getMainRouteList().last().routeType == "WALK"){
            endStation = if (getMainRouteList().size > 1) {
                getMainRouteList().first().endRoute.toString()
            }else{
                getMainRouteList().last().subRoutes.first().endName
            }
        }

        val interchangeCount = mtrRoute.totalInterchangeWithHR.toString()
        Log.d("FAST_EXIT_DEBUG", "interchangeCount: $interchangeCount")
        val stationCount = tripObj.hrTotalStation.toString()
        val fromToTitle = "$startStation ➔ $endStation"
        // The template without interchanges is chosen when interchangeCount parses to zero or
        // less; replace on an absent placeholder leaves the text unchanged, so both templates take
        // the same two replacements.
        val stationInterchangeCount =
            getString(
                if (interchangeCount.toInt() > 0)
                    R.string.trip_guide_path_stations_info
                else
                    R.string.trip_guide_path_stations_info_without_interchange
            )
                .replace("%stations_count%", tripObj.hrTotalStation.toString())
                .replace("%interchange_count%", interchangeCount)
        // lastIndex - 1 picks the second-to-last sub-route; its first sub-station with cardType
        // END supplies the total time, and first { } throws if there is none.
        val endRoute = mtrRoute.subRoutes.get(mtrRoute.subRoutes.lastIndex - 1)
        val totalTime =
            endRoute.routeSubStations?.first({it.cardType == "END" })?.time.toString()
        // When isHrHasRouteStatus returns true, formattedTime stays empty and the header shows no
        // time.
        val isNoTimeAndStatus: Boolean = MtrDataUtil.isHrHasRouteStatus(requireContext(), mtrRoute)

        Log.d("ROUTE_STATUS_DEBUG", "Fast exit fragment (isHrHasRouteStatus): $isNoTimeAndStatus")

        val formattedTime = if (!isNoTimeAndStatus)
            getString(R.string.trip_guide_path_time_info).replace("%time%", totalTime)
        else
            ""
        _binding?.uiComponentTripHeader?.updateData(fromToTitle, stationInterchangeCount, formattedTime)

        _binding?.uiComponentTripHeader?.let {
            // An empty formattedTime selects the announcement without time; %time% is still
            // replaced, which has no effect when that template lacks the placeholder.
            val contentDescriptionRes = if (formattedTime.isEmpty()) {
                R.string.vi_route_detail_header_without_time
            } else {
                R.string.vi_route_detail_header
            }

            it.contentDescription = getString(contentDescriptionRes)
                .replace("%start_station%", startStation)
                .replace("%end_station%", endStation)
                .replace("%time%", totalTime)
                .replace("%interchange_count%", interchangeCount)
                .replace("%stations_count%", stationCount)
        }
    }

    /**
     * Fills the exit banner from the shared stationExit and paints the tabs from the shared
     * fastExitType: left tab blue means ESCALATOR, right tab blue means LIFT. When stationExit is
     * null the analytics event is skipped and the two texts are set to null.
     */
    private fun setLayoutListener() {
        stationExit?.let { AppAnalyticsUtil.selectFastExitEvent(it) }
        _binding?.uiTripPlannerFastExitExitID?.text = stationExit?.stationExit
        _binding?.uiTripPlannerFastExitExitName?.text = stationExit?.getDescription(requireContext())

        _binding?.uiTripPlannerFastExitCloseButton?.setOnClickListener {
            navFragmentHostPopBack()
        }

        // The trailing space is appended to the template before the two placeholders are replaced.
        _binding?.uiTripPlannerFastExitLocationView?.contentDescription = "${requireContext().getString(R.string.vi_select_exit_item_exit)} ".replace("%station_exit%", stationExit?.stationExit.toString())
            .replace("%station_exit_name%", stationExit?.getDescription(requireContext()).toString())

        if (fastExitType == FastExitType.ESCALATOR) {
            _binding?.uiTripPlannerFastExitTabLeft?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_left)
            _binding?.uiTripPlannerFastExitTabLeftText?.setTextColor(Color.WHITE)
            _binding?.uiTripPlannerFastExitTabRight?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_right)
            _binding?.uiTripPlannerFastExitTabRightText?.setTextColor(Color.BLACK)
        } else {
            _binding?.uiTripPlannerFastExitTabLeft?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_left)
            _binding?.uiTripPlannerFastExitTabLeftText?.setTextColor(Color.BLACK)
            _binding?.uiTripPlannerFastExitTabRight?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_right)
            _binding?.uiTripPlannerFastExitTabRightText?.setTextColor(Color.WHITE)
        }

        //Switch fast exit type
        _binding?.uiTripPlannerFastExitTabLeft?.setOnClickListener {
            // Both tabs call the same toggle, so tapping the tab that is already selected also
            // switches to the other type; true makes the new choice persist.
            fastExitTabOnClick(true)
        }
        _binding?.uiTripPlannerFastExitTabRight?.setOnClickListener {
            fastExitTabOnClick(true)
        }

        updateExitInfoDisplay()
    }

    /**
     * Toggles fastExitType between LIFT and ESCALATOR. Moving to ESCALATOR always redraws and
     * recolors; moving to LIFT does so only when updateExitInfoDisplay accepts it.
     * shouldSaveSharedPreferences is true for tab taps and false for observer-driven switches.
     */
    private fun fastExitTabOnClick(shouldSaveSharedPreferences: Boolean) {
        // A fresh adapter instance replaces the old one so the route list is rebuilt for the new
        // type.
        fun installRouteDetailRecycleV(){
            _binding?.uiTripPlannerFastExitRouteDetailRecyclerView?.adapter =
                MutiPathRecyclerViewAdapterV2(requireContext(), getMainRouteList(), true)
        }

        if (fastExitType == FastExitType.LIFT) {
            stationExit?.let {
                // The station lookup is force-unwrapped, so an exit whose stationID has no HR
                // station throws here before the type changes; the event logged names the target
                // type, escalator in this branch.
                val station = MtrDataUtil.getStationById(requireContext(), it.stationID.toString(), MtrStationType.HR)!!
                AppAnalyticsUtil.customEvent(
                    EventType.fastexit_escalataor,
                    AppAnalyticsUtil.createStationEventProperties(station))
            }

            fastExitType = FastExitType.ESCALATOR
            fragmentViewModel.getFastExit(requireContext(), hasLift())
            updateExitInfoDisplay()
            installRouteDetailRecycleV()

            if (shouldSaveSharedPreferences)
                AppDataUtil.putInt(requireContext(), "MTR_TTP_FAST_EXIT_TYPE", FastExitType.ESCALATOR)

            _binding?.uiTripPlannerFastExitTabLeft?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_left)
            _binding?.uiTripPlannerFastExitTabLeftText?.setTextColor(Color.WHITE)
            _binding?.uiTripPlannerFastExitTabRight?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_right)
            _binding?.uiTripPlannerFastExitTabRightText?.setTextColor(Color.BLACK)
        } else if (fastExitType == FastExitType.ESCALATOR) {
            // The type flips to LIFT before getFastExit and updateExitInfoDisplay because both read
            // fastExitType. When the exit has no lift, the tabs, list and saved preference are
            // left as they were while the type stays LIFT.
            fastExitType = FastExitType.LIFT
            stationExit?.let {
                val station = MtrDataUtil.getStationById(requireContext(), it.stationID.toString(), MtrStationType.HR)!!

                AppAnalyticsUtil.customEvent(
                    EventType.fastexit_lift,
                    AppAnalyticsUtil.createStationEventProperties(station))
            }

            fragmentViewModel.getFastExit(requireContext(), hasLift())

            if (updateExitInfoDisplay()) {
                installRouteDetailRecycleV()

                if (shouldSaveSharedPreferences)
                    AppDataUtil.putInt(requireContext(), "MTR_TTP_FAST_EXIT_TYPE", FastExitType.LIFT)

                _binding?.uiTripPlannerFastExitTabLeft?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_left)
                _binding?.uiTripPlannerFastExitTabLeftText?.setTextColor(Color.BLACK)
                _binding?.uiTripPlannerFastExitTabRight?.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_right)
                _binding?.uiTripPlannerFastExitTabRightText?.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Refreshes the exit banner for the current type and reports whether it was accepted. It
     * returns false only on the lift path when isLiftExistedInThisExit says no; the escalator path
     * always returns true. In the lift case the close button also logs fastexit_closebtn, while
     * the escalator close button only pops back.
     */
    private fun updateExitInfoDisplay(): Boolean {
        var isSuccess = true

        fun onClick(){
            navFragmentHostPopBack()
            AppAnalyticsUtil.customEvent(EventType.fastexit_closebtn)
        }
        if (fastExitType == FastExitType.LIFT) {
            if (isLiftExistedInThisExit()) {
                _binding?.uiTripPlannerFastExitExitID?.text = stationExit?.stationExit
                _binding?.uiTripPlannerFastExitExitName?.text = stationExit?.getDescription(requireContext())
                _binding?.uiTripPlannerFastExitCloseButton?.setOnClickListener {
                    onClick()
                }
            } else {
                isSuccess = false
            }
        } else {
            _binding?.uiTripPlannerFastExitExitID?.text = stationExit?.stationExit
            _binding?.uiTripPlannerFastExitExitName?.text = stationExit?.getDescription(requireContext())
            _binding?.uiTripPlannerFastExitCloseButton?.setOnClickListener {
                navFragmentHostPopBack()
            }
        }

        // The content description is rewritten on every call, including the rejected lift case.
        _binding?.uiTripPlannerFastExitLocationView?.contentDescription = "${requireContext().getString(R.string.vi_select_exit_item_exit)} ".replace("%station_exit%", stationExit?.stationExit.toString())
            .replace("%station_exit_name%", stationExit?.getDescription(requireContext()).toString())

        return isSuccess
    }

    /**
     * Decides whether the lift view may stay. An empty alterExit gives true with no alert.
     * Otherwise a case-insensitive substring match of the exit name against fastExitLiftArray also
     * gives true; this is looser than hasLift, which needs an exact entry: for an entry A, exit A1
     * passes here but not there.
     */
    private fun isLiftExistedInThisExit(): Boolean {
        Log.d("LIFT_DEBUG", "Current station exit (View) ${stationExit?.stationExit}, Alter exit ${fragmentViewModel.alterExit}")
        if (fragmentViewModel.alterExit.isEmpty()) return true
        var isAlphabetOnlySpecialCase = false
        // stationExit is force-unwrapped here, so a null exit throws once alterExit is non-empty.
        // The loop keeps going after a match; the flag only ever turns true.
        for (exitLetter in MtrFastExitUtil.fastExitLiftArray) {
            if (stationExit?.stationExit!!.contains(exitLetter, true)) isAlphabetOnlySpecialCase =
                true
        }
        if (isAlphabetOnlySpecialCase) {
            return true
        } else {
            // Since an empty alterExit returned earlier, both alert branches show the same alert
            // and return true, so false is reached only when fastExitDataCount is negative.
            // Tapping the alert asks the view model for ESCALATOR, which the observer in
            // setDataObserver turns into a toggle back from LIFT.
            if (fragmentViewModel.fastExitDataCount > 0) {
                MtrFastExitUtil.displayNoLiftExistedAlert(
                    requireContext(),
                    fragmentViewModel.alterExit,
                    onClickCallback = {
                        fragmentViewModel.swiftFastExitType(FastExitType.ESCALATOR)
                    }
                )
                return true
            } else if (fragmentViewModel.fastExitDataCount == 0
                && fragmentViewModel.alterExit.isNotEmpty()) {
                MtrFastExitUtil.displayNoLiftExistedAlert(
                    requireContext(),
                    fragmentViewModel.alterExit,
                    onClickCallback = {
                        fragmentViewModel.swiftFastExitType(FastExitType.ESCALATOR)
                    }
                )
                return true
            }
        }
        return false
    }

    /**
     * Exact membership of the exit name in fastExitLiftArray, compared with equals, unlike the
     * substring test in isLiftExistedInThisExit.
     */
    private fun hasLift(): Boolean = MtrFastExitUtil.fastExitLiftArray.contains(stationExit?.stationExit)
}
