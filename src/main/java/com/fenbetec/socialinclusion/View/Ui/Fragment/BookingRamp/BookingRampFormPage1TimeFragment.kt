/*
 * Lets the user pick a booking start time, in hours and 5-minute steps, that must lie inside a
 * time window supplied by the parent form. The window and first selection are seeded from the
 * parent at construction. They are replaced when the parent's getBookingTimeSlot callback delivers
 * a rounded window and calls initUi to fill texts and wire buttons. Each hour or minute change
 * redraws the digits and revalidates, toggling the error view and Next's background. onNext
 * validates again before handing the chosen Date to the parent and calling the shared dismiss.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.DateTimeUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.databinding.FragmentBookingRampFormPage1TimeBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BookingRampFormPage1TimeFragment : BookingRampFormPageBaseFragment(BookingRampFormMainFragment.getInstance, BookingRampFormPageType.Page1Time) {
    /**
     * Tokens replaced with the window ends as HH:mm in both the shown description and its spoken
     * content description.
     */
    private val startTimePlaceholder: String = "%startTime%"
    private val endTimePlaceholder: String = "%endTime%"

    private var _binding: FragmentBookingRampFormPage1TimeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Allowed window: a selection is valid only when, with seconds zeroed, it lies between first
     * and second; first also supplies the selection's calendar day.
     */
    private var bookingTimeSlot: Pair<Date, Date>
    private var selectedHour: Int = 0
    private var selectedMin: Int = 0

    /**
     * Sets starting values before any view exists, so parent must already be set at
     * construction. onCreateView later replaces this slot.
     */
    init {
        this.bookingTimeSlot = parent!!.defaultBookingTimeSlot
        // If the parent already holds a selectTimeSlot, getHourAsInt and getMinAsInt read it
        // instead of the window start, so an earlier choice is restored.
        this.selectedHour = getHourAsInt(bookingTimeSlot.first)
        this.selectedMin = getMinAsInt(bookingTimeSlot.first)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingRampFormPage1TimeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        /* Set Time */
        parent!!.getBookingTimeSlot{
            // The parent's window replaces the construction-time default, then both ends are
            // snapped with DateTimeUtil.modifyDateAsNearest5Min.
            this.bookingTimeSlot = it
            // Set Time Slot with x5 minute
            this.bookingTimeSlot = Pair<Date, Date>(
                first = DateTimeUtil.modifyDateAsNearest5Min(this.bookingTimeSlot.first),
                second = DateTimeUtil.modifyDateAsNearest5Min(this.bookingTimeSlot.second)
            )
            // Texts, digits and listeners are set only here, so until the parent invokes this
            // callback the page has no button handlers.
            this.initUi()
        }


        return root
    }

    /**
     * Shared by all instances through the companion; a no-op unless assigned elsewhere, and
     * invoked after every successful Next.
     */
    companion object { var dismiss: () -> Unit = { } }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    private fun initUi() {
        // Tapping the subtitle asks the parent to poll; the completion callback only logs.
        this.binding.BookingPage1TextViewSubTitle.setOnClickListener { pollParent() }

        // Init UI
        this.binding.BookingPage1TextViewBookingTimeDesc.setText(
            getString(R.string.booking_ramp_form_main_page_1_can_booking_time_desc)
                .replace(startTimePlaceholder, dateToTimeFormat(bookingTimeSlot.first))
                .replace(endTimePlaceholder, dateToTimeFormat(bookingTimeSlot.second))
        )

        // Set Content Description
        this.binding.BookingPage1TextViewBookingTimeDesc.setContentDescription(
            getString(R.string.vi_booking_ramp_form_main_page_1_can_booking_time_desc)
                .replace(startTimePlaceholder, LocaleUtil.getViTime(requireContext(), dateToTimeFormat(bookingTimeSlot.first)))
                .replace(endTimePlaceholder, LocaleUtil.getViTime(requireContext(), dateToTimeFormat(bookingTimeSlot.second)))
        )

        // Cancellation Remarks
        this.binding.textView8.setText(
            getString(R.string.booking_ramp_form_main_page_1_remarks)
                .replace("%time%", this.parent?.systemConfig?.rampCancelMinutes.toString())
        )

        // Set Date
        this.selectedHour = getHourAsInt(bookingTimeSlot.first)
        // Re-read because the window may have changed since init; the parent's selectTimeSlot
        // still takes precedence.
        this.selectedMin = getMinAsInt(bookingTimeSlot.first)
        this.updateHour(this.selectedHour, enableAdjustment = false)
        this.updateMin(this.selectedMin)

        // Runs after updateHour and updateMin have validated, so the error view starts hidden even
        // for an out-of-window time, while Next's background still reflects that check.
        this.binding.BookingPage1ViewErrorContainer.visibility = View.GONE

        // Register Event Handlers
        this.binding.BookingPage1ViewBtnHourAdd.setOnClickListener { onModifyHour(isAdd = true) }
        this.binding.BookingPage1ViewBtnHourMinor.setOnClickListener { onModifyHour(isAdd = false) }
        this.binding.BookingPage1ViewBtnMinAdd.setOnClickListener { onModifyMin(isAdd = true) }
        this.binding.BookingPage1ViewBtnMinMinor.setOnClickListener { onModifyMin(isAdd = false) }
        // Next stays clickable whatever the validity; only its background changes, so onNext
        // re-checks the time itself.
        this.binding.BookingPage1BtnNext.setOnClickListener {
            AppAnalyticsUtil.customEvent(type = EventType.pr_time_next)
            onNext()
        }
    }

    /**
     * One-hour step; updateHour wraps it, so 23 + 1 becomes 0 and 0 − 1 becomes 23.
     */
    private fun onModifyHour(isAdd: Boolean) {
        var tmpHour = this.selectedHour
        if (isAdd) tmpHour += 1
        else tmpHour -= 1
        updateHour(newValue = tmpHour)
    }

    private fun updateHour(newValue: Int, enableAdjustment: Boolean = true) {
        var tmpHour = newValue
        if (enableAdjustment) {
            // Wrap into 0..23: −1 → 23, 24 → 0, 25 or more → 1.
            if (tmpHour < 0) tmpHour = 23
            if (tmpHour == 24) tmpHour = 0
            if (tmpHour >= 25) tmpHour = 1
        }
        this.selectedHour = tmpHour

        this.binding.BookingPage1TextViewHour.setText(String.format("%02d", this.selectedHour))

        // Validate Date
        onSelectedDateTimeChange()
    }

    /**
     * Five-minute step snapped up to a multiple of 5, e.g. 12 + 5 = 17 → 20; minutes never carry
     * into the hour, so 55 + 5 shows 00 with the hour unchanged.
     */
    private fun onModifyMin(isAdd: Boolean) {
        var tmpMin = this.selectedMin
        if (isAdd) tmpMin += 5
        else tmpMin -= 5

        if (isAdd) tmpMin = roundUpToNearest5(tmpMin)
        else tmpMin = roundUpToNearest5(tmpMin)
        updateMin(newValue = tmpMin)
    }

    private fun updateMin(newValue: Int) {
        var tmpMin = newValue
        // Negatives become 0 and 60 or more wraps to 0, e.g. the 60 that rounding 58 produces.
        if (tmpMin <= 0) tmpMin = 0
        if (tmpMin >= 60) tmpMin = 0
        this.selectedMin = tmpMin

        this.binding.BookingPage1TextViewMin.setText(String.format("%02d", this.selectedMin))

        // Validate Date
        onSelectedDateTimeChange()
    }

    /**
     * Takes the window start's date and overwrites only hour and minute, so seconds and
     * milliseconds come from the window start.
     */
    private fun getSelectedTimeSlot(): Date {
        val cal = Calendar.getInstance()
        cal.time = this.bookingTimeSlot.first
        cal.set(Calendar.HOUR_OF_DAY, this.selectedHour)
        cal.set(Calendar.MINUTE, this.selectedMin)
        return cal.time
    }

    private fun onSelectedDateTimeChange() {
        val selectedTimeSlot = getSelectedTimeSlot()
        val isValid = verifySelectedTime(selectedTimeSlot)
        this.binding.BookingPage1ViewErrorContainer.visibility = if (!isValid) View.VISIBLE else View.GONE
        updateNextButtonStatus(isEnable = isValid)
    }

    private fun updateNextButtonStatus(isEnable: Boolean) {
        this.binding.BookingPage1BtnNext.setBackgroundResource(
            if (isEnable) R.drawable.btn_rounded_deep_blue
            else R.drawable.btn_rounded_deep_grey
        )
    }

    private fun onNext() {
        val selectedTimeSlot = getSelectedTimeSlot()
        if (verifySelectedTime(selectedTimeSlot)) {
            if (this.parent != null) {
                // The page advance is requested before the selected Date is handed to the parent.
                this.parent!!.viewPagerNextPage()
                this.parent!!.updatePage1Data(selectedTimeSlot)
            }

            dismiss()
        } else {
            this.binding.BookingPage1ViewErrorContainer.visibility = View.VISIBLE
            updateNextButtonStatus(isEnable = false)
        }
    }

    /**
     * Seconds are zeroed on all three dates so only hours and minutes decide, with both window
     * ends passed as bounds to DateTimeUtil.isDateBetweenInclusive.
     */
    private fun verifySelectedTime(date: Date): Boolean {
        return DateTimeUtil.isDateBetweenInclusive(
            dateA = DateTimeUtil.modifyDateSecondAsZero(date),
            dateB = DateTimeUtil.modifyDateSecondAsZero(bookingTimeSlot.first),
            dateC = DateTimeUtil.modifyDateSecondAsZero(bookingTimeSlot.second)
        )
    }

    private fun pollParent() {
        if (this.parent != null) this.parent!!.poll{
            LogUtil.d("BookingDebug", "Booking Ramp Form Poll Finished (Page-1)")
        }
    }

    private fun dateToTimeFormat(date: Date): String {
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return dateFormat.format(date)
    }

    private fun getHourAsInt(date: Date): Int {
        val dateFormat = SimpleDateFormat("HH", Locale.getDefault())
        // Formats to HH and parses, reading the parent's selectTimeSlot when present, else date.
        return if (this.parent?.selectTimeSlot == null) dateFormat.format(date).toInt()
        else dateFormat.format(this.parent!!.selectTimeSlot!!).toInt()
    }

    private fun getMinAsInt(date: Date): Int {
        val dateFormat = SimpleDateFormat("mm", Locale.getDefault())
        return if (this.parent?.selectTimeSlot == null) roundUpToNearest5(dateFormat.format(date).toInt())
        else roundUpToNearest5(dateFormat.format(this.parent!!.selectTimeSlot!!).toInt())
    }

    private fun roundUpToNearest5(num: Int): Int {
        // Integer round-up to a multiple of 5: 12 → 15, 15 → 15, 0 → 0.
        return ((num + 4) / 5) * 5;
    }

    private fun modifyDateAsNearest5Min(date: Date): Date{
        val cal = Calendar.getInstance()
        cal.time = date

        var totalMinutes = cal[Calendar.HOUR_OF_DAY] * 60 + cal[Calendar.MINUTE]
        val roundedMinutes = (totalMinutes / 5 + 1) * 5

        val roundedHour = roundedMinutes / 60
        val remainingMinutes = roundedMinutes % 60

        cal.set(Calendar.HOUR_OF_DAY, roundedHour)
        cal.set(Calendar.MINUTE, remainingMinutes)

        return cal.time;
    }
}
