package com.fenbetec.socialinclusion.Managers

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fenbetec.socialinclusion.Services.DataSource.Remote.PollingConsoleApiService
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStatusRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigRequestData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Services.Model.BOOKING_CALL_STATUS
import com.fenbetec.socialinclusion.Services.Model.BOOKING_CALL_WITH_MONITOR
import com.fenbetec.socialinclusion.Services.Model.BOOKING_WITH_MONITOR
import com.fenbetec.socialinclusion.Services.Repository.PollingConsoleRepository
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.CallBookingStatus
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallForAssistanceResultBaseData
import com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance.CallForAssistanceResultFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailType
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.BookIdInfoKey
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallFormData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.awaitResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Watches the user's open ramp booking and call for assistance on the polling console while the app
 * is in front (MainActivity onResume to onPause), and posts what changed for the pages that show them:
 * - BOOKING_WITH_MONITOR(Pair(booking, types)) for the stored booking that needs polling: [NONE] when
 *   its status changed (the pages fetch it again), otherwise its arrived and cancelable flags now;
 * - BOOKING_CALL_STATUS("change") when the stored call's status changed (the result page redraws),
 *   then BOOKING_CALL_WITH_MONITOR("end") once the call is completed or a no-show (the chat ends);
 * - BOOKING_CALL_WITH_MONITOR(new messages) while the chat page shows, which it tells by posting
 *   BOOKING_CALL_WITH_MONITOR(true / false).
 */
class BookingMonitorManager private constructor() {

