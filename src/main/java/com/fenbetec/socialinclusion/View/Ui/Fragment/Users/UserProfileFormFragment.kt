/*
 * Shows a user profile form that either registers a new profile or edits the stored one, depending
 * on the form type passed in the fragment arguments. Once the view model exists, setup runs in a
 * fixed order: the navigation bar, then the option lists, then the layout and accessibility text,
 * then the listeners. The binding, the agreement flag and the option lists are shared by all these
 * steps. On confirm, the fields are checked, gathered into one data object, saved to local
 * storage, posted through the view model, and then passed to a callback that depends on the form
 * type.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.Users

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Managers.UserAccessManager
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.UserAccessEditProfileFromData
import com.fenbetec.socialinclusion.Services.Model.LocalStorageProfileDataModel
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.LocalStorageProfileUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.StringUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentFormMultiSelectionItemData
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.Users.UserProfileFormFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.Users.UserProfileFormFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentUserProfileFormBinding

import java.util.ArrayList

class UserProfileFormFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; most methods read it with safe calls
     * so they do nothing once the view is gone.
     */
    private var _binding: FragmentUserProfileFormBinding? = null
    /**
     * Compared against UserProfileFormType string values; anything other than Register is handled
     * as an edit form in setLayout and initNavigationBar.
     */
    private var formType: String? = null
    private lateinit var fragmentViewModel: UserProfileFormFragmentViewModel

    /**
     * Throws if used before onCreateView or after onDestroyView, so only code that runs while the
     * view exists should use it.
     */
    private val binding get() = _binding!!
    /**
     * Drives the tick icon, the agreement view's spoken description and the confirm button's
     * enabled state; it starts false for both form types.
     */
    private var isAgreeStatement = false
    private var genderList = ArrayList<String>()
    private var ageList = ArrayList<String>()
    private var needsList = ArrayList<UiComponentFormMultiSelectionItemData>()
    var toType: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Arguments are read here, before onActivityCreated, because setLayout and
        // initNavigationBar branch on formType.
        _binding = FragmentUserProfileFormBinding.inflate(inflater, container, false)
        formType = arguments?.getString(keyFormType)
        toType = arguments?.getString(keyToType)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All setup runs inside the initRepository callback, so the view model and the UI wiring
        // are not ready until it fires. initDataList must run before setLayout, which hands the
        // lists to the dropdowns. setLayout must run before setOnClickEvents, whose link span is
        // built over the description text that setLayout sets.
        initRepository({
            fragmentViewModel = ViewModelProvider(this@UserProfileFormFragment, UserProfileFormFragmentViewModelFactory(requireContext())).get(
                UserProfileFormFragmentViewModel::class.java)

            initNavigationBar()
            initDataList()
            setLayout()
            setOnClickEvents()
        })

    }

    private fun initNavigationBar() {
        // The register form gets no top bar, back button or settings button from this method.
        if (formType != UserProfileFormType.Register.toString()) {
            val navTitle = getString(R.string.user_profile_form_title)
            setMainNavTopBar(navTitle, true)
            // Back does not leave at once; it first asks the user to confirm through
            // checkProfileComplete.
            setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, true) {
                checkProfileComplete()
            }
            setMainNavRightBtn(requireContext(), R.drawable.ic_settings, false) {
                fragmentNavigationPopup(R.id.settingsFragment, null)
            }
        }
    }

    /**
     * Leaving only happens from the negative button, which carries the confirm label and pops the
     * fragment. The positive button, which carries the cancel label, just closes the popup and
     * keeps the form open.
     */
    private fun checkProfileComplete() {
        getResult()
        val title = getString(R.string.tip_user_updapte_ask_exit_title)
        val des = getString(R.string.tip_user_updapte_ask_exit_title_desc)
        val negetiveBtnTitle = getString(R.string.tip_user_updapte_ask_exit_alert_confirm)
        val positiveBtnTitle = getString(R.string.tip_user_updapte_ask_exit_alert_cancel)
        // The popup view is dereferenced with !!, so this throws if
        // displayCallForAssistancePopupView returns null.
        val popupView = displayCallForAssistancePopupView(true, title, des, false, negetiveBtnTitle, positiveBtnTitle)
        popupView!!.setNegativeBtnOnClickEvent {
            closePopView()
            navFragmentHostPopBack()
        }
        popupView.setPositiveBtnOnClickEvent {
            closePopView()
        }
    }

    /**
     * Gender and age come straight from UserAccessManager. Needs use its first three entries, each
     * paired with an icon and starting unselected. The needs list must have at least three
     * entries, or the indexing throws.
     */
    private fun initDataList() {
        genderList = UserAccessManager.getGenderList(requireContext())
        ageList = UserAccessManager.getAgeList(requireContext())
        needsList = arrayListOf(
            UiComponentFormMultiSelectionItemData(
                UserAccessManager.getNeedsList(requireContext())[0],
                R.drawable.icon_barrier_free_wheel_chair,
                false
            ),
            UiComponentFormMultiSelectionItemData(
                UserAccessManager.getNeedsList(requireContext())[1],
                R.drawable.icon_barrier_free_eye,
                false
            ),
            UiComponentFormMultiSelectionItemData(
                UserAccessManager.getNeedsList(requireContext())[2],
                R.drawable.icon_barrier_free_ear,
                false
            )
        )
    }

    private fun setLayout() {
        _binding?.uiUserProfileFormDropdownGender?.setDropdownItems(genderList)
        _binding?.uiUserProfileFormDropdownAge?.setDropdownItems(ageList)
        _binding?.uiUserProfileFormNeedsMultiSelection?.setItems(needsList)

        _binding?.uiUserProfileFormNameTextField?.setNameFilterText(requireContext())

        // when(true) picks the first branch whose condition is true; here that is any form type
        // other than Register, and everything else takes the register path.
        when (true) {
            (formType != UserProfileFormType.Register.toString()) -> {
                // Syncs the tick icon, the descriptions and the button state with the initial
                // false flag before prefill fills the fields.
                updateIsAgreeStatement(isAgreeStatement)

                prefill()

                _binding?.uiUserProfileFormHeaderTextView?.setText(R.string.user_profile_form_title_edit_tip)
                _binding?.uiUserProfileFormHeaderTextView?.contentDescription = getString(R.string.user_profile_form_title_edit_tip)

                _binding?.uiUserProfileFormHeaderSubTextView?.visibility = View.GONE

                binding.uiUserProfileFormConfirmButton.setText(R.string.ui_profile_confirm_change_button)

                // The description text set here is later scanned by setDescSpannableOnclick to
                // attach the link span, so its string must contain the clickable phrase.
                setupMTRDes("edit")
            }

            else -> {
                // Starts a registration with an empty card number field.
                _binding?.uiUserProfileFormOcotpusNumberTextField?.setEditTextValue("")

                binding.uiUserProfileFormConfirmButton.setText(R.string.ui_profile_confirm_change_button_sign_up)

                setupMTRDes("register")

                updateIsAgreeStatement(isAgreeStatement)
                val loginType = AppDataUtil.getLoginType(requireContext())
                // There are three login-type cases: none stored, "signin", and any other value. A
                // missing value and "signin" share the register header with the subheader shown.
                // Both "signin" and the other values switch the needs field's hint, title and
                // description to the same string.
                if (loginType.isNullOrEmpty()) {
                    _binding?.uiUserProfileFormHeaderTextView?.setText(R.string.user_profile_form_title_register_tip)
                    _binding?.uiUserProfileFormHeaderTextView?.contentDescription = getString(R.string.user_profile_form_title_register_tip)
                    _binding?.uiUserProfileFormHeaderSubTextView?.visibility = View.VISIBLE
                } else if (loginType == "signin") {
                    _binding?.uiUserProfileFormHeaderTextView?.setText(R.string.user_profile_form_title_register_tip)
                    _binding?.uiUserProfileFormHeaderTextView?.contentDescription = getString(R.string.user_profile_form_title_register_tip)
                    _binding?.uiUserProfileFormHeaderSubTextView?.visibility = View.VISIBLE
                    _binding?.uiUserProfileFormNeedsTextField?.setEditTextHint(getString(R.string.ui_profile_text_field_needs_hint_login_up))
                    _binding?.uiUserProfileFormNeedsTextField?.setEditTextTitle(getString(R.string.ui_profile_text_field_needs_hint_login_up))
                    _binding?.uiUserProfileFormNeedsTextField?.contentDescription = getString(R.string.ui_profile_text_field_needs_hint_login_up)
                } else {
                    _binding?.uiUserProfileFormHeaderTextView?.setText(R.string.user_profile_form_title_signUp_tip)
                    _binding?.uiUserProfileFormHeaderTextView?.contentDescription = getString(R.string.user_profile_form_title_signUp_tip)
                    _binding?.uiUserProfileFormHeaderSubTextView?.visibility = View.GONE
                    _binding?.uiUserProfileFormNeedsTextField?.setEditTextHint(getString(R.string.ui_profile_text_field_needs_hint_login_up))
                    _binding?.uiUserProfileFormNeedsTextField?.setEditTextTitle(getString(R.string.ui_profile_text_field_needs_hint_login_up))
                    _binding?.uiUserProfileFormNeedsTextField?.contentDescription = getString(R.string.ui_profile_text_field_needs_hint_login_up)
                }
            }
        }

        // Runs last so that the dropdown descriptions reflect any selection that prefill restored.
        setupVi()
    }

    private fun setupVi(){
        val octopusEditText = _binding?.uiUserProfileFormOcotpusNumberTextField?.textFieldEditTextView

        _binding?.uiUserProfileFormNameTextField?.topLayout?.contentDescription = LocaleUtil.getEditTip(requireContext(),getString(R.string.ui_profile_form_text_field_name_hint) + " " + getString(R.string.vi_text_field))
        _binding?.uiUserProfileFormOcotpusNumberTextField?.contentDescription = LocaleUtil.getEditTip(requireContext(),getString(R.string.ui_profile_text_field_octopus_hints) + " " + getString(R.string.vi_text_field_des))

        // When the dropdown still shows its title text, nothing has been chosen, so the
        // description leaves out a value. Otherwise the chosen text is placed between the title
        // and the list hint.
        if(_binding?.uiUserProfileFormDropdownGender?.dropdownValue?.text.toString() == getString(R.string.ui_profile_form_dropdown_gender_title)){
            _binding?.uiUserProfileFormDropdownGender?.dropdownContainer?.contentDescription = LocaleUtil.getEditTip(requireContext(),getString(R.string.ui_profile_form_dropdown_gender_title) + getString(R.string.vi_list_des))
        }
        else{
            _binding?.uiUserProfileFormDropdownGender?.dropdownContainer?.contentDescription = LocaleUtil.getEditTip(requireContext(),getString(R.string.ui_profile_form_dropdown_gender_title) + _binding?.uiUserProfileFormDropdownGender?.dropdownValue?.text + " " + getString(R.string.vi_list_des))
        }

        if(_binding?.uiUserProfileFormDropdownAge?.dropdownValue?.text.toString() == getString(R.string.ui_profile_form_dropdown_age_title)){
            _binding?.uiUserProfileFormDropdownAge?.dropdownContainer?.contentDescription = LocaleUtil.getEditTip(requireContext(),getString(R.string.ui_profile_form_dropdown_age_title) + getString(R.string.vi_list_des))
        }
        else{
            _binding?.uiUserProfileFormDropdownAge?.dropdownContainer?.contentDescription = LocaleUtil.getEditTip(requireContext(),getString(R.string.ui_profile_form_dropdown_age_title) + _binding?.uiUserProfileFormDropdownAge?.dropdownValue?.text + " " + getString(R.string.vi_list_des))
        }


        _binding?.uiDeleteAccountRemark?.contentDescription = LocaleUtil.getBtnTip(requireContext(),getString(R.string.user_delete_account_policy_agree_statement))
        _binding?.uiUserProfileFormConfirmButton?.contentDescription = getString(R.string.vi_account_info_confirm)

        // The !! throws if the binding or the card field is missing at this point. The delegate
        // works out the spoken text each time the accessibility node is initialised, so it always
        // reflects the current field value.
        ViewCompat.setAccessibilityDelegate(
            octopusEditText!!, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val value = _binding?.uiUserProfileFormOcotpusNumberTextField?.getEditTextValue().toString().trim()
                    LogUtil.i("value = $value")

                    var spokenText: String? = ""

                    // An empty value and the literal "()" are both treated as no number, and the
                    // field's edit hint is read instead. Otherwise the digits are spaced out for
                    // speech.
                    if(value.isNotEmpty() && value != "()"){
                        spokenText = _binding?.uiUserProfileFormOcotpusNumberTextField?.getEditTextValue()?.getSpacedNumber()
                    }
                    else{
                        spokenText = LocaleUtil.getEditTip(requireContext(),getString(R.string.ui_profile_text_field_octopus_hints) + " " + getString(R.string.vi_text_field_des))
                    }

                    info.text = spokenText
                }
            }
        )
    }

    // Puts spaces between the characters so screen readers announce each digit separately
    fun String.getSpacedNumber(): String {
        // The pattern matches every character except the last and appends two spaces, so "1234"
        // becomes "1  2  3  4" and "" stays "".
        return this.replace(".(?!$)".toRegex(), "$0  ")
    }

    /**
     * Only "edit" selects the edit strings; any other value, including "register", selects the
     * register strings.
     */
    private fun setupMTRDes(type: String){
        if(type == "edit"){
            _binding?.uiDeleteAccountTitleTextView?.setText(R.string.mtr_title_edit)
            _binding?.uiDeleteAccountDescTextView?.setText(R.string.mtr_desc_edit)
            _binding?.uiDeleteAccountRemark?.setText(R.string.mtr_desc_remark_edit)
        }
        else{
            _binding?.uiDeleteAccountTitleTextView?.setText(R.string.mtr_title_register)
            _binding?.uiDeleteAccountDescTextView?.setText(R.string.mtr_desc_register)
            _binding?.uiDeleteAccountRemark?.setText(R.string.mtr_desc_remark_register)
        }

    }


    private fun prefill() {
        // Each field is filled only when its stored value is non-empty, so blank stored values
        // leave the layout defaults in place.
        if (LocalStorageProfileUtil.isLocalStorageProfileObjectExisted(requireContext())) {
            val needs = LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())?.needsIndexList
            val prefillName = LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())?.name
            val prefillOclNum = LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())?.oclNum

            if (!prefillName.isNullOrEmpty()) {
                _binding?.uiUserProfileFormNameTextField?.setEditTextValue(prefillName)
            }
            if (!LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())?.oclNum.isNullOrEmpty()) {
                _binding?.uiUserProfileFormOcotpusNumberTextField?.setEditTextValue(prefillOclNum.toString())
            }

            // isAgreeStatement is a Boolean, so this calls the (String?, Boolean) overload. The
            // button's enabled state therefore equals the agreement flag, which is still false
            // here.
            binding.uiUserProfileFormConfirmButton.setEnabled(checkButtonStatus(prefillName, isAgreeStatement))

            if (!LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())?.specialNeeds.isNullOrEmpty()) {
                _binding?.uiUserProfileFormNeedsTextField?.setEditTextValue(LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())?.specialNeeds.toString())
            }
            val genderIndex = LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())?.genderIndex
            // Null or negative indices are treated as no stored selection, so the dropdown keeps
            // its title.
            if (genderIndex != null && genderIndex > -1) {
                _binding?.uiUserProfileFormDropdownGender?.setSelectedItem(genderIndex)
            }
            val ageGroupIndex = LocalStorageProfileUtil.getLocalStorageProfileObject(requireContext())?.ageGroupIndex
            if (ageGroupIndex != null && ageGroupIndex > -1) {
                _binding?.uiUserProfileFormDropdownAge?.setSelectedItem(ageGroupIndex)
            }
            if (needs != null) {
                _binding?.uiUserProfileFormNeedsMultiSelection?.setSelectedItems(needs)
            }
        }
    }

    /**
     * Returns true only for a non-empty name and a card value that, once trimmed, is neither empty
     * nor "()". For example, ("Ann", " () ") gives false and ("Ann", "1234567") gives true.
     */
    private fun checkButtonStatus(prefillName: String?, prefillOclNum: String?): Boolean {
        LogUtil.i("check", "$prefillName $prefillOclNum")
        return if (prefillName.isNullOrEmpty()) {
            false
        } else if (prefillOclNum.isNullOrEmpty()) {
            false
        } else {

            "()" != prefillOclNum.trim()
        }
    }

    /**
     * Returns the agreement flag as given, without using the name. As a side effect it sets the
     * confirm button's spoken description: a button tip built from its label when agreed, or the
     * generic confirm text when not.
     */
    private fun checkButtonStatus(prefillName: String?,wasAgree:Boolean): Boolean {
        _binding?.uiUserProfileFormConfirmButton?.let {
            it.contentDescription = if(wasAgree){LocaleUtil.getBtnTip(requireContext(),_binding?.uiUserProfileFormConfirmButton?.text.toString())} else{getString(R.string.vi_account_info_confirm)}
        }
        return wasAgree
    }

    private fun setOnClickEvents() {
        // The checks run in order: click throttling through AppApiUtil, then the empty-name check,
        // which shows its own dialog. Nothing is dispatched while the companion's
        // onEditProfileFinished is null. A form type other than Edit or Register just pops back.
        _binding?.uiUserProfileFormConfirmButton?.setOnClickListener {
            // Continues only when AppApiUtil.isClickAllowed returns true for this view.
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            if(checkFillName()) return@setOnClickListener
            if (onEditProfileFinished != null) {
                when (formType) {
                    UserProfileFormType.Edit.toString() -> {
                        editFormOnClick()
                    }

                    UserProfileFormType.Register.toString() -> {
                        registerFormOnClick()
                    }

                    else -> {
                        navFragmentHostPopBack()
                    }
                }
            }
        }

        binding.uiUserProfileFormNameTextField.textFieldEditTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Re-evaluated on every keystroke, so the button state and its description stay
                // current while typing.
                binding.uiUserProfileFormConfirmButton.setEnabled(checkButtonStatus(s.toString().trim(),isAgreeStatement))
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        setDescSpannableOnclick()

        _binding?.uiDeleteAccountAgreeStatementView?.setOnClickListener {
            // Each tap flips the flag, which also refreshes the tick icon and the button state
            // through updateIsAgreeStatement.
            updateIsAgreeStatement(!isAgreeStatement)
        }
    }

    private fun updateIsAgreeStatement(isAgree: Boolean) {
        isAgreeStatement = isAgree
        _binding?.uiDeleteAccountTickIconImageView?.visibility = if (isAgreeStatement) {
            View.VISIBLE
        } else {
            View.GONE
        }

        _binding?.uiDeleteAccountAgreeStatementView?.contentDescription =
            if (isAgreeStatement) LocaleUtil.getSelectTip(requireContext(), getString(R.string.mtr_desc_remark_register)) else getString(R.string.vi_understand_un_selected)

        // The current name is read from the field, not from storage, so a toggle reflects what the
        // user has typed.
        val prefillName = _binding?.uiUserProfileFormNameTextField?.getEditTextValue()

        _binding?.uiUserProfileFormConfirmButton?.setEnabled(checkButtonStatus(prefillName,isAgreeStatement))

    }

    private fun setDescSpannableOnclick() {
        _binding?.uiDeleteAccountDescTextView?.let {
            val ss = SpannableString(it.text)
            // The span gets a callback wrapper that holds this fragment, and a fixed link colour.
            val clickSpan = UserProfileFormDescClickSpan(UserProfileFormDescClickCallback(this), Color.parseColor("#23467e"))
            val mainTipTv = ss.toString()
            val clickContent = getString(R.string.user_delete_account_policy_desc_onclick_text)
            val range = StringUtil.getStartAndEndOfSubstring(mainTipTv, clickContent)
            // setSpan's end index is exclusive, so range.second is used as the index of the last
            // included character, and one is added to it.
            ss.setSpan(clickSpan, range.first, range.second + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setText(ss, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod is what makes the span respond to taps. The transparent highlight
            // colour removes the tap highlight.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }

    private fun editFormOnClick() {
        // An invalid card number stops here, before anything is saved locally or sent.
        if (checkOctopusCard()) return
        val dataBody: UserAccessEditProfileFromData = getResult()
        // The profile is saved locally before the post, so local storage is updated even if the
        // post later fails.
        setLocalStorageProfile(dataBody)
        setAdminConsoleProfile(dataBody, UserProfileFormEditSubmitCallback(dataBody, this))
    }

    private fun checkFillName(): Boolean {
        // Only an empty name blocks; a name of spaces passes, because the length is checked
        // without trimming.
        return if(binding.uiUserProfileFormNameTextField.getEditTextValue().length>0){
            false
        }
        else{
            AlertDialogFragment(AlertDialogFragment.AlertDialogType.INPUT_NAME_ERROR).show(requireActivity().supportFragmentManager, "")
            true
        }
    }

    /**
     * Returns true once an error dialog has been shown. An empty card number is allowed. A value
     * shorter than seven characters gives the input error. A value of seven or more characters
     * with a missing check digit, or one that fails checkOctopusCheckDigit, gives the invalid-card
     * error. For example, "123456" gives the input error.
     */
    private fun checkOctopusCard(): Boolean {
        val octopusNumberValue = binding.uiUserProfileFormOcotpusNumberTextField.getOctopusNumberValue()
        val octopusNumberLastDigitValue = binding.uiUserProfileFormOcotpusNumberTextField.getOctopusNumberLastDigitValue()
        if (octopusNumberValue.isNotEmpty() && (octopusNumberValue.length < 7)) {
            displayPopCheckError()
            return true
        } else if (octopusNumberValue.isNotEmpty()) {
            if (octopusNumberLastDigitValue.isNullOrEmpty()) {
                displayInvalidPopCheckError()
                return true
            }
        }

        if (octopusNumberValue.isNotEmpty() && !StringUtil.checkOctopusCheckDigit(octopusNumberValue, octopusNumberLastDigitValue)) {
            displayInvalidPopCheckError()
            return true
        }
        return false
    }

    /**
     * Follows the same sequence as editFormOnClick and differs only in the callback passed on
     * after posting.
     */
    private fun registerFormOnClick() {
        if (checkOctopusCard()) return
        val dataBody: UserAccessEditProfileFromData = getResult()
        setLocalStorageProfile(dataBody)
        setAdminConsoleProfile(dataBody, UserProfileFormRegisterSubmitCallback(dataBody, this))
    }

    private fun displayPopCheckError() {
        AlertDialogFragment(AlertDialogFragment.AlertDialogType.INPUT_ERROR).show(requireActivity().supportFragmentManager, "")
    }

    private fun displayInvalidPopCheckError() {
        AlertDialogFragment(AlertDialogFragment.AlertDialogType.INVALID_CARD).show(requireActivity().supportFragmentManager, "")
    }

    private fun setLocalStorageProfile(data: UserAccessEditProfileFromData) {
        // A fresh model replaces the stored one. The mobile number and the access token object are
        // copied from the current session and storage so that they survive the overwrite.
        val profile = LocalStorageProfileDataModel()
        profile.name = data.name
        profile.ageGroupIndex = data.ageGroupIndex
        profile.genderIndex = data.genderIndex
        profile.needs = data.needs
        profile.specialNeeds = data.specialNeeds
        profile.oclNum = data.octopusNum
        profile.needsIndexList = data.needsIndexList
        profile.mobileNumber = MainActivity.userAccessManager.jwtPhoneNumber
        profile.accessTokenObject = LocalStorageProfileUtil.getAccessTokenObject(requireContext())
        LocalStorageProfileUtil.setLocalStorageProfileObject(requireContext(), profile)
        // Runs after the save so the home page title can be derived from the new profile.
        UserAccessManager.getInstance().setHomePageTitle()
    }

    private fun setAdminConsoleProfile(data: UserAccessEditProfileFromData, apiSuccessCallback: () -> Unit = UserProfileFormSetAdminConsoleProfileCallback) {
        fragmentViewModel.postAdminConsoleUserRegistration(data)
        // The callback is invoked straight after the post call returns. Nothing in this method
        // links it to the outcome of the post.
        apiSuccessCallback()
    }

    /**
     * Reads every field, and any value may be null while the binding is gone. Only the needs list
     * falls back to an empty list. The index lists sit alongside the display strings so that
     * prefill can restore the selections.
     */
    private fun getResult(): UserAccessEditProfileFromData {
        val name = _binding?.uiUserProfileFormNameTextField?.getEditTextValue()
        val octopusNum = _binding?.uiUserProfileFormOcotpusNumberTextField?.getEditTextValue()
        val gender = _binding?.uiUserProfileFormDropdownGender?.getSelectedText()
        val age = _binding?.uiUserProfileFormDropdownAge?.getSelectedText()
        val needs: ArrayList<String> = _binding?.uiUserProfileFormNeedsMultiSelection?.getSelectedItemsString() ?: ArrayList<String>()
        val specialNeeds = _binding?.uiUserProfileFormNeedsTextField?.getEditTextValue()
        val genderIndex: Int? = _binding?.uiUserProfileFormDropdownGender?.getSelectedIndex()
        val ageIndex: Int? = _binding?.uiUserProfileFormDropdownAge?.getSelectedIndex()
        val needsIndexList: ArrayList<Int>? = _binding?.uiUserProfileFormNeedsMultiSelection?.getSelectedItemsIndex()
        return UserAccessEditProfileFromData(name, octopusNum, gender, age, needs, specialNeeds, genderIndex, ageIndex, needsIndexList)
    }

    fun registerSuccessDialog(dialogCallback: (() -> Unit)? = null) {
        // A "signin" login type shows the login-success dialog; any other value, including null,
        // shows the register-success dialog.
        if (AppDataUtil.getLoginType(requireContext()) == "signin") {
            AlertDialogFragment(AlertDialogFragment.AlertDialogType.LOGIN_SUCCESS, UserProfileFormLoginSuccessCallback(dialogCallback)).show(requireActivity().supportFragmentManager, "")
        } else {
            AlertDialogFragment(AlertDialogFragment.AlertDialogType.REGISTER_SUCCESS, UserProfileFormRegisterSuccessCallback(dialogCallback)).show(requireActivity().supportFragmentManager, "")
        }

    }

    fun editSuccessDialog(dialogCallback:(() -> Unit)? = null) {
        val title = getString(R.string.ui_profile_edit_success_dialog_title)
        val des = getString(R.string.ui_profile_edit_success_dialog_desc)
        val positiveBtnTitle = getString(R.string.ui_profile_edit_success_dialog_back)

        // The empty negative title goes together with the popup's single back action.
        val popupView = displayCallForAssistancePopupView(true, title, des, false,"",positiveBtnTitle)
        // The order matters: the popup closes, the fragment pops, the caller's callback runs, and
        // only then is the popup's fragment reference cleared.
        popupView!!.setPositiveBtnOnClickEvent {
            closePopView()
            navFragmentHostPopBack()
            dialogCallback?.invoke()
            popupView.setFragment(null)
        }
    }

    private fun editFailedDialog(dialogCallback:(() -> Unit)? = null) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.ui_profile_edit_failed_dialog_desc))
        builder.setTitle(getString(R.string.ui_profile_edit_failed_dialog_title))
        // Not cancellable, so the only way out is the button, which also pops the fragment and
        // runs the callback.
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.ui_profile_edit_success_dialog_back)) { dialog, which ->
            closePopView()
            navFragmentHostPopBack()
            dialogCallback?.invoke()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later safe calls do nothing and makes binding throw. The
        // popup is closed so it does not outlive the view.
        _binding = null
        closePopView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val keyFormType = "FormType"
        const val keyToType = "ToType"
        var title = ""
        /**
         * While this is null, the confirm button does nothing after passing validation.
         */
        var onEditProfileFinished: ((UserAccessEditProfileFromData) -> Unit)? = null
        /**
         * These default to shared callback objects and can be replaced by assigning the companion
         * properties.
         */
        var dismiss: () -> Unit = UserProfileFormDismissCallback

        var registerClickCallback: () -> Unit = UserProfileFormRegisterClickCallback

    }


}
