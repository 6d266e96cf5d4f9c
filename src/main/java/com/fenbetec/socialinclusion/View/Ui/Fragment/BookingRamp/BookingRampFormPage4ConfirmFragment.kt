/*
 * Shows the last step of the ramp booking form: a read-only summary of the time slot, journey and
 * route held by the parent form fragment. Each summary row has a modify button that moves the
 * pager back to that row's page, and a confirm button submits the booking through the parent. All
 * data and actions go through parent, so when it is null the summary stays empty and taps do
 * nothing. initUi builds everything, and the pager adapter may call it again to refresh the
 * summary, so it must only run while the view binding exists.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.BookingRamp

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.StringUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.Adapter.RoutePathAdapter
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.Users.UserDeleteAccountClickSpan
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewDataType
import com.fenbetec.socialinclusion.databinding.FragmentBookingRampFormPage4ConfirmBinding

class BookingRampFormPage4ConfirmFragment : BookingRampFormPageBaseFragment(BookingRampFormMainFragment.getInstance, BookingRampFormPageType.Page4Confirm) {
    private var _binding: FragmentBookingRampFormPage4ConfirmBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding: FragmentBookingRampFormPage4ConfirmBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingRampFormPage4ConfirmBinding.inflate(inflater, container, false)
        // initUi reads binding, so it must run after inflate has set _binding.
        initUi()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, which is why the description helpers go through _binding
        // with safe calls.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    fun initUi() {
        // Description
        binding.BookingPage4TextViewSubTitle.setOnClickListener {
            // Tapping the subtitle asks the parent to poll; the completion callback only writes a
            // debug log.
            pollParent()
        }

        // Confirm Button
        binding.BookingPage4BtnConfirm.contentDescription = LocaleUtil.getBtnTip(requireContext(), getString(R.string.booking_ramp_form_btn_submit))
        binding.BookingPage4BtnConfirm.setOnClickListener {
            // If parent is null this comparison is false, so the else branch runs and every parent
            // call in it is skipped.
            if (parent?.timeStatus == true) {
                parent?.displayTimeOutAlert()
            } else {
                val startStation = parent?.getStartStation(requireContext())
                val endStation = parent?.getEndStation(requireContext())
                // Analytics is recorded only when both stations resolve, but bookingConfirm is
                // called either way.
                if (startStation != null && endStation != null) {
                    AppAnalyticsUtil.rampRouteConfirmRote(startStation, endStation)
                }
                parent?.bookingConfirm()
            }

        }


        // setDescSpannableOnclick must follow setDescContent because it builds its span from the
        // description view's current text.
        updateAllResult()
        setDescContent()
        setDescSpannableOnclick()
    }

    private fun setDescContent() {
        _binding?.uiDeleteAccountTitleTextView?.apply {
            this.setText(R.string.mtr_call_book_title_show)
        }
        _binding?.uiDeleteAccountDescTextView?.apply {
            this.setText(R.string.mtr_call_book_ramp_content_show)
        }
    }

    private fun setDescSpannableOnclick() {
        val activity: MainActivity = activity as MainActivity
        _binding?.uiDeleteAccountDescTextView?.apply {

            // termUri is read once, when initUi runs; if it is null, tapping the statement does
            // nothing.
            val termUri: String? = this@BookingRampFormPage4ConfirmFragment.parent?.termsOfUse
            var ss = SpannableString(this.text) // creates a spannable from the description text
            var clickSpan = object : UserDeleteAccountClickSpan(onClickListener = {
                if(termUri != null){
                    activity.displayWebViewBottomSheet(
                        MainBottomSheetFragment.createBundle(getString(R.string.mtr_information_collection_statement)), WebViewDataType.URL, termUri)
                }
            }, textColor = Color.parseColor("#23467e"), shouldUnderline = true) {}
            // setSpan takes an exclusive end, so the +1 makes the span include the character at
            // startAndEnd.second; for example, a match reported as (10, 19) is spanned from 10 up
            // to 20.
            val startAndEnd = StringUtil.getStartAndEndOfSubstring(ss.toString(), getString(R.string.mtr_information_collection_statement_onclick_text))
            ss.setSpan(
                clickSpan,
                startAndEnd.first,
                    (startAndEnd.second + 1),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // makes the statement text clickable
            this.setText(ss, TextView.BufferType.SPANNABLE) // puts the span back to the text view
            this.movementMethod = LinkMovementMethod.getInstance() // lets the span receive clicks
            // A transparent highlight stops the tapped span from showing a coloured background.
            this.highlightColor = Color.TRANSPARENT
        }
    }

    private fun updateAllResult() {
        updateBookingTime()
        updateBookingJourney()
        updateBookingRoute()
    }

    private fun updateBookingTime() {
        if (parent != null) {
            binding.BookingPage4BookingTimeResultTextView.text =
               parent?.getSelectedTimeSlotString()
        }
        binding.BookingPage4BookingTimeModifyBtn.setOnClickListener {
            // Index 0 is the time page in BookingRampFormPagerAdapter.createFragment; 1 and 2
            // below are the station and route pages.
            parent?.viewPagerGotoTargetPage(0)
        }
    }

    private fun updateBookingJourney() {
        if (parent != null) {
            binding.BookingPage4BookingJourneyResultTextView.apply {
                this.text =
                    this@BookingRampFormPage4ConfirmFragment.parent?.getSelectedJourneyString()
                // Accessibility services read this separate string from getSelectedJourneyStringVi
                // instead of the visible text.
                this.contentDescription =
                    this@BookingRampFormPage4ConfirmFragment.parent?.getSelectedJourneyStringVi()
            }
        }
        binding.BookingPage4BookingJourneyModifyBtn.setOnClickListener {
            parent?.viewPagerGotoTargetPage(1)
        }
    }

    private fun updateBookingRoute() {
        if (parent != null) {
            parent?.getSelectedRoute()?.apply {
                // The route list is filled only when the selected route has a path; otherwise the
                // RecyclerView keeps whatever it showed before.
                if (this.path != null) {
                    setRoutePath(this.path!!)
                }
            }
        }
        binding.BookingPage4BookingRouteModifyBtn.setOnClickListener {
            parent?.viewPagerGotoTargetPage(2)
        }
    }

    private fun pollParent() {
        if (parent != null) {
            parent!!.poll {
                LogUtil.d("BookingDebug", "Booking Ramp Form Poll Finished (Page-4)")
            }
        }
    }

    private fun setRoutePath(pathTmp: ArrayList<Path>) {
        binding.BookingPage4RouteDetail.apply {
            // A new layout manager and adapter are set on each call, so a repeated initUi replaces
            // the list rather than adding to it.
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter = RoutePathAdapter(requireContext(), pathTmp, false, false)
        }
    }

    companion object {
        var dismiss : () -> Unit = { }
    }
}
