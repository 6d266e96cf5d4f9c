/*
 * Binds a list of portable ramp booking history rows to a RecyclerView. A full bind fills the
 * date, the station route, the tip text, the second remark and the status bar from the list item
 * and its locally stored booking record, and it hides the cancel and arrived buttons. A partial
 * bind takes a payload list of BookingRampDetailType values and updates only those buttons and the
 * remark, based on the stored booking status. The partial path stores the row index in
 * payloadPosition before calling its helpers, because they read it to find the bookId for the
 * arrived flag. Detail, cancel and arrived clicks are passed to the caller as the row position.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatus
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.SystemConfigResponseData
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.BookingStatus
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Component.RoundedCornerType
import com.fenbetec.socialinclusion.View.Ui.Component.UIComponentBookingRampBar
import com.fenbetec.socialinclusion.View.Ui.Component.UiClickableSpan
import com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp.BookingRampLandingFragment
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomButton
import com.fenbetec.socialinclusion.View.Ui.Widget.CustomTextView
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailType
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.BookingRampDetailViewModel
import java.util.ArrayList

/**
 * The list is read by position on every bind. The three lambdas receive the position captured at
 * bind time. mContext supplies resources, local booking lookups and the dialer launch.
 */
class PortableRampHistoryAdapter(
    var mContext: Context,
    private val list: ArrayList<RampBookStatusListItem>,
    private val viewModel: BookingRampDetailViewModel,
    private val onDetailClick: ((position: Int) -> Unit),
    private val onCancelClick: ((position: Int) -> Unit),
    private val onArrivedClick: ((position: Int) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = list.size
    /**
     * Index of the row that the current payload bind is handling. setCancelAbleText and
     * setUpArrivedView read it instead of taking a position parameter, so it must be set before
     * they run.
     */
    private var payloadPosition = 0
    /**
     * The item id is the position itself, so row 3 gets id 3L. The id follows the slot, not the
     * booking.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every row returns the same constant, so there is only one layout and one holder type.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
     * only so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_booking_ramp_history_list,
                parent,
                false
            )
        return PortableRampHistoryViewHolder(view)
    }


    /**
     * An empty payloads list falls through to the full bind. Otherwise only payloads[0] is used,
     * cast unchecked to a list of detail types, and any further payload entries are ignored.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val viewHolder = holder as PortableRampHistoryViewHolder
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Set before setActionView runs, because its helpers look up
            // list[payloadPosition].bookId to read the arrived flag.
            payloadPosition = position
            val item = list[position]
            // The stored record is looked up by bookId as a string. The !! below means a payload
            // update expects this record to exist and throws if the lookup returns null.
            val itemData = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                mContext,
                item.bookId.toString()
            )

            // The types are applied in list order, so a later entry can overwrite visibility set
            // by an earlier one. For example, [BookingCancelableYes, BookingArrivedNO] on an
            // Accepted booking first shows cancel, then hides arrived and shows the remark.
            for (data in payloads[0] as List<BookingRampDetailType>) {
                LogUtil.i("historyAdapter", Gson().toJson(data))
                // Only the four cancel/arrived detail types change the row. Every other type is
                // logged and skipped.
                when (data) {
                    BookingRampDetailType.BookingCancelableNO,
                    BookingRampDetailType.BookingCancelableYes,
                    BookingRampDetailType.BookingArrivedYes,
                    BookingRampDetailType.BookingArrivedNO -> {
                        setActionView(
                            itemData!!,
                            data,
                            viewHolder.bookingRemarks!!,
                            viewHolder.bookingCancel!!,
                            viewHolder.bookingArrived!!

                        )
                    }


                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Branches on the locally stored BookingStatus value, not on the list item's status ordinal.
     * For Accepted, arrived types go to setUpArrivedView and cancelable types toggle cancel. For
     * InProgress, cancel is always hidden. For NewRequest and Pending, the cancel text is shown.
     * Any other status hides both buttons.
     */
    private fun setActionView(
        itemData: LocalStorageBookingRampItem,
        data: BookingRampDetailType,
        remarkView: CustomTextView,
        btnCancel: CustomButton,
        btnArrived: CustomButton
    ) {
        when (itemData.bookingStatus.status) {
            BookingStatus.Accepted.value -> {
                if (data == BookingRampDetailType.BookingArrivedYes || data == BookingRampDetailType.BookingArrivedNO) {
                    setUpArrivedView(
                        itemData,
                        data == BookingRampDetailType.BookingArrivedYes,
                        remarkView,
                        btnCancel,
                        btnArrived
                    )
                } else if (data == BookingRampDetailType.BookingCancelableYes || data == BookingRampDetailType.BookingCancelableNO) {
                    btnCancel.visibility = if (data == BookingRampDetailType.BookingCancelableYes){
                        View.VISIBLE
                    }else View.GONE
                }
            }

            BookingStatus.InProgress.value -> {
                if (data == BookingRampDetailType.BookingArrivedYes || data == BookingRampDetailType.BookingArrivedNO) {
                    setUpArrivedView(
                        itemData,
                        data == BookingRampDetailType.BookingArrivedYes,
                        remarkView,
                        btnCancel,
                        btnArrived
                    )
                } else if (data == BookingRampDetailType.BookingCancelableYes || data == BookingRampDetailType.BookingCancelableNO) {
                    // In progress, the cancel button is hidden whether the payload says Yes or No.
                    btnCancel.visibility = View.GONE
                }
            }
            BookingStatus.NewRequest.value,
            BookingStatus.PendingForApproval.value -> {
                setCancelAbleText(
                    data,
                    remarkView,
                    btnCancel,
                    btnArrived
                )
            }

            else -> {
                setBtnViewNoShow(btnCancel,btnArrived)
            }
        }
    }

    /**
     * Shows the cancel button and the remark only for BookingCancelableYes. Both buttons are
     * disabled once an arrived flag is stored for the booking. The remark text comes from the
     * shared system config.
     */
    private fun setCancelAbleText(
        data: BookingRampDetailType,
        btnRemark: CustomTextView,
        btnCancel: CustomButton,
        btnArrived: CustomButton
    ) {
        val isShowCancelButton = (data == BookingRampDetailType.BookingCancelableYes)
        val arrivedStatus = AdminConsoleDataUtil.getArrivedStatus(
            mContext,
            list[payloadPosition].bookId.toString()
        )
        // A true arrived flag passes false here, which disables and greys both buttons.
        setBtnEnabled(!arrivedStatus, btnCancel, btnArrived)
        btnCancel.visibility = if (isShowCancelButton) View.VISIBLE else View.GONE
        btnRemark.visibility = if (isShowCancelButton) View.VISIBLE else View.GONE
        btnRemark.text =
            getCancelAbleText(BookingRampLandingFragment.getAdminConsoleSystemConfig)

    }


    /**
     * The arrived label, accessibility text, text colour and border all follow the stored arrived
     * flag, while visibility follows isShowArrivedButton. For example, with the flag true the
     * button reads booking_ramp_arrived in gray_600 with a grey border, and both buttons end up
     * disabled. The remark is always made visible, holding the view model's arrived text, or null
     * without a record.
     */
    private fun setUpArrivedView(
        itemData: LocalStorageBookingRampItem?,
        isShowArrivedButton: Boolean, btnRemark: CustomTextView,
        btnCancel: CustomButton,
        btnArrived: CustomButton
    ) {
        val arrivedStatus = AdminConsoleDataUtil.getArrivedStatus(
            mContext,
            list[payloadPosition].bookId.toString()
        )
        btnArrived.text = if (arrivedStatus) mContext.resources.getString(
            R.string.booking_ramp_arrived
        ) else mContext.resources.getString(
            R.string.booking_ramp_arrived_tip
        )

        // The content description is built from the same label as the button text, so screen
        // readers announce what is displayed.
        val tip = LocaleUtil.getBtnTip(
            mContext,
            if (arrivedStatus) mContext.resources.getString(R.string.booking_ramp_arrived)
            else mContext.getString(R.string.booking_ramp_arrived_tip)
        )

        btnArrived.contentDescription = tip

        btnArrived.setTextColor(
            if (arrivedStatus)
                ContextCompat.getColor(mContext, R.color.gray_600)
            else
                ContextCompat.getColor(mContext, R.color.color_settings_button_border_900)
        )

        btnArrived.background = if (arrivedStatus)
            ContextCompat.getDrawable(mContext, R.drawable.btn_rounded_transparent_with_border_grey)
        else ContextCompat.getDrawable(mContext, R.drawable.btn_rounded_transparent_with_border)
        btnArrived.visibility = if (isShowArrivedButton) View.VISIBLE else View.GONE
        btnRemark.visibility = View.VISIBLE
        btnRemark.text = if (itemData == null) null else viewModel.getArrivedText(itemData)
        // Run last so the cancel button's enabled state and styling match the arrived flag read
        // above.
        setBtnEnabled(!arrivedStatus, btnCancel, btnArrived)
    }

    /**
     * wasEnabled is the state to apply, not a previous state. Both buttons are enabled or
     * disabled, but only cancel is restyled here; the arrived button's look is set in
     * setUpArrivedView.
     */
    private fun setBtnEnabled(
        wasEnabled: Boolean, btnCancel: CustomButton,
        btnArrived: CustomButton
    ) {
        btnCancel.isEnabled = wasEnabled
        btnArrived.isEnabled = wasEnabled

        btnCancel.setTextColor(
            if (!wasEnabled)
                ContextCompat.getColor(mContext, R.color.gray_600)
            else
                ContextCompat.getColor(mContext, R.color.color_settings_button_border_900)
        )

        btnCancel.background = if (!wasEnabled)
            ContextCompat.getDrawable(mContext, R.drawable.btn_rounded_transparent_with_border_grey)
        else ContextCompat.getDrawable(mContext, R.drawable.btn_rounded_transparent_with_border)
    }

    /**
     * Full bind. It reads the stored booking record and the list item, fills the texts, then
     * applies per-status tip and button rules and rebinds the click listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        val itemData = AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
            mContext,
            item.bookId.toString()
        )
        val viewHolder = holder as PortableRampHistoryViewHolder
        // With no stored record, the date text is cleared to null.
        viewHolder.bookingDate?.text = if (itemData == null) null else itemData.getBookingTimeString()
        // Shown as "start ➔ end". Without a stored record,
        // itemData?.bookingStartStationId.toString() yields the string "null", which is passed to
        // getStationName.
        viewHolder.bookingOri?.text = String.format(
            "%s ➔ %s",
            MtrDataUtil.getStationName(
                mContext,
                itemData?.bookingStartStationId.toString(),
                MtrStationType.HR
            ),
            MtrDataUtil.getStationName(
                mContext,
                itemData?.bookingEndStationId.toString(),
                MtrStationType.HR
            )
        )
        // Fills the %start% and %end% placeholders of the accessibility string with the same
        // station names used for the visible route.
        viewHolder.bookingOri?.contentDescription =
            mContext.getString(R.string.vi_station_first_end)
                .replace(
                    "%start%", MtrDataUtil.getStationName(
                        mContext,
                        itemData?.bookingStartStationId.toString(),
                        MtrStationType.HR
                    )
                )
                .replace(
                    "%end%", MtrDataUtil.getStationName(
                        mContext,
                        itemData?.bookingEndStationId.toString(),
                        MtrStationType.HR
                    )
                )

        // The message text set here is overwritten by setUpActionLayout for every recognised
        // status ordinal. Only an unrecognised ordinal keeps it.
        if (item.message.isNullOrEmpty()) {
            viewHolder.bookingRemarks?.visibility = View.GONE
        } else {
            viewHolder.bookingRemarks?.text = item.message

        }

        // setUpActionLayout below only ever hides these buttons. After a full bind they stay
        // hidden until a payload update shows them.
        viewHolder.bookingCancel?.visibility = View.GONE
        viewHolder.bookingArrived?.visibility = View.GONE

        /** Update ui component for booking history */
        setUpActionLayout(
            viewHolder.bookingCancel,
            viewHolder.bookingArrived,
            viewHolder.bookingRemarks!!,
            item.status!!,
            AdminConsoleDataUtil.getLocalStorageBookingRampDataById(
                mContext,
                item.bookId.toString()
            )
        )

        // The second remark is shown only for accepted and in-progress bookings and hidden for the
        // listed terminal or pending ones. Any other ordinal leaves its previous visibility on a
        // recycled view.
        setRemarkShow(viewHolder.bookingRemarks2!!, item.status!!)

        // The status bar is drawn with rounded top corners from the raw status ordinal.
        item.status?.let {
            viewHolder.bookingBar?.initBar(it, RoundedCornerType.isTopRoundedCorner)
        }


        // Listeners capture the bind-time position. Each rebind replaces them with the new row's
        // position.
        viewHolder.btnDetail?.setOnClickListener {
            onDetailClick(position)
        }
        // The accessibility text is derived from the button's current label through
        // LocaleUtil.getBtnTip.
        viewHolder.btnDetail?.let {
            it.contentDescription = LocaleUtil.getBtnTip(mContext, it.text.toString())
        }
        viewHolder.bookingCancel?.setOnClickListener {
            onCancelClick(position)
        }
        viewHolder.bookingCancel?.let {
            it.contentDescription = LocaleUtil.getBtnTip(mContext, it.text.toString())
        }
        viewHolder.bookingArrived?.setOnClickListener {
            onArrivedClick(position)
        }
    }

    /**
     * Compares the Int status with RampBookStatus ordinals. This works only if the status codes
     * follow that enum's declaration order.
     */
    private fun setRemarkShow(bookingRemarks2: CustomTextView, status: Int) {
        if (status == RampBookStatus.ACCEPTED.ordinal || status == RampBookStatus.IN_PROGRESS.ordinal) {
            bookingRemarks2.visibility = View.VISIBLE
        } else if (status == RampBookStatus.NEW_REQUEST.ordinal ||
            status == RampBookStatus.PENDING_FOR_APPROVAL.ordinal ||
            status == RampBookStatus.COMPLETED.ordinal ||
            status == RampBookStatus.NO_SHOW.ordinal ||
            status == RampBookStatus.CANCELLED.ordinal ||
            status == RampBookStatus.EXPIRED.ordinal ||
            status == RampBookStatus.ABORTED.ordinal ||
            status == RampBookStatus.REJECTED.ordinal
        ) {
            bookingRemarks2.visibility = View.GONE
        }
    }

    /**
     * Chooses the remark text, its visibility and an optional phone number from the status
     * ordinal. Pending states show the cancel-window text. Accepted and in-progress bookings show
     * the arrived text. Completed, no-show and cancelled bookings hide the remark. Expired,
     * aborted and rejected bookings show a message with a dialable phone number. Every recognised
     * status ends up with both buttons hidden.
     */
    private fun setUpActionLayout(
        btnCancel: CustomButton?,
        btnArrived: CustomButton?,
        textView: CustomTextView,
        status: Int,
        localStorageBookingRampItem: LocalStorageBookingRampItem?
    ) {
        if (status == RampBookStatus.NEW_REQUEST.ordinal) {
            val msg = viewModel.getHistoryCancelAbleText(
                BookingRampLandingFragment.getAdminConsoleSystemConfig
            )
            // The tip is shown only when the view model returns a non-empty message.
            setBookTipView(textView, if (msg.isNotEmpty()) View.VISIBLE else View.GONE, msg, "")
        } else if (status == RampBookStatus.PENDING_FOR_APPROVAL.ordinal) {
            val msg = viewModel.getHistoryCancelAbleText(
                BookingRampLandingFragment.getAdminConsoleSystemConfig
            )
            setBookTipView(textView, if (msg.isNotEmpty()) View.VISIBLE else View.GONE, msg, "")
        } else if (status == RampBookStatus.ACCEPTED.ordinal) {
            var arrivedText: String? = null
            if (localStorageBookingRampItem != null) {
                arrivedText = viewModel.getArrivedText(localStorageBookingRampItem)
            }


            // With no record, or an empty arrived text, the view is set GONE but still receives
            // the cancel-window text. For example, arrivedText null gives visibility GONE and the
            // getHistoryCancelAbleText string.
            setBookTipView(
                textView,
                if (arrivedText.isNullOrEmpty()) View.GONE else View.VISIBLE,
                if (arrivedText.isNullOrEmpty()) viewModel.getHistoryCancelAbleText(
                    BookingRampLandingFragment.getAdminConsoleSystemConfig
                ) else arrivedText,
                ""
            )


        } else if (status == RampBookStatus.IN_PROGRESS.ordinal) {
            var arrivedText: String? = null
            if (localStorageBookingRampItem != null) {
                arrivedText = viewModel.getArrivedText(localStorageBookingRampItem)
            }

            setBookTipView(
                textView,
                if (arrivedText.isNullOrEmpty()) View.GONE else View.VISIBLE,
                if (arrivedText.isNullOrEmpty()) viewModel.getHistoryCancelAbleText(
                    BookingRampLandingFragment.getAdminConsoleSystemConfig
                ) else arrivedText,
                ""
            )
        } else if (status == RampBookStatus.COMPLETED.ordinal) {
            setBookTipView(textView, View.GONE, "", "")
            setBtnViewNoShow(btnCancel, btnArrived)
        } else if (status == RampBookStatus.NO_SHOW.ordinal) {
            setBookTipView(textView, View.GONE, "", "")
            setBtnViewNoShow(btnCancel, btnArrived)
        } else if (status == RampBookStatus.CANCELLED.ordinal) {
            setBookTipView(
                textView,
                View.GONE,
                "",
                ""
            )
            setBtnViewNoShow(btnCancel, btnArrived)
        } else if (status == RampBookStatus.EXPIRED.ordinal) {
            // The phone string is passed on so setBookTipView can make it tappable inside the
            // expired message.
            val msg = viewModel.getExpiredTextView(localStorageBookingRampItem)
            val phone = viewModel.getPhoneContext(localStorageBookingRampItem)
            setBookTipView(textView, if (msg.isNotEmpty()) View.VISIBLE else View.GONE, msg, phone)
            setBtnViewNoShow(btnCancel, btnArrived)
        } else if (status == RampBookStatus.ABORTED.ordinal) {
            val msg = viewModel.getAbortContext()
            val phone = viewModel.getPhoneContext(localStorageBookingRampItem)
            setBookTipView(textView, if (msg.isNotEmpty()) View.VISIBLE else View.GONE, msg, phone)
            setBtnViewNoShow(btnCancel, btnArrived)
        } else if (status == RampBookStatus.REJECTED.ordinal) {
            val msg = viewModel.getRejectedContext(localStorageBookingRampItem)
            val phone = viewModel.getPhoneContext(localStorageBookingRampItem)
            setBookTipView(
                textView,
                if (msg.isNotEmpty()) View.VISIBLE else View.GONE,
                msg,
                phone
            )
            setBtnViewNoShow(btnCancel, btnArrived)
        }
    }

    /**
     * The parameters are null-safe because the holder's views are nullable lookups.
     */
    private fun setBtnViewNoShow(btnCancel: CustomButton?, btnArrived: CustomButton?) {
        btnCancel?.visibility = View.GONE
        btnArrived?.visibility = View.GONE
    }

    /**
     * status is a View visibility constant such as View.GONE, not a booking status. phone may be
     * empty, in which case the message is set as plain text.
     */
    private fun setBookTipView(
        textView: CustomTextView,
        status: Int,
        msg: String,
        phone: String
    ) {
        textView.visibility = status

        // Make the phone number inside the message tappable to open the dialer
        if (phone.isNotEmpty() && msg.contains(phone)) {
            // Only the first occurrence of the phone is made clickable. For example, msg "Call
            // 1234 now" with phone "1234" gives startIndex 5 and a span from 5 to 9.
            val startIndex: Int = msg.indexOf(phone)
            LogUtil.i("startIndex", "${msg.length}and$startIndex and ${phone.length}")
            val builder = SpannableStringBuilder(msg)
            builder.setSpan(
                object : UiClickableSpan(Color.parseColor("#FF29B6F6"), true) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        callIntent.data = Uri.parse("tel:$phone")
                        mContext.startActivity(callIntent)
                    }
                },
                startIndex,
                startIndex + phone.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod is required for taps on the ClickableSpan to reach onClick.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setHintTextColor(mContext.resources.getColor(android.R.color.transparent))
            textView.text = builder
            // The spanned text is reused as the accessibility text, so screen readers read the
            // whole message, including the number.
            textView.contentDescription = builder
        } else {
            textView.text = msg
        }
    }


    /**
     * Fills the %time% placeholder with rampCancelMinutes. For example, 30 inserts "30". A null
     * config inserts the text "null".
     */
    fun getCancelAbleText(systemConfigResponseData: SystemConfigResponseData?): String {
        return mContext.getString(R.string.booking_ramp_cancelable_msg).replace(
            "%time%",
            systemConfigResponseData?.rampCancelMinutes.toString()
        )
    }

    /**
     * Looks up the row's views once per inflated layout. Every field is nullable, so callers use
     * ?. or !! depending on whether the view is required.
     */
    class PortableRampHistoryViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val btnDetail: CustomButton? = row.findViewById(R.id.btn_booking_history_item_detail)
        val bookingDate: CustomTextView? =
            row.findViewById(R.id.txt_item_booking_ramp_history_list_booking_date)
        val bookingOri: CustomTextView? =
            row.findViewById(R.id.txt_item_booking_ramp_history_list_booking_route_origin)
        val bookingDest: CustomTextView? =
            row.findViewById(R.id.txt_item_booking_ramp_history_list_booking_route_destination)
        val bookingRemarks: CustomTextView? =
            row.findViewById(R.id.txt_item_booking_ramp_history_list_booking_remarks)
        val bookingRemarks2: CustomTextView? =
            row.findViewById(R.id.txt_item_booking_ramp_history_list_remarks2)
        val bookingBar: UIComponentBookingRampBar? =
            row.findViewById(R.id.constraint_layout_item_booking_ramp_history_list_booking_bar)
        val bookingCancel: CustomButton? =
            row.findViewById(R.id.btn_booking_history_item_cancel)
        val bookingArrived: CustomButton? =
            row.findViewById(R.id.btn_booking_history_item_arrived)
    }

}
