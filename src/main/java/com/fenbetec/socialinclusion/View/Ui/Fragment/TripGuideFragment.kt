/*
 * Lets the user pick an origin and a destination, plans the trip through the view model and opens
 * the case page that fits the result. The chosen stations live in the companion object; pages that
 * pick or clear a station post to the view model's shared start and end LiveData, and this
 * fragment's observers copy each post into startStation or endStation and redraw the input card. A
 * plan can start from Find Route, from a tapped record card or from the record sheet's
 * changeFragment signal. Each of these fills startPoint..dType, moves that trip to the newest
 * place in the saved history, and calls requestTrip. The result is acted on only while isPlanning
 * is set. The view model exists only once initRepository calls back, so onCreateView's initUi uses
 * only stored records and the companion stations.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppTNewsBannerResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpData
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationChooseType
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.searchRecord
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.searchRecordList
import com.fenbetec.socialinclusion.Utils.AccessibilityServiceUtil
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBanner
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripGuideFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripGuideFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.TripGuideInputerBinding

import kotlinx.coroutines.launch

/**
 * The trip planner: pick origin and destination, plan the trip, and open the matching case page
 * (normal, light rail with heavy rail, or no route); back on it returns here.
 */
class TripGuideFragment : BaseFragment() {

    /**
     * Shared with the record sheet, the barrier-free page, the station search adapters and the
     * case fragments, which read or set these without holding this fragment.
     */
    companion object {
        /** The last planned trip, read by the case fragments. */
        var tripObj: MtrTtpData = MtrTtpData()
        /**
         * The stations shown in the card; null means that side is not chosen yet. They outlive the
         * view, so coming back to the planner shows the last choice.
         */
        var startStation: Station? = null
        var endStation: Station? = null
        /** Set by the page that opens the planner; BARRIERFREE keeps the nearest station out. */
        var searchMode: SearchMode? = null
        /**
         * Localized names of startStation and endStation; updateStationFields rewrites them and
         * sets them to empty when a station is missing.
         */
        var startStationName: String = ""
        var endStationName: String = ""
        /** "start➔end" for each saved record, oldest first. */
        var allRecord: ArrayList<String>? = ArrayList()
        /**
         * Carries the saved-record list under "allSearchRecord"; updateSearchRecords refreshes it
         * on each call.
         */
        var bundle: Bundle = bundleOf()
        /** The trip to plan, as ids and "HRStation"/"LRStation" types. */
        var startPoint: Int = 0
        var endPoint: Int = 0
        var oType: String = ""
        var dType: String = ""
        /** Posted true by the record sheet once startPoint..dType hold the chosen record. */
        val changeFragment = MutableLiveData<Boolean>()
    }

