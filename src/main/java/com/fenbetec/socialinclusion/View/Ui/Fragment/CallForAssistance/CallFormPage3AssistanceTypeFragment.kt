/*
 * Shows the third call-for-assistance page, where the user picks one of three help options or
 * types their own need, then submits. The three option views are paired with their labels in one
 * list and drive a single selected index. The last pair is tied to the free-text field, so typing
 * selects it and picking another option clears the text. On confirm, the index, the chosen label
 * and the typed text go into a CallFormHelpTypes, which is passed to the parent's updatePage3Data
 * before submitForm. A description below carries a tappable span that opens the parent's
 * terms-of-use link in a web-view bottom sheet.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.StringUtil
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.Users.UserDeleteAccountClickSpan
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewDataType
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallFormHelpTypes
import com.fenbetec.socialinclusion.databinding.FragmentCallFormPage3AssistanceTypeBinding

/**
 * Passes CallForAssistanceLandingFragment.getInstance as parent and marks itself as the
 * Page3AssistanceType page.
 */
class CallFormPage3AssistanceTypeFragment : CallFormPageBaseFragment(CallForAssistanceLandingFragment.getInstance, CallFormFormPageType.Page3AssistanceType) {

    companion object {
        /**
         * Shared by every instance and starts as a no-op; assigning it replaces the callback for
         * all of them.
         */
        var dismiss: () -> Unit = {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before initUi runs, since initUi reads its views; it is released
        // again in onDestroyView.
        _binding = FragmentCallFormPage3AssistanceTypeBinding.inflate(inflater, container, false)
        initUi()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    private fun initUi() {
        // Screen-reader hints are built from each label's current text, so they follow whatever
        // string the layout shows.
        binding.CallFormPage3Selection1View.contentDescription = LocaleUtil.getBtnTip(requireContext(), binding.CallFormPage3Selection1TextView.text.toString())
        binding.CallFormPage3Selection2View.contentDescription = LocaleUtil.getBtnTip(requireContext(), binding.CallFormPage3Selection2TextView.text.toString())
        binding.CallFormPage3BtnConfirm.contentDescription = LocaleUtil.getBtnTip(requireContext(), getString(R.string.call_form_page_3_confirm_btn_text))

        initSelections()
    }

    /**
     * Null outside the span from onCreateView to onDestroyView, and reading binding in that gap
     * throws.
     */
    private var _binding: FragmentCallFormPage3AssistanceTypeBinding? = null
    private val binding
        get() = _binding!!

    /**
     * A pair's position in this list is its help type index; the last entry stands for the
     * free-text option.
     */
    private val selectionViewAndTextView: ArrayList<Pair<View, TextView>> = arrayListOf<Pair<View, TextView>>()
    private val drawableIdSelectedBg = R.drawable.btn_rounded_deep_blue
    private val drawableIdNonSelectedBg = R.drawable.ui_component_multi_selection_item_background

    private val colorCodeSelectedText = Color.parseColor("#FFFFFF")
    private val colorCodeNonSelectedText = Color.parseColor("#000000")

    private fun initSelections() {
        // Cleared first because onCreateView can run again after onDestroyView, and pairs holding
        // the old views would otherwise stay in the list.
        selectionViewAndTextView.clear()
        selectionViewAndTextView.add(Pair(binding.CallFormPage3Selection1View, binding.CallFormPage3Selection1TextView))
        selectionViewAndTextView.add(Pair(binding.CallFormPage3Selection2View, binding.CallFormPage3Selection2TextView))
        selectionViewAndTextView.add(Pair(binding.CallFormPage3Selection3View, binding.CallFormPage3Selection3TextView))

        selectionViewAndTextView.forEachIndexed { idx, v ->
            v.first.setOnClickListener {
                // Picking any option but the last empties and unfocuses the free-text field and
                // hides the keyboard, so typed text does not remain beside a fixed choice.
                if (idx < selectionViewAndTextView.size - 1) {
                    binding.CallFormPage3OtherHelpTextField.setEditTextValue("")
                    binding.CallFormPage3OtherHelpTextField.clearFocus()
                    hideSoftInput(requireContext(), binding.root)
                }
                // Tapping the selected option again deselects all; for example, with option 1
                // selected, tapping it calls onSelected(-1).
                if (idx == selectedHelpIndex) {
                    onSelected(-1)
                } else {
                    onSelected(idx)
                }

            }
        }

        binding.CallFormPage3OtherHelpTextField.textFieldEditTextView.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only non-empty text selects the last option, so clearing the field, as
                // onSelected(-1) and the option clicks do, fires this with empty text and leaves
                // the selection alone.
                if (selectionViewAndTextView.size > 0 && s != null && s.isNotEmpty()) {
                    val selectedIdx = selectionViewAndTextView.size - 1
                    onSelected(selectedIdx)
                }
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        })

        onSelected(-1); //initially de-select all

        binding.CallFormPage3BtnConfirm.setOnClickListener {
            hideSoftInput(requireContext(), binding.root)

            // If nothing was picked, this submits assistType -1 and an empty description.
            var data = CallFormHelpTypes().apply {
                this.assistType = selectedHelpIndex
                this.assistTypeDesc = selectedHelpDesc

                this.otherTypeDesc = binding.CallFormPage3OtherHelpTextField.getEditTextValue()
            }
            // Analytics prefer the typed text; with none, the selected label is sent, which is
            // empty when nothing is selected.
            data.otherTypeDesc.let {
                if (it != null && it.length > 0) {
                    AppAnalyticsUtil.cfaConfirmEvent(it)
                } else {
                    AppAnalyticsUtil.cfaConfirmEvent(selectedHelpDesc)
                }
            }

            // The page data is handed to the parent before submitForm is called; both calls are
            // skipped when parent is null.
            parent?.updatePage3Data(data)
            parent?.submitForm()
        }

        setDescContent()
        setDescSpannableOnclick()
    }

