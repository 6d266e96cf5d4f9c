/*
 * Shows the outcome of a call-for-assistance booking: a status picture, title and description and,
 * for some statuses, station and location text, all taken from the CallFormData in the companion's
 * shared baseData. onCreateView builds the view. onActivityCreated creates the ViewModel inside
 * the initRepository callback and then calls initUi to fill the views. initUi runs again whenever
 * an EventBus BOOKING_CALL_STATUS event carries the string "change". A separate coroutine path
 * asks the polling console for booking statuses, stores the one matching the saved book id and
 * passes it to a callback.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Remote.PollingConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.ApimBookStatusList
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgDetailResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LocationType
import com.fenbetec.socialinclusion.Services.Model.BOOKING_CALL_STATUS
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.PollingConsoleRepository
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.CallBookingStatus
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.BookIdInfoKey
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallForAssistanceResultFragmentViewMode
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallForAssistanceResultFragmentViewModeFactory
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallFormData
import com.fenbetec.socialinclusion.ViewModel.Fragment.HomeFragmentViewModel
import com.fenbetec.socialinclusion.databinding.FragmentCallForAssistanceResultBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.awaitResponse

@Suppress("UNUSED_VARIABLE", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class CallForAssistanceResultFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds a view binding only while this
     * fragment has a view.
     */
    private var _binding: FragmentCallForAssistanceResultBinding? = null
    /**
     * lateinit and assigned only inside the initRepository callback in onActivityCreated, so any
     * code reading it must run after that callback.
     */
    private lateinit var fragmentViewModel: CallForAssistanceResultFragmentViewMode

    /**
     * Non-null access to _binding; it throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Records which shared baseData object this instance drew, so onDestroy can tell whether a
     * newer initData call has replaced it since.
     */
    private var shownBaseData: CallForAssistanceResultBaseData? = null

    companion object {
        /**
         * Shared no-op lambda kept in the companion, so whatever is assigned here outlives any
         * single fragment instance.
         */
        var dismiss: () -> Unit = {}
        /**
         * baseData sits in the companion, so every instance of this fragment shares it. initData
         * must run before the view is built. onDestroy clears it only if it still holds the data
         * this instance showed, and not during a configuration change.
         */
        private var baseData: CallForAssistanceResultBaseData? = null
        fun initData(baseData: CallForAssistanceResultBaseData) {
            this.baseData = baseData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCallForAssistanceResultBinding.inflate(inflater, container, false)
        // Takes the snapshot before registering for events, so shownBaseData is set before any
        // event can redraw the view.
        shownBaseData = baseData
        // Registration is paired with the unregister in onDestroyView, so events arrive only while
        // _binding is set and initUi has a view to write to.
        EventBus.getDefault().register(this)
        return binding.root
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which initUi needs because it touches
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallBookingStatusEvent(event: BOOKING_CALL_STATUS<*>) {
        if (event.data is String) {
            // Only a String payload equal to "change" triggers a redraw; other payload types or
            // strings are ignored.
            if (((event.data).toString()) == "change") {
                LogUtil.i("lun", "接收到變更")
                initUi()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Records that the fragment has gone through onPause at least once; the flag is never
        // reset in this class.
        wasPause = true
        LogUtil.i("onResume", "onPause")
    }

    private var wasPause = false
    private fun checkForAssistanceStatus(onClickCallback: (status: Int) -> Unit = {}) {
        // The profile and the book id are read before the coroutine starts, so the request uses
        // the values stored at call time.
        val localStorageProfileObject =
            LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())
        val bookId =
            AppDataUtil.getString(
                requireContext(),
                BookIdInfoKey.BookId.name,
                ""
            )
        // Runs on the main thread in GlobalScope, so the coroutine is not cancelled with the
        // fragment; the isAdded checks stand in for that.
        GlobalScope.launch(Dispatchers.Main) {
            if (!isAdded) return@launch
            val repository = PollingConsoleRepository(PollingConsoleApiService.instance)
            val request = CallForAssistanceStatusRequestData(
                localStorageProfileObject.accessTokenObject?.customAccessToken,
                AppDataUtil.getDeviceId(requireContext())
            )
            val response = try {
                repository.callForAssistanceStatus(request).awaitResponse()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            // The fragment may have been detached while awaiting the network, and requireContext
            // below would then throw, so the coroutine stops here.
            if (!isAdded) return@launch
            // An unsuccessful response or a null body ends the coroutine without calling
            // onClickCallback, as does a thrown exception above.
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    val bookIdStatus: ApimBookStatusList? = run {
                        val list = body.data.list
                        if (list.isNullOrEmpty()) {
                            onClickCallback.invoke(-1) // error
                            return@launch
                        }
                        // An empty stored book id yields null and so a callback of -1. Otherwise
                        // the id must be a numeric string; for example, "42" matches the list
                        // entry whose bookId is 42.
                        if (bookId.isNotEmpty()) {
                            list.find { it.bookId!! == bookId.toInt() }
                        } else {
                            null
                        }
                    }
                    if (bookIdStatus == null) {
                        onClickCallback.invoke(-1) // error
                        return@launch
                    }
                    // The status is written to storage only when it is non-null. A null status
                    // leaves the stored value unchanged and the callback receives -1.
                    bookIdStatus.status?.let {
                        AppDataUtil.putInt(
                            requireContext(),
                            BookIdInfoKey.BookIdStatus.name,
                            it
                        )
                    }
                    onClickCallback.invoke(bookIdStatus.status ?: -1)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel and the first initUi call both wait for the initRepository callback, so
        // the views stay at their layout defaults until it runs.
        initRepository {
            fragmentViewModel =
                ViewModelProvider(
                    this,
                    CallForAssistanceResultFragmentViewModeFactory(requireContext())
                ).get(CallForAssistanceResultFragmentViewMode::class.java)
            initUi()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        _binding = null
        // The shared baseData is kept here so a recreated view can draw it again.
    }

    private fun initUi() {
        // Posts true to the shared home LiveData each time the result view is drawn, including
        // redraws triggered by events.
        HomeFragmentViewModel.bookingChatStatusMutableLiveData.postValue(true)

        binding.CallFormResultBtnBack.contentDescription =
            LocaleUtil.getBtnTip(requireContext(), getString(R.string.back))
        binding.CallFormResultBtnBack.setOnClickListener {
            // The close call reaches the grandparent fragment; if it is absent or not a
            // MainBottomSheetFragment, the failed cast is caught and only logged.
            try {
                (parentFragment?.parentFragment as MainBottomSheetFragment).uiImageViewClose()
            } catch (e: Exception) {
                LogUtil.i("CallFragment", "result close ${e.printStackTrace()}")
            }
            LogUtil.i("CallFragment", "result close")
        }
        // This reads the companion's baseData, not shownBaseData, so a redraw shows whatever data
        // was most recently passed to initData.
        if (baseData?.data is CallFormData) {
            var data = baseData?.data as CallFormData
            run {
                try {
                    val location = data.location
                    val locationStrBuffer = StringBuffer()
                    // The location line is the station name plus a locale suffix; with an empty
                    // stationStr the line is left blank.
                    if (data.stationStr.isNotEmpty()) {
                        val station = Gson().fromJson(data.stationStr, Station::class.java)
                        locationStrBuffer.append(station.getName(requireContext()))
                            .append(getStationTip(requireContext()))
                    }
                    binding.CallFormResultLocationTextView.text = locationStrBuffer.toString()
                    binding.CallFormResultLocationTextView.contentDescription =
                        locationStrBuffer.toString()
                    val stringBuffer = StringBuffer()
                    if (location != null && location.isNotEmpty()) {
                        val type = Gson().fromJson(location, LocationType::class.java)
                        LogUtil.i("location", location)
                        // For PLATFORM locations, newlines become commas, so content "A\nB" is
                        // shown as "A,B"; other types keep their line breaks.
                        if (type.type == "PLATFORM") {
                            stringBuffer.append(type.getContent(requireContext()).replace("\n", ","))
                        } else {
                            stringBuffer.append(type.getContent(requireContext()))
                        }
                    } else {
                        // A null or empty location shows the photo message instead of an address.
                        stringBuffer.append(getString(R.string.call_result_has_photo))
                    }
                    binding.CallFormResultAddressTextView.text = stringBuffer.toString()
                    binding.CallFormResultAddressTextView.contentDescription =
                        stringBuffer.toString()
                } catch (e: Exception) {
                    binding.CallFormResultLocationTextView.visibility = View.GONE
                    binding.CallFormResultAddressTextView.visibility = View.GONE
                }
            }

            if (data.status == CallBookingStatus.PendingForApproval.value || data.status == CallBookingStatus.Approved.value) {
                run {
                    // Within this branch, the approve picture and texts are applied only when
                    // status equals 2; for the other matching status the layout's own title,
                    // description and picture stay.
                    if (data.status == 2) {
                        binding.imageView12.setImageResource(R.drawable.graphics_accept)
                        binding.CallFormResultTitleTextView.text =
                            getString(R.string.call_form_result_page_approve_title)
                        binding.CallFormResultTitleTextView.contentDescription =
                            getString(R.string.call_form_result_page_approve_title)
                        binding.CallFormResultDescTextView.text =
                            getString(R.string.call_form_result_page_approve_desc)
                        binding.CallFormResultDescTextView.contentDescription =
                            getString(R.string.call_form_result_page_approve_desc)
                    }
                }
                // These assignments run after the parse block, so for these statuses both views
                // are shown even if parsing hid them.
                binding.CallFormResultLocationTextView.visibility = View.VISIBLE
                binding.CallFormResultAddressTextView.visibility = View.VISIBLE
            } else {
                // Each status branch sets the title, description, their content descriptions and
                // the picture together. A status matching no branch leaves the layout defaults in
                // place.
                if (data.status == CallBookingStatus.Expired.value) {
                    binding.CallFormResultTitleTextView.text =
                        getString(R.string.call_result_reject_title)
                    binding.CallFormResultDescTextView.text =
                        getString(R.string.call_result_reject_desc)
                    binding.CallFormResultTitleTextView.contentDescription =
                        getString(R.string.call_result_reject_title)
                    binding.CallFormResultDescTextView.contentDescription =
                        getString(R.string.call_result_reject_desc)
                    binding.imageView12.setImageResource(R.drawable.graphics_term)
                    binding.CallFormResultLocationTextView.visibility = View.GONE
                    binding.CallFormResultAddressTextView.visibility = View.GONE
                } else if (data.status == CallBookingStatus.Cancelled.value ||
                    data.status == CallBookingStatus.NoShow.value
                ) {
                    binding.CallFormResultTitleTextView.text =
                        getString(R.string.call_result_cancel_title)
                    binding.CallFormResultDescTextView.text =
                        getString(R.string.call_result_cancel_desc)
                    binding.CallFormResultTitleTextView.contentDescription =
                        getString(R.string.call_result_cancel_title)
                    binding.CallFormResultDescTextView.contentDescription =
                        getString(R.string.call_result_cancel_desc)
                    binding.imageView12.setImageResource(R.drawable.graphics_cancel)
                    binding.CallFormResultLocationTextView.visibility = View.GONE
                    binding.CallFormResultAddressTextView.visibility = View.GONE
                    try {
                        // Only the cancelled and no-show statuses refresh the login status, with
                        // an empty callback. A null MainActivity.self throws here, and the
                        // exception is caught and printed.
                        MainActivity.self!!.getUserLoginStatus {}
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (data.status == CallBookingStatus.InProgress.value) {
                    binding.CallFormResultTitleTextView.text =
                        getString(R.string.call_result_progress_title)
                    binding.CallFormResultDescTextView.text =
                        getString(R.string.call_result_progress_desc)
                    binding.CallFormResultTitleTextView.contentDescription =
                        getString(R.string.call_result_progress_title)
                    binding.CallFormResultDescTextView.contentDescription =
                        getString(R.string.call_result_progress_desc)
                    binding.imageView12.setImageResource(R.drawable.graphics_inprogress)
                    binding.CallFormResultLocationTextView.visibility = View.VISIBLE
                    binding.CallFormResultAddressTextView.visibility = View.VISIBLE
                } else if (data.status == CallBookingStatus.Completed.value) {
                    binding.CallFormResultTitleTextView.text =
                        getString(R.string.call_result_finish_title)
                    binding.CallFormResultDescTextView.text =
                        getString(R.string.call_result_finish_desc)
                    binding.CallFormResultTitleTextView.contentDescription =
                        getString(R.string.call_result_finish_title)
                    binding.CallFormResultDescTextView.contentDescription =
                        getString(R.string.call_result_finish_desc)
                    binding.imageView12.setImageResource(R.drawable.graphics_accept)
                    binding.CallFormResultLocationTextView.visibility = View.GONE
                    binding.CallFormResultAddressTextView.visibility = View.GONE
                }
            }
        }
        binding.CallFormResultDescTextView.setOnClickListener {
        }
    }

    private fun openChatWithSampleMessages() {
        // Builds twenty fixed chat entries whose ids run from "1" to "20", wraps them in a
        // response object and passes the Gson JSON of that object to the chat bottom sheet.
        val tempList = arrayListOf<CallForAssistanceChatMsgDetailResponseData>()
        for (i in 1..20) {
            tempList.add(
                CallForAssistanceChatMsgDetailResponseData(
                    "$i",
                    "12333333333333333333333333333333333333333333333333333",
                    "0",
                    "0",
                    "0",
                    "20230501180910",
                    "Test User"
                )
            )
        }
        val json = Gson().toJson(
            CallForAssistanceChatMsgResponseData(
                "785",
                "0",
                tempList
            )
        )
        MainActivity.displayChatFormBottomSheet(json)
    }

    private fun getStationTip(context: Context): String {
        // The Chinese locale gets the suffix with no space. Every other locale gets " Station"
        // with a leading space, so a station named X reads "X Station".
        return when (LocaleUtil.getCurrentLocale(context)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                "站"
            }
            else -> {
                " Station"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The === check compares identity, so a different object installed by a later initData
        // call is kept even if its contents are equal to the one this instance showed.
        if (activity?.isChangingConfigurations != true && baseData === shownBaseData) {
            baseData = null
        }
    }
}
