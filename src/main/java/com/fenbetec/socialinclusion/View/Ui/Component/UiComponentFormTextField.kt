/*
 * A form input view that inflates a title label and an edit text, plus a bracketed one-digit box
 * used only in the octopus mode. Styled attributes read at construction pick a numeric mode that
 * sets input type, size and length limits. Text and focus listeners then switch the title, hint
 * and text colour between an empty look and a filled look. Values go in through setEditTextValue
 * and come out through getEditTextValue, both switching on the same mode number; in mode 3 the
 * value has the form "number (digit)", which setOclNumValue parses back. Without an AttributeSet,
 * no mode setup runs and no listeners are attached.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil

class UiComponentFormTextField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflating with this view as the root attaches the layout's children to it, so every
     * findViewById below searches this component's own children.
     */
    val view: View = View.inflate(context, R.layout.ui_component_form_text_field, this)

    var textFieldTitle: String = ""
    var textFieldHint: String = ""
    /**
     * This label serves as a floating title: it is hidden while the field is empty and its text is
     * moved into the hint.
     */
    var textFieldTitleTextView: TextView = view.findViewById<TextView>(R.id.uiComponent_FormDropdownTitle)
    var textFieldEditTextView: EditText = view.findViewById<EditText>(R.id.uiComponent_FormTextFieldEditText)
    var topLayout: ConstraintLayout = view.findViewById(R.id.top_layout)

    /**
     * Colour for a focused or filled field; the next constant is for an empty, unfocused field.
     */
    private val EDIT_TEXT_COLOR_WIHT_INPUT =
        ContextCompat.getColor(context, R.color.black)

    private val EDIT_TEXT_COLOR_WITHOUT_INPUT =
        ContextCompat.getColor(context, R.color.color_palette_secondary_disabled_900)

    //Octopus Digit layout and variables
    var octopusLastDigitContainer: View = view.findViewById<View>(R.id.uiComponent_OctopusLastDigitContainer)
    var octopusLastDigitEditTextView: EditText = view.findViewById<EditText>(R.id.uiComponent_FormEditTextOctopusLastDigit)
    var octopusLastDigitOpenBracket: TextView = view.findViewById<TextView>(R.id.uiComponent_OctopusDigitOpenBracket)
    var octopusLastDigitCloseBracket: TextView = view.findViewById<TextView>(R.id.uiComponent_OctopusDigitCloseBracket)

    /**
     * Read from the attributes but not applied to the edit text by the shown code; modes 0 to 5 go
     * into textFieldType.
     */
    var textFieldLength: Int = 0
    var textFieldType: Int = 0

    init {
        attributeSet?.let {
            // Called so when this view is called get attributes from Layout's element
            var attributes = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.UiComponentFormTextField,
                0,
                0
            )

            // The styleable is read by position: index 0 is the hint, 1 the length, 2 the title
            // and 3 the type, so these indices must match the attribute order in
            // R.styleable.UiComponentFormTextField.
            textFieldTitle = attributes.getString(2) ?: ""
            textFieldHint = attributes.getString(0) ?: ""
            textFieldLength = attributes.getInt(1, 0)
            textFieldType = attributes.getInt(3, 0)
            // The TypedArray must not be read after recycle, so every value is copied out first.
            attributes.recycle()

            textFieldTitleTextView.text = textFieldTitle
            textFieldEditTextView.hint = textFieldHint
            topLayout.contentDescription = LocaleUtil.getBtnTip(context, textFieldHint)

            // The field starts empty and untitled, so only the hint shows until the user types or
            // focuses it.
            textFieldEditTextView.setText("")
            textFieldTitleTextView.visibility = GONE

            //Octopus Digit layout and variables
            octopusLastDigitContainer.visibility = GONE

            // Modes 4 and 5 have their own setup here, but updateWithInputLayout and
            // getEditTextValue treat them like mode 0.
            when (textFieldType) {
                0 -> setGeneralTextField()
                1 -> setGeneralNumberField()
                2 -> setGeneralEmailField()
                3 -> setOctopusNumberField()
                4 -> setSingleTextField()
                5 -> setSingleTextFiledText()
                else -> setGeneralTextField()
            }

            // The listeners must come after the mode setup, because updateWithInputLayout relies
            // on textFieldType to choose which views to recolour.
            setLayoutEvents()
            setOnclickEvents()
        }
    }

    private fun setGeneralEmailField() {
        textFieldEditTextView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    private fun setGeneralTextField() {
        textFieldEditTextView.inputType = InputType.TYPE_CLASS_TEXT
    }

    /**
     * Despite the name, this mode takes numbers only, on a single line with 24sp text.
     */
    private fun setSingleTextField() {
        textFieldEditTextView.setLines(1)
        textFieldEditTextView.inputType = InputType.TYPE_CLASS_NUMBER
        textFieldEditTextView.setTextSize(24f)
    }

    private fun setSingleTextFiledText() {
        textFieldEditTextView.setLines(1)
        textFieldEditTextView.setInputType(InputType.TYPE_CLASS_TEXT)
        textFieldEditTextView.setTextSize(20f)
    }

    private fun setGeneralNumberField() {
        textFieldEditTextView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    /**
     * Replaces any earlier filters on the main box with a 15-character limit, in either locale
     * branch.
     */
    fun setNameFilterText(context: Context) {
        if (LocaleUtil.getCurrentLocale(context) == LocaleUtil.Companion.LOCALE_CODE.EN) {
            textFieldEditTextView.filters = arrayOf(InputFilter.LengthFilter(15))
        } else {
            textFieldEditTextView.filters = arrayOf(InputFilter.LengthFilter(15))
        }
    }

    /**
     * The main box takes up to 9 digits and the bracket box takes 1; pressing forward moves focus
     * from the main box to the digit box.
     */
    private fun setOctopusNumberField() {
        textFieldEditTextView.setTextSize(26f)
        textFieldEditTextView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        textFieldEditTextView.filters = arrayOf(InputFilter.LengthFilter(9))
        textFieldEditTextView.nextFocusForwardId = octopusLastDigitEditTextView.id

        octopusLastDigitEditTextView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        octopusLastDigitEditTextView.filters = arrayOf(InputFilter.LengthFilter(1))
        octopusLastDigitEditTextView.hint = ""

        // Built from the text the two boxes hold at setup time; setOclNumValue later overwrites
        // this description once a value is set.
        var octopusTip = textFieldEditTextView.text.toString() + "" + octopusLastDigitEditTextView.text.toString()
        textFieldEditTextView.contentDescription = LocaleUtil.getNumber(octopusTip)
    }

    private fun updateGeneralEmailField(isWithInput: Boolean) {
        textFieldEditTextView.setTextColor(if (isWithInput) EDIT_TEXT_COLOR_WIHT_INPUT else EDIT_TEXT_COLOR_WITHOUT_INPUT)
    }

    private fun updateGeneralTextField(isWithInput: Boolean) {
        textFieldEditTextView.setTextColor(if (isWithInput) EDIT_TEXT_COLOR_WIHT_INPUT else EDIT_TEXT_COLOR_WITHOUT_INPUT)
    }

    private fun updateGeneralNumberField(isWithInput: Boolean) {
        textFieldEditTextView.setTextColor(if (isWithInput) EDIT_TEXT_COLOR_WIHT_INPUT else EDIT_TEXT_COLOR_WITHOUT_INPUT)
    }

    /**
     * The bracketed digit box appears only while the main field is focused or filled.
     */
    private fun updateOctopusNumberField(isWithInput: Boolean) {
        textFieldEditTextView.setTextColor(if (isWithInput) EDIT_TEXT_COLOR_WIHT_INPUT else EDIT_TEXT_COLOR_WITHOUT_INPUT)
        octopusLastDigitContainer.visibility = if (isWithInput) VISIBLE else GONE

        // The container is visible only when isWithInput is true, so this block always applies the
        // filled colour.
        val octopusLastDigiVisibility: Boolean = octopusLastDigitContainer.visibility == VISIBLE
        if (octopusLastDigiVisibility) {
            octopusLastDigitEditTextView.setTextColor(if (isWithInput) EDIT_TEXT_COLOR_WIHT_INPUT else EDIT_TEXT_COLOR_WITHOUT_INPUT)
            octopusLastDigitOpenBracket.setTextColor(if (isWithInput) EDIT_TEXT_COLOR_WIHT_INPUT else EDIT_TEXT_COLOR_WITHOUT_INPUT)
            octopusLastDigitCloseBracket.setTextColor(if (isWithInput) EDIT_TEXT_COLOR_WIHT_INPUT else EDIT_TEXT_COLOR_WITHOUT_INPUT)
        }
    }

    private fun setLayoutEvents() {
        textFieldEditTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Here whitespace counts as input. For " ", the title is shown first, then the
                // trimmed check below hides it again and puts the title text back as the hint.
                val hasInput: Boolean = !(s == null || s.isEmpty())
                updateWithInputLayout(hasInput)
                if (textFieldEditTextView.getText().trim().isEmpty()) {
                    textFieldTitleTextView!!.setVisibility(View.GONE)
                    // The title text becomes the hint, so an empty field shows its label inside
                    // the box.
                    textFieldEditTextView.hint = textFieldTitleTextView!!.getText()
                }
            }

            override fun afterTextChanged(s: Editable?) { }
        })

        // Gaining focus always counts as filled: the title is shown and the hint is cleared. On
        // losing focus, the look depends on whether the trimmed text is empty.
        textFieldEditTextView.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, isFocusIn: Boolean ->
                var isWithInput = isFocusIn

                // Without focus, the field counts as filled only if it has text
                if (!isWithInput) {
                    isWithInput =
                        textFieldEditTextView.getText().trim().isNotEmpty()
                }
                updateWithInputLayout(isWithInput)

                if (!isFocusIn) {
                    if (textFieldEditTextView.getText().trim().isEmpty()) {
                        textFieldTitleTextView!!.setVisibility(View.GONE)
                        textFieldEditTextView.hint = textFieldTitleTextView!!.getText()
                    } else {
                        textFieldTitleTextView!!.setVisibility(View.VISIBLE)
                    }
                } else {
                    textFieldTitleTextView!!.setVisibility(View.VISIBLE)
                    textFieldEditTextView.hint = ""
                }
            }
    }

    /**
     * The shared switch point for both listeners: it sets title visibility, then recolours the
     * views for the current mode.
     */
    private fun updateWithInputLayout(isWithInput: Boolean) {
        textFieldTitleTextView.visibility = if (isWithInput) VISIBLE else GONE

        when (textFieldType) {
            0 -> updateGeneralTextField(isWithInput)
            1 -> updateGeneralNumberField(isWithInput)
            2 -> updateGeneralEmailField(isWithInput)
            3 -> updateOctopusNumberField(isWithInput)
            else -> updateGeneralTextField(isWithInput)
        }
    }

    //Get value for the General Number Field
    private fun getGeneralNumberFieldValue() : String {
        return textFieldEditTextView.text.toString()
    }

    //Get value for the General Email field
    private fun getGeneralEmailFieldValue() : String {
        return textFieldEditTextView.text.toString()
    }

    //Get Value for the Octopus Number field
    private fun getOctopusNumberFieldValue() : String {
        val octopusNumber : String = textFieldEditTextView.text.toString()
        val octopusTailNumber : String = octopusLastDigitEditTextView.text.toString()

        // For main text "12345678" and digit "9" this gives "12345678 (9)", the format
        // setOclNumValue parses.
        return "${octopusNumber} (${octopusTailNumber})"
    }

    //Get Value for the Octopus Number field
    fun getOctopusNumberValue() : String {
        // Unlike getEditTextValue, this returns only the trimmed main box, without the bracketed
        // digit.
        return textFieldEditTextView.text.trim().toString()
    }

    fun getOctopusNumberLastDigitValue() : String {
        return octopusLastDigitEditTextView.text.trim().toString()
    }

    //Get value for the Normal Text Field
    private fun getGeneralTextFieldValue() : String {
        return textFieldEditTextView.text.toString()
    }

    /**
     * Returns the untrimmed text for every mode except 3, which joins both boxes into the
     * bracketed format.
     */
    fun getEditTextValue() : String {
        return when(textFieldType) {
            0 -> getGeneralTextFieldValue()
            1 -> getGeneralNumberFieldValue()
            2 -> getGeneralEmailFieldValue()
            3 -> getOctopusNumberFieldValue()
            else -> {
                getGeneralTextFieldValue()
            }
        }
    }

    fun setEditTextTitle(title: String) {
        textFieldTitleTextView.text = title
    }

    fun setEditTextHint(hint: String) {
        textFieldEditTextView.hint = hint
    }

    /**
     * setText also fires the text watcher, which may hide the title again and reset the hint if
     * the text is blank after trimming.
     */
    fun setEditTextValue(text: String) {
        when(textFieldType) {
            0 -> {
                textFieldTitleTextView!!.setVisibility(if (text.length != 0) View.VISIBLE else View.GONE)
                textFieldEditTextView.setText(text)
            }

            1 -> {
                textFieldTitleTextView!!.setVisibility(if (text.length != 0) View.VISIBLE else View.GONE)
                textFieldEditTextView.setText(text)
            }

            2 -> {
                textFieldTitleTextView!!.setVisibility(if (text.length != 0) View.VISIBLE else View.GONE)
                textFieldEditTextView.setText(text)
            }

            3 -> setOclNumValue(text)

            else -> {
                textFieldTitleTextView!!.setVisibility(if (text.length != 0) View.VISIBLE else View.GONE)
                textFieldEditTextView.setText(text)
            }
        }


    }

    /**
     * Parses "number (digit)". For "12345678 (9)" the "(" is at index 9, giving "12345678" and
     * "9". Input without "(" makes substring throw before any box changes, and the empty catch
     * leaves both boxes as they were.
     */
    private fun setOclNumValue(value: String) {
        try {
            val openingBracket = "("
            val closingBracket = ")"

            val indexOfOpenBrace: Int = value.indexOf(openingBracket)
            val octopusNumber: String = value.substring(0, indexOfOpenBrace).trim()
            val octopusLastDigit: String = value.substring(value.indexOf(openingBracket) + 1, value.indexOf(closingBracket)).trim()

            // The digit box is filled even though the container stays hidden until the main field
            // counts as filled.
            octopusLastDigitEditTextView.setText(octopusLastDigit)
            LogUtil.i("setOclNuValue", "$octopusNumber - $octopusLastDigit")

            textFieldEditTextView.setText(octopusNumber)
            // The title depends on the parsed number, not on the whole string, so "(9)" alone
            // leaves the title hidden.
            textFieldTitleTextView.visibility = if (octopusNumber.length != 0) VISIBLE else GONE

            // Digits separated by spaces so they are read out one by one
            val octopusFullNumber = "${octopusNumber}${octopusLastDigit}"
            // With an empty number and digit, the earlier content description is left in place.
            if (octopusFullNumber.length > 0) {
                // Kotlin's split("") adds empty strings at both ends, so "123" becomes ["", "1",
                // "2", "3", ""] and joins to " 1 2 3 ".
                val listOfDigits : List<String> = octopusFullNumber.split("")
                val formattedFullNumber : String = TextUtils.join(" ", listOfDigits)
                LogUtil.i("====set", formattedFullNumber)
                textFieldEditTextView.contentDescription = formattedFullNumber
            }
        }
        catch (ex: Exception) {}
    }

    private fun setOnclickEvents() {
    }
}
