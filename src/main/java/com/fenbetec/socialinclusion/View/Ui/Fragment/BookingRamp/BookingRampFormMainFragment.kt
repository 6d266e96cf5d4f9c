package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.BookingPopupType
import com.fenbetec.socialinclusion.View.Ui.Component.CallForAssistancePopupType
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampFormData
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampFormMainFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampFormMainFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentBookingRampFormMainBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The ramp booking form: a pager of four steps (time, stations, route, confirm) under a countdown.
 * The pages reach this fragment through getInstance to read and store the form data, to verify
 * their choice against the station service times and suspensions, and to move the pager.
 */
class BookingRampFormMainFragment : BaseFragment() {
    companion object {
        /**
         * Set from init, so it holds the most recently constructed form. The pages read it while
         * they are constructed, which the pager adapter does after this form exists.
         */
        lateinit var getInstance: BookingRampFormMainFragment
    }

    private var _binding: FragmentBookingRampFormMainBinding? = null
    /**
     * Throws if read while _binding is null, i.e. before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    internal lateinit var viewModel: BookingRampFormMainFragmentViewModel

    /**
     * Whether the first route's messages hold a first/last train notice (banner 3 or 4). Set each
     * time the routes of page 2 arrive.
     */
    var bannerContainerVisibility: Boolean = false

    private var isTimeOutAlertShown = false

