/*
 * Runs the second page of the portable-ramp booking form, where the user picks an origin and a
 * destination MTR station and accepts a remark before moving on. Station choices come in as
 * EventBus events, from the search bottom sheet, a saved-route card or the nearest-station lookup.
 * Each one lands in selectedStation, and once both ends are set the route is requested from
 * TripGuideFragmentViewModel. Next sends the pair to BookingRampFormMainFragment.page2DataVerify.
 * If it passes, the form advances and the pair is saved as a search record; if it fails, an
 * assistance popup is shown. The subscribers only receive events between onStart and onStop.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Local.ContactDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.FastExitDbService
import com.fenbetec.socialinclusion.Services.DataSource.Local.LocalFileService
import com.fenbetec.socialinclusion.Services.DataSource.Local.MtrPrioritiesXmlService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrAppApiService
import com.fenbetec.socialinclusion.Services.DataSource.Remote.MtrTtpApiService
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationChooseType
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.searchRecord
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.searchRecordList
import com.fenbetec.socialinclusion.Services.Repository.ContactRepository
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Services.Repository.LiftNotificationRepository
import com.fenbetec.socialinclusion.Services.Repository.LocalFileRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrAppRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrPrioritiesXmlRepository
import com.fenbetec.socialinclusion.Services.Repository.MtrTtpRepository
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocationServiceUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrPrioritiesXmlUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.CallForAssistancePopupType
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchHRStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchMode
import com.fenbetec.socialinclusion.View.Ui.Fragment.SelectStationType
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripGuideFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripPlannerSearchRecordFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripGuideFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.TripGuideFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.TripGuideInputerBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * These private aliases give the fragment-prefixed record and event classes short names for use in
 * this file.
 */
private typealias SearchRecord = BookingRampFormPage2StationFragment_SearchRecord
private typealias SearchRecordDetailOnClickEvent = BookingRampFormPage2StationFragment_SearchRecordDetailOnClickEvent
private typealias SearchedStationOnClickEvent = BookingRampFormPage2StationFragment_SearchedStationOnClickEvent
private typealias SearchedStationOnClickExitEvent = BookingRampFormPage2StationFragment_SearchedStationOnClickExitEvent

/**
 * The base class gets the form's main fragment and the Page2Stations page type; parent, used
 * throughout, comes from that base class.
 */
class BookingRampFormPage2StationFragment : BookingRampFormPageBaseFragment(BookingRampFormMainFragment.getInstance, BookingRampFormPageType.Page2Stations) {
    companion object {
        /**
         * This callback is shared by every instance because it sits in the companion object. It
         * runs once page verification succeeds, and its default does nothing, so whatever was
         * assigned to it last is what runs.
         */
        var dismiss: () -> Unit = {}
    }

