/*
 * Shows the portable ramp booking history list from bookings kept in local storage, and follows
 * the booking that still needs monitoring. Records load in onResume through the view model; the
 * status observer rebuilds the list from local storage, sorted by booking id with the first
 * monitored booking swapped to the top. checkNeed records that top booking's status in
 * localBookStatus. Later updates from the view model or an EventBus event either redraw row 0 with
 * a change payload or reload all records if that status changed. Arrived, cancel and detail
 * actions from the adapter act on the current list by position.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.BOOKING_WITH_MONITOR
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Adapter.PortableRampHistoryAdapter
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.HomeFragment
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailType
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentBookingRampHistoryBinding

import java.util.Collections
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookingRampHistoryFragment : BaseFragment() {

    /**
     * bundleKeyPortableRampStatus is the key under which openBookingHistoryDetail puts the
     * selected item's JSON; getInstance is a static reference to the newest instance, set in init
     * and cleared in onDestroy.
     */
    companion object {
        const val bundleKeyPortableRampStatus = "portableRampStatus"
        var getInstance: BookingRampHistoryFragment? = null
    }

    override fun onDestroyView() {
        // The binding is released before the view goes away so the fragment does not hold the old
        // view hierarchy; later reads through binding throw until onCreateView runs again.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cleared only when it still points at this instance, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (getInstance === this) getInstance = null
        super.onDestroy()
    }

    init {
        getInstance = this
    }

    private var _binding: FragmentBookingRampHistoryBinding? = null
    private lateinit var viewModel: BookingRampDetailViewModel
    /**
     * Non-null view of _binding; valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: PortableRampHistoryAdapter
    /**
     * Reassigned as a whole when records reload, so the adapter must be rebuilt (initUI) to see
     * the new list; in-place edits are followed by notifyItemChanged instead.
     */
    private var rampBookStatusListItem = ArrayList<RampBookStatusListItem>()
    private var systemConfigResponseData: SystemConfigResponseData? = null
    /**
     * Gates onBookingEvent; it starts true.
     */
    private var needListener = true
    /**
     * Status of the monitored top booking when checkNeed ran, or null when nothing is monitored;
     * setupListenerView compares new statuses against it.
     */
    private var localBookStatus: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingRampHistoryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        // Registered here and unregistered in onPause, so booking events arrive only while the
        // page is in the foreground.
        EventBus.getDefault().register(this)
        super.onResume()
        initNavigationBar()
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model needs both repositories, so it is built inside the initRepository
        // callback, and the UI and observers are set up only after that.
        initRepository {
            viewModel = ViewModelProvider(
                this,
                BookingRampDetailViewModelFactory(requireContext(), contactRepository!!, fastExitRepository!!)
            )[BookingRampDetailViewModel::class.java]

            initUI()
            initNavigationBar()
            initDataObserver()
        }
    }

    private fun initDataObserver() {
        viewModel.systemConfigResponseLiveData.observe(viewLifecycleOwner) {
            systemConfigResponseData = it
        }
        // A bookingId of 0 means no booking; indexOfLast picks the last row with that id if
        // several match, and -1 means the booking is not shown, so nothing changes.
        viewModel.portableRampArrivedLiveData.observe(viewLifecycleOwner) { bookingId ->
            if (bookingId != 0) {
                val index = rampBookStatusListItem.indexOfLast {
                    it.bookId == bookingId
                }

                if(index == -1) return@observe

                // Mark the booking as arrived in local storage
                AdminConsoleDataUtil.updateLocalStorageBookingRampItemArrivedStatus(
                    requireContext(),
                    bookingId.toString(),
                    true
                )

                val localItem = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                    requireContext(),
                    bookingId.toString()
                )

                // The row is replaced with the stored status just after it is marked arrived, so
                // the list matches local storage.
                rampBookStatusListItem[index] = localItem?.bookingStatus!!

                // Partial update payload for the adapter
                val args = ArrayList<BookingRampDetailType>().apply {
                    add(BookingRampDetailType.BookingArrivedYes)
                }
                // The payload list lets the adapter redraw only the arrived part of the row rather
                // than rebinding all of it.
                adapter.notifyItemChanged(index,args)
            }
        }

        viewModel.portableRampCancelLiveData.observe(viewLifecycleOwner) { bookingId ->
            resumePolling()
            if (bookingId != 0) {
                val index = rampBookStatusListItem.indexOfLast {
                    it.bookId == bookingId
                }

                if(index == -1) return@observe

                // The cancelled row is refreshed from local storage rather than from the server
                // response; if there is no stored item or status, the row is left as it was.
                val localItem = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                    requireContext(),
                    bookingId.toString()
                )

                localItem?.let {
                    if( localItem.bookingStatus != null){
                        val statusItem = localItem.bookingStatus
                        statusItem?.let {
                            rampBookStatusListItem[index] = it
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        viewModel.portableRampCloseLiveData.observe(viewLifecycleOwner) {
            val booked = it == "0"

        }
        // The emitted list is not used; the rows are rebuilt entirely from the bookings in local
        // storage.
        viewModel.portableRampStatusLiveData.observe(viewLifecycleOwner) { portableRampStatusReturnList ->
            LogUtil.i("tag","chushihua")
            resumePolling()
            val bookingRampData = AdminConsoleDataUtil.getLocalStorageBookingRampData(requireContext())
            val bookingItems = bookingRampData.bookingItems

            val idTimeList = mutableListOf<Pair<Int, Date>>()
            bookingItems.forEach {(bookId, item) ->
                try {
                    // Bookings with no date string or format are dropped; the parse serves only as
                    // a filter, since the date is never used for ordering.
                    if (item.bookingDateTimeString.isNullOrEmpty() || item.bookingDateTimeStringFormat.isNullOrEmpty()) return@forEach
                    val bookingDate = DateTimeUtil.dateTimeStringToDate(item.bookingDateTimeString!!,item.bookingDateTimeStringFormat!!)
                    idTimeList.add(Pair(bookId.toInt(), bookingDate))
                }catch (t:Exception){
                    // Entries with an unparsable id or date are skipped
                }
            }
            // Rows are ordered by numeric booking id, largest first, e.g. ids 12, 7, 30 become 30,
            // 12, 7.
            if (idTimeList.size > 1) {
                idTimeList.sortByDescending { it.first }
            }

            val localItems = arrayListOf<RampBookStatusListItem>()
            idTimeList.forEach {
                // Id 0 is skipped, and the key is checked again because ids were parsed from the
                // map's string keys.
                if ( it.first != 0 && bookingItems.containsKey(it.first.toString())){
                    val localItem = bookingItems[it.first.toString()]
                    localItem?.let {
                        localItems.add(localItem.bookingStatus)
                    }
                }
            }

            // Move the first booking that still needs monitoring to the top
            val first = localItems.find{ AdminConsoleDataUtil.needListenerStatus(it.status)}
            // Collections.swap exchanges places, so the row that was at 0 takes the monitored
            // row's old slot; e.g. with statuses A, B, M, C and M monitored, the result is M, B,
            // A, C.
            if (first != null) {
                Collections.swap(localItems, 0, localItems.indexOf(first))
            }

            rampBookStatusListItem = localItems
            LogUtil.i("`rampBookStatusListItem`",rampBookStatusListItem.size.toString())
            // initUI builds a fresh adapter over the new list, and checkNeed then reads its row 0.
            initUI()
            checkNeed(rampBookStatusListItem)
        }
        viewModel.listenerDataLiveData.observe(viewLifecycleOwner) { (bookItem,bookItemStatus) ->
            resumePolling()
            setupListenerView(Pair(bookItem,bookItemStatus))
        }
    }

    /**
     * Only row 0 is examined, as the row-building step above swaps any monitored booking there.
     * Its status is saved as read and the home page is told to refresh its records; if the status
     * still needs monitoring, it is kept in localBookStatus and the view model is asked for the
     * current status, otherwise localBookStatus is cleared.
     */
    private fun checkNeed(rampBookStatusListItem: ArrayList<RampBookStatusListItem>) {
        // An empty list leaves localBookStatus unchanged.
        if(rampBookStatusListItem.size==0)
            return
        val localBookingStatus = rampBookStatusListItem[0]
        val status = localBookingStatus.status

        status?.let {
            AdminConsoleDataUtil.updateLocalStorageBookingRampReadStatus(requireContext(),localBookingStatus.bookId.toString(),status)
            HomeFragmentViewModel.bookingRampRecordsStatusMutableLiveData.postValue(Pair(true,""))
        }

        val localItem = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
            requireContext(),
            localBookingStatus.bookId.toString()
        )
        val needListenerStatus = AdminConsoleDataUtil.needListenerStatus(status)
        if (needListenerStatus) {
            localItem?.let {
                stopPolling()
                localBookStatus = localItem.bookingStatus.status
                viewModel.getCurrentBookStatus(localItem)
            }
        } else {
            localBookStatus = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookingEvent(event: BOOKING_WITH_MONITOR<*>) {
        if (!needListener) return
        // The event payload is cast without checking, so an event carrying anything other than
        // this pair fails here.
        setupListenerView(event.data as Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>)
    }

    private fun setupListenerView(data: Pair<LocalStorageBookingRampItem, List<BookingRampDetailType>>) {
        val bookingRampItem = data.first
        val status = bookingRampItem.bookingStatus.status

        // The monitored booking changed status: reload all records
        if(checkStatusChange(status,localBookStatus)){
            LogUtil.i("HistoryBook history change","\u76d1\u542c\u7684\u72b6\u6001\u6539\u53d8")
            viewModel.getBookingRampRecords()
            return
        }

        val type = data.second
        // A NONE entry in the change list asks for a full reload; otherwise the changes are sent
        // as a payload to row 0, the monitored booking's row.
        if (type.find { it == BookingRampDetailType.NONE } != null) {
            viewModel.getBookingRampRecords()
        } else {
            adapter.notifyItemChanged(0, type)
        }
    }

    /**
     * True only when both values are known and differ: current 2, new 3 gives true; current null
     * gives false, so nothing is compared until checkNeed has stored a status.
     */
    private fun checkStatusChange(newStatus: Int?,currentStatus:Int?): Boolean {
        if (currentStatus==null) return false
        if (newStatus == null) return false
        if (newStatus != currentStatus) return true
        return false
    }

    private fun initData() {
        // Called on every resume and again when the closed-booking alert is confirmed, so the list
        // is reloaded from the view model each time the page shows.
        viewModel.getBookingRampRecords()
        stopPolling()
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    private fun initUI() {
        initHistoryList()
    }

    private fun initNavigationBar() {
        setMainNavTopBar(
            getString(R.string.booking_ramp_history_title),
            true
        )
        setMainNavLeftBtn(
            requireContext(),
            R.drawable.ic_nav_back,true
        ) {
            // Going back also resets the landing page's out-of-office alert flag.
            navFragmentHostPopBack()
            BookingRampLandingFragment.isDisplayOutOfOfficeAlert = false
        }

        setMainNavRightBtn(
            requireContext(),
            R.drawable.ic_settings,
            false
        ) {
            fragmentNavigationPopup(R.id.settingsFragment, null)
        }
    }

    /**
     * A new adapter is created over the current list each time, and the empty text is shown only
     * when the list has no rows.
     */
    private fun initHistoryList() {
        _binding?.fragmentBookingRampHistoryList?.layoutManager = LinearLayoutManager(requireContext())
        binding.tvEmpty.visibility = if(rampBookStatusListItem.size == 0) View.VISIBLE else View.GONE
        adapter = PortableRampHistoryAdapter(requireContext(), rampBookStatusListItem, viewModel, ::openBookingHistoryDetail, ::displayPopCancel, {
            // The arrived callback gets a row position; a popup is shown only when the booking is
            // in local storage and the view model returns tip text for it.
            val data = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(requireContext(),rampBookStatusListItem[it].bookId.toString())
            var arrivedMsg : String? = null
            if(data!=null){
                 arrivedMsg = viewModel.getArrivedTextTip(data)
            }
            arrivedMsg?.let { msg ->
                displayPopArrived(msg,it)
            }
        })
        _binding?.fragmentBookingRampHistoryList?.adapter = adapter
    }

    private fun displayPopArrived(msg: String, position: Int) {
        // The id is read when the popup opens, so a reload while it is open does not change which
        // booking is confirmed.
        val bookId = rampBookStatusListItem[position].bookId
        val cancelButtonText = getString(R.string.vi_nav_icon_back)
        val confirmButtonText = getString(R.string.booking_ramp_form_main_back_alert_confirm)
        // The non-null assertion throws if the base fragment returns no popup.
        val popup = displayCallForAssistancePopupView(true, "", msg, false, cancelButtonText, confirmButtonText)!!

        popup.setFragment(HomeFragment.getInstance)
        popup.setNegativeBtnOnClickEvent {
            closePopView()
        }
        popup.setPositiveBtnOnClickEvent {
            closePopView()
            // The booking id is captured when the popup is shown and is used on confirm.
            viewModel.arrivedNotice(bookId)
        }
    }

    private fun displayPopCancel(position: Int) {
        AppAnalyticsUtil.customEvent(EventType.pr_cancel_booking)
        // The booking id is captured before the dialog is shown, so the confirm action cancels
        // that booking even if the list is rebuilt meanwhile.
        val bookId = rampBookStatusListItem[position].bookId
        AlertDialogFragment(AlertDialogFragment.AlertDialogType.RAMP_CANCEL, {
            viewModel.cancelBook(bookId)
        }).apply {
            // The dialog is not attached yet, so the activity is this page's.
            show(this@BookingRampHistoryFragment.requireActivity().supportFragmentManager, "")
        }
    }

    private fun openBookingHistoryDetail(position: Int) {
        AppAnalyticsUtil.customEvent(EventType.pr_check_booking)
        val bundle = Bundle().apply {
            // The whole row is passed to the detail page as JSON rather than by id.
            putString(bundleKeyPortableRampStatus, Gson().toJson(rampBookStatusListItem[position]))
        }
        fragmentNavigationAction(R.id.action_bookingRampHistoryFragment_to_bookingRampDetailFragment, bundle)
    }

    /**
     * Shows a non-cancelable alert that the booking was closed and reloads the records on confirm.
     * */
    private fun displayCloseBookingAlert() {
        val alert = AlertDialogFragment(AlertDialogFragment.AlertDialogType.BOOKING_WAS_CLOSE, {
            initData()
        })
        alert.dialog?.setCancelable(false)
        alert.dialog?.setCanceledOnTouchOutside(false)
        alert.show(parentFragmentManager, "")
    }

    private fun resumePolling() {
    }

    private fun stopPolling() {
    }
}