    init {
        getInstance = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingRampFormMainBinding.inflate(inflater, container, false)

        // The view model must exist before the pager adapter builds the pages, because the pages
        // read the selected time slot while they are constructed.
        initRepository {
            viewModel = ViewModelProvider(
                this,
                BookingRampFormMainFragmentViewModelFactory(requireContext())
            )[BookingRampFormMainFragmentViewModel::class.java]

            initDataObserve()
            initViewPager()
            initTimer()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        updateNavigationBar()
        initBackEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        closePopView()
        if (this::viewModel.isInitialized) viewModel.countDownTimerPause()
    }

    private fun initDataObserve() {
        viewModel.isEnableLoadingMutableLiveData.observe(viewLifecycleOwner) {
            displayLoading(it)
        }
        viewModel.countDownTimeStringLiveData.observe(viewLifecycleOwner) {
            binding.BookingRampFormMainTextViewTimerTime.text = it
        }
        viewModel.isCountDownCompletedLiveData.observe(viewLifecycleOwner) {
            if (it) displayTimeOutAlert()
        }
    }

    /**
     * The countdown length comes from the system config; TimerInitCallback starts it.
     */
    private fun initTimer() {
        viewModel.isEnableLoadingMutableLiveData.postValue(true)
        MainActivity.getAdminConsoleSystemConfig(requireContext(), TimerInitCallback(this))
    }

    private fun initViewPager() {
        // With swiping off, pages change only through the page buttons and the back action.
        binding.BookingRampFormMainViewPager.isUserInputEnabled = false
        // All pages are kept, so each one has its view when it is asked to refresh.
        binding.BookingRampFormMainViewPager.offscreenPageLimit = BookingRampFormPagerAdapter.maxPage - 1
        binding.BookingRampFormMainViewPager.adapter =
            BookingRampFormPagerAdapter(childFragmentManager, lifecycle, this)
        binding.BookingRampFormMainViewPager
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updatePage(position)
                }
            })
    }

    private fun updatePage(position: Int) {
        val adapter = binding.BookingRampFormMainViewPager.adapter as BookingRampFormPagerAdapter
        when (position) {
            1 -> adapter.updatePage2Content()
            2 -> adapter.updatePage3List()
            3 -> adapter.updatePage4List()
        }
        updateNavigationBar()
    }

    fun updateNavigationBar() {
        setMainNavTopBar(getString(R.string.booking_ramp_landing_title), true)
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, true) {
            displayBackConfirmation()
        }
        setMainNavRightBtn(requireContext(), R.drawable.ic_settings, false) {
            fragmentNavigationPopup(R.id.settingsFragment, null)
        }
    }

    private var backCallBack: OnBackPressedCallback? = null

    private fun initBackEvent() {
        backCallBack?.remove()
        val callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                displayBackConfirmation()
            }
        }
        backCallBack = callBack
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
    }

    /**
     * The first step asks before leaving the unsent form; later steps go back one page.
     */
    private fun displayBackConfirmation() {
        val currentFormPage = binding.BookingRampFormMainViewPager.currentItem
        if (currentFormPage == 0) {
            displayCallForAssistancePopupView(
                true,
                getString(R.string.tip_ask_exit_title),
                getString(R.string.booking_ramp_form_main_back_alert_desc),
                true,
                getString(R.string.booking_ramp_form_main_back_alert_cancel),
                getString(R.string.booking_ramp_form_main_back_alert_confirm)
            )!!.apply {
                setNegativeBtnOnClickEvent {
                    closePopView()
                }
                setPositiveBtnOnClickEvent {
                    closePopView()
                    navFragmentHostPopBack()
                }
            }
        } else {
            viewPagerGotoTargetPage(currentFormPage - 1)
        }
    }

    fun viewPagerNextPage() {
        // Runs on the UI thread so that callers on other threads can advance the pager.
        HandlerUtils.runOnUiThread {
            val currentItem = binding.BookingRampFormMainViewPager.currentItem
            if (currentItem < BookingRampFormPagerAdapter.maxPage - 1) {
                binding.BookingRampFormMainViewPager.setCurrentItem(currentItem + 1, true)
            }
        }
    }

    fun viewPagerGotoTargetPage(page: Int) {
        binding.BookingRampFormMainViewPager.setCurrentItem(page, true)
    }

    // Page 1: time

    /**
     * The landing screen's slot from the device clock, used before the server time arrives.
     */
    val defaultBookingTimeSlot: Pair<Date, Date>
        get() = BookingRampLandingFragment.getInstance!!.getDefaultBookingTimeSlot()

    /**
     * The landing screen's slot from the server time. It arrives on a worker thread and is posted
     * to the UI thread, since the pages fill their views with it.
     */
    fun getBookingTimeSlot(callback: (Pair<Date, Date>) -> Unit) {
        BookingRampLandingFragment.getInstance!!.getBookingTimeSlot(
            GetBookingTimeSlotCallback(BookingTimeSlotCallback(callback))
        )
    }

    val systemConfig: SystemConfigResponseData?
        get() = BookingRampLandingFragment.getAdminConsoleSystemConfig

    val selectTimeSlot: Date?
        get() = viewModel.getPage1SelectedTimeSlot()

    fun updatePage1Data(selectedTimeSlot: Date) {
        viewModel.updatePage1Data(selectedTimeSlot)
    }

    // Page 2: stations

    /**
     * Both stations must be available at the selected time and not suspended; only then are the
     * routes between them requested. The callback runs on the UI thread with (true, routes), or
     * (false, the blocked station IDs), or (false, no routes).
     */
    fun page2DataVerify(
        startStationType: MtrStationType,
        startStation: Station,
        endMtrStationType: MtrStationType,
        endStation: Station,
        callback: (Boolean, List<Any>) -> Unit
    ) {
        val suspendIdList = mutableSetOf<String>()
        val aliasData = mutableListOf(
            Pair(startStation.ID, startStation.alias),
            Pair(endStation.ID, endStation.alias)
        )
        val uiCallback: (Boolean, List<Any>) -> Unit = { isValid, result ->
            HandlerUtils.runOnUiThread { callback(isValid, result) }
        }
        viewModel.getServiceStationAvailability(requireContext()) { availabilityData ->
            viewModel.getServiceStationSuspend(
                requireContext(),
                Page2SuspendCheck(
                    aliasData, availabilityData, this, suspendIdList, uiCallback,
                    startStationType, startStation, endMtrStationType, endStation
                )
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updatePage2Data(
        startStationType: MtrStationType,
        startStation: Station,
        endMtrStationType: MtrStationType,
        endStation: Station,
        routes: List<Any>,
        isAgreeRemark: Boolean
    ) {
        viewModel.updatePage2Data(
            startStationType, startStation, endMtrStationType, endStation,
            routes as List<Routes>, isAgreeRemark
        )
    }

    /**
     * Only the first route's messages decide; banner types 3 and 4 are first/last train notices,
     * which the route page shows.
     */
    fun updateFirstLastBannerVisibility(routes: List<Routes>) {
        bannerContainerVisibility =
            routes.firstOrNull()?.messages?.any { it.banner == 3 || it.banner == 4 } == true
        LogUtil.i("FirstLastBanner", "bannerContainerVisibility = $bannerContainerVisibility")
    }

    val suspendContext: String
        get() = viewModel.getSuspendContext()

    // Page 3: route

    val bookingRampFormData: BookingRampFormData
        get() = viewModel.bookingRampFormData

    /**
     * The route's stations must be open at the selected time; otherwise the service-time alert
     * shows and the callback does not run. Then its interchanges must be available and not
     * suspended (Page3SuspendCheck).
     */
    fun page3DataVerify(route: Routes, callback: (Boolean, List<Any>) -> Unit) {
        val suspendIdList = mutableSetOf<String>()
        viewModel.getServiceStationAvailability(requireContext()) { availabilityData ->
            if (!viewModel.isRouteServiceTimeValid(route, availabilityData)) {
                HandlerUtils.runOnUiThread { displayStationServiceTimeAlert() }
            } else {
                viewModel.getServiceStationSuspend(
                    requireContext(),
                    Page3SuspendCheck(route, callback, suspendIdList, this, availabilityData)
                )
            }
        }
    }

    private fun displayStationServiceTimeAlert() {
        displayCallForAssistancePopupView(
            true,
            viewModel.getStationServiceTimeAlertTitle(),
            viewModel.getStationServiceTimeAlertMessage(),
            false,
            "",
            getString(R.string.booking_ramp_cancel_alert_confirm)
        )?.setPositiveBtnOnClickEvent(ServiceTimeErrorDismissAction(this))
    }

    fun updatePage3Data(route: Routes) {
        viewModel.updatePage3Data(route)
    }

    fun displayNoRouteError() {
        (activity as MainActivity).updateCallForAssistancePopupView(
            true,
            CallForAssistancePopupType.NO_SUGGESTED_ROUTES
        )
    }

    fun openFirstLastDetails() {
        // The content type is read statically by the sheet, so it is set before show.
        MainBottomSheetFragment.fragmentType =
            MainBottomSheetFragment.FragmentType.BookingRampFirstLastTrainDetails
        MainBottomSheetFragmentCust().apply {
            arguments =
                MainBottomSheetFragmentCust.createBundle(this@BookingRampFormMainFragment.getString(R.string.booking_ramp_first_last_train))
        }.show(requireActivity().supportFragmentManager, MainBottomSheetFragmentCust.TAG)
    }

    // Page 4: confirm

    val timeStatus: Boolean?
        get() = viewModel.getTimeStatus()

    /**
     * Empty when the stored content is missing or cannot be read.
     */
    val termsOfUse: String?
        get() = try {
            getLocalContent(requireContext()).rampStatus.getTermsOfUse(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

    private fun getLocalContent(context: Context): MtrAppContentApiResponseModel {
        return AppDataUtil.getObject(
            context,
            "APP_DATA_STATIC_CONTENT",
            MtrAppContentApiResponseModel::class.java
        )
    }

    fun getStartStation(context: Context): Station? = viewModel.getStartStation(context)

    fun getEndStation(context: Context): Station? = viewModel.getEndStation(context)

    /**
     * The meeting time as "yyyy/MM/dd HH:mm", or "" before a time is chosen.
     */
    fun getSelectedTimeSlotString(): String {
        val selectedTimeSlot = viewModel.getPage1SelectedTimeSlot() ?: return ""
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(selectedTimeSlot)
    }

    /**
     * "Origin ➔ Destination", or "" before the stations are chosen.
     */
    fun getSelectedJourneyString(): String {
        val selectedStation = viewModel.getPage2SelectedStation() ?: return ""
        return "${selectedStation.getStartStation().getName(requireContext())} \u2794 " +
            selectedStation.getEndStation().getName(requireContext())
    }

    /**
     * The journey as screen readers speak it: "From origin To destination".
     */
    fun getSelectedJourneyStringVi(): String {
        val selectedStation = viewModel.getPage2SelectedStation() ?: return ""
        return "${getString(R.string.vi_from)} ${selectedStation.getStartStation().getName(requireContext())} " +
            "${getString(R.string.vi_to)} ${selectedStation.getEndStation().getName(requireContext())}"
    }

    fun getSelectedRoute(): Routes? = viewModel.getPage3SelectedRoute()

    /**
     * Asks for confirmation; its button sends the booking, and BookingConfirmResponseHandler
     * handles the answer. The confirmation stays open while the request runs.
     */
    fun bookingConfirm() {
        displayBookingPopupView(true, BookingPopupType.BookingSubmitConfirmation)
            ?.setGeneralPopupConfirmBtnEvent {
                viewModel.submitBookingForm(BookingConfirmResponseHandler(this))
            }
    }

    /**
     * The countdown stops, and the success popup's button opens the new booking's details
     * (BookingSuccessAction).
     */
    fun bookingSuccess(bookId: String?) {
        HandlerUtils.runOnUiThread {
            viewModel.countDownTimerPause()
            displayBookingPopupView(true, BookingPopupType.BookingSubmitSuccess)
                ?.setGeneralPopupConfirmBtnEvent(BookingSuccessAction(this, bookId))
        }
    }

    /**
     * Shown once, when the countdown ends or when the form is sent after it ended; its button
     * leaves the form.
     */
    fun displayTimeOutAlert() {
        if (isTimeOutAlertShown) return
        isTimeOutAlertShown = true
        displayCallForAssistancePopupView(
            false,
            getString(R.string.booking_ramp_form_main_time_out_title),
            getString(R.string.booking_ramp_form_main_time_out_desc),
            false,
            "",
            getString(R.string.booking_ramp_form_main_back_alert_back)
        )?.setPositiveBtnOnClickEvent {
            closePopView()
            navFragmentHostPopBack()
        }
    }

    /**
     * Logs the form data, then calls back; tapping a page's subtitle runs it.
     */
    fun poll(callback: () -> Unit) {
        LogUtil.d("BookingDebug", "Booking Ramp Form Data: " + Gson().toJson(viewModel.bookingRampFormData))
        callback()
    }
}
