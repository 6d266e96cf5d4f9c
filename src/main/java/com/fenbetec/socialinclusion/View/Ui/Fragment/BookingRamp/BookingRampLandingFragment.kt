/*
 * Runs the portable ramp booking landing screen: it decides whether booking is open, shows the
 * outstanding-booking popup and the arrived banner, and routes taps to the booking form, history
 * and detail screens. Each resume registers for BOOKING_WITH_MONITOR events and runs a chain of
 * callbacks: station availability, then server time, then service time, then suspension, and
 * finally the booking button state. View model LiveData and bus events both feed the same banner
 * and popup methods. A booking tap passes a blacklist check, then an outstanding-booking check,
 * then a time-slot popup before navigation. Companion fields hold the alert gate and the last
 * system config across instances.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.microsoft.appcenter.utils.HandlerUtils
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Managers.CustomNotificationManager
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.AvailableServiceTime
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.StationAvailabilityResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.BOOKING_WITH_MONITOR
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.BookingStatus
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.Utils.ServicesType
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.BookingPopupType
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.HomeFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewDataType
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailType
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampLandingFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampLandingFragmentViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentBookingRampLandingBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds only UI wiring; booking state lives in the view model and in AdminConsoleDataUtil local
 * storage, which these calls address by the booking ID turned into a string.
 */
