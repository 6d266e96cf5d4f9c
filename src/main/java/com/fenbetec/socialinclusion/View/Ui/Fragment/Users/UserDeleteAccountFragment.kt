/*
 * Lets a user start deleting their account. A statement must be ticked before the next-step button
 * is enabled. Pressing that button checks locally stored booking state and shows either a refusal
 * dialog or a confirm dialog. Confirming opens an OTP web view sheet, and the token it returns
 * leads to the view model's de-registration request, whose result is routed through
 * postDeRegistrationCallback. On success the user is logged out, the stored profile is cleared,
 * two pages are popped and an event is posted; error types go to the display methods on the UI
 * thread.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Repository.AdminConsoleErrorType
import com.fenbetec.socialinclusion.Utils.AdminConsoleDataUtil
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.CallBookingStatus
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.StringUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEvent
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.UpdatePageEventType
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewDataType
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.BookIdInfoKey
import com.fenbetec.socialinclusion.ViewModel.Fragment.Users.UserDeleteAccountFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.Users.UserDeleteAccountFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentUserDeleteAccountBinding
import org.greenrobot.eventbus.EventBus

class UserDeleteAccountFragment : BaseFragment() {
    private var _binding: FragmentUserDeleteAccountBinding? = null
    /**
     * Non-null accessor for _binding that throws if read while _binding is null, which is why the
     * handlers and updates below go through _binding?. and quietly skip missing views.
     */
    private val binding get() = _binding!!
    private lateinit var fragmentViewModel: UserDeleteAccountFragmentViewModel
    /**
     * Starts false, so the first updateIsAgreeStatement call leaves the next-step button disabled
     * until the statement row is tapped.
     */
    private var isAgreeStatement = false

    /**
     * Companion fields are shared by every instance in the process; picsContent is read when the
     * policy link is tapped, so whatever it holds at that moment is the HTML the sheet shows.
     */
    companion object{
        var title = ""
        var picsContent:String = ""
        var picsLastModifyDate:String = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is created first inside the initRepository block because
        // fragmentViewModel is lateinit and openOtp would throw if it ran before assignment; the
        // agreement state is then pushed to the views before listeners are attached.
        initRepository {
            fragmentViewModel = ViewModelProvider(this, UserDeleteAccountFragmentViewModelFactory(requireContext())).get(
                UserDeleteAccountFragmentViewModel::class.java)
            initNavigationBar()
            updateIsAgreeStatement(isAgreeStatement)
            setLayout()
            setOnClickEvents()
        }
    }

    private fun initNavigationBar() {
        setMainNavTopBar(getString(R.string.setting_delete_account_button), isVisible = true)
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, true) {
            navFragmentHostPopBack()
        }
        // The right button is hidden here but still given a handler that opens the settings popup.
        setMainNavRightBtn(requireContext(), R.drawable.ic_settings, isVisible = false) {
            fragmentNavigationPopup(R.id.settingsFragment, null)
        }
    }

    private fun setOnClickEvents() {
        setDeleteAccountDescSpannableOnclick()
        _binding?.uiDeleteAccountAgreeStatementView?.setOnClickListener {
            updateIsAgreeStatement(!isAgreeStatement)
        }
        _binding?.uiSettingsFragmentDeleteAccountButtonNextStep?.setOnClickListener {
            nextStepOnClick()
        }
    }

    /**
     * Keeps the flag, tick icon, button background, enabled state and both accessibility
     * descriptions in step; when unticked, the row's description appends the un-selected string to
     * textView4's text.
     */
    private fun updateIsAgreeStatement(isAgree: Boolean) {
        isAgreeStatement = isAgree
        _binding?.uiDeleteAccountTickIconImageView?.visibility = if (isAgreeStatement) View.VISIBLE else View.GONE
        _binding?.uiSettingsFragmentDeleteAccountButtonNextStep?.setBackgroundResource(if (isAgreeStatement) R.drawable.btn_primary else R.drawable.btn_primary_disabled)
        _binding?.uiSettingsFragmentDeleteAccountButtonNextStep?.isEnabled = isAgreeStatement
        _binding?.uiDeleteAccountAgreeStatementView?.contentDescription =
            if (isAgreeStatement) "${_binding?.textView4?.text}" else "${_binding?.textView4?.text} ${getString(R.string.vi_account_info_un_selected)}"
        _binding?.uiSettingsFragmentDeleteAccountButtonNextStep?.contentDescription =
            if (isAgreeStatement) {
                LocaleUtil.getBtnTip(requireContext(), getString(R.string.deregister_next_step))
            } else {
                getString(R.string.vi_delete_account_next)
            }
    }

    /**
     * Only the part of the description that matches the policy link text becomes tappable, and
     * tapping it opens a bottom sheet showing picsContent as HTML.
     */
    private fun setDeleteAccountDescSpannableOnclick() {
        _binding?.uiDeleteAccountDescTextView3?.let { textView ->
            val spannableString = SpannableString(textView.text)
            val clickableSpan = object : UserDeleteAccountClickSpan(
                {
                    displayWebViewBottomSheet(
                        MainBottomSheetFragment.createBundle(getString(R.string.landing_page_personal_information_collection_statement)),
                        WebViewDataType.HTML,
                        picsContent
                    )
                },
                Color.parseColor("#23467e"),
                true
            ) {}
            // Make the policy link text inside the description clickable
            val startAndEndOfSubstring = StringUtil.getStartAndEndOfSubstring(
                spannableString.toString(),
                getString(R.string.user_delete_account_policy_desc_onclick_text))
            // setSpan's end is exclusive, so the +1 makes a returned last-character index include
            // that character; for example, a match at indices 4 to 9 gives a span from 4 to 10.
            spannableString.setSpan(
                clickableSpan,
                startAndEndOfSubstring.first,
                startAndEndOfSubstring.second + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan;
            // the transparent highlight hides the tap selection colour.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
    }

    private fun nextStepOnClick() {
        // Any unfinished booking of either kind blocks deletion and shows the refusal dialog
        // instead of the confirm step.
        if (haveProgressBookingResult()) {
            DisplayCannotDeleteAccountDialog()
        } else {
            DisplayConfirmDeleteAccountDialog()
        }
    }

    private fun haveProgressBookingResult(): Boolean {
        return UnCompleteBookingRamp() || UnCompleteCallBookingRamp()
    }

    private fun UnCompleteBookingRamp(): Boolean {
        val pendingPollingBookIDs = AdminConsoleDataUtil.getNeedPollingStorageBookingIDs(requireContext())
        // A value of -1 is treated as having no booking to poll; any other value counts as an
        // unfinished booking.
        return pendingPollingBookIDs != -1
    }

    private fun UnCompleteCallBookingRamp(): Boolean {
        // Reads the stored call booking status, defaulting to -1 when the key is absent; only the
        // pending-for-approval, approved and in-progress statuses count as unfinished.
        val bookingStatus = AppDataUtil.getInt(requireContext(), BookIdInfoKey.BookIdStatus.name, -1)
        return bookingStatus == CallBookingStatus.PendingForApproval.value || bookingStatus == CallBookingStatus.Approved.value || bookingStatus == CallBookingStatus.InProgress.value
    }

    private fun DisplayConfirmDeleteAccountDialog() {
        val title = getString(R.string.de_register_title)
        val tip = getString(R.string.de_register_tip)
        val login = getString(R.string.de_register_login_out)
        val dismiss = getString(R.string.de_register_login_dismiss)
        // The positive handler only closes the popup, while the negative handler records the
        // confirm analytics event and then opens the OTP sheet.
        displayCallForAssistancePopupView(true,
            title,
            tip,
            false,
            login,
            dismiss)?.let {
            it.setPositiveBtnOnClickEvent {
                closePopView()
            }
            it.setNegativeBtnOnClickEvent {
                AppAnalyticsUtil.customEvent(EventType.setting_confirmremoveaccount)
                openOtp()
                closePopView()
            }
        }
    }

    private fun DisplayCannotDeleteAccountDialog() {
        // Builds the message by filling three placeholders in the tip string; for example, with
        // only a call booking pending, %ramp% and %divide% become empty and %call% gets the
        // uncomplete_call text, while with both pending all three are filled.
        val uncompleteBookingRamp = UnCompleteBookingRamp()
        val uncompleteCallBookingRamp = UnCompleteCallBookingRamp()
        val hasAnd = uncompleteBookingRamp && uncompleteCallBookingRamp
        val tip = getString(R.string.de_register_not_tip)
        val unCompleteRamp = if (uncompleteBookingRamp) resources.getString(R.string.uncomplete_ramp) else ""
        val afterInformation = tip.replace("%ramp%", unCompleteRamp)
        val and = if (hasAnd) resources.getString(R.string.uncomplete_ramp_and) else ""
        val afterAnd = afterInformation.replace("%divide%", and)
        val unCompleteCall = if (uncompleteCallBookingRamp) resources.getString(R.string.uncomplete_call) else ""
        val completeTip = afterAnd.replace("%call%", unCompleteCall)

        val title = getString(R.string.de_register_not_title)
        val btnTip = getString(R.string.de_register_not_return)
        // Only one action is wired, and it just closes the popup; the empty label argument goes
        // with the unused button.
        displayCallForAssistancePopupView(true,
            title,
            completeTip,
            false,
            "",
            btnTip)?.let {
            it.setPositiveBtnOnClickEvent {
                closePopView()
            }
        }
    }

    private fun openOtp() {
        // If MainActivity.self is null, no sheet opens and nothing happens; otherwise the token
        // returned by the OTP flow is passed through to postDeRegistrationCallback once the view
        // model's request reports its result.
        MainActivity.self?.displayUserAccessWebViewBottomSheet(
            UserAccessWebViewType.OTP,
            MainBottomSheetFragment.createBundle(getString(R.string.user_delete_account_title))
        ) { token ->
            fragmentViewModel.postDeRegistration {
                    errorType, errorCode ->
                postDeRegistrationCallback(token,errorType,errorCode)
            }
        }
    }



    private fun setLayout() {
    }

    /**
     * UI changes in each branch go through MainActivity.self!!.runOnUiThread so they run on the
     * main thread whatever thread delivers the result; this throws if MainActivity.self is null;
     * error types not listed fall into the empty else branch and are ignored.
     */
    fun postDeRegistrationCallback(token:String, errorType:AdminConsoleErrorType, errorCode: String?){
        when(errorType){
            AdminConsoleErrorType.None -> {
                LogUtil.d("DeRegistration", "De-registration Success")
                // Logout and clearing the stored profile happen before the navigation changes, so
                // the pages behind this one see a signed-out state.
                MainActivity.userAccessManager.startUserLogout()
                LocalStorageProfileUtil.clearStorageProfileObject(MainActivity.self!!.applicationContext, false)
                MainActivity.self!!.runOnUiThread {
                    // Two pops leave both this page and the page beneath it; the DE_REGISTER event
                    // is posted after them for EventBus subscribers.
                    navFragmentHostPopBack()
                    navFragmentHostPopBack()
                    EventBus.getDefault().post(
                        UpdatePageEvent(UpdatePageEventType.DE_REGISTER)
                    )
                }
            }
            AdminConsoleErrorType.ErrorCodeError -> {
                LogUtil.d("DeRegistration", "De-registration ErrorCodeError: $errorCode")
                MainActivity.self!!.runOnUiThread {
                    displayErrorCode(errorCode)
                }
            }
            AdminConsoleErrorType.ReturnCodeError -> {
                LogUtil.d("DeRegistration", "De-registration ReturnCodeError: $errorCode")
                MainActivity.self!!.runOnUiThread {
                    displayReturnErrorCode(errorCode)
                }
            }
            AdminConsoleErrorType.HttpRequestError -> {
                MainActivity.self!!.runOnUiThread {
                    displayErrorCode(errorCode)
                }
                // Unlike the other branches, this one logs after scheduling the error display.
                LogUtil.d("DeRegistration", "De-registration HttpRequestError: $errorCode")
            }
            else -> {}
        }
    }


    /**
     * Shows the delete-success alert with an empty fragment tag, and its positive button pops this
     * page.
     */
    fun displayDeleteAccountSuccess() {
        AlertDialogFragment(
            AlertDialogFragment.AlertDialogType.DELETE_ACCOUNT_SUCCESS,
            positiveCallback = {
                navFragmentHostPopBack()
            }
        ).show(requireActivity().supportFragmentManager, "")
    }


    fun displayErrorCode(errorCode: String?) {
    }

    fun displayReturnErrorCode(errorCode: String?) {
    }
}