    /**
     * Null outside onCreateView..onDestroyView. Code that can run without a view, such as LiveData
     * posts and record taps, reads _binding and returns when it is null.
     */
    private var _binding: TripGuideInputerBinding? = null
    private val binding get() = _binding!!
    /**
     * Set inside the initRepository callback, before any observer or listener that reads it is
     * installed.
     */
    private lateinit var fragmentViewModel: TripGuideFragmentViewModel
    /** Only a result asked for by this fragment replaces the case shown. */
    private var isPlanning = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TripGuideInputerBinding.inflate(inflater, container, false)
        // Runs before the view model exists, so it only reads storage and the companion fields.
        initUi()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model comes first, because every step after it reads it. Observers are attached
        // before setStationData, so the nearest-station answer that call asks for has an observer
        // waiting for it.
        initRepository { _ ->
            fragmentViewModel = ViewModelProvider(
                this,
                TripGuideFragmentViewModelFactory(mtrTtpRepository!!, mtrAppRepository!!, requireContext())
            )[TripGuideFragmentViewModel::class.java]
            initNavigationBar()
            initDataObserver()
            initListener()
            // Loads the stations and asks for the nearest one, which may fill an empty origin.
            fragmentViewModel.setStationData(requireContext())
            // The banner request is a suspend call; lifecycleScope cancels it when the fragment is
            // destroyed.
            lifecycleScope.launch {
                fragmentViewModel.getTrafficNewsBannerData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // TalkBack can be switched on or off while the user is away, so the banner's mode is read
        // again on every resume.
        _binding?.uiBannerTrafficNews?.setTalkBackMode(AccessibilityServiceUtil.isTalkBackEnable(requireContext()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The next opening of the planner is an ordinary one unless its opener sets this again.
        searchMode = null
    }

    private fun initUi() {
        // The banner stays hidden until the banner observer receives at least one item.
        binding.uiBannerTrafficNews.visibility = View.GONE
        // Always enabled, so that a tap can tell what is missing.
        binding.btnFindRoute.isEnabled = true
        updateSearchRecords()
        updateStationFields()
    }

    private fun initNavigationBar() {
        setMainNavTopBar(getString(R.string.btn_home_trip_planner), true)
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, true) {
            navFragmentHostPopBack()
        }
        // The map icon follows the app locale: the ZH icon for Chinese, the EN icon for every
        // other locale.
        val mapIcon = when (LocaleUtil.getCurrentLocale(requireContext())) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> R.drawable.ic_map_zh
            else -> R.drawable.ic_map_en
        }
        setMainNavRightBtn(requireContext(), mapIcon, true) {
            AppAnalyticsUtil.customEvent(EventType.ttp_systemmap)
            displayHrLrBottomSheet(MainBottomSheetFragment.createBundle(getString(R.string.vi_nav_icon_mtr_map)))
        }
    }

    private fun initDataObserver() {
        // Other pages may post null to clear a station.
        TripGuideFragmentViewModel.startStationMutableLiveData.observe(viewLifecycleOwner, Observer<Station?> { station ->
            startStation = station
            updateStationFields()
        })
        TripGuideFragmentViewModel.endStationMutableLiveData.observe(viewLifecycleOwner, Observer<Station?> { station ->
            endStation = station
            updateStationFields()
        })
        // The nearest station fills the origin only when no origin is set and the planner was not
        // opened in barrier-free mode. An origin the user chose is never overwritten.
        fragmentViewModel.nearestStationLiveData.observe(viewLifecycleOwner) { station ->
            if (startStation == null && searchMode != SearchMode.BARRIERFREE) {
                fragmentViewModel.updateStartStation(station)
            }
        }
        // LiveData hands its last value to each new observer, so an old trip arrives again when
        // the view is rebuilt after a case page. The isPlanning check stops that replay from
        // opening the case page a second time.
        fragmentViewModel.mtrTtpData.observe(viewLifecycleOwner, Observer<MtrTtpData?> { data ->
            if (isPlanning) {
                isPlanning = false
                showCase(data)
            }
        })
        fragmentViewModel.isEnableLoadingLiveData.observe(viewLifecycleOwner) { isEnable ->
            displayLoading(isEnable)
        }
        // An empty item list hides the banner and skips updateBanner.
        fragmentViewModel.mtrTrafficNewsBannerLiveData.observe(viewLifecycleOwner, Observer<MtrAppTNewsBannerResponseModel?> { banner ->
            val items = fragmentViewModel.getTrafficBannerItems(banner)
            _binding?.uiBannerTrafficNews?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            if (items.isNotEmpty()) {
                _binding?.uiBannerTrafficNews?.updateBanner(this, items, UiComponentBanner.BannerDataType.TRAFFICS_NEWS_DATA)
            }
        })
        // changeFragment is a shared companion LiveData and keeps its value between views. Without
        // the reset, every new view would receive true again and plan the same record again.
        changeFragment.observe(viewLifecycleOwner) { isChanged ->
            // Cleared at once, so a later planner page does not plan this record again.
            if (isChanged) {
                changeFragment.value = false
                updateSearchRecords()
                planFromPoints()
            }
        }
    }

    private fun initListener() {
        // The search sheet receives the start LiveData, so its pick reaches the start observer
        // above. The true marks the pick as the origin.
        binding.uiViewStartStationContainer.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.ttp_origin)
            displayStationSearchDialogBottomSheet(
                MainBottomSheetFragment.createBundle(getString(R.string.vi_input_from_btn)),
                TripGuideFragmentViewModel.startStationMutableLiveData,
                true
            )
        }
        binding.uiViewEndStationContainer.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.ttp_destination)
            displayStationSearchDialogBottomSheet(
                MainBottomSheetFragment.createBundle(getString(R.string.trip_planner_to_btn)),
                TripGuideFragmentViewModel.endStationMutableLiveData,
                false
            )
        }
        // Swaps the two stations; for example A→B becomes B→A. Setting both values runs both
        // observers, and each observer redraws the card with the swapped pair.
        binding.btnExChange.setOnClickListener {
            val start = startStation
            startStation = endStation
            endStation = start
            TripGuideFragmentViewModel.startStationMutableLiveData.value = startStation
            TripGuideFragmentViewModel.endStationMutableLiveData.value = endStation
        }
        binding.btnFindRoute.setOnClickListener {
            onClickFindRoute()
        }
        binding.btnAllRecord.setOnClickListener {
            // Storage is read again before the check, so a history saved elsewhere is counted.
            // When there is no record at all, the sheet is not opened.
            updateSearchRecords()
            if (allRecord.isNullOrEmpty()) return@setOnClickListener
            AppAnalyticsUtil.customEvent(EventType.ttp_history)
            displayTripPlannerSearchRecordBottomSheet(
                TripPlannerSearchRecordFragment.createBundle(getString(R.string.trip_planner_route_record))
            )
        }
    }

    /**
     * Both stations must be set and must differ. The type is part of that check, so a heavy rail
     * station and a light rail stop that share an id, such as HR 5 and LR 5, still count as two
     * stations.
     */
    private fun onClickFindRoute() {
        val start = startStation
        val end = endStation
        if (start == null || end == null) {
            showAlert(AlertDialogFragment.AlertDialogType.TRIP_PLANNER_NO_SELECTED_STATION)
            return
        }
        if (start.ID == end.ID && getTypeString(start) == getTypeString(end)) {
            showAlert(AlertDialogFragment.AlertDialogType.TRIP_PLANNER_SAME_SELECTED_STATION)
            return
        }
        AppAnalyticsUtil.triggerTtpNext(start, end)
        startPoint = start.ID.toInt()
        oType = getTypeString(start)
        endPoint = end.ID.toInt()
        dType = getTypeString(end)
        moveSearchedRecordToFirstPosition(
            requireContext(),
            MtrDataUtil.getCompleteRouteSearch(requireContext()),
            "${start.ID}${end.ID}",
            searchRecord(start.ID, getStationType(oType), end.ID, getStationType(dType))
        )
        // Refreshed before planning, so the record cards show this trip as the newest one right
        // away.
        updateSearchRecords()
        requestTrip()
    }

    /**
     * Plans the trip held in startPoint..dType, which a record gave, and shows its stations.
     */
    private fun planFromPoints() {
        // Builds Station objects from the ids and types and posts them, so the observers show the
        // record's stations in the card.
        TripGuideFragmentViewModel.startStationMutableLiveData.value =
            MtrDataUtil.getStationById(requireContext(), startPoint.toString(), getStationType(oType))
        TripGuideFragmentViewModel.endStationMutableLiveData.value =
            MtrDataUtil.getStationById(requireContext(), endPoint.toString(), getStationType(dType))
        requestTrip()
    }

    private fun requestTrip() {
        // Set before the request, so the result observer treats the next answer as this fragment's
        // own.
        isPlanning = true
        fragmentViewModel.getTripPlantData(
            startPoint,
            endPoint,
            oType,
            dType,
            MtrDataUtil.getStationName(requireContext(), startPoint.toString(), getStationType(oType)),
            MtrDataUtil.getStationName(requireContext(), endPoint.toString(), getStationType(dType))
        )
    }

    /**
     * No result or no ride gives the no-route case, heavy rail with another ride type gives the
     * light rail / heavy rail case, and a single ride type gives the normal case.
     */
    private fun showCase(data: MtrTtpData?) {
        // Walking legs are dropped before the ride types are counted. For example MTR, WALK, MTR
        // leaves two MTR rides and gives the normal case. MTR followed by any other non-walk type
        // gives the light rail / heavy rail case. Only WALK legs leave no ride and give the
        // no-route case.
        val rides = data?.mainRoute?.filter { it.routeType != "WALK" }.orEmpty()
        val caseId = when {
            data == null || rides.isEmpty() -> R.id.noRouteCase
            rides.any { it.routeType == "MTR" } && rides.any { it.routeType != "MTR" } -> R.id.tripPlannerLRHRCase
            else -> R.id.tripPlannerNormalCase
        }
        // With no result, tripObj keeps the previous trip.
        if (data != null) tripObj = data
        fragmentNavigationAction(caseId)
    }

    private fun updateStationFields() {
        // Returns without a view, because the station observers and record taps can call this when
        // no view exists.
        val b = _binding ?: return
        val context = requireContext()
        startStationName = startStation?.getName(context) ?: ""
        endStationName = endStation?.getName(context) ?: ""
        b.startStationTV.text = startStationName
        b.endStationTV.text = endStationName
        b.uiTripGuideTextViewStartPoint.visibility = if (startStation == null) View.GONE else View.VISIBLE
        b.uiTripGuideTextViewEndPoint.visibility = if (endStation == null) View.GONE else View.VISIBLE
        updateChooseTypeIcon(b.uiImageViewIconLocation, startStation)
        updateChooseTypeIcon(b.uiImageViewIconLocationEndStation, endStation)

        // Dimmed until both stations are chosen; TalkBack hears the same.
        val isReady = startStation != null && endStation != null
        // Find Route uses the dimmed background until both stations are set. It still takes taps,
        // so onClickFindRoute can say which station is missing.
        b.btnFindRoute.setBackgroundResource(if (isReady) R.drawable.trip_guide_button else R.drawable.trip_guide_dimmed_button)
        b.btnFindRoute.contentDescription =
            if (isReady) b.btnFindRoute.text else "${b.btnFindRoute.text} ${getString(R.string.vi_button_greyed)}"
        b.uiViewStartStationContainer.contentDescription =
            if (startStation == null) getString(R.string.vi_input_from_btn) else getString(R.string.vi_from) + " " + startStationName
        b.uiViewEndStationContainer.contentDescription =
            if (endStation == null) getString(R.string.trip_planner_to_btn) else getString(R.string.vi_to) + " " + endStationName
    }

    /**
     * Shows how the station was chosen: current location, home or frequent. A station picked by
     * hand has no icon.
     */
    private fun updateChooseTypeIcon(icon: ImageView, station: Station?) {
        // A missing station, or one with any other choose type, gets no icon, and the icon view is
        // hidden.
        val drawableId = when (station?.chooseType) {
            StationChooseType.CURRENT_LOCATION -> R.drawable.icon_frequently_used_tool_current_location
            StationChooseType.HOME_STATION -> R.drawable.ic_home_light
            StationChooseType.FREQUENT_STATION -> R.drawable.ic_star
            else -> null
        }
        icon.visibility = if (drawableId == null) View.GONE else View.VISIBLE
        if (drawableId != null) icon.setImageResource(drawableId)
    }

    /**
     * Rebuilds allRecord for the record sheet and shows the two newest records.
     */
    private fun updateSearchRecords() {
        val b = _binding ?: return
        val context = requireContext()
        // With no stored history this is an empty list, so allRecord becomes empty and both record
        // cards are hidden.
        val records = MtrDataUtil.getCompleteRouteSearch(context)?.searchRecordList.orEmpty()
        // Each entry is the start name, an arrow and the end name, for example "A➔B". Stations
        // with no stored type are named as heavy rail.
        allRecord = ArrayList(records.map { "${getStartName(context, it)}➔${getEndName(context, it)}" })
        // The record sheet reads this list, so it must be refreshed before the sheet opens.
        TripPlannerSearchRecordFragment.allRecordsList = allRecord
        bundle.putStringArrayList("allSearchRecord", allRecord)

        // Records are stored oldest first.
        val newest = records.reversed()
        b.endView.visibility = if (newest.isEmpty()) View.GONE else View.VISIBLE
        showRecord(b.firstRecord, b.firstRecordStartTV, b.firstRecordEndTV, b.firstRecordTV, newest.getOrNull(0))
        showRecord(b.secondRecord, b.secondRecordStartTV, b.secondRecordEndTV, b.secondRecordTV, newest.getOrNull(1))
    }

    private fun showRecord(layout: LinearLayout, startTV: TextView, endTV: TextView, cardTV: TextView, record: searchRecord?) {
        // A record with a missing station id gets no card.
        if (record?.startStation == null || record.endStation == null) {
            layout.visibility = View.GONE
            return
        }
        val startName = getStartName(requireContext(), record)
        val endName = getEndName(requireContext(), record)
        layout.visibility = View.VISIBLE
        startTV.text = startName
        endTV.text = endName
        cardTV.text = String.format("%s ➔ %s", startName, endName)
        // Fills the %start_station% and %end_station% placeholders of the spoken route-card label.
        layout.contentDescription = getString(R.string.vi_route_card_record)
            .replace("%start_station%", startName)
            .replace("%end_station%", endName)
        // A tap plans the record at once. Its ids and types fill startPoint..dType, the record
        // moves to the newest place, the cards are redrawn and the trip is planned.
        layout.setOnClickListener {
            startPoint = record.startStation!!.toInt()
            oType = getTypeString(record.startType)
            endPoint = record.endStation!!.toInt()
            dType = getTypeString(record.endType)
            moveSearchedRecordToFirstPosition(
                requireContext(),
                MtrDataUtil.getCompleteRouteSearch(requireContext()),
                "${record.startStation}${record.endStation}",
                record
            )
            updateSearchRecords()
            planFromPoints()
        }
    }

    /**
     * Saves the records with the given one newest. currentPath is the start id followed by the end
     * id, e.g. "12" and "34" give "1234". Uses only the given context, so it also works on an
     * instance that is not attached.
     */
    fun moveSearchedRecordToFirstPosition(
        context: Context,
        allSearchedPath: searchRecordList?,
        currentPath: String,
        newRecord: searchRecord
    ) {
        // With no stored history, a new empty list is filled and saved.
        val allPath = allSearchedPath ?: searchRecordList()
        val records = allPath.searchRecordList
        // The list is shown reversed, so the last record is the newest.
        val index = records.indexOfFirst {
            it.startStation == newRecord.startStation && it.endStation == newRecord.endStation &&
                (it.startType ?: MtrStationType.HR) == (newRecord.startType ?: MtrStationType.HR) &&
                (it.endType ?: MtrStationType.HR) == (newRecord.endType ?: MtrStationType.HR)
        }
        if (index >= 0) {
            // Moves a matching record to the end, the newest place. For example, with records [R1,
            // R2, R3] a repeat of R1 gives [R2, R3, R1].
            records.add(records.removeAt(index))
        } else {
            records.add(newRecord)
        }
        // Saves the whole list, whether it was reordered or grew by one.
        MtrDataUtil.saveCompleteRouteSearch(context, allPath)
    }

    private fun showAlert(type: AlertDialogFragment.AlertDialogType) {
        // Shown through the activity's fragment manager, with an empty tag.
        AlertDialogFragment(type).show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Records stored without a type are named as heavy rail stations.
     */
    private fun getStartName(context: Context, record: searchRecord): String =
        MtrDataUtil.getStationName(context, "${record.startStation}", record.startType ?: MtrStationType.HR)

    private fun getEndName(context: Context, record: searchRecord): String =
        MtrDataUtil.getStationName(context, "${record.endStation}", record.endType ?: MtrStationType.HR)

    /** The trip planner request names a light rail stop "LRStation" and anything else "HRStation". */
    private fun getTypeString(station: Station): String =
        if (station.stationType == "LRStation") "LRStation" else "HRStation"

    /**
     * A null type, or any type other than LR, maps to "HRStation".
     */
    private fun getTypeString(type: MtrStationType?): String =
        if (type == MtrStationType.LR) "LRStation" else "HRStation"

    /**
     * Any string other than "LRStation" maps to heavy rail, including an empty oType or dType.
     */
    private fun getStationType(type: String): MtrStationType =
        if (type == "LRStation") MtrStationType.LR else MtrStationType.HR
}