    companion object {
        val instance: BookingMonitorManager by lazy { BookingMonitorManager() }

        const val INTERVAL_MILLIS = 10_000L
        private const val TAG = "BookingMonitorManager"
        private val OPEN_CALL = listOf(
            CallBookingStatus.PendingForApproval.value,
            CallBookingStatus.Approved.value,
            CallBookingStatus.InProgress.value
        )
        private val CHAT_CALL = listOf(CallBookingStatus.Approved.value, CallBookingStatus.InProgress.value)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    private var chatShowing = false

    private val tick = object : Runnable {
        override fun run() {
            poll()
            handler.postDelayed(this, INTERVAL_MILLIS)
        }
    }

    /** Polls now and then every INTERVAL_MILLIS until stop. */
    fun start(context: Context) {
        this.context = context.applicationContext
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A chat left "showing" by an earlier run of the app would keep its pushes hidden.
        if (!chatShowing) {
            AppDataUtil.putBoolean(context, "CHAT_FRAGMENT_SHOW", false)
        }
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    /** The chat page posts true when it opens and false when it closes; other payloads are ours. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallBookingEvent(event: BOOKING_CALL_WITH_MONITOR<*>) {
        val showing = event.data as? Boolean ?: return
        chatShowing = showing
        context?.let { AppDataUtil.putBoolean(it, "CHAT_FRAGMENT_SHOW", showing) }
    }

    private fun poll() {
        val context = context ?: return
        // Nothing to watch without a signed-in user's token; an expired one is refreshed first.
        UserAccessManager.getInstance().refreshAccessToken(context = context) { _, token ->
            if (token.isNullOrEmpty()) return@refreshAccessToken
            val deviceId = AppDataUtil.getDeviceId(context)
            val repository = PollingConsoleRepository(PollingConsoleApiService.instance)
            GlobalScope.launch {
                try {
                    pollRamp(context, repository, token, deviceId)
                    pollCall(context, repository, token, deviceId)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Polling failed: ${e.message}")
                }
            }
        }
    }

    private suspend fun pollRamp(context: Context, repository: PollingConsoleRepository, token: String, deviceId: String) {
        val bookId = AdminConsoleDataUtil.getNeedPollingStorageBookingIDs(context)
        if (bookId == -1) return
        val body = repository.portableRampStatus(PortableRampStatusRequestData(token, deviceId, arrayListOf(bookId)))
            .awaitResponse().body()
        if (body?.errorCode != "0" || body.data?.returnCode != "0") return
        val config = repository.systemConfig(SystemConfigRequestData(token, deviceId)).awaitResponse().body()
            ?.takeIf { it.errorCode == "0" }?.data ?: SystemConfigResponseData()
        val now = repository.getSystemServerTime().awaitResponse().body()?.data
            ?.let { runCatching { SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(it) }.getOrNull() } ?: Date()
        for (status in body.data!!.rampBookStatusListItem) {
            val id = status.bookId?.toString() ?: continue
            val before = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(context, id)?.bookingStatus?.status
            val item = AdminConsoleDataUtil.updateLocalStorageBookingRampItemStatus(context, id, status) ?: continue
            val types = if (status.status != before) listOf(BookingRampDetailType.NONE) else detailTypes(config, now, item)
            EventBus.getDefault().post(BOOKING_WITH_MONITOR(Pair(item, types)))
        }
    }

    /**
     * The booking's flags at server time now, by the rules of the booking pages: arrived can be sent
     * from 15 minutes before to 15 minutes after the booking time; before the booking time it can be
     * cancelled until rampCancelMinutes before it.
     */
    private fun detailTypes(config: SystemConfigResponseData, now: Date, item: LocalStorageBookingRampItem): List<BookingRampDetailType> {
        val time = item.bookingDateTimeString?.takeIf { it.isNotEmpty() }
            ?.let { SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(it) } ?: Date()
        val types = mutableListOf(
            if (DateTimeUtil.isDateBetweenInclusive(now, Date(time.time - 15 * 60 * 1000), Date(time.time + 15 * 60 * 1000)))
                BookingRampDetailType.BookingArrivedYes
            else BookingRampDetailType.BookingArrivedNO
        )
        if (now.before(time)) {
            types += if (DateTimeUtil.isDateBetweenInclusive(now, Date(time.time - config.rampCancelMinutes * 60 * 1000L), time))
                BookingRampDetailType.BookingCancelableNO
            else BookingRampDetailType.BookingCancelableYes
        }
        return types
    }

    private suspend fun pollCall(context: Context, repository: PollingConsoleRepository, token: String, deviceId: String) {
        val bookId = AppDataUtil.getString(context, BookIdInfoKey.BookId.name, "")
        val stored = AppDataUtil.getInt(context, BookIdInfoKey.BookIdStatus.name, -1)
        if (bookId.isEmpty() || stored !in OPEN_CALL) return
        val body = repository.callForAssistanceStatus(CallForAssistanceStatusRequestData(token, deviceId)).awaitResponse().body()
        if (body?.errorCode != "0") return
        val status = body.data?.list?.firstOrNull { it.bookId?.toString() == bookId }?.status ?: return
        if (status != stored) {
            handler.post {
                AppDataUtil.putInt(context, BookIdInfoKey.BookIdStatus.name, status)
                // The result page redraws from the data it was given, as the call form's submit gives it.
                CallForAssistanceResultFragment.initData(CallForAssistanceResultBaseData(CallFormData().apply {
                    location = AppDataUtil.getString(context, BookIdInfoKey.Content.name, "")
                    stationStr = AppDataUtil.getString(context, BookIdInfoKey.LocationStr.name, "")
                    this.status = status
                }))
                EventBus.getDefault().post(BOOKING_CALL_STATUS("change"))
                if (status == CallBookingStatus.Completed.value || status == CallBookingStatus.NoShow.value) {
                    EventBus.getDefault().post(BOOKING_CALL_WITH_MONITOR("end"))
                }
            }
        }
        if (chatShowing && status in CHAT_CALL) {
            val last = AdminConsoleDataUtil.getChatLastMsgID(context, bookId)
            val chat = repository.getChatMsg(CallForAssistanceChatMsgRequestData(token, deviceId, bookId, last.toString()))
                .awaitResponse().body()?.takeIf { it.errorCode == "0" }?.data ?: return
            if (chat.messages.isNotEmpty()) {
                EventBus.getDefault().post(BOOKING_CALL_WITH_MONITOR(chat))
            }
        }
    }
}
