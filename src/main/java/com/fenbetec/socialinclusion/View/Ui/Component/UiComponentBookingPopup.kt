/*
 * A full-screen RelativeLayout overlay inflates one booking-popup layout and shows one of two
 * panels: a general panel with title, description and a footer button, or an outstanding-booking
 * panel with status, time and journey. start stores the BookingPopupType, takes the landing
 * fragment from BookingRampLandingFragment.getInstance, hides both panels and lets setPopup pick a
 * builder that fills and reveals one of them. Callers register click callbacks through the setter
 * methods, and for the outstanding panel they also call setOutstandingInfo to fill its content.
 * dismiss puts the type back to Default, replaces every callback with a no-op and asks the parent
 * fragment to hide the overlay, so callbacks must be registered again after each dismissal.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.BookingStatus
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageBookingRampItem
import com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp.BookingRampLandingFragment
import java.text.SimpleDateFormat
import java.util.Locale

class UiComponentBookingPopup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
{
    /**
     * Holds the inflated hierarchy, and every findViewById in this class goes through it.
     */
    val view: View
    /**
     * Set on each start. While it is null, dismiss notifies no one and the BookingStart panel is
     * never filled.
     */
    var parentFragment: BookingRampLandingFragment? = null
    /**
     * Default means no popup is showing. dismiss resets to it, and setPopup treats it as "close".
     */
    var popupType = BookingPopupType.Default
    /**
     * These three callbacks start as no-ops and are reset to no-ops by dismiss. A button wired to
     * one of them runs whatever is stored at click time, not at wiring time.
     */
    var generalPopupConfirmOnClickEvent = (fun () { })
    var outstandingPopupCancelOnClickEvent = (fun () { })
    var outstandingPopupDetailOnClickEvent = (fun () { })

    /**
     * Read-only view of the last showDetailBookCancelButton passed to setOutstandingInfo. It stays
     * true until that method is first called.
     */
    val currentCancelButtonShow: Boolean
        get() = currentButtonShow

    private var currentButtonShow = true


    init
    {
        // Passing this as root attaches the layout directly to this component.
        view = inflate(context, R.layout.ui_component_booking_popup, this)
    }

    fun start(popupType: BookingPopupType)
    {
        this.popupType = popupType
        this.parentFragment = BookingRampLandingFragment.getInstance
        // Both panels are hidden first so that a panel left visible by an earlier start does not
        // show through behind the new one.
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_GeneralPopupContainer).visibility = View.GONE
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_OutstandingBookingContainer).visibility = View.GONE
        // A tap on the backdrop closes the popup through the same reset path as the close buttons.
        view.setOnClickListener { this.dismiss() }
        setPopup()
    }

    fun setGeneralPopupConfirmBtnEvent(event: () -> Unit)
    {
        generalPopupConfirmOnClickEvent = event
    }

    fun setOutstandingCancelOnClickEvent(event: () -> Unit)
    {
        outstandingPopupCancelOnClickEvent = event
    }

    fun setOutstandingDetailOnClickEvent(event: () -> Unit)
    {
        outstandingPopupDetailOnClickEvent = event
    }

    /**
     * Set outstanding popup msg based on status
     */
    fun setOutstandingInfo(localStorageBookingRampItem: LocalStorageBookingRampItem, showDetailBookCancelButton: Boolean)
    {
        // Add status text
        view.findViewById<TextView>(R.id.BookingPopup_OutstandingStatusTextView).text = AdminConsoleDataUtil.getStatusText(context, localStorageBookingRampItem.bookingStatus)
        // Set bg
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_OutstandingStatusBar).background = ContextCompat.getDrawable(context, AdminConsoleDataUtil.getStatusBgDrawableId(localStorageBookingRampItem.bookingStatus))
        // Recorded so currentCancelButtonShow can report which variant is on screen.
        currentButtonShow = showDetailBookCancelButton
        // Check if booking status require change to other status
        val isNeedChangeStatus = AdminConsoleDataUtil.needChangeStatus(localStorageBookingRampItem.bookingStatus.status)
        // The cancel button needs both conditions. With showDetailBookCancelButton true and a
        // status that needs no change it is VISIBLE, and in every other combination it is GONE.
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_OutstandingBookingCancelBtn).visibility = if (showDetailBookCancelButton && !isNeedChangeStatus) View.VISIBLE else View.GONE
        // Set clock icon
        view.findViewById<ImageView>(R.id.BookingPopup_IconClock).setImageResource(AdminConsoleDataUtil.getIcon(localStorageBookingRampItem.bookingStatus))
        // Set outstanding status text color
        when (localStorageBookingRampItem.bookingStatus.status)
        {
            // Aborted, Expired and Rejected get white status text. Every other status gets black.
            BookingStatus.Aborted.value ->
            {
                view.findViewById<TextView>(R.id.BookingPopup_OutstandingStatusTextView).setTextColor(resources.getColor(R.color.white))
            }
            BookingStatus.Expired.value ->
            {
                view.findViewById<TextView>(R.id.BookingPopup_OutstandingStatusTextView).setTextColor(resources.getColor(R.color.white))
            }
            BookingStatus.Rejected.value ->
            {
                view.findViewById<TextView>(R.id.BookingPopup_OutstandingStatusTextView).setTextColor(resources.getColor(R.color.white))
            }
            else ->
            {
                view.findViewById<TextView>(R.id.BookingPopup_OutstandingStatusTextView).setTextColor(resources.getColor(R.color.black))
            }
        }
        // Hide title when booking status requires change to other status
        if (isNeedChangeStatus)
        {
            view.findViewById<TextView>(R.id.BookingPopup_OutstandingBookingTextViewTitle).visibility = View.INVISIBLE
        }
        else
        {
            view.findViewById<TextView>(R.id.BookingPopup_OutstandingBookingTextViewTitle).visibility = View.VISIBLE
        }
        // Add msg
        val msg: CharSequence = if (showDetailBookCancelButton)
        {
            resources.getString(R.string.booking_ramp_popup_outstanding_desc)
        }
        else if (isNeedChangeStatus)
        {
            ""
        }
        else
        {
            resources.getString(R.string.booking_ramp_popup_in_progress_desc)
        }
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_OutstandingBookingCancelBtn).visibility = if (showDetailBookCancelButton && !isNeedChangeStatus) View.VISIBLE else View.GONE
        // The detail button is shown in every case, unlike the cancel button.
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_OutstandingBookingDetailBtn).visibility = View.VISIBLE
        // An empty message collapses the description view (GONE) so it takes no space.
        if (msg.isEmpty())
        {
            view.findViewById<TextView>(R.id.BookingPopup_OutstandingDescTextView).visibility = View.GONE
            view.findViewById<TextView>(R.id.BookingPopup_OutstandingDescTextView).text = msg
        }
        else
        {
            view.findViewById<TextView>(R.id.BookingPopup_OutstandingDescTextView).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.BookingPopup_OutstandingDescTextView).text = msg
        }
        // Add time
        view.findViewById<TextView>(R.id.BookingPopup_OutstandingMeetingTimeTextView).text = localStorageBookingRampItem.getBookingTimeString()
        // Add journey
        view.findViewById<TextView>(R.id.BookingPopup_OutstandingMeetingStartEndTextView).text = localStorageBookingRampItem.getBookingJourney(context)
        // The callback runs before dismiss because dismiss replaces it with a no-op.
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_OutstandingBookingCancelBtn).setOnClickListener {
            outstandingPopupCancelOnClickEvent()
            this.dismiss()
        }
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_OutstandingBookingDetailBtn).setOnClickListener {
            outstandingPopupDetailOnClickEvent()
            this.dismiss()
        }
    }

    private fun setPopup()
    {
        // Default and any other unlisted type fall to dismiss, so start(Default) just closes the
        // overlay.
        when (popupType)
        {
            BookingPopupType.BookingStart ->
            {
                setBookingStartPopup()
            }
            BookingPopupType.BookingOutstanding ->
            {
                setBookingOutstandingPopup()
            }
            BookingPopupType.BookingSubmitConfirmation ->{
                setBookingSubmitConfirmationPopup()
            }
            BookingPopupType.BookingSubmitSuccess ->{
                setBookingSubmitSuccessPopup()
            }
            else ->
            {
                this.dismiss()
            }
        }
    }

    /**
     * Success variant: the footer button runs the confirm callback and then closes the popup.
     */
    private fun setBookingSubmitSuccessPopup(){
        view.findViewById<TextView>(R.id.BookingPopup_GeneralTextViewTitle).text = this.context.getString(R.string.booking_ramp_popup_success_booking_title)
        view.findViewById<TextView>(R.id.BookingPopup_GeneralDesc).text = this.context.getString(R.string.booking_ramp_popup_success_booking_desc)
        view.findViewById<TextView>(R.id.BookingPopup_GeneralFooterText).text = this.context.getString(R.string.booking_ramp_popup_general_button_next)
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_GeneralPopupFooter).setOnClickListener {
            generalPopupConfirmOnClickEvent()
            this.dismiss()
        }
        view.findViewById<ImageView>(R.id.BookingPopup_GeneralBtnClose).setOnClickListener { this.dismiss() }
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_GeneralPopupContainer).visibility = View.VISIBLE
    }
    private fun setBookingSubmitConfirmationPopup(){
        view.findViewById<TextView>(R.id.BookingPopup_GeneralTextViewTitle).text = this.context.getString(R.string.booking_ramp_popup_confirm_booking_title)
        view.findViewById<TextView>(R.id.BookingPopup_GeneralDesc).text = this.context.getString(R.string.booking_ramp_popup_confirm_booking_desc)
        view.findViewById<TextView>(R.id.BookingPopup_GeneralFooterText).text = this.context.getString(R.string.booking_ramp_popup_general_button_next)
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_GeneralPopupContainer).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.BookingPopup_GeneralBtnClose).setOnClickListener { this.dismiss() }
        // Unlike the other general variants, this footer only runs the callback and does not
        // dismiss. The popup stays up until the close button, a backdrop tap or the caller
        // dismisses it.
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_GeneralPopupFooter).setOnClickListener {
            generalPopupConfirmOnClickEvent()
        }
    }

    /**
     * The panel is filled and revealed only inside the getBookingTimeSlot callback. With no parent
     * fragment, or until that callback runs, both panels stay hidden.
     */
    private fun setBookingStartPopup()
    {
        if (parentFragment != null)
        {
            parentFragment!!.getBookingTimeSlot {
                // Set up date formatter
                val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                // Round off to nearest 5 mins
                val startTime = DateTimeUtil.modifyDateAsNearest5Min(it.first)
                // it.first is the slot start and it.second is the slot end, and each is adjusted
                // by DateTimeUtil.modifyDateAsNearest5Min before formatting.
                val endTime = DateTimeUtil.modifyDateAsNearest5Min(it.second)
                // Convert to string
                val startText = simpleDateFormat.format(startTime)
                // The "HH:mm" pattern gives 24-hour text such as "09:05" or "17:30".
                val endText = simpleDateFormat.format(endTime)
                // The string resource carries literal %startTime% and %endTime% tokens. Plain
                // replace swaps them, so "from %startTime% to %endTime%" becomes "from 09:05 to
                // 17:30".
                var genDescText = parentFragment!!.getString(R.string.booking_ramp_popup_general_desc)
                // Replace time placeholders
                genDescText = genDescText.replace("%startTime%", startText).replace("%endTime%", endText)
                view.findViewById<TextView>(R.id.BookingPopup_GeneralTextViewTitle).text = this.context.getString(R.string.booking_ramp_popup_start_booking_title)
                view.findViewById<TextView>(R.id.BookingPopup_GeneralDesc).text = genDescText
                view.findViewById<TextView>(R.id.BookingPopup_GeneralFooterText).text = this.context.getString(R.string.booking_ramp_popup_general_button_next)
                view.findViewById<ConstraintLayout>(R.id.BookingPopup_GeneralPopupContainer).visibility = View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.BookingPopup_GeneralPopupFooter).setOnClickListener {
                    generalPopupConfirmOnClickEvent()
                    this.dismiss()
                }
                view.findViewById<ImageView>(R.id.BookingPopup_GeneralBtnClose).setOnClickListener { this.dismiss() }
            }
        }
    }

    /**
     * Only reveals the container and wires its close button. The status, text and button content
     * come from setOutstandingInfo, which the caller invokes separately.
     */
    private fun setBookingOutstandingPopup()
    {
        view.findViewById<ConstraintLayout>(R.id.BookingPopup_OutstandingBookingContainer).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.BookingPopup_OutstandingBookingBtnClose).setOnClickListener { this.dismiss() }
    }

    fun dismiss()
    {
        // The type is reset before the fragment call, so the fragment always receives Default
        // rather than the type that was just closed.
        popupType = BookingPopupType.Default
        setGeneralPopupConfirmBtnEvent(fun () {})
        setOutstandingCancelOnClickEvent(fun () {})
        setOutstandingDetailOnClickEvent(fun () {})
        // Without a parent fragment the callbacks are still cleared, but nothing hides the
        // overlay.
        if (parentFragment != null)
        {
            parentFragment!!.displayBookingPopupView(false, popupType)
        }
    }

    /**
     * Opens the booking form through the parent fragment and does nothing when no fragment is set.
     */
    private fun openBookingFormFragment()
    {
        if (parentFragment != null)
        {
            parentFragment!!.openBookingFormMain()
        }
    }
}