    /**
     * This holds a value only from onCreateView until onDestroyView; the binding getter below
     * throws outside that window.
     */
    private var _binding: TripGuideInputerBinding? = null
    /**
     * The repository fields are null until onActivityCreated assigns them. Of these, only
     * contactRepository is read again in this class, in nextPage, to find a station's phone
     * number.
     */
    var mtrTtpRepository: MtrTtpRepository? = null
    var mtrAppRepository: MtrAppRepository? = null
    var contactRepository: ContactRepository? = null
    var mtrPrioritiesXmlRepository: MtrPrioritiesXmlRepository? = null
    var fastExitRepository: FastExitRepository? = null
    var localFileRepository: LocalFileRepository? = null
    var liftNotificationRepository: LiftNotificationRepository? = null
    /**
     * Display pairs of start and end station names, rebuilt by updateSearchRecordUi. Whether the
     * list is empty decides if the record section is shown.
     */
    private val searchRecordsData = ArrayList<SearchRecord>()
    /**
     * The first element is the origin and the second is the destination, each kept as the event
     * that chose it. Both must be non-null before a route is requested or Next does anything.
     */
    private var selectedStation = Pair<SearchedStationOnClickEvent?, SearchedStationOnClickEvent?>(null, null)
    private lateinit var fragmentViewModel: TripGuideFragmentViewModel
    /**
     * The !! means any view access after onDestroyView throws, so code that may run late uses
     * _binding?. instead, as updateIsAgreeStatement does.
     */
    private val binding get() = _binding!!
    /**
     * Whether the remark is accepted; it is sent with the page-2 data in nextPage.
     */
    private var isAgreeRemark: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TripGuideInputerBinding.inflate(inflater, container, false)
        // initUi runs here, before onActivityCreated sets fragmentViewModel, so it must not touch
        // the view model; only click handlers that run later do.
        initUi()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mtrTtpRepository = MtrTtpRepository(MtrTtpApiService.getInstance())
        mtrAppRepository = MtrAppRepository(MtrAppApiService.getInstance())
        contactRepository = ContactRepository(
            ContactDbService.getInstance(
                requireContext(),
                MtrPrioritiesXmlUtil.getContactDownloadedDownloadFilePath(requireContext())
            ).database.contactDaoService()
        )
        mtrPrioritiesXmlRepository = MtrPrioritiesXmlRepository(MtrPrioritiesXmlService.getInstance())
        fastExitRepository = FastExitRepository(
            FastExitDbService.getInstance(
                requireContext(),
                MtrPrioritiesXmlUtil.getFastExitDownloadedDownloadFilePath(requireContext())
            ).database.fastExitDaoService()
        )
        localFileRepository = LocalFileRepository(LocalFileService.getInstance())
        // The factory builds the view model from the two API repositories just created, so they
        // must be assigned before this call.
        fragmentViewModel = ViewModelProvider(
            this,
            TripGuideFragmentViewModelFactory(
                mtrTtpRepository!!,
                mtrAppRepository!!,
                requireContext()
            )
        ).get(TripGuideFragmentViewModel::class.java)
        // Observation must start only after fragmentViewModel is assigned on the line above, since
        // the lateinit property would throw if read earlier.
        initDataObserve()
        (activity as BaseActivity).requestPermissions(
            requireContext(),
            BaseActivity.Companion.permissionType.LOCATION_SERVICE,
            {
                // The nearest-station lookup runs only if the location permission is granted, and
                // it searches heavy-rail stations only; a denial does nothing.
                fragmentViewModel.getNearestStation(requireContext(), MtrDataUtil.getHrStation(requireContext()).stations)
            },
            {}
        )
    }

    private fun initDataObserve() {
        fragmentViewModel.nearestStationLiveData.observe(viewLifecycleOwner) {
            // Only fills the origin when the user hasn't already chosen one, so a late location
            // result does not overwrite a manual choice.
            if (selectedStation.first == null) {
                // The type is set before posting because updateSearchedStation reads it to decide
                // which field the station fills.
                SearchHRStationFragment.currentSelectStationType = SelectStationType.Origin
                // The event goes through EventBus rather than a direct call, so this fragment's
                // onSearchedStationOnClick handles it while the fragment is registered.
                EventBus.getDefault()
                    .post(SearchedStationOnClickEvent(MtrStationType.HR, it))
                updateSearchStationField()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // 初始化 UI
    private fun initUi() {
        // 隐藏交通消息横幅，显示步骤指示器
        binding.uiBannerTrafficNews.visibility = View.GONE
        // The step indicator is shown and the traffic-news banner hidden, because the shared
        // trip-guide layout is reused for this booking page.
        binding.BookingRampFormMainStepIndicatorContainer.visibility = View.VISIBLE
        initSearchRecord()
        initMtrTtpButton()
        // Runs at setup so the labels, the Next button and accessibility text match the current
        // field contents, which start out empty.
        updateSearchStationField()
        setUpCheckView()
    }

    // 设置复选框
    private fun setUpCheckView() {
        // 确保复选框图标状态和UI一致
        updateIsAgreeStatement(isAgreeRemark)

        binding.uiViewRemarkContainer.visibility = View.VISIBLE

        // 点击容器切换同意状态
        binding.uiViewRemarkContainer.setOnClickListener {
            // Each tap on the container flips the flag, so an even number of taps leaves it
            // unaccepted.
            updateIsAgreeStatement(!isAgreeRemark)
        }
    }

    // 更新声明同意状态
    private fun updateIsAgreeStatement(isAgree: Boolean) {
        // The flag is stored even if the view is gone, and the icon update uses _binding?. so it
        // is skipped when there is no view.
        isAgreeRemark = isAgree
        // 显示“勾号”图标
        _binding?.uiViewRemarkImageView?.visibility = if (isAgreeRemark) View.VISIBLE else View.GONE
    }

    // 设置 MTR TTP 按钮
    private fun initMtrTtpButton() {
        // 起点站按钮
        binding.uiViewStartStationContainer.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.ttp_origin)
            // Setting the selection type before opening the sheet is what later routes the chosen
            // station into the origin field in updateSearchedStation.
            SearchHRStationFragment.currentSelectStationType = SelectStationType.Origin
            parent?.displayHrStationSearchDialogBottomSheet(
                MainBottomSheetFragment.createBundle(
                    getString(R.string.booking_from_station)
                ), TripGuideFragmentViewModel.startStationMutableLiveData, false, SearchMode.BOOKING_PORTABLE_RAMP
            )
        }
        // 终点站按钮
        binding.uiViewEndStationContainer.setOnClickListener {
            AppAnalyticsUtil.customEvent(EventType.ttp_destination)
            // The same as the origin button, but with the destination type and the shared
            // end-station live data.
            SearchHRStationFragment.currentSelectStationType = SelectStationType.Destination
            parent?.displayHrStationSearchDialogBottomSheet(
                MainBottomSheetFragment.createBundle(
                    getString(R.string.booking_to_station)
                ), TripGuideFragmentViewModel.endStationMutableLiveData, false, SearchMode.BOOKING_PORTABLE_RAMP
            )
        }
        // 下一步按钮
        binding.btnFindRoute.setOnClickListener {
            onClickNext()
        }
    }

    // 获取完整路径
    private fun getCompletePath(originId: Int, destinationId: Int, oType: String, dType: String) {
        // Only the exact string "HRStation" maps to heavy rail; any other value, for example
        // "LRStation", is resolved as a light-rail name.
        val oStationName = MtrDataUtil.getStationName(
            requireContext(),
            originId.toString(),
            if (oType == "HRStation") MtrStationType.HR else MtrStationType.LR
        )
        val dStationName = MtrDataUtil.getStationName(
            requireContext(),
            destinationId.toString(),
            if (dType == "HRStation") MtrStationType.HR else MtrStationType.LR
        )
        // The IDs, types and display names are passed together so the view model can request the
        // trip plan for this pair.
        fragmentViewModel.getTripPlantData(
            originId,
            destinationId,
            oType,
            dType,
            oStationName,
            dStationName
        )
    }

    // 更新记录结果
    private fun updateRecordResult(startStation: Station?, endStation: Station?) {
        // Each non-null argument fills its own field and replaces that end of selectedStation,
        // always tagged as heavy rail. A null argument keeps the earlier choice for that end.
        if (startStation != null) {
            // display start station data
            val startStationName = startStation.getName(requireContext())
            binding.startStationTV.hint = ""
            binding.startStationTV.text = startStationName
            binding.uiImageViewIconLocation.visibility = View.GONE

            selectedStation = Pair(
                SearchedStationOnClickEvent(
                    MtrStationType.HR,
                    startStation
                ), selectedStation.second
            )
        }
        if (endStation != null) {
            // display end station data
            val endStationName = endStation.getName(requireContext())
            binding.endStationTV.hint = ""
            binding.endStationTV.text = endStationName
            binding.uiImageViewIconLocationEndStation.visibility = View.GONE

            selectedStation = Pair(
                selectedStation.first, SearchedStationOnClickEvent(
                    MtrStationType.HR,
                    endStation
                )
            )
        }

        // Both ends must be set by now, from the arguments or from earlier choices; the !! calls
        // throw if either one is missing.
        val oStationID = selectedStation.first?.station?.ID?.toInt()!!
        val oStationType = selectedStation.first?.station?.stationType!!
        val dStationID = selectedStation.second?.station?.ID?.toInt()!!
        val dStationType = selectedStation.second?.station?.stationType!!
        // Both the live data and the static fields are published, so other screens that read
        // either form see the same pair.
        TripGuideFragmentViewModel.startStationMutableLiveData.postValue(selectedStation.first?.station)
        TripGuideFragmentViewModel.endStationMutableLiveData.postValue(selectedStation.second?.station)
        TripGuideFragmentViewModel.startStation = selectedStation.first?.station!!
        TripGuideFragmentViewModel.endStation = selectedStation.second?.station!!
        // The route is requested before the field refresh; the refresh only depends on the text
        // views set above.
        getCompletePath(
            oStationID, dStationID, oStationType, dStationType
        )

        updateSearchStationField()
    }

    // 更新搜索站点
    private fun updateSearchedStation(event: SearchedStationOnClickEvent) {
        val searchedStation = event.station
        searchedStation.ID
        val name = searchedStation.getName(requireContext())
        // The current selection type, set by the button or by the nearest-station observer,
        // decides which text view and icon this event updates.
        val searchTV =
            if (SearchHRStationFragment.currentSelectStationType == SelectStationType.Origin) binding.startStationTV else binding.endStationTV
        val currentLocationIcon =
            if (SearchHRStationFragment.currentSelectStationType == SelectStationType.Origin) binding.uiImageViewIconLocation else binding.uiImageViewIconLocationEndStation

        searchTV.hint = ""
        searchTV.text = name
        // The icon is hidden for manual choices and shown otherwise; the when below picks its
        // image.
        currentLocationIcon.visibility =
            if (searchedStation.chooseType == StationChooseType.MANUAL) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // Any other non-manual choose type keeps whatever drawable the icon already had, with the
        // icon left visible.
        when (searchedStation.chooseType) {
            StationChooseType.CURRENT_LOCATION -> currentLocationIcon.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.icon_frequently_used_tool_current_location
                )
            )

            StationChooseType.HOME_STATION -> currentLocationIcon.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.ic_home_light
                )
            )

            StationChooseType.FREQUENT_STATION -> currentLocationIcon.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.ic_star
                )
            )

            else -> {}
        }

        // Only the end matching the selection type is replaced, so choosing the destination keeps
        // the origin.
        if (SearchHRStationFragment.currentSelectStationType == SelectStationType.Origin) {
            selectedStation = Pair(event, selectedStation.second)
        } else {
            selectedStation = Pair(selectedStation.first, event)
        }
        // The route is looked up only once both ends are chosen.
        if (selectedStation.first == null || selectedStation.second == null) {
            updateSearchStationField()
            return
        }

        // Both ends are known to be non-null here because of the early return above.
        val oStationID = selectedStation.first?.station?.ID?.toInt()!!
        val oStationType = selectedStation.first?.station?.stationType!!
        val dStationID = selectedStation.second?.station?.ID?.toInt()!!
        val dStationType = selectedStation.second?.station?.stationType!!
        TripGuideFragmentViewModel.startStationMutableLiveData.postValue(selectedStation.first?.station)
        TripGuideFragmentViewModel.endStationMutableLiveData.postValue(selectedStation.second?.station)
        TripGuideFragmentViewModel.startStation = selectedStation.first?.station!!
        TripGuideFragmentViewModel.endStation = selectedStation.second?.station!!
        getCompletePath(
            oStationID, dStationID, oStationType, dStationType
        )

        updateSearchStationField()
    }

    // 更新搜索字段
    private fun updateSearchStationField() {
        // A label above each field is shown only when that field has text, for example after a
        // station is chosen.
        binding.uiTripGuideTextViewStartPoint.visibility =
            if (binding.startStationTV.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.uiTripGuideTextViewEndPoint.visibility =
            if (binding.endStationTV.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Next is enabled only when both fields have text; for example, an origin alone leaves it
        // dimmed and disabled.
        val canPressNextButton =
            if (!binding.startStationTV.text.isNullOrEmpty() && !binding.endStationTV.text.isNullOrEmpty()) true else false
        binding.btnFindRoute.setBackgroundResource(if (canPressNextButton) R.drawable.trip_guide_button else R.drawable.trip_guide_dimmed_button)
        binding.btnFindRoute.isEnabled = canPressNextButton
        // When disabled, the greyed-out string is added to the button's description so screen
        // readers announce the state.
        binding.btnFindRoute.contentDescription =
            if (canPressNextButton) getString(R.string.trip_planner_next) else getString(R.string.trip_planner_next) + " " + getString(
                R.string.vi_button_greyed
            )
        // An empty field is described as an input button, and a filled one is described with its
        // prefix plus the station name.
        binding.uiViewStartStationContainer.contentDescription =
            if (binding.uiTripGuideTextViewStartPoint.visibility != View.VISIBLE) getString(R.string.vi_input_from_btn) else getString(
                R.string.vi_from
            ) + " " + binding.startStationTV.text
        binding.uiViewEndStationContainer.contentDescription =
            if (binding.uiTripGuideTextViewEndPoint.visibility != View.VISIBLE) getString(R.string.trip_planner_to_btn) else getString(
                R.string.vi_to
            ) + " " + binding.endStationTV.text
    }

    // 初始化搜索记录
    fun initSearchRecord() {
        // The records are rebuilt first so that searchRecordsData decides whether the record
        // section is visible.
        updateSearchRecordUi()
        binding.endView.visibility = if (searchRecordsData.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Both cards start hidden, and only those filled by the loop below become visible.
        binding.firstRecord.visibility = View.GONE
        binding.secondRecord.visibility = View.GONE
        if (binding.endView.visibility == View.VISIBLE) {
            val allRecordsData =
                MtrDataUtil.getCompleteRouteSearchForBookingRamp(requireContext()).searchRecordList
            // Stored records are oldest first, so the list is reversed to show the newest two. For
            // example, [A, B, C] puts C in the first card and B in the second.
            for ((i, record) in allRecordsData.reversed().withIndex()) {
                if (i > 1) {
                    break
                } else {
                    initSearchRecordSelection(record, i)
                }
            }
        }
        // The button works whether or not there are records; displaySearchHistory itself returns
        // early when the list is empty.
        binding.btnAllRecord.setOnClickListener {
            displaySearchHistory()
        }
    }

    // 初始化搜索记录选择
    private fun initSearchRecordSelection(record: searchRecord, index: Int) {
        // Only indexes 0 and 1 have card views; any other index is ignored.
        if (index <= 1) {
            val recordLayout =
                if (index == 0) binding.firstRecord else binding.secondRecord
            val recordStartTextView =
                if (index == 0) binding.firstRecordStartTV else binding.secondRecordStartTV
            val recordEndTextView =
                if (index == 0) binding.firstRecordEndTV else binding.secondRecordEndTV
            val recordCardTextView =
                if (index == 0) binding.firstRecordTV else binding.secondRecordTV
            recordLayout.visibility = View.VISIBLE
            // The stored types are used to resolve names, so light-rail records show light-rail
            // names; the !! means each record must have both types.
            recordStartTextView.text = MtrDataUtil.getStationName(
                requireContext(),
                "${record.startStation}",
                record.startType!!
            )
            recordEndTextView.text = MtrDataUtil.getStationName(
                requireContext(),
                "${record.endStation}",
                record.endType!!
            )
            // A start of X and an end of Y give the card text "X ➔ Y".
            val cardText = String.format(
                "%s ➔ %s",
                MtrDataUtil.getStationName(
                    requireContext(),
                    "${record.startStation}",
                    record.startType!!
                ),
                MtrDataUtil.getStationName(
                    requireContext(),
                    "${record.endStation}",
                    record.endType!!
                )
            )
            recordCardTextView.text = cardText

            // The two placeholders in the string resource are replaced with the resolved names to
            // build the spoken description.
            val talkBackCardText =
                getString(R.string.vi_route_card_record).replace(
                    "%start_station%", MtrDataUtil.getStationName(
                        requireContext(),
                        "${record.startStation}",
                        record.startType!!
                    )
                ).replace(
                    "%end_station%", MtrDataUtil.getStationName(
                        requireContext(),
                        "${record.endStation}",
                        record.endType!!
                    )
                )
            recordLayout.contentDescription = talkBackCardText

            // A tap posts the record as a detail event, tagged heavy rail on both ends. It is
            // handled by onRecordDetailOnClick, which fills both fields.
            recordLayout.setOnClickListener {
                if (record.startStation != null && record.endStation != null) {
                    EventBus.getDefault().post(
                        SearchRecordDetailOnClickEvent(
                            record.startStation!!.toInt(),
                            MtrStationType.HR,
                            record.endStation!!.toInt(),
                            MtrStationType.HR
                        )
                    )
                }

                // Analytics event
                val oStation = MtrDataUtil.getStationById(
                    requireContext(),
                    record.startStation!!,
                    record.startType!!
                )!!
                val dStation = MtrDataUtil.getStationById(
                    requireContext(),
                    record.endStation!!,
                    record.endType!!
                )!!
                AppAnalyticsUtil.selectRouteRecordEvent(oStation, dStation)
            }
        }
    }

    // 更新搜索记录 UI
    private fun updateSearchRecordUi() {
        searchRecordsData.clear()
        // The application context comes from the MainActivity instance, so this method needs that
        // static reference to be set.
        val context = MainActivity.self!!.applicationContext
        val allRecords =
            MtrDataUtil.getCompleteRouteSearchForBookingRamp(context)
        // reset the shared record list before rebuilding it
        TripGuideFragment.allRecord = ArrayList()

        // The records are walked in stored order, oldest first. The shared start and end names end
        // up holding the last record's names.
        for (record in allRecords.searchRecordList) {
            TripGuideFragment.startStationName =
                MtrDataUtil.getStationName(
                    context,
                    "${record.startStation}",
                    record.startType!!
                )
            TripGuideFragment.endStationName =
                MtrDataUtil.getStationName(
                    context,
                    "${record.endStation}",
                    record.endType!!
                )
            // The shared list gets "start➔end" strings with no spaces around the arrow, unlike the
            // card text.
            TripGuideFragment.allRecord?.add(TripGuideFragment.startStationName + "➔" + TripGuideFragment.endStationName)

            searchRecordsData.add(
                SearchRecord(
                    MtrDataUtil.getStationName(
                        context,
                        "${record.startStation}",
                        record.startType!!
                    ),
                    MtrDataUtil.getStationName(
                        context,
                        "${record.endStation}",
                        record.endType!!
                    )
                )
            )
        }

        // The same list is handed to the search-record fragment and put in TripGuideFragment's
        // bundle under "allSearchRecord", so the bottom sheet can read it.
        TripPlannerSearchRecordFragment.allRecordsList = TripGuideFragment.allRecord
        TripGuideFragment.bundle.putStringArrayList(
            "allSearchRecord",
            TripGuideFragment.allRecord
        )
    }

    // 显示搜索记录
    private fun displaySearchHistory() {
        // Without a parent nothing happens, not even the refresh.
        if (parent != null) {
            updateSearchRecordUi()
            // 若無搜尋紀錄, 不打開詳細紀錄Bottom Sheet
            if (TripGuideFragment.allRecord?.size == 0) {
                return
            }
            // The history sheet is opened only after the shared list has just been rebuilt with at
            // least one entry.
            AppAnalyticsUtil.customEvent(EventType.ttp_history)
            MainActivity.self!!.displayTripPlannerSearchRecordBottomSheet(
                TripPlannerSearchRecordFragment.createBundle(
                    getString(R.string.trip_planner_route_record)
                )
            )
        }
    }

    // 轮询父组件
    private fun pollParent() {
        if (parent != null) {
            parent!!.poll {
                LogUtil.d("BookingDebug", "Booking Ramp Form Poll Finished (Page-2)")
            }
        }
    }

    // 点击搜索记录
    private fun onClickSearchRecord(event: SearchRecordDetailOnClickEvent) {
        // The stored IDs are turned back into strings to look up stations; if either lookup
        // returns null, the tap does nothing.
        val startStation =
            MtrDataUtil.getStationById(requireContext(), "${event.startStationId}", event.startStationType)
        val endStation =
            MtrDataUtil.getStationById(requireContext(), "${event.endStationId}", event.endStationType)
        if (startStation != null && endStation != null) {
            // Both lookups found a station, so the analytics event and field update are posted to
            // the UI thread.
            HandlerUtils.runOnUiThread {
                // Analytics event
                AppAnalyticsUtil.rampRouteRecordNext(
                    startStation,
                    endStation
                )
                // Passing both stations fills both ends, so updateRecordResult's non-null
                // requirement is met.
                updateRecordResult(startStation, endStation)
            }
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordDetailOnClick(event: SearchRecordDetailOnClickEvent) {
        LogUtil.d("EventBus", "onRecordDetailOnClick: ${Gson().toJson(event)}")
        onClickSearchRecord(event)
    }

    // 点击搜索站点退出
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchStationExitOnClick(event: SearchedStationOnClickExitEvent) {
        LogUtil.d("EventBus", "onSearchedStationExitOnClick")
        // Leaving the station search re-runs the nearest-station lookup. Its result only fills the
        // origin if none is chosen, through the observer in initDataObserve.
        updateCurrentLocationStation()
    }

    // 点击搜索站点
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchedStationOnClick(event: SearchedStationOnClickEvent) {
        // The navigation bar is refreshed before the field update, for every station event
        // including the one from the location lookup.
        parent?.updateNavigationBar()
        LogUtil.d("EventBus", "onSearchedStationOnClick: ${Gson().toJson(event)}")
        updateSearchedStation(event)
    }

    // 点击下一步
    private fun onClickNext() {
        // The button is already disabled until both fields have text; this check also guards the
        // pair itself.
        if (selectedStation.first == null || selectedStation.second == null) {
            return
        }
        AppAnalyticsUtil.rampRouteNext(
            selectedStation.first!!.station,
            selectedStation.second!!.station
        )
        // The actual move forward is posted to the UI thread after the analytics event.
        HandlerUtils.runOnUiThread {
            nextPage(
                selectedStation.first!!.stationType,
                selectedStation.first!!.station,
                selectedStation.second!!.stationType,
                selectedStation.second!!.station,
                BookingRampFormMainFragment.getInstance
            )
        }
    }

    private fun nextPage(
        oType: MtrStationType,
        oStation: Station,
        dType: MtrStationType,
        dStation: Station,
        bookingRampFormMainFragment: BookingRampFormMainFragment?
    ) {
        // Without the main form fragment, verification can't run, so nothing happens.
        if (bookingRampFormMainFragment == null) {
            return
        }
        bookingRampFormMainFragment
            .page2DataVerify(
                oType,
                oStation,
                dType,
                dStation
            ) { verify, errorList ->
                if (verify) {
                    // The page data, including the remark flag, is stored before the pager
                    // advances. The search record is then saved and the record list rebuilt.
                    parent?.updatePage2Data(
                        oType, oStation, dType, dStation, errorList as List<String>, isAgreeRemark
                    )
                    parent?.viewPagerNextPage()
                    updateBookingRampSearchRecord()
                    updateSearchRecordUi()
                    // The shared companion callback runs last, after the form has advanced.
                    dismiss.invoke()
                } else if (errorList.isEmpty()) {
                    (activity as MainActivity).updateCallForAssistancePopupView(
                        true,
                        if (oStation.ID == "888" || dStation.ID == "888") CallForAssistancePopupType.NO_SUGGESTED_ROUTES_FOR_WEST_KWN else CallForAssistancePopupType.NO_SUGGESTED_ROUTES
                    )
                } else {
                    val jsonData = Gson().toJson(errorList)
                    LogUtil.i("verify 问题站点", jsonData)
                    // Each error entry is cast to a string ID and resolved as heavy rail, then
                    // joined with commas; two IDs give "NameA,NameB".
                    val errorListString = errorList.map {
                        MtrDataUtil.getStationName(context!!, it as String, MtrStationType.HR)
                    }.joinToString(",")
                    val station = oStation.ID
                    val stationNameStr =
                        MtrDataUtil.getStationName(context!!, station, MtrStationType.HR)
                    // The origin station's contact number is looked up; it is an empty string when
                    // there is no contact record.
                    val stationPhoneNo = contactRepository!!.getStationByStationId(station)?.firstOrNull()?.contactNumber ?: ""

                    // The parent's suspend text template has its three placeholders filled with
                    // the error stations, the origin name and the phone number.
                    val contentText =
                        (parent?.suspendContext)!!.replace("\${err_station}", errorListString)
                            .replace("\${org_station}", stationNameStr)
                            .replace("\${org_telno}", stationPhoneNo)

                    (activity as MainActivity).updateCallForAssistancePopupView(
                        true,
                        getString(R.string.portable_ramp_fail),
                        contentText,
                        false,
                        "",
                        getString(R.string.call_for_assistance_popup_btn_back),
                        stationPhoneNo
                    ).apply {
                        // The back button only closes the popup.
                        setPositiveBtnOnClickEvent {
                            (activity as MainActivity).closePopView()
                        }
                        setFragment(null)
                        // Tapping the content opens the dialer with the station number, which is
                        // empty if none was found.
                        setContentOnClickEvent {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:${stationPhoneNo}")
                            startActivity(intent)
                        }
                    }
                }
            }
    }

    private fun updateBookingRampSearchRecord() {
        val allRecordPath =
            MtrDataUtil.getCompleteRouteSearchForBookingRamp(requireContext())
        // The new record always stores both ends as heavy rail, whatever their actual types.
        val newRecord = searchRecord(
            selectedStation.first!!.station.ID,
            MtrStationType.HR,
            selectedStation.second!!.station.ID,
            MtrStationType.HR
        )
        // Start ID and end ID are joined with "|" to match the key format used in
        // moveSearchedRecordToFirstPosition.
        val currentPath =
            "${selectedStation.first!!.station.ID}|${selectedStation.second!!.station.ID}"

        // An empty history just gets the record appended and saved; otherwise the history is
        // checked for an existing copy of this route.
        if (allRecordPath.searchRecordList.size != 0) {
            moveSearchedRecordToFirstPosition(
                requireContext(),
                allRecordPath,
                currentPath,
                newRecord
            )
        } else {
            allRecordPath.searchRecordList.add(newRecord)
            MtrDataUtil.saveCompleteRouteSearchForBookingRamp(
                requireContext(),
                allRecordPath
            )
        }
    }

    // 列表倒序显示，移到末尾即显示在最前
    private fun moveSearchedRecordToFirstPosition(
        context: Context,
        allSearchedPath: searchRecordList,
        currentPath: String,
        newRecord: searchRecord
    ) {
        // The list is mutated in place, and saving writes the whole container object back.
        val logFileList = allSearchedPath.searchRecordList
        // The match key is the start ID and end ID joined with "|". It must be built the
        // same way as currentPath, so "12" and "34" give "12|34".
        val readableList = logFileList.map { "${it.startStation}|${it.endStation}" }
        // The keys are built once before any change, and the list size is the same after each
        // remove-then-add.
        if (readableList.contains(currentPath)) {
            readableList.forEachIndexed { index, it ->
                if (it == currentPath) {
                    val recordToFirst =
                        logFileList[index]
                    // The match is removed and put back at the last index, which the reversed
                    // display shows first. For example, [A, B, C] with A matching becomes [B, C,
                    // A].
                    logFileList.remove(recordToFirst)
                    logFileList.add(readableList.size - 1, recordToFirst)
                    MtrDataUtil.saveCompleteRouteSearchForBookingRamp(
                        context,
                        allSearchedPath
                    )
                }
            }
        } else {
            // A route not seen before is appended at the end, so it also shows first.
            logFileList.add(newRecord)
            MtrDataUtil.saveCompleteRouteSearchForBookingRamp(
                requireContext(),
                allSearchedPath
            )
        }
    }

    // 更新当前位置站点
    private fun updateCurrentLocationStation() {
        // The lookup is skipped without location permission, and the fields are left as they are.
        if (LocationServiceUtil.isLocationPermissionEnable(requireContext())) {
            fragmentViewModel.getNearestStation(requireContext(), MtrDataUtil.getHrStation(requireContext()).stations)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means the subscribers only receive events
        // while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        // Nothing is added to the base resume behaviour.
        super.onResume()
    }
}
