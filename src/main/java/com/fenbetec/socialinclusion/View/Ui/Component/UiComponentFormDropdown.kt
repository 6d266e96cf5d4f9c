/*
 * A labelled single-choice field: tapping its container asks MainActivity.self to show the items
 * under the title, and the index passed back becomes the selection. Before a choice, the value
 * text shows the title in the without-input colour and the title label is hidden. onItemSelected
 * then shows the chosen item in black and reveals the title. Fill items with setDropdownItems
 * before reading getSelectedText or getSelectedIndex.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

class UiComponentFormDropdown : RelativeLayout {
    private val EDIT_TEXT_COLOR_WIHT_INPUT : Int
    private val EDIT_TEXT_COLOR_WITHOUT_INPUT : Int
    val view: View = View.inflate(context, R.layout.ui_component_form_dropdown, this)
    lateinit var dropdownTitleTextView: TextView
    lateinit var dropdownValue: TextView
    lateinit var dropdownContainer: ConstraintLayout
    lateinit var dropdownTitle: String
    /**
     * Only meaningful once hasSelected is true; the default 0 does not mean the first item was
     * chosen.
     */
    var dropdownSelectedItemIndex: Int = 0
    var hasSelected: Boolean = false
    var items: ArrayList<String> = ArrayList()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        dropdownTitleTextView =
            view.findViewById<TextView>(R.id.uiComponent_FormDropdownTitle)
        dropdownValue= view.findViewById<TextView>(R.id.uiComponent_FormDropdownValue)
        dropdownContainer=
            view.findViewById<ConstraintLayout>(R.id.uiComponent_FormDropdownContainer)
        EDIT_TEXT_COLOR_WIHT_INPUT = ContextCompat.getColor(context, R.color.black)
        EDIT_TEXT_COLOR_WITHOUT_INPUT = ContextCompat.getColor(context, R.color.color_palette_secondary_disabled_900)
        dropdownTitle = ""
        // The title, the colour and the click listener are set up only when attributes are given,
        // as when inflated from XML; with null attrs the title stays empty and taps do nothing.
        if (attrs != null) {
            val defaultAttributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.UiComponentFormDropdown, 0, 0
            )

            val attrTitleText: String? = defaultAttributes.getString(0)
            defaultAttributes.recycle()
            dropdownTitle = attrTitleText ?: ""
            dropdownTitleTextView?.setText(dropdownTitle)
            dropdownValue.setText(dropdownTitle)
            dropdownTitleTextView?.visibility = View.GONE

            dropdownValue.setTextColor(EDIT_TEXT_COLOR_WITHOUT_INPUT)
            setLayoutEvents()
            setOnclickEvents()
        }
    }

    private fun setLayoutEvents(){

    }

    private fun setOnclickEvents(){
        dropdownContainer.setOnClickListener {
            openSelection()
        }
    }

    private fun openSelection(){
        // Nothing happens when MainActivity.self is null; otherwise the lambda receives the chosen
        // index.
        MainActivity.self?.displayDropdownSelections(dropdownTitle,items){
            onItemSelected(it)
        }

    }

    private fun onItemSelected(selectedIndex: Int){
        dropdownSelectedItemIndex = selectedIndex
        // Expects an index within items; setSelectedItem checks the range before calling here.
        val selectedItem = items[selectedIndex]
        dropdownTitleTextView.setText(dropdownTitle)
        dropdownValue.setText(selectedItem)
        dropdownValue.setTextColor(EDIT_TEXT_COLOR_WIHT_INPUT)
        dropdownTitleTextView?.visibility = View.VISIBLE
        hasSelected = true
    }

    fun getSelectedText():String{
        if (!hasSelected){
            return ""
        }
        // With 3 items and index 2 chosen, a later setDropdownItems with 2 items makes this return
        // an empty string.
        if (dropdownSelectedItemIndex >= items.size){
            return ""
        }
        return items[dropdownSelectedItemIndex]
    }



    fun getSelectedIndex():Int{
        if (!hasSelected){
            return -1
        }

        return dropdownSelectedItemIndex
    }

    fun setDropdownItems(items: ArrayList<String>){
        // Keeps hasSelected and the stored index, so an earlier choice can still be reported
        // against the new list.
        this.items = items
    }

    fun setSelectedItem(index: Int){
        if (index >= 0 && index < items.size )
            onItemSelected(index)
    }

    fun setDropdownPrefill(prefillText: String){
        // Only looks for a matching item; nothing gets selected
        for (o in items) {
            if (o == prefillText){
                break
            }
        }
    }
}