class BookingRampLandingFragment : BaseFragment() {
    private var _binding: FragmentBookingRampLandingBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView sets it, which is why
     * callbacks that can run late use _binding? instead.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Set by init to the most recently constructed instance, so it points at the newest
         * landing fragment, not necessarily one that is on screen.
         */
        var getInstance: BookingRampLandingFragment? = null
        /**
         * Last system config fetched in checkBookingServiceTime; openBookingButtonOnclick falls
         * back to a default-constructed SystemConfigResponseData while this is still null.
         */
        var getAdminConsoleSystemConfig: SystemConfigResponseData? = null
        /**
         * Gate for the out-of-office and suspend alerts: each display method sets it false and the
         * button handlers set it back to true, so checkBookingServiceTime does not stack a second
         * alert while one is open. Being in the companion, it outlives the fragment instance.
         */
        var isDisplayOutOfOfficeAlert: Boolean = true
    }

    /**
     * Created inside the initRepository block of onActivityCreated; initData and the observers
     * read it, so they depend on that block having run.
     */
    internal lateinit var viewModel: BookingRampLandingFragmentViewModel

    /**
     * Booking last passed to updateArrivedView; the arrived button reloads it from storage by
     * bookId before use, so only its ID needs to be current.
     */
    private var currentLocalStorageBookingRampItem: LocalStorageBookingRampItem? = null

    init {
        getInstance = this
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentBookingRampLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        // Registered before initData so events raised during the refresh are received; onPause
        // unregisters, so onBookingEvent is active only while resumed. EventBus refuses a second
        // registration of the same subscriber, so the register and unregister calls must stay
        // paired.
        EventBus.getDefault().register(this)
        super.onResume()
        initNavigationBar()
        // Runs on every resume, so returning from the form or history screens re-reads
        // availability and suspension.
        initData()
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers and click handlers are attached only after the view model exists, because both
        // read it right away.
        initRepository {
            viewModel = ViewModelProvider(
                this,
                BookingRampLandingFragmentViewModelFactory(requireContext())
            ).get(BookingRampLandingFragmentViewModel::class.java)
            initDataObserver()
            initUI()

            // Asks for notification permission up front; the booking button later refuses to start
            // the flow without it.
            CustomNotificationManager.getInstance()
                .notificationPermissionRequest(requireContext()) //通知權限獲取
        }
    }

    private fun initNavigationBar() {
        setMainNavTopBar(getString(R.string.booking_ramp_landing_title), true)
        setMainNavLeftBtn(
            requireContext(),
            imgId = R.drawable.ic_nav_back,
            isVisible = true,
            onClickAction = {
                navFragmentHostPopBack()
            }
        )
        // The settings button is hidden here, though its click action is still set.
        setMainNavRightBtn(
            requireContext(),
            imgId = R.drawable.ic_settings,
            isVisible = false,
            onClickAction = {
                fragmentNavigationPopup(navFragmentId = R.id.settingsFragment, null)
            }
        )
    }

    /**
     * Order matters. The cache is cleared, the current service time is worked out, the time slot
     * is set from it, and only then is availability checked.
     */
    private fun initData() {
        if (isDetached || isHidden || !isAdded) return // only when attached and visible
        viewModel.clearCache()
        viewModel.getServiceStationAvailability(requireContext()) {
            getBookingServiceTime(it) { serviceTime ->
                viewModel.initBookingTimeSlotFromSystemConfig(serviceTime)

                // The time slot and the availability flag both come from the same serviceTime
                // value.
                checkBookingServiceTime(viewModel.isBookingServiceTimeAvailable(serviceTime))


            }
        }
    }

    /**
     * Works out the BookingRamp service time for the admin console server time, not the device
     * clock, and passes it to the callback once.
     */
    private fun getBookingServiceTime(
        data: StationAvailabilityResponseData,
        callback: (AvailableServiceTime) -> Unit
    ) {
        // getIsAvailable evaluates the station data at serverDate for ServicesType.BookingRamp
        // only; other service types in the response are not used here.
        DateTimeUtil.getAdminConsoleServerDateTime { _, serverDate ->
            callback(data.getIsAvailable(serverDate, ServicesType.BookingRamp))
        }

    }


    private fun initDataObserver() {

        // The emitted value is not used; updateBookingButton reads getIsBookingEnable itself, so
        // the getter must already hold the new value when this fires.
        viewModel.isBookingEnableLiveData.observe(viewLifecycleOwner) { it ->
            updateBookingButton()
        }

        viewModel.isEnableLoadingMutableLiveData.observe(viewLifecycleOwner) {
            displayLoading(it)
        }

        viewModel.startTimeLiveData.observe(viewLifecycleOwner) {

        }

        viewModel.endTimeLiveData.observe(viewLifecycleOwner) {

        }

        viewModel.portableRampStatusLiveData.observe(viewLifecycleOwner) {
            // -1 means no stored booking needs polling, so the arrived banner is hidden; otherwise
            // the stored record for that ID, if found, is refreshed through getCurrentBookStatus.
            val bookingID = AdminConsoleDataUtil.getNeedPollingStorageBookingIDs(requireContext())
            if (bookingID == -1) {
                _binding?.BookingRampLandingArrivedBannerLayout?.visibility = View.GONE
            } else {
                val localStorageBookingRampItem =
                    AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                        requireContext(),
                        bookingID.toString()
                    )


                if (localStorageBookingRampItem != null) {

                    viewModel.getCurrentBookStatus(localStorageBookingRampItem,
                        false)
                }

            }

        }


        viewModel.portableRampCancelLiveData.observe(viewLifecycleOwner) {
            // Zero leads to no action; any other value reloads the booking records.
            if (it != 0) {
                viewModel.getBookingRampRecords()
            }
        }

        viewModel.portableRampCloseLiveData.observe(viewLifecycleOwner) {

            if (it == "0") {

            } else {

            }
        }

        // -1 marks no booking and is skipped. Otherwise the arrived flag is written to storage
        // first and the record re-read, so setUpArrivedView sees arrivedStatus true and greys out
        // and disables the button.
        viewModel.portableRampArrivedLiveData.observe(viewLifecycleOwner) { backBookID ->
            if (backBookID == -1) return@observe

            AdminConsoleDataUtil.updateLocalStorageBookingRampItemArrivedStatus(
                requireContext(),
                backBookID.toString(),
                true
            )

            val finalLocalStorageBookingRampItem =
                AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                    requireContext(),
                    backBookID.toString()
                )
            if (finalLocalStorageBookingRampItem != null) {
                setUpArrivedView(finalLocalStorageBookingRampItem)
            }


        }

        viewModel.listenerDataLiveData.observe(viewLifecycleOwner) {
            val localStorageBookingRampItem = it.first
            var showCancelButton = false
            // Cancelled bookings never reopen the outstanding popup.
            if (localStorageBookingRampItem.bookingStatus.status == BookingStatus.Cancelled.value) return@observe
            for (type in it.second) {
                LogUtil.i(
                    "listenerDataLiveData",
                    "type= $type,local=${Gson().toJson(localStorageBookingRampItem.bookingStatus.status)}"
                )
                // showCancelButton is overwritten on each pass, so only the last type in the list
                // decides. Example: status Accepted with types [BookingCancelableYes,
                // BookingArrivedNO] ends false, since the last type is not BookingCancelableYes.
                showCancelButton = getCancelActionView(type, localStorageBookingRampItem)

            }
            // Draws the outstanding popup and stores the read status; see
            // updateUnCompleteBookingDetails.
            updateUnCompleteBookingDetails(
                showDetailBookCancel = showCancelButton,
                localStorageBookingRampItem
            )


        }

        viewModel.listenerArrivedDataLiveData.observe(viewLifecycleOwner) {
            val localStorageBookingRampItem = it.first
            // Types are applied in list order, so a later type can undo banner visibility set by
            // an earlier one; for an Accepted booking, BookingArrivedYes then BookingArrivedNO
            // leaves the banner hidden.
            for (type in it.second) {
                updateArrivedView(localStorageBookingRampItem, type)
            }
        }

        // Pair of a shown flag and a booking ID. Only false pairs act;
        // updateUnCompleteBookingDetails posts (true, "") after drawing the popup, so its own post
        // does not lead back into another status request.
        HomeFragmentViewModel.bookingRampRecordsStatusMutableLiveData.observe(viewLifecycleOwner) {
            val wasNeedShow = it.first
            val bookingID = it.second
            // Casts the host activity directly, so this observer assumes MainActivity.
            val mainActivity = (activity as MainActivity)
            if (!wasNeedShow) {
                val localStorageBookingRampItem =
                    AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                        requireContext(),
                        bookingID
                    )
                // Skipped while the details popup is already on screen, so an open popup is not
                // replaced by a second status fetch.
                if (localStorageBookingRampItem != null && !mainActivity.checkIsDetailsShow()) {
                    LogUtil.i("wasNeedShow", "getCurrentBookStatus")
                    viewModel.getCurrentBookStatus(localStorageBookingRampItem,
                        true)
                }
            }

        }

    }

    private fun getCancelActionView(
        bookingRampDetailType: BookingRampDetailType,
        localStorageBookingRampItem: LocalStorageBookingRampItem
    ): Boolean {
        // InProgress returns false from the whole method at once; NewRequest, Accepted and
        // PendingForApproval are cancelable; every other status, including null, is not.
        val wasCancelPresent = when (localStorageBookingRampItem.bookingStatus.status) {
            BookingStatus.InProgress.value -> {
                return false
            }

            BookingStatus.NewRequest.value,
            BookingStatus.Accepted.value,
            BookingStatus.PendingForApproval.value -> {
                true
            }

            else -> {
                false
            }
        }



        // Both checks must pass. Example: Accepted with BookingCancelableNO gives false;
        // PendingForApproval with BookingCancelableYes gives true.
        return wasCancelPresent && bookingRampDetailType == BookingRampDetailType.BookingCancelableYes
    }


    private fun updateArrivedView(
        localStorageBookingRampItem: LocalStorageBookingRampItem,
        bookingRampDetailType: BookingRampDetailType
    ) {
        LogUtil.i("bookingRampDetailType", "$bookingRampDetailType")
        // Remembered for the arrived button handler in initUI, even when the type then hides the
        // banner.
        currentLocalStorageBookingRampItem = localStorageBookingRampItem
        // Only the four cancel and arrived types reach setActionView; any other type, such as
        // NONE, hides the arrived banner.
        when (bookingRampDetailType) {
            BookingRampDetailType.BookingCancelableNO,
            BookingRampDetailType.BookingCancelableYes,
            BookingRampDetailType.BookingArrivedYes,
            BookingRampDetailType.BookingArrivedNO,
            -> {
                setActionView(localStorageBookingRampItem, bookingRampDetailType)
            }
            else -> {
                _binding?.BookingRampLandingArrivedBannerLayout?.visibility = View.GONE
            }
        }
    }

    private fun setActionView(
        localStorageBookingRampItem: LocalStorageBookingRampItem,
        bookingRampDetailType: BookingRampDetailType
    ) {

        // The banner is shown only for Accepted or InProgress bookings with BookingArrivedYes;
        // BookingArrivedNO hides it, and the two cancel types leave it as it was. Any other status
        // hides it whatever the type.
        when (localStorageBookingRampItem.bookingStatus.status) {
            BookingStatus.Accepted.value, BookingStatus.InProgress.value -> {

                if (bookingRampDetailType == BookingRampDetailType.BookingArrivedYes) {
                    _binding?.BookingRampLandingArrivedBannerLayout?.visibility = View.VISIBLE
                    setUpArrivedView(localStorageBookingRampItem)
                } else if (bookingRampDetailType == BookingRampDetailType.BookingArrivedNO) {
                    _binding?.BookingRampLandingArrivedBannerLayout?.visibility = View.GONE
                } else if (bookingRampDetailType == BookingRampDetailType.BookingCancelableYes) {

                } else if (bookingRampDetailType == BookingRampDetailType.BookingCancelableNO) {

                }

            }

            else -> {
                _binding?.BookingRampLandingArrivedBannerLayout?.visibility = View.GONE
            }

        }

    }

    private fun initUI() {
        // Draws the button from the current state first; setIsBookingEnable(true) then opens
        // booking until checkBookingServiceTime sets the value from the service time and
        // suspension checks.
        updateBookingButton()

        viewModel.setIsBookingEnable(true)
        binding.BookingRampLandingHistoryButton.setOnClickListener {
            // Taps that isClickAllowed rejects are dropped, so rapid taps cannot open the screen
            // twice.
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            AppAnalyticsUtil.customEvent(EventType.pr_records)
            openBookingHistory()
        }
        _binding?.btnArrivedButton?.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            // Nothing happens until updateArrivedView has stored a booking. The record is re-read
            // from storage so the popup text reflects the latest stored state, and a null tip from
            // getArrivedTextTip shows no popup.
            currentLocalStorageBookingRampItem?.let { currentItem ->
                val finalLocalStorageBookingRampItem =
                    AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                        requireContext(),
                        currentItem.bookingStatus.bookId.toString()
                    )
                finalLocalStorageBookingRampItem?.let {
                    viewModel.getArrivedTextTip(it)?.let { it1 ->
                        displayPopArrived(
                            it1
                        )
                    }
                }

            }

        }


    }

    private fun displayPopArrived(msg: String) {
        val popup = displayCallForAssistancePopupView(
            cancelable = true,
            title = "",
            message = msg,
            customMessageWeight = false,
            firstButtonText = getString(R.string.vi_nav_icon_back),
            secondButtonText = getString(R.string.booking_ramp_form_main_back_alert_confirm)
        )!!

        // The popup is attached to HomeFragment's instance rather than this fragment.
        popup.setFragment(HomeFragment.getInstance)
        popup.setNegativeBtnOnClickEvent {
            closePopView()
        }
        // Only the confirm button calls arrivedNotice; the back button just closes the popup.
        popup.setPositiveBtnOnClickEvent {
            closePopView()
            viewModel.arrivedNotice()
        }
    }


    /**
     * Runs on the main thread because it updates views, and receives events only between onResume
     * and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingEvent(event: BOOKING_WITH_MONITOR<*>) {
        // Unchecked cast: the event data must be a Pair of a LocalStorageBookingRampItem and a
        // list of BookingRampDetailType for the reads below to work.
        val data = event.data as Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>
        val bookingRampDetailTypeList = data.second
        val localStorageBookingRampItem = data.first
        for (type in bookingRampDetailTypeList) {
            updateArrivedView(localStorageBookingRampItem, type)

        }
        // Exactly [NONE] goes to updatePopUpContent, which redraws an open details popup and
        // reloads records. Any other list, empty included, acts only when it holds
        // BookingCancelableNO while the details popup and its cancel button are both shown, and
        // then redraws the popup without cancel.
        if (bookingRampDetailTypeList.size != 1 || bookingRampDetailTypeList[0] != BookingRampDetailType.NONE) {
            if (bookingRampDetailTypeList.contains(BookingRampDetailType.BookingCancelableNO)) {
                when (requireActivity()) {
                    is MainActivity -> {
                        val activity1 = activity as MainActivity
                        if (activity1.checkIsDetailsShow() && activity1.currentCancelButtonShow) {
                            updateUnCompleteBookingDetails(false, localStorageBookingRampItem)
                        }
                    }
                }
            }
        } else {
            updatePopUpContent(localStorageBookingRampItem, bookingRampDetailTypeList)
        }
    }

    private fun updatePopUpContent(
        localStorageBookingRampItem: LocalStorageBookingRampItem,
        bookingRampDetailTypeList: List<BookingRampDetailType>
    ) {
        // Does nothing unless the host is MainActivity and its details popup is showing, so a
        // closed popup is never reopened by an event.
        when (requireActivity()) {
            is MainActivity -> {
                val activity1 = (requireActivity() as MainActivity)
                if (activity1.checkIsDetailsShow()) {
                    var showCancelButton = false
                    for (type in bookingRampDetailTypeList) {
                        LogUtil.i(
                            "updatePopUpContent",
                            "type= $type,local=${Gson().toJson(localStorageBookingRampItem.bookingStatus)}"
                        )
                        // As in the listenerDataLiveData observer, the last type in the list alone
                        // sets the flag.
                        showCancelButton =
                            getCancelActionView(type, localStorageBookingRampItem)

                    }
                    updateUnCompleteBookingDetails(
                        showDetailBookCancel = showCancelButton,
                        localStorageBookingRampItem
                    )

                    viewModel.getBookingRampRecords()

                }
            }

        }

    }

    private fun updateUnCompleteBookingDetails(
        showDetailBookCancel: Boolean,
        localStorageBookingRampItem: LocalStorageBookingRampItem
    ) {
        // The safe call means no handlers or info are set if no popup view is returned; the
        // read-status update below runs either way.
        displayBookingPopupView(
            true,
            BookingPopupType.BookingOutstanding
        )?.apply {
            setOutstandingDetailOnClickEvent {
                displayTargetedBookingDetail(localStorageBookingRampItem)
            }
            setOutstandingCancelOnClickEvent {
                // A null bookId leaves the cancel button with no action.
                localStorageBookingRampItem.bookingStatus.bookId?.let { displayCancelBookingAlert(it) }
            }
            setOutstandingInfo(
                localStorageBookingRampItem,
                showDetailBookCancel
            )
        }

        // Read status is stored only when the booking has a status. The posted (true, "") pair is
        // ignored by the records-status observer, which acts only on false pairs; postValue lets
        // this run from any thread.
        localStorageBookingRampItem.bookingStatus.status?.let {
            AdminConsoleDataUtil.updateLocalStorageBookingRampReadStatus(
                requireContext(),
                localStorageBookingRampItem.bookingStatus.bookId.toString(),
                it
            )
            HomeFragmentViewModel.bookingRampRecordsStatusMutableLiveData.postValue(
                Pair(
                    true,
                    ""
                )
            )

        }

    }

    private fun setUpArrivedView(localStorageBookingRampItem: LocalStorageBookingRampItem) {
        // Arrived status is read from storage, not the passed item, so it reflects
        // updateLocalStorageBookingRampItemArrivedStatus. Arrived gives grey text and border and a
        // disabled button; not arrived gives black text and border and an enabled one. Text and
        // contentDescription use the same string, so screen readers speak the visible label.
        val arrivedStatus = AdminConsoleDataUtil.getArrivedStatus(
            requireContext(),
            localStorageBookingRampItem.bookingStatus.bookId.toString()
        )
        _binding?.btnArrivedButton?.text = if (arrivedStatus) {
            resources.getString(R.string.vi_booking_ramp_arrived)
        } else {
            resources.getString(R.string.vi_booking_ramp_arrived_tip)
        }
        _binding?.btnArrivedButton?.contentDescription = if (arrivedStatus) {
            resources.getString(R.string.vi_booking_ramp_arrived)
        } else {
            resources.getString(R.string.vi_booking_ramp_arrived_tip)
        }
        _binding?.btnArrivedButton?.setTextColor(
            if (arrivedStatus) {
                ContextCompat.getColor(requireContext(), R.color.gray_600)
            } else {
                ContextCompat.getColor(requireContext(), R.color.black)
            }
        )
        _binding?.btnArrivedButton?.background = if (arrivedStatus) {
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.btn_rounded_transparent_with_border_grey
            )
        } else {
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.btn_rounded_transparent_with_border_black
            )
        }
        _binding?.tvArrivedMsg?.visibility = View.VISIBLE
        val arrivedText = getArrivedText(localStorageBookingRampItem)
        _binding?.tvArrivedMsg?.text = arrivedText
        setBtnEnabled(!arrivedStatus)
    }

    private fun setBtnEnabled(wasEnabled: Boolean) {
        _binding?.btnArrivedButton?.isEnabled = wasEnabled
    }


    /**
     * Builds the banner message from the first station entry and the booking time. Needs at least
     * one station, and a booking time string with a space before the time part, since the element
     * at index 1 of the split is taken as the time.
     */
    fun getArrivedText(localStorageBookingRampItem: LocalStorageBookingRampItem): String {

        val stationInfo =
            localStorageBookingRampItem.bookingStatus.stationInfoList[0]
        val stationName =
            MtrDataUtil.getStationName(
                requireContext(),
                stationInfo.stationId.toString(),
                MtrStationType.HR
            )
        val platform = stationInfo.platform ?: ""
        val time =
            localStorageBookingRampItem.getBookingTimeString()
                .split(" ")[1]
        // otherLocation is used only when neither door nor car is assigned; a null otherLocation
        // gives an empty target, which selects the general template below.
        val target = if (stationInfo.assignedDoor == null
            &&
            stationInfo.assignedCar == null
        ) {
            stationInfo.otherLocation ?: ""
        } else {
            ""
        }

        var towardsStationName = ""
        val newList = arrayListOf<Path>()
        // Index 0 is always kept, so newList[0] is the first booking path whenever there is one;
        // later RIDE legs are dropped.
        localStorageBookingRampItem.bookingPaths.forEachIndexed { index, path ->
            if (index == 0 || path.linkType != "RIDE") {
                newList.add(path)
            }
        }
        // With no paths, newList[0] throws and towardsStationName stays "", so the message still
        // builds without a direction.
        try {

            val towards = newList[0].towards
            towardsStationName = MtrDataUtil.getStationName(
                requireContext(), towards.toString(), MtrStationType.HR
            )
        } catch (e: Exception) {

        }
        // Empty target fills the arrived template with time, direction (%yy%), station name,
        // platform, car and door, using blanks for nulls. A non-empty target fills the view
        // model's other-location text, whose placeholders use the ${...} form instead of %...%.
        return if (target.isEmpty()) {

            requireContext().getString(R.string.booking_ramp_land_arrived_msg)
                .replace("%time%", time)
                .replace("%yy%", towardsStationName)
                .replace("%staticMsg%", "$stationName")
                .replace("%platform%", platform)
                .replace(
                    "%car%",
                    stationInfo.assignedCar?.toString() ?: ""
                )
                .replace(
                    "%number%",
                    stationInfo.assignedDoor?.toString() ?: ""
                )
        } else {
            viewModel.getOtherContext()
                .replace(
                    "\${time}", time
                )
                .replace(
                    "\${other_loc}", target
                )
        }


    }


    /**
     * isAvailable comes from the service-time check; passing isEnableAlert false updates the
     * button without any popup. The suspend lookup runs first because suspension overrides
     * availability.
     */
    internal fun checkBookingServiceTime(
        isAvailable: Boolean,
        isEnableAlert: Boolean = true
    ) {
        if (isDetached || isHidden || !isAdded) return // only when attached and visible

        viewModel.getStationSuspendResponseData(requireContext()) {
            // Cached on the view model so updateBookingButtonDesc can pick the suspend text
            // without another request.
            viewModel.cachedIsSuspend = it.getIsSuspended(ServicesType.BookingRamp)

            // Suspended: booking is disabled and no alert is shown. Otherwise the flag and any
            // alert are applied through runOnUiThread, since this callback is not assumed to run
            // on the main thread.
            if (viewModel.cachedIsSuspend) {
                viewModel.setIsBookingEnable(false)
            } else {
                // UiThread
                HandlerUtils.runOnUiThread {
                    viewModel.setIsBookingEnable(isAvailable)
                    // An alert appears only when booking is closed, no alert is already open and
                    // the caller allows it.
                    if (!isAvailable && isDisplayOutOfOfficeAlert && isEnableAlert) {
                        // getIsSuspend picks the suspend wording, with the extra day text when
                        // getIsAddDayFlg is true; otherwise the out-of-office message shows the
                        // opening hours, each with a colon inserted after its second character by
                        // bookingStartEndTimeTextProcess.
                        if (viewModel.getIsSuspend()) {
                            displayBookingOutOfOfficeAlert(
                                title = getString(R.string.booking_ramp_booking_suspend_title),
                                message = getString(R.string.booking_ramp_landing_booking_button_desc2) + if (viewModel.getIsAddDayFlg()) {
                                    getString(R.string.booking_ramp_landing_booking_button_desc2_day)
                                } else {
                                    ""
                                },
                                true
                            )

                        } else {
                            displayBookingOutOfOfficeAlert(
                                title = getString(R.string.booking_ramp_booking_out_of_office_title),
                                message = getString(R.string.booking_ramp_booking_out_of_office_message)
                                    .replace(
                                        "%startTime%",
                                        this.bookingStartEndTimeTextProcess(viewModel.getBookingStartTime())
                                    )
                                    .replace(
                                        "%endTime%",
                                        this.bookingStartEndTimeTextProcess(viewModel.getBookingEndTime())
                                    )
                            )
                        }

                    }

                }
            }

            // Records and the system config are refreshed whether or not booking is suspended; the
            // config is kept in the companion for the start-booking popup.
            viewModel.getBookingRampRecords()
            viewModel.getSystemConfig(
                requireContext()
            ) {
                getAdminConsoleSystemConfig = it
            }

        }

    }

    /**
     * Placeholders in the booking button description strings, shared by the visible and spoken
     * variants.
     */
    private val bookingButtonTitleStartTimeReplacement = "%start_time%"
    private val bookingButtonTitleEndTimeReplacement = "%end_time%"

    /**
     * Picks the description text and color. When disabled, text is red in three cases:
     * cachedIsSuspend gives the suspend text, a false getIsSuspend gives the hours text with start
     * and end times, and otherwise the suspend text again; suspend text gains the day suffix when
     * getIsAddDayFlg is true. Enabled shows the black enabled template.
     */
    private fun updateBookingButtonDesc(isEnable: Boolean) {
        val subTitleText = if (!isEnable) {
            _binding?.BookingRampLandingBookingButtonDesc?.setTextColor(
                requireContext().getColor(
                    R.color.color_booking_button_title_red
                )
            )
            if (viewModel.cachedIsSuspend) {
                val defText =
                    getString(R.string.booking_ramp_landing_booking_button_desc2)

                if (viewModel.getIsAddDayFlg()) {
                    defText + getString(R.string.booking_ramp_landing_booking_button_desc2_day)
                } else {
                    defText
                }

            } else if (!viewModel.getIsSuspend()) {
                getString(R.string.booking_ramp_landing_booking_button_desc).replace(
                    bookingButtonTitleStartTimeReplacement, viewModel.getBookingStartTimeText()
                ).replace(
                    bookingButtonTitleEndTimeReplacement,
                    viewModel.getBookingEndTimeText()
                )


            } else {

                val defText = getString(R.string.booking_ramp_landing_booking_button_desc2)

                if (viewModel.getIsAddDayFlg()) {
                    defText + getString(R.string.booking_ramp_landing_booking_button_desc2_day)
                } else {
                    defText
                }


            }
        } else {
            _binding?.BookingRampLandingBookingButtonDesc?.setTextColor(
                requireContext().getColor(
                    R.color.black
                )
            )
            getString(R.string.booking_ramp_landing_booking_button_desc_enable).replace(
                bookingButtonTitleStartTimeReplacement, viewModel.getBookingStartTimeText()
            ).replace(
                bookingButtonTitleEndTimeReplacement,
                viewModel.getBookingEndTimeText()
            )

        }
        // The spoken description follows the visible text, but time ranges pass through
        // LocaleUtil.getViTime; the suspend cases reuse the visible text unchanged.
        val contentDesc = if (!isEnable) {
            if (viewModel.cachedIsSuspend) {
                subTitleText
            } else if (!viewModel.getIsSuspend()) {
                 getString(R.string.vi_booking_ramp_landing_booking_button_desc).replace(
                    bookingButtonTitleStartTimeReplacement, LocaleUtil.getViTime(requireContext(), viewModel.getBookingStartTimeText())
                ).replace(
                    bookingButtonTitleEndTimeReplacement,
                    LocaleUtil.getViTime(requireContext(),viewModel.getBookingEndTimeText())
                )
            } else {
                subTitleText
            }
        } else {
            getString(R.string.vi_booking_ramp_landing_booking_button_desc_enable).replace(
                bookingButtonTitleStartTimeReplacement, LocaleUtil.getViTime(requireContext(), viewModel.getBookingStartTimeText())
            ).replace(
                bookingButtonTitleEndTimeReplacement,
                LocaleUtil.getViTime(requireContext(),viewModel.getBookingEndTimeText())
            )

        }

       
        binding.BookingRampLandingBookingButtonDesc.text =
            subTitleText
        binding.BookingRampLandingBookingButtonDesc.contentDescription =
            contentDesc

        binding.BookingRampLandingBookingButtonDesc.visibility = View.VISIBLE

    }

    private fun updateBookingButton() {
        // Runs on each change of the booking-enabled LiveData and from initUI; each call replaces
        // the button's click listener, so only the listener for the current state is active.
        updateBookingButtonDesc(viewModel.getIsBookingEnable())


        if (viewModel.getIsBookingEnable()) {
            _binding?.BookingRampLandingBookingButtonTitle?.setTextColor(
                requireContext().getColor(
                    R.color.black
                )
            )
            _binding?.BookingRampLandingBookingButtonIcon?.setImageResource(R.drawable.icon_ramp_booking_enable)

            _binding?.BookingRampLandingBookingButton?.setOnClickListener {
                AppAnalyticsUtil.customEvent(EventType.pr_makebooking)
                // With notifications on, the booking flow starts; otherwise the
                // notification-disabled alert is shown instead.
                if (CustomNotificationManager.getInstance()
                        .isNotificationPermissionEnable(requireContext())
                ) {
                    openBookingButtonOnclick()
                } else {
                    displayNotificationDisabledAlert()
                }
            }


        } else {
            //Grey
            _binding?.BookingRampLandingBookingButtonTitle?.setTextColor(
                requireContext().getColor(
                    R.color.color_booking_detail_status_bar_grey
                )
            )
            _binding?.BookingRampLandingBookingButtonIcon?.setImageResource(R.drawable.icon_ramp_booking_disable)

            _binding?.BookingRampLandingBookingButton?.setOnClickListener {
                // While suspended, taps on the disabled button do nothing; otherwise they show the
                // opening hours again.
                if (!viewModel.getIsSuspend()) {
                    displayBookingOutOfOfficeAlert(
                        title = getString(R.string.booking_ramp_booking_out_of_office_title),
                        message = getString(R.string.booking_ramp_booking_out_of_office_message)
                            .replace(
                                "%startTime%",
                                this.bookingStartEndTimeTextProcess(viewModel.getBookingStartTime())
                            )
                            .replace(
                                "%endTime%",
                                this.bookingStartEndTimeTextProcess(viewModel.getBookingEndTime())
                            )
                    )
                }

            }
        }
    }

    /**
     * Inserts a colon after the second character. Example: 0930 becomes 09:30; input shorter than
     * two characters makes insert throw.
     */
    private fun bookingStartEndTimeTextProcess(input: String): String {
        // Convert string to a StringBuilder for easy modification
        val builder = StringBuilder(input)
        // Insert ':' at the second position (index 2)
        builder.insert(2, ":")
        // Convert StringBuilder back to string
        return builder.toString()
    }


    /**
     * Does nothing when no login status has been loaded. Blacklisted users, customerStatus 1 or 2,
     * get the block notice; others first resume any outstanding booking and see the start-booking
     * popup only without one.
     */
    private fun openBookingButtonOnclick() {
        //check blacklist user
        if (MainActivity.userLoginStatusResponseData != null) {
            val data = MainActivity.userLoginStatusResponseData!!
            val displayDate = viewModel.getBlacklistDateText(data.rampBookBlockResumeDate)

            if (data.customerStatus == "1" || data.customerStatus == "2") {
                //Blocked

                var title = viewModel.getBlacklistPopTitle()
                var message = viewModel.getBlacklistPopContent()
                // The resume date goes into a ${date} placeholder; title, terms text and terms URL
                // come straight from the view model.
                message = message.replace("\${date}", displayDate)
                val tnc = viewModel.getBlacklistPopTnc()
                displayBlacklistedAlert(title, message, tnc, viewModel.getBlacklistPopTncURL())
            } else { // not blocked

                viewModel.checkRampWasCancel()

                val finalLocalStorageBookingRampItem = viewModel.getOutstandingBookingItem()

                var wasRefresh = false

                // If an outstanding booking exists and storage returns an updated record, its
                // status is refreshed with true and wasRefresh stops the new-booking popup, so the
                // current booking is shown instead.
                finalLocalStorageBookingRampItem?.let { item ->
                    val newLocalStorageBookingRampItem =
                        AdminConsoleDataUtil.updateLocalStorageBookingRampItemStatus(
                            requireContext(),
                            item.bookId.toString(),
                            item
                        )
                    if (newLocalStorageBookingRampItem != null) {
                        wasRefresh = true
                        viewModel.getCurrentBookStatus(
                            newLocalStorageBookingRampItem,
                            true
                        )
                    }

                }

                if (!wasRefresh) {
                    // Slot start and end are rounded by DateTimeUtil and shown as HH:mm in the
                    // default locale; the countdown comes from the cached system config or the
                    // defaults of SystemConfigResponseData.
                    getBookingTimeSlot { it ->
                        // Setup the popup content that need date display
                        val popupContentFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                        val displayStartDate = DateTimeUtil.modifyDateAsNearest5Min(it.first)
                        val displayEndDate = DateTimeUtil.modifyDateAsNearest5Min(it.second)
                        val displayStartTime = popupContentFormat.format(displayStartDate)
                        val displayEndTime = popupContentFormat.format(displayEndDate)
                        val systemConfig =
                            getAdminConsoleSystemConfig ?: SystemConfigResponseData()
                        // Strings are read through parentFragment, so this popup needs the
                        // fragment to have a parent.
                        val message =
                            parentFragment!!.getString(R.string.booking_ramp_popup_general_desc)
                                .replace(
                                    "%startTime%",
                                    displayStartTime
                                )
                                .replace(
                                    "%countdown%",
                                    systemConfig.countDownMaxMinutes.toString()
                                )
                                .replace(
                                    "%endTime%",
                                    displayEndTime
                                )

                        // Spoken variant: same placeholders, with times passed through
                        // LocaleUtil.getViTime.
                        val messageVi =
                            parentFragment!!.getString(R.string.booking_ramp_popup_general_desc_vi)
                                .replace("%startTime%", LocaleUtil.getViTime(requireContext(), displayStartTime))
                                .replace("%countdown%", systemConfig.countDownMaxMinutes.toString())
                                .replace("%endTime%", LocaleUtil.getViTime(requireContext(), displayEndTime))
                        displayCallForAssistancePopupViewWithVi(
                            cancelable = true,
                            title = getString(R.string.booking_ramp_popup_start_booking_title),
                            message = message,
                            messageVi = messageVi,
                            secondButtonText = getString(R.string.booking_ramp_popup_general_button_next)
                        )!!.apply {
                            // Next navigates to the booking form before closing the popup; the
                            // other button only closes it.
                            setPositiveBtnOnClickEvent {
                                openBookingFormMain()
                                closePopView()
                            }
                            setNegativeBtnOnClickEvent {
                                closePopView()
                            }

                            setFragment(HomeFragment.getInstance)
                            requestFocus()
                            requestFocusFromTouch()
                        }
                    }
                }


            }


        }

    }

    fun openBookingFormMain() {
        fragmentNavigationAction(
            R.id.action_bookingRampLandingFragment_to_bookingRampFormMainFragment
        )

    }

    private fun openBookingHistory() {
        val bundle = Bundle()
        val gson = Gson()
        // The current portableRampStatus value is sent as JSON under the portableRampStatus key;
        // Gson writes the text null when the value is null.
        bundle.putString("portableRampStatus", gson.toJson(viewModel.portableRampStatusLiveData.value))
        fragmentNavigationAction(
            R.id.action_bookingRampLandingFragment_to_bookingRampHistoryFragment,
            bundle
        )
    }



    private fun displayBlacklistedAlert(title: String, message: String, tnc: String, tncUrl: String) {
        // The terms text is appended after a blank line and also passed as the tappable content.
        val displayFullMessage = "$message\n\n$tnc"
        val popup = displayAndWebViewPopupView(
            cancelable = true,
            title = title,
            message = displayFullMessage,
            customMessageWeight = false,
            firstButtonText = "",
            secondButtonText = getString(R.string.booking_ramp_form_main_back_alert_back),
            content = tnc
        )
        // Both the dismiss button and the terms link leave this screen; the link then opens the
        // terms URL in a web view bottom sheet.
        popup?.setPositiveBtnOnClickEvent {
            closePopView()
            navFragmentHostPopBack()
        }
        popup?.setContentOnClickEvent {
            closePopView()
            navFragmentHostPopBack()
            displayWebViewBottomSheet(
                MainBottomSheetFragment.createBundle(
                    tnc
                ), webViewDataType = WebViewDataType.URL, webViewData = tncUrl
            )
        }
    }


    /**
     * With suspend true it shows one labelled button, unemphasized text, and a negative action
     * that also leaves the screen; with suspend false it shows back and confirm buttons with the
     * message emphasized. Both button paths reopen the isDisplayOutOfOfficeAlert gate.
     */
    private fun displayBookingOutOfOfficeAlert(
        title: String,
        message: String,
        suspend: Boolean
    ) {

        isDisplayOutOfOfficeAlert = false
        displayCallForAssistancePopupView(
            cancelable = true,
            title = title,
            message = message,
            customMessageWeight = !suspend,
            firstButtonText = if (suspend) "" else getString(R.string.booking_ramp_cancel_alert_back),
            secondButtonText = if (suspend) getString(R.string.booking_ramp_cancel_alert_back) else getString(
                R.string.booking_ramp_cancel_alert_confirm
            )
        )!!.apply {
            setFragment(HomeFragment.getInstance!!)
            setPositiveBtnOnClickEvent {
                closePopView()
                isDisplayOutOfOfficeAlert = true

            }
            setNegativeBtnOnClickEvent {
                if (suspend) {
                    closePopView()
                    navFragmentHostPopBack()
                    isDisplayOutOfOfficeAlert = true

                } else {
                    closePopView()
                    isDisplayOutOfOfficeAlert = true
                }
            }

        }

    }

    /**
     * Used for the out-of-office message: one labelled back button that only closes, while the
     * negative action closes and also pops this screen. Each path reopens the alert gate.
     */
    private fun displayBookingOutOfOfficeAlert(
        title: String,
        message: String
    ) {

        isDisplayOutOfOfficeAlert = false
        displayCallForAssistancePopupView(
            cancelable = true,
            title = title,
            message = message,
            customMessageWeight = false,
            firstButtonText = "",
            secondButtonText = getString(R.string.booking_ramp_cancel_alert_back)
        )!!.apply {
            setFragment(HomeFragment.getInstance!!)
            setPositiveBtnOnClickEvent {
                closePopView()
                isDisplayOutOfOfficeAlert = true

            }
            setNegativeBtnOnClickEvent {
                closePopView()
                navFragmentHostPopBack()
                isDisplayOutOfOfficeAlert = true

            }

        }

    }

    private fun displayNotificationDisabledAlert() {
        // Checked again here so a permission granted in the meantime shows nothing. The button
        // opens the system notification settings page for this app's package.
        if (!CustomNotificationManager.getInstance()
                .isNotificationPermissionEnable(requireContext())
        ) {
            displayCallForAssistancePopupView(
                cancelable = true,
                title = getString(R.string.booking_ramp_push_alert_title),
                message = getString(R.string.booking_ramp_push_alert_msg),
                customMessageWeight = false,
                firstButtonText = "",
                secondButtonText = getString(R.string.booking_ramp_push_alert_setting_button_text)
            )!!.apply {
                setPositiveBtnOnClickEvent {
                    closePopView()
                    val intent =
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                            Settings.EXTRA_APP_PACKAGE, requireContext().packageName
                        )
                    requireContext().startActivity(intent)
                }
                setFragment(HomeFragment.getInstance)
            }
        }
    }

    private fun displayCloseBookingAlert() {
        // The action passed to the dialog reloads the booking records.
        val displayCloseBooking = AlertDialogFragment(
            AlertDialogFragment.AlertDialogType.BOOKING_WAS_CLOSE, {
                viewModel.getBookingRampRecords()
            }
        )
        displayCloseBooking.dialog?.setCancelable(false)
        displayCloseBooking.dialog?.setCanceledOnTouchOutside(false)
        displayCloseBooking.show(parentFragmentManager, "")
    }

    /**
     * Only the confirm button calls cancelBook; the portableRampCancelLiveData observer reloads
     * records when it gets a non-zero value.
     */
    internal fun displayCancelBookingAlert(bookID: Int) {
        displayCallForAssistancePopupView(
            cancelable = true,
            title = getString(R.string.booking_ramp_cancel_alert_title),
            message = getString(R.string.booking_ramp_cancel_alert_desc),
            customMessageWeight = false
        )!!.apply {
            setPositiveBtnOnClickEvent {
                closePopView()
                viewModel.cancelBook(bookID)
            }
            setNegativeBtnOnClickEvent {
                closePopView()
            }

            setFragment(HomeFragment.getInstance)
        }
    }

    private fun displayTargetedBookingDetail(localStorageBookingRampItem: LocalStorageBookingRampItem) {
        openBookingHistoryDetail(localStorageBookingRampItem.bookingStatus)
    }

    fun getBookingTimeSlot(callback: (Pair<Date, Date>) -> Unit) {
        // The slot comes from the server time on a worker thread; callers fill views with it.
        viewModel.getBookingTimeSlot(GetBookingTimeSlotCallback(callback))
    }

    /**
     * Returns the view model's default slot at once, without the server-time lookup that
     * getBookingTimeSlot makes.
     */
    fun getDefaultBookingTimeSlot(): Pair<Date, Date> = viewModel.defaultBookingTimeSlot

    private fun openBookingHistoryDetail(
        rampBookStatusListItem: RampBookStatusListItem
    ) {
        val bundle = Bundle()
        // Same portableRampStatus key as openBookingHistory, but carrying a single booking status
        // item.
        bundle.putString(
            "portableRampStatus",
            Gson().toJson(rampBookStatusListItem)
        )
        fragmentNavigationAction(
            R.id.action_bookingRampLandingFragment_to_bookingRampDetailFragment,
            bundle
        )
    }

    /**
     * Even a time already on a multiple of five moves forward; seconds are kept. Example: 10:07 is
     * 607 minutes, 607/5 = 121, +1 = 122, times 5 = 610, so 10:10; 10:10 gives 615, so 10:15. At
     * 23:57 the result is 1440 minutes, hour 24, which the lenient default Calendar rolls to 00:00
     * next day.
     */
    private fun modifyDateAsNearest5Min(date: Date): Date {
        val now = Calendar.getInstance()
        now.time = date

        // Move to the next multiple of 5 minutes
        val minutes = ((now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 5 + 1) * 5

        now.set(Calendar.HOUR_OF_DAY, minutes / 60)
        now.set(Calendar.MINUTE, minutes % 60)

        return now.time
    }

    private fun roundUpToNearest5(num: Int): Int {
        // Rounds up to a multiple of five by adding 4 before integer division. Examples: 7 gives
        // 11/5 = 2, so 10; 10 gives 14/5 = 2, so 10; 0 stays 0.
        return (num + 4) / 5 * 5
    }

}
