/*
 * Shows one portable-ramp booking in detail: a status bar, booking time, journey, route path list
 * and an action row with cancel and arrived buttons, a tip text and a remark. Once the
 * repositories are ready, onActivityCreated builds the view model, reads the booking JSON from the
 * arguments and fetches that booking by ID. The status observer then stores the result in
 * rampBookStatus, updates local storage, fills the views and hands the status to checkNeed. Live
 * updates come from EventBus events while resumed and from listenerDataLiveData, and both go
 * through setupListenerView. Confirmation popups use the bottom-sheet host when fragmentType is
 * BookingDetail, and the fragment's own popup view otherwise.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatus
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.BOOKING_WITH_MONITOR
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.BookingStatus
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Adapter.BookRoutePathAdapter
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.RoundedCornerType
import com.fenbetec.socialinclusion.View.Ui.Component.UiClickableSpan
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.HomeFragment
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailType
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentBookingRampDetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookingRampDetailFragment : BaseFragment() {

    private var _binding: FragmentBookingRampDetailBinding? = null
    /**
     * Throws once onDestroyView has set _binding to null. For that reason most methods below use
     * _binding?. instead, which simply skips the view update.
     */
    private val binding get() = _binding!!
    /**
     * Assigned inside the initRepository callback. Any observer, click or event that reaches
     * viewModel before that callback has run would throw.
     */
    lateinit var viewModel: BookingRampDetailViewModel

    private var currentDetailType: BookingRampDetailType? = null

    /**
     * Gates onBookingEvent. While it is false, every BOOKING_WITH_MONITOR event is dropped before
     * its payload is read.
     */
    private var needListener: Boolean = true

    /**
     * Holds the latest value of systemConfigResponseLiveData. It is null until that LiveData
     * emits, and it is passed as is to getHistoryCancelAbleText.
     */
    private var systemConfigResponseData: SystemConfigResponseData? = null

    companion object {
        /**
         * Static handle to the most recently constructed instance. It is set in init and cleared
         * in onDestroy only when it still points to the instance being destroyed.
         */
        var getInstance: BookingRampDetailFragment? = null
        /**
         * Argument key whose value is a RampBookStatusListItem serialised with Gson. initData
         * reads it back.
         */
        const val bundleKeyPortableRampStatus = "portableRampStatus"
    }

    init {
        getInstance = this
    }

    /**
     * Set by initData from the argument and replaced by the status observer when a fetched item
     * has a non-null status. Click handlers, setCancelAbleText and setupListenerView all read it,
     * so the argument must be present before any of them run.
     */
    lateinit var rampBookStatus: RampBookStatusListItem

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingRampDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The four init steps run in this order inside the repository callback. initData starts
        // the fetch before initDataObserver subscribes, but LiveData hands its current value to an
        // observer when that observer becomes active, so a result stored in between still arrives.
        initRepository {
            viewModel = ViewModelProvider(
                this,
                BookingRampDetailViewModelFactory(
                    requireContext(),
                    contactRepository!!,
                    fastExitRepository!!
                )
            )[BookingRampDetailViewModel::class.java]
            initNavigationBar()
            initData()
            initDataObserver()
            initClickEvent()
        }
    }


    override fun onResume() {
        // Registration here and unregistration in onPause keep the pair balanced, so events are
        // received only while the fragment is resumed. EventBus rejects a second register call for
        // the same subscriber.
        EventBus.getDefault().register(this)
        super.onResume()
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the views can be touched directly.
     * The payload is cast to a Pair, and any other type throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingEvent(event: BOOKING_WITH_MONITOR<*>) {

        if (!needListener) return
        setupListenerView(event.data as Pair<*, *>)

    }

    /**
     * Expects first to be the locally stored booking and second to be a list of detail types.
     * Events for any other booking are ignored by comparing book IDs.
     */
    private fun setupListenerView(resultDate: Pair<*, *>) {


        val item = resultDate.first as LocalStorageBookingRampItem
        if (item.bookingStatus.bookId != rampBookStatus.bookId) return

        if (rampBookStatus == null) return

        // A null status leaves the bar and the action layout untouched, while the detail-type loop
        // below still runs.
        item.bookingStatus.status?.let {
            binding.bookingRampDetailBar.initBar(it, RoundedCornerType.isRoundedCorner)
            setUpActionLayout(it, item)
        }

        // The route list is rebuilt only when the status changes, and the new status is then
        // stored. For example, a stored status of 2 and an event with 3 triggers a rebuild and
        // stores 3; a second event with 3 skips it.
        if (item.bookingStatus.status != rampBookStatus.status) {
            setRoutePath(item.bookingPaths, item.bookingStatus)
            rampBookStatus.status = item.bookingStatus.status
        }

        (resultDate.second as List<BookingRampDetailType>).forEach {
            LogUtil.i("DetailBook", Gson().toJson(it))
            when (it) {
                BookingRampDetailType.BookingCancelableYes -> {
                    setActionView(item, it)
                }

                BookingRampDetailType.BookingCancelableNO -> {
                    setActionView(item, it)
                }

                BookingRampDetailType.BookingArrivedYes -> {
                    setActionView(item, it)
                }

                BookingRampDetailType.BookingArrivedNO -> {
                    setActionView(item, it)
                }

                BookingRampDetailType.NONE -> {

                    item.bookingStatus.bookId?.let { bookId ->
                        viewModel.getBookingRampByBookID(bookId)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Chooses the action row by the booking status. Accepted and InProgress can show the arrived
     * button. Accepted alone can show the cancel button. NewRequest and PendingForApproval get the
     * cancel tip. Every other status hides both buttons and the remark.
     */
    private fun setActionView(
        localStorageBookingRampItem: LocalStorageBookingRampItem,
        bookingRampDetailType: BookingRampDetailType
    ) {

        _binding?.linearAction?.visibility = View.VISIBLE

        when (localStorageBookingRampItem.bookingStatus.status) {
            BookingStatus.Accepted.value -> {

                if (bookingRampDetailType == BookingRampDetailType.BookingArrivedYes || bookingRampDetailType == BookingRampDetailType.BookingArrivedNO) {
                    setUpArrivedView(
                        localStorageBookingRampItem,
                        bookingRampDetailType == BookingRampDetailType.BookingArrivedYes
                    )
                } else if (bookingRampDetailType == BookingRampDetailType.BookingCancelableYes || bookingRampDetailType == BookingRampDetailType.BookingCancelableNO) {
                    // The cancel button is shown for BookingCancelableYes and hidden for
                    // BookingCancelableNO. The remark is shown in both cases.
                    _binding?.btnCancelButton?.isVisible =
                        bookingRampDetailType == BookingRampDetailType.BookingCancelableYes
                }

                binding.btnRemarkTextView.visibility = View.VISIBLE
                setRemarkShow(true)
            }

            BookingStatus.InProgress.value -> {

                if (bookingRampDetailType == BookingRampDetailType.BookingArrivedYes || bookingRampDetailType == BookingRampDetailType.BookingArrivedNO) {
                    setUpArrivedView(
                        localStorageBookingRampItem,
                        bookingRampDetailType == BookingRampDetailType.BookingArrivedYes
                    )
                } else if (bookingRampDetailType == BookingRampDetailType.BookingCancelableYes || bookingRampDetailType == BookingRampDetailType.BookingCancelableNO) {
                    // Once the booking is in progress, the cancel button stays hidden even when
                    // the detail type is BookingCancelableYes.
                    _binding?.btnCancelButton?.isVisible = false
                }

                setRemarkShow(true)
            }

            BookingStatus.NewRequest.value,
            BookingStatus.PendingForApproval.value -> {
                setCancelAbleText(bookingRampDetailType)
                setRemarkShow(false)
            }

            else -> {
                setBtnViewNoShow()
                setRemarkShow(false)
            }
        }
    }

    private fun setRemarkShow(show: Boolean) {
        binding.btnRemarkTextView.isVisible = show
    }


    /**
     * Shows the cancel button and the tip only for BookingCancelableYes. Both buttons are enabled
     * only while local storage has not marked this booking as arrived. The tip text comes from
     * systemConfigResponseData, which may still be null at this point.
     */
    private fun setCancelAbleText(bookingRampDetailType: BookingRampDetailType) {

        _binding?.linearAction?.visibility = View.VISIBLE

        val showTextTip = bookingRampDetailType == BookingRampDetailType.BookingCancelableYes

        val isButtonEnabled = !AdminConsoleDataUtil.getArrivedStatus(
            requireContext(),
            rampBookStatus.bookId.toString()
        )

        setBtnEnabled(isButtonEnabled)

        _binding?.btnCancelButton?.isVisible = showTextTip
        _binding?.btnActionTextView?.isVisible = showTextTip
        _binding?.btnActionTextView?.text = viewModel.getHistoryCancelAbleText(systemConfigResponseData)
        _binding?.btnActionTextView?.contentDescription =
            viewModel.getHistoryCancelAbleText(systemConfigResponseData)

    }

    /**
     * Enables or disables both buttons together, but only restyles the cancel button: grey text
     * and a grey border when disabled, the normal border colour when enabled.
     */
    private fun setBtnEnabled(isEnabled: Boolean) {
        _binding?.btnCancelButton?.isEnabled = isEnabled
        _binding?.btnArrivedButton?.isEnabled = isEnabled

        _binding?.btnCancelButton?.setTextColor(
            if (!isEnabled) ContextCompat.getColor(
                requireContext(),
                R.color.gray_600
            ) else ContextCompat.getColor(requireContext(), R.color.color_settings_button_border_900)

        )

        _binding?.btnCancelButton?.background =
            if (!isEnabled) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.btn_rounded_transparent_with_border_grey
            ) else ContextCompat.getDrawable(
                requireContext(),
                R.drawable.btn_rounded_transparent_with_border
            )
    }

    /**
     * Reads the arrived flag from local storage by book ID. An arrived booking shows the "arrived"
     * label in grey; otherwise the prompt label appears with active colours. showTextTip controls
     * only the button's visibility, while the tip text is always shown.
     */
    private fun setUpArrivedView(
        localStorageBookingRampItem: LocalStorageBookingRampItem,
        showTextTip: Boolean
    ) {
        val isArrived = AdminConsoleDataUtil.getArrivedStatus(
            requireContext(),
            localStorageBookingRampItem.bookingStatus.bookId.toString()
        )
        LogUtil.i("BookingDetail", isArrived.toString())

        _binding?.btnArrivedButton?.let {
            it.text =
                if (isArrived) resources.getString(R.string.booking_ramp_arrived) else resources.getString(
                    R.string.booking_ramp_arrived_tip
                )
        }

        _binding?.btnArrivedButton?.let {
            it.contentDescription =
                if (isArrived) LocaleUtil.getBtnTip(
                    requireContext(), resources.getString(R.string.booking_ramp_arrived)
                ) else LocaleUtil.getBtnTip(
                    requireContext(), resources.getString(R.string.booking_ramp_arrived_tip)
                )
        }

        _binding?.btnArrivedButton?.setTextColor(
            if (isArrived) ContextCompat.getColor(
                requireContext(),
                R.color.gray_600
            ) else ContextCompat.getColor(requireContext(), R.color.color_settings_button_border_900)
        )

        _binding?.btnArrivedButton?.background =
            if (isArrived) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.btn_rounded_transparent_with_border_grey
            ) else ContextCompat.getDrawable(
                requireContext(),
                R.drawable.btn_rounded_transparent_with_border
            )

        _binding?.btnArrivedButton?.isVisible = showTextTip

        _binding?.linearAction?.visibility = View.VISIBLE
        _binding?.btnActionTextView?.isVisible = true

        LogUtil.i(
            "localStorageBookingRampItem",
            Gson().toJson(localStorageBookingRampItem)
        )

        val arrivedDetailText = viewModel.getArrivedDetailText(localStorageBookingRampItem)
        _binding?.btnActionTextView?.text = arrivedDetailText
        _binding?.btnActionTextView?.contentDescription = arrivedDetailText

        // Disables both buttons once the booking has arrived. setBtnEnabled does not touch the
        // arrived button's colours, so the colours set above stay in place.
        setBtnEnabled(!isArrived)
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again if the view is recreated.
     */
    private fun initDataObserver() {

        viewModel.systemConfigResponseLiveData.observe(viewLifecycleOwner) {
            systemConfigResponseData = it
        }

        // The emitted value is a book ID, and 0 means there is nothing to handle. Otherwise the
        // booking is marked as arrived in local storage, reloaded and redrawn with the arrived
        // button visible. No redraw happens if the reload finds nothing.
        viewModel.portableRampArrivedLiveData.observe(viewLifecycleOwner) {
            if (it == 0) return@observe

            AdminConsoleDataUtil.updateLocalStorageBookingRampItemArrivedStatus(
                requireContext(),
                it.toString(),
                true
            )
            val localStorageBookingRampItem =
                AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                    requireContext(),
                    it.toString()
                )

            localStorageBookingRampItem?.let { localStorageBookingRampItem ->
                setUpArrivedView(localStorageBookingRampItem, true)
            }
        }

        // The emitted value is the ID of the cancelled booking, and 0 is skipped. Fetching that
        // booking again lets the new status reach the screen through the status observer.
        viewModel.portableRampCancelLiveData.observe(viewLifecycleOwner) {
            if (it == 0) return@observe

            resumePolling()
            it?.let {
                stopPolling()
                viewModel.getBookingRampByBookID(it)
            }
        }

        viewModel.portableRampCloseLiveData.observe(viewLifecycleOwner) {
            if (it == "0") {
            }
        }

        // Gives results from the view model the same handling as EventBus events.
        viewModel.listenerDataLiveData.observe(viewLifecycleOwner) {
            setupListenerView(it)
        }

        // The `!!` throws if the LiveData ever holds null.
        viewModel.portableRampStatusLiveData.observe(viewLifecycleOwner) {
            // Only the first item of the response list is used. An empty list is ignored.
            val ramp = it!!.rampBookStatusListItem.firstOrNull() ?: return@observe
            // Looked up before anything is written. It is null when the booking is not in local
            // storage, and in that case the route list below is not rebuilt.
            val bookingRampItem =
                AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                    requireContext(),
                    ramp.bookId.toString()
                )

            // A response without a status keeps the previous rampBookStatus, so its book ID stays
            // usable for the buttons.
            if (ramp.status != null) {
                rampBookStatus = ramp
            }

            LogUtil.i("portableRampLiveData", ramp.status.toString())
            ramp.status?.let { status ->

                AdminConsoleDataUtil.updateLocalStorageBookingRampReadStatus(
                    requireContext(),
                    ramp.bookId.toString(),
                    status,
                )
                // postValue tells the home screen's records list to refresh and may be called from
                // any thread. The empty string is the second half of the pair the home view model
                // expects.
                HomeFragmentViewModel.bookingRampRecordsStatusMutableLiveData.postValue(
                    Pair(
                        true,
                        ""
                    )
                )
                // Reached only with a non-null status. checkNeed draws the status bar and either
                // requests the current status or lays out the action row.
                checkNeed(status, bookingRampItem)
            }

            // The booking time and the time_clock string are shown on separate lines.
            binding.BookingPage4BookingTimeResultTextView.text =
                "${bookingRampItem?.getBookingTimeString()}\n${getString(R.string.time_clock)}"


            // Start and end station names are looked up with MtrStationType.HR and joined by an
            // arrow character.
            binding.BookingPage4BookingJourneyResultTextView.text =
                String.format(
                    "%s \u2794 %s",
                    MtrDataUtil.getStationName(
                        requireContext(),
                        bookingRampItem?.bookingStartStationId.toString(),
                        MtrStationType.HR
                    ),
                    MtrDataUtil.getStationName(
                        requireContext(),
                        bookingRampItem?.bookingEndStationId.toString(),
                        MtrStationType.HR
                    )
                )

            // Fills the %start% and %end% placeholders of the accessibility template. The false
            // argument makes the matching case-sensitive.
            binding.BookingPage4BookingJourneyResultTextView.contentDescription =
                getString(R.string.vi_station_first_end)
                    .replace(
                        "%start%",
                        MtrDataUtil.getStationName(
                            requireContext(),
                            bookingRampItem?.bookingStartStationId.toString(),
                            MtrStationType.HR
                        ), false
                    )
                    .replace(
                        "%end%",
                        MtrDataUtil.getStationName(
                            requireContext(),
                            bookingRampItem?.bookingEndStationId.toString(),
                            MtrStationType.HR
                        ),
                        false
                    )

            // The route paths come from the locally stored item, so the list is only rebuilt when
            // that item exists.
            bookingRampItem?.let {
                setRoutePath(it.bookingPaths, ramp)

            }


            resumePolling()
        }
    }

    /**
     * Each handler returns early when AppApiUtil.isClickAllowed rejects the click.
     */
    private fun initClickEvent() {
        _binding?.btnCancelButton?.let {
            with(it) {
                setOnClickListener { view ->
                    if (!AppApiUtil.isClickAllowed(view)) return@setOnClickListener
                    displayPopCancel()
                }
            }
        }

        _binding?.btnArrivedButton?.let {
            with(it) {
                setOnClickListener { view ->
                    if (!AppApiUtil.isClickAllowed(view)) return@setOnClickListener

                    // The confirmation text is built from the locally stored booking. When that
                    // booking or its text is missing, no popup is shown.
                    var alertText: String? = null
                    val localStorageBookingRampItem =
                        AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                            requireContext(),
                            rampBookStatus.bookId.toString()
                        )

                    localStorageBookingRampItem?.let {
                        alertText = viewModel.getArrivedTextTip(it)
                    }

                    alertText?.let {
                        displayPopArrived(it)
                    }

                }
            }
        }

        _binding?.BookingPage4BookingTimeResultTextView?.let {
            with(it) {
                setOnClickListener { }
            }
        }
    }

    /**
     * When hosted in the bottom sheet, the sheet's grandparent fragment shows the popup, and the
     * method returns if there is no grandparent. Otherwise the fragment's own popup view is used,
     * and the `!!` asserts that it was created. In both cases, confirming closes the popup and
     * sends arrivedNotice for the current booking.
     */
    private fun displayPopArrived(msg: String) {


        if (MainBottomSheetFragment.fragmentType == MainBottomSheetFragment.FragmentType.BookingDetail) {
            LogUtil.i(
                "displayPopCancel",
                MainBottomSheetFragment.fragmentType.toString()
            )
            val bottomSheetFragment =
                (parentFragment?.parentFragment ?: return) as MainBottomSheetFragment
            bottomSheetFragment.showPopupView(
                "", msg, false,
                getString(R.string.vi_nav_icon_back),
                getString(R.string.booking_ramp_form_main_back_alert_confirm)
            ).apply {
                setFragment(MainBottomSheetFragment.getInstance)
                setPositiveBtnOnClickEvent {
                    bottomSheetFragment.closePopupView()
                    viewModel.arrivedNotice(rampBookStatus.bookId)

                }

                setNegativeBtnOnClickEvent {
                    bottomSheetFragment.closePopupView()
                }
            }
        } else {
            displayCallForAssistancePopupView(
                true, "", msg,
                false,
                getString(R.string.vi_nav_icon_back),
                getString(R.string.booking_ramp_form_main_back_alert_confirm)
            )!!.apply {
                setFragment(HomeFragment.getInstance)
                setNegativeBtnOnClickEvent {
                    this@BookingRampDetailFragment.closePopView()
                }
                setPositiveBtnOnClickEvent {
                    this@BookingRampDetailFragment.closePopView()
                    viewModel.arrivedNotice(rampBookStatus.bookId)
                }
            }
        }
    }

    /**
     * Uses the same two hosts as displayPopArrived. Confirming closes the popup, stops polling and
     * asks the view model to cancel the current booking. The cancel observer then fetches the
     * booking again.
     */
    private fun displayPopCancel() {
        if (MainBottomSheetFragment.fragmentType == MainBottomSheetFragment.FragmentType.BookingDetail) {
            LogUtil.i(
                "displayPopCancel",
                MainBottomSheetFragment.fragmentType.toString()
            )
            val bottomSheetFragment =
                (parentFragment?.parentFragment ?: return) as MainBottomSheetFragment
            bottomSheetFragment.showPopupView(
                getString(R.string.booking_ramp_cancel_title),
                getString(R.string.booking_ramp_cancel_msg),
                true,
                getString(R.string.vi_nav_icon_back),
                getString(R.string.booking_ramp_form_main_back_alert_confirm)
            ).apply {
                setFragment(MainBottomSheetFragment.getInstance)
                setPositiveBtnOnClickEvent {
                    bottomSheetFragment.closePopupView()
                    stopPolling()
                    viewModel.cancelBook(rampBookStatus.bookId)

                }

                setNegativeBtnOnClickEvent {
                    bottomSheetFragment.closePopupView()
                }
            }
        } else {
            displayCallForAssistancePopupView(
                true,
                getString(R.string.booking_ramp_cancel_title),
                getString(R.string.booking_ramp_cancel_msg),
                true,
                getString(R.string.vi_nav_icon_back),
                getString(R.string.booking_ramp_form_main_back_alert_confirm)
            )!!.apply {
                setFragment(HomeFragment.getInstance)
                setPositiveBtnOnClickEvent {
                    this@BookingRampDetailFragment.closePopView()
                    stopPolling()
                    viewModel.cancelBook(rampBookStatus.bookId)
                }
                setNegativeBtnOnClickEvent {
                    this@BookingRampDetailFragment.closePopView()
                }
            }

        }
    }

    private fun displayCloseBookingAlert() {
        AlertDialogFragment(AlertDialogFragment.AlertDialogType.BOOKING_WAS_CLOSE, {
            resumePolling()
            if (MainBottomSheetFragment.fragmentType == MainBottomSheetFragment.FragmentType.BookingDetail) {
                try {
                    (parentFragment?.parentFragment as MainBottomSheetFragment).uiImageViewClose()
                } catch (e: Exception) {
                    LogUtil.i("closeBooking", e.printStackTrace().toString())
                }
            } else {
                navFragmentHostPopBack()
            }
        }).apply {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            show(parentFragmentManager, "")
        }
    }


    /**
     * Without the argument nothing happens and rampBookStatus stays uninitialised. A parsed item
     * with a null book ID is stored but nothing is fetched.
     */
    private fun initData() {
        arguments?.getString(bundleKeyPortableRampStatus)?.let {
            LogUtil.i("BookingRampDetail", it)
            rampBookStatus =
                Gson().fromJson(it, RampBookStatusListItem::class.java)

            rampBookStatus.bookId?.let { bookId ->

                stopPolling()

                viewModel.getBookingRampByBookID(bookId)
            }
        }
    }

    /**
     * Always redraws the status bar. For statuses that AdminConsoleDataUtil.needListenerStatus
     * accepts, it asks the view model for the current status of the stored booking, and does
     * nothing when that booking is missing. For all other statuses it builds the action row
     * directly.
     */
    private fun checkNeed(
        status: Int,
        localStorageBookingRampItem: LocalStorageBookingRampItem?
    ) {
        binding.bookingRampDetailBar.initBar(
            status,
            RoundedCornerType.isRoundedCorner
        )
        if (AdminConsoleDataUtil.needListenerStatus(status)) {
            localStorageBookingRampItem?.let {
                viewModel.getCurrentBookStatus(
                    it
                )
            }
        } else {
            setUpActionLayout(status, localStorageBookingRampItem)
        }
    }

    /**
     * Maps a RampBookStatus ordinal to a bar colour, a tip text, an optional phone number and the
     * visibility of the buttons and the remark. The tip is hidden whenever its text is empty. An
     * unknown status only makes the action row visible.
     */
    private fun setUpActionLayout(
        status: Int,
        localStorageBookingRampItem: LocalStorageBookingRampItem?
    ) {
        _binding?.linearAction?.visibility = View.VISIBLE

        var tipContext: String = ""
        var tipContentDescription: String = ""

        val whiteColor = ContextCompat.getColor(requireContext(), R.color.white)
        var color = whiteColor
        var tipVisibility = View.GONE
        when (status) {
            RampBookStatus.NEW_REQUEST.ordinal -> {
                tipContext = viewModel.getHistoryCancelAbleText(systemConfigResponseData)
                tipVisibility = if (tipContext.isEmpty()) View.GONE else View.VISIBLE
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setRemarkShow(false)
            }

            RampBookStatus.PENDING_FOR_APPROVAL.ordinal -> {
                tipContext = viewModel.getHistoryCancelAbleText(systemConfigResponseData)
                tipVisibility = if (tipContext.isEmpty()) View.GONE else View.VISIBLE
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setRemarkShow(false)
            }

            RampBookStatus.ACCEPTED.ordinal -> {
                color = ContextCompat.getColor(requireContext(), R.color.bar_green)

                // If the arrived text is null or empty, the tip is hidden. Its text is still set
                // to the cancel-able text, built from BookingRampLandingFragment's config rather
                // than from systemConfigResponseData.
                val arrivedDetailText: String? = if (localStorageBookingRampItem == null) null else {
                    viewModel.getArrivedDetailText(localStorageBookingRampItem)
                }
                tipVisibility = if (arrivedDetailText.isNullOrEmpty()) View.GONE else View.VISIBLE
                tipContext = if (arrivedDetailText.isNullOrEmpty()) {
                    viewModel.getHistoryCancelAbleText(BookingRampLandingFragment.getAdminConsoleSystemConfig)
                } else arrivedDetailText
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setRemarkShow(true)
            }

            RampBookStatus.IN_PROGRESS.ordinal -> {
                _binding?.tvtipTextView?.isVisible = false
                color = ContextCompat.getColor(requireContext(), R.color.bar_green)

                val arrivedDetailText: String? = if (localStorageBookingRampItem == null) null else {
                    viewModel.getArrivedDetailText(localStorageBookingRampItem)
                }
                tipVisibility = if (arrivedDetailText.isNullOrEmpty()) View.GONE else View.VISIBLE
                tipContext = if (arrivedDetailText.isNullOrEmpty()) {
                    viewModel.getHistoryCancelAbleText(BookingRampLandingFragment.getAdminConsoleSystemConfig)
                } else arrivedDetailText
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setRemarkShow(true)
            }

            // Completed, no-show and cancelled bookings hide the whole action row and both
            // buttons, with a white bar and no tip.
            RampBookStatus.COMPLETED.ordinal -> {
                _binding?.linearAction?.visibility = View.GONE

                tipVisibility = View.GONE
                color = whiteColor
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setBtnViewNoShow()
                setRemarkShow(false)
            }

            RampBookStatus.NO_SHOW.ordinal -> {
                _binding?.linearAction?.visibility = View.GONE
                tipVisibility = View.GONE
                color = whiteColor
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setBtnViewNoShow()
                setRemarkShow(false)
            }

            RampBookStatus.CANCELLED.ordinal -> {
                _binding?.linearAction?.visibility = View.GONE
                tipVisibility = View.GONE
                color = whiteColor
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setBtnViewNoShow()
                setRemarkShow(false)

            }

            // Expired, aborted and rejected bookings get a red bar. The phone number from
            // getPhoneContext is passed on so that setBookTipView can make it tappable inside the
            // tip.
            RampBookStatus.EXPIRED.ordinal -> {

                _binding?.tvtipTextView?.isVisible = false
                color = ContextCompat.getColor(requireContext(), R.color.bar_red)
                tipContext = viewModel.getExpiredTextView(localStorageBookingRampItem)
                tipVisibility = if (tipContext.isEmpty()) View.GONE else View.VISIBLE
                tipContentDescription = viewModel.getPhoneContext(localStorageBookingRampItem)
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setBtnViewNoShow()
                setRemarkShow(false)
            }

            RampBookStatus.ABORTED.ordinal -> {

                _binding?.tvtipTextView?.isVisible = false
                color = ContextCompat.getColor(requireContext(), R.color.bar_red)
                tipContext = viewModel.getAbortContext()
                tipVisibility = if (tipContext.isEmpty()) View.GONE else View.VISIBLE
                tipContentDescription = viewModel.getPhoneContext(localStorageBookingRampItem)
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setBtnViewNoShow()
                setRemarkShow(false)
            }

            RampBookStatus.REJECTED.ordinal -> {
                _binding?.tvtipTextView?.isVisible = false
                color = ContextCompat.getColor(requireContext(), R.color.bar_red)
                tipContext = viewModel.getRejectedContext(localStorageBookingRampItem)
                tipContentDescription = viewModel.getPhoneContext(localStorageBookingRampItem)
                tipVisibility = if (tipContext.isEmpty()) View.GONE else View.VISIBLE
                setBookTipView(color, tipVisibility, tipContext, tipContentDescription)
                setBtnViewNoShow()
                setRemarkShow(false)
            }

            else -> {}
        }
    }

    private fun setBtnViewNoShow() {
        _binding?.btnArrivedButton?.visibility = View.GONE
        _binding?.btnCancelButton?.visibility = View.GONE
    }

    /**
     * Applies the bar colour, the tip visibility and black tip text. The last argument is a phone
     * number to link, not an accessibility label; when it is empty, the tip is set as plain text.
     */
    private fun setBookTipView(
        color: Int,
        tipVisibility: Int,
        tipContext: String,
        tipContentDescription: String
    ) {
        binding.bookingRampDetailBarLayout.setBackgroundColor(color)

        binding.btnActionTextView.visibility = tipVisibility
        binding.btnActionTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )

        // When the tip contains the phone number, make that part tappable to dial it
        if (tipContentDescription.isNotEmpty() && tipContext.contains(tipContentDescription)) {
            // Only the first occurrence is linked. For example, with the tip "Call 123 now" and
            // the number "123", startIndex is 5 and the span covers characters 5 to 8.
            val startIndex = tipContext.indexOf(tipContentDescription)
            LogUtil.i(
                "startIndex",
                "${tipContext.length}and$startIndex and ${tipContentDescription.length}"
            )
            val spannableString = SpannableStringBuilder(tipContext)
            val spannableSpan = object : UiClickableSpan(
                Color.parseColor("#FF29B6F6"),
                true
            ) {
                override fun onClick(widget: View) {
                    super.onClick(widget)
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    val intent = Intent("android.intent.action.DIAL").apply {
                        data = Uri.parse("tel:$tipContentDescription")
                    }
                    startActivity(intent)
                }
            }
            spannableString.setSpan(
                spannableSpan,
                startIndex,
                startIndex + tipContentDescription.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without this movement method, the clickable span would not receive taps.
            binding.btnActionTextView.movementMethod = LinkMovementMethod.getInstance()
            binding.btnActionTextView.setHintTextColor(
                resources.getColor(
                    android.R.color.transparent
                )
            )

            binding.btnActionTextView.text = spannableString
            binding.btnActionTextView.contentDescription = spannableString
        } else {
            binding.btnActionTextView.text = tipContext
        }


    }


    /**
     * In bottom-sheet mode, pausing also asks the sheet to close. A missing grandparent, or one
     * that is not a MainBottomSheetFragment, throws inside the try block; the exception is caught
     * and logged.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        if (MainBottomSheetFragment.fragmentType == MainBottomSheetFragment.FragmentType.BookingDetail) {
            try {
                (parentFragment?.parentFragment as MainBottomSheetFragment).uiImageViewClose()
                LogUtil.i("closeBooking", "==")
            } catch (e: Exception) {
                LogUtil.i("closeBooking", e.printStackTrace().toString())
            }
        }
        super.onPause()
    }


    override fun onDestroyView() {
        // Resetting the shared fragmentType stops later screens from taking the bottom-sheet
        // branches. The binding is cleared only after super has run.
        MainBottomSheetFragment.fragmentType = MainBottomSheetFragment.FragmentType.None
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (getInstance === this) getInstance = null
    }


    /**
     * In bottom-sheet mode the sheet keeps its own header, so the main navigation bar is left
     * alone. Otherwise the title, the back button that pops the nav host and the settings button
     * are set.
     */
    private fun initNavigationBar() {
        if (MainBottomSheetFragment.fragmentType == MainBottomSheetFragment.FragmentType.BookingDetail) {
            LogUtil.i("tag", "display")
        } else {
            val title = getString(R.string.booking_ramp_detail_title)
            setMainNavTopBar(title, true)
            setMainNavLeftBtn(
                requireContext(), R.drawable.ic_nav_back, true, onClickAction = {
                    navFragmentHostPopBack()
                }
            )
            setMainNavRightBtn(
                requireContext(),
                R.drawable.ic_settings,
                false,
                onClickAction = {
                    fragmentNavigationPopup(R.id.settingsFragment, null)
                })
        }
    }


    /**
     * The details are shown only when station info exists and the status is not one of the listed
     * ordinals. For example, ACCEPTED with two stations shows them, while CANCELLED hides them. A
     * null status is not in the list, so it shows the details whenever station info is present.
     */
    private fun setRoutePath(path: ArrayList<Path>, data: RampBookStatusListItem) {
        val isShowDetail =
            !data.stationInfoList.isNullOrEmpty() && data.status !in listOf(
                RampBookStatus.NEW_REQUEST,
                RampBookStatus.PENDING_FOR_APPROVAL,
                RampBookStatus.CANCELLED,
                RampBookStatus.REJECTED,
                RampBookStatus.NO_SHOW,
                RampBookStatus.EXPIRED,
                RampBookStatus.ABORTED,
            ).map { it.ordinal }

        LogUtil.i("isShowDetail",Gson().toJson(data.stationInfoList))

        binding.locationTip.setVisibility(if (isShowDetail) View.VISIBLE else View.GONE)
        mergePathAndStatus(path, data)

        // A new layout manager and adapter are created on every call. The adapter receives the
        // same path objects that were just updated with platforms.
        with(binding.BookingPage4RouteDetail) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = BookRoutePathAdapter(
                requireContext(),
                path,
                isShowDetail,
                data = data,
                fastExitRepository = fastExitRepository!!
            )
        }
    }

    /**
     * Changes the given path objects in place, copying the platform from each station whose
     * stationId matches the path ID. Paths without a matching station keep their platform, and if
     * several stations match, the last one wins.
     */
    private fun mergePathAndStatus(path: ArrayList<Path>, data: RampBookStatusListItem) {
        data.stationInfoList.forEach { station ->
            path.forEach { path ->
                if (path.ID == station.stationId) {
                    path.platform = station.platform
                }
            }
        }
    }


    private fun resumePolling() {
    }


    fun stopPolling() {
    }


}