    private fun setDescContent() {
        _binding?.uiDeleteAccountTitleTextView?.setText(R.string.mtr_call_book_title_show)
        _binding?.uiDeleteAccountDescTextView?.setText(R.string.mtr_call_book_content_show)
    }

    private fun setDescSpannableOnclick() {
        val desc = _binding?.uiDeleteAccountDescTextView
        desc?.let {
            // With no terms-of-use link, the span is still styled, but a tap does nothing.
            val link = parent?.getTermsOfUse()
            val spannableString = SpannableString(it.text)
            val spanClickListener: ClickableSpan = object : UserDeleteAccountClickSpan(
                onClickListener = {
                    link?.let { displayWebViewBottomSheet(MainBottomSheetFragment.createBundle(getString(R.string.mtr_information_collection_statement)), WebViewDataType.URL, it) }
                },
                textColor = Color.parseColor("#23467e"),
                shouldUnderline = true
            ) {}

            val startAndEndIdx = StringUtil.getStartAndEndOfSubstring(
                spannableString.toString(),
                getString(R.string.mtr_information_collection_statement_onclick_text)
            )
            // setSpan takes an exclusive end, so the +1 treats second as the index of the last
            // matched character; for example, a match at 9..17 is spanned over 9 to 18.
            spannableString.setSpan(spanClickListener, startAndEndIdx.first, startAndEndIdx.second + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.setText(spannableString, TextView.BufferType.SPANNABLE)
            // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
            // highlight avoids a coloured flash on touch.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }

    private fun changeConfirmBtnStatus(isConfirmEnabled: Boolean) {
        binding.CallFormPage3BtnConfirm.isEnabled = isConfirmEnabled
    }

    private var selectedHelpIndex = -1
    private var selectedHelpDesc : String = ""
    /**
     * This is the single place that sets the selected index, the description and every option's
     * colours; a negative index deselects all and also clears the free-text field.
     */
    private fun onSelected(selectedIdx: Int) {
        selectedHelpIndex = selectedIdx
        if (selectedIdx < 0) {
            selectedHelpDesc = ""

            binding.CallFormPage3OtherHelpTextField.setEditTextValue("")
            binding.CallFormPage3OtherHelpTextField.clearFocus()
            hideSoftInput(requireContext(), binding.root)
        }
        selectionViewAndTextView.forEachIndexed { idx, v ->
            if (selectedIdx == idx && selectedIdx >= 0) {
                v.first.setBackgroundResource(drawableIdSelectedBg)
                v.second.setTextColor(colorCodeSelectedText)

                // The description is the visible label text; for example, onSelected(1) stores the
                // second label's text and colours only that pair as selected.
                selectedHelpDesc = v.second.text.toString()
            } else {
                v.first.setBackgroundResource(drawableIdNonSelectedBg)
                v.second.setTextColor(colorCodeNonSelectedText)
            }
        }
    }

}
