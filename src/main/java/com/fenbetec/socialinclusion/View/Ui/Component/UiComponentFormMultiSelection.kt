/*
 * A titled list of toggleable options. setItems inflates one row per
 * UiComponentFormMultiSelectionItemData into the container, in list order, and keeps that same
 * list as selectionItems. Tapping a row, or naming its index in setSelectedItems, flips the item's
 * isTick and shows or hides its tick icon. It also rewrites the row's content description with the
 * select or unselect tip from LocaleUtil. A row's position in the container must match its item's
 * list index, since both paths look items up by that index. Results are read back from the shared
 * list as names, as indexes or as the items themselves.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil

class UiComponentFormMultiSelection : RelativeLayout {
    val view: View = View.inflate(context, R.layout.ui_component_form_multi_selection, this)
    lateinit var multiSelectionTitleTextView: TextView
    lateinit var multiSelectionDescTextView: TextView
    lateinit var multiSelectItemContainer: LinearLayout
    lateinit var multiSelectionTitle: String
    lateinit var multiSelectionDesc: String
    lateinit var selectionItems: ArrayList<UiComponentFormMultiSelectionItemData>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        multiSelectionTitleTextView =
            view.findViewById<TextView>(R.id.uiComponentMultiSelection_TitleTextView)
        multiSelectionDescTextView = view.findViewById<TextView>(R.id.uiComponentMultiSelection_DescTextView)
        multiSelectItemContainer = view.findViewById<LinearLayout>(R.id.uiComponentMultiSelection_SelectionContainer)

        multiSelectionTitle = ""
        multiSelectionDesc = ""
        selectionItems = ArrayList()
        if (attrs != null) {
            val defaultAttributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.UiComponentFormMultiSelection, 0, 0
            )

            val attrTitleText: String? = defaultAttributes.getString(1)
            multiSelectionTitle = attrTitleText ?: ""
            val attrDescText: String? = defaultAttributes.getString(0)
            multiSelectionDesc = attrDescText ?: ""
            defaultAttributes.recycle()
            multiSelectionTitleTextView?.setText(multiSelectionTitle)
            multiSelectionDescTextView?.setText(multiSelectionDesc)

        }
    }




    /**
     * The list is kept by reference, so clear() empties whatever list was passed in the previous
     * call before it is replaced, unless the same list is passed again.
     */
    private fun setItemListContainer(items: ArrayList<UiComponentFormMultiSelectionItemData>) {
        // The identity check keeps a repeated call with the same list from emptying that list
        // before it is rendered.
        if (selectionItems !== items) selectionItems.clear()
        multiSelectItemContainer.removeAllViews()
        selectionItems = items
        // Each row captures its index, and rows are added in list order, so child position equals
        // the item's index.
        for ((index,selectionItemData) in items!!.withIndex()){


            val view = createItemView(index,selectionItemData)
            multiSelectItemContainer.addView(view)
        }

    }

    private fun createItemView(index: Int, data: UiComponentFormMultiSelectionItemData): View {
        val view = View.inflate(context, R.layout.ui_component_form_multi_selection_item, null)
        val item_layout = view.findViewById<ConstraintLayout>(R.id.item_layout)
        val uiComponentMultiSelectItem_TickIconImageView = view.findViewById<ImageView>(R.id.uiComponentMultiSelectItem_TickIconImageView)
        val description = view.findViewById<TextView>(R.id.CallFormPage3_Selection1TextView)
        description.text = data.name

        val uiComponentMultiSelectItem_SelectionIconImageView = view.findViewById<ImageView>(R.id.uiComponentMultiSelectItem_SelectionIconImageView)
        uiComponentMultiSelectItem_SelectionIconImageView.setImageResource(data.iconDrawableId)

        val uiComponentMultiSelectItem_TickIconImageView2 = view.findViewById<View>(R.id.uiComponentMultiSelectItem_TickIconImageView)
        uiComponentMultiSelectItem_TickIconImageView2.visibility = if (data.isTick) View.VISIBLE else View.GONE
        // Reads selectionItems at tap time instead of the captured data, so the toggle acts on
        // whichever list is current at that index.
        view.setOnClickListener {
            selectionItems[index].run {
                selectionItems[index].isTick = !selectionItems[index].isTick
                uiComponentMultiSelectItem_TickIconImageView.visibility = if (selectionItems[index].isTick) View.VISIBLE else View.GONE
                // The content description follows the new visibility, so accessibility services
                // announce the row as selected or unselected.
                if (uiComponentMultiSelectItem_TickIconImageView.visibility == View.VISIBLE) {
                    item_layout.setContentDescription(LocaleUtil.getSelectTip(context,data.name))
                } else {
                    item_layout.setContentDescription(LocaleUtil.getUnSelectEditTip(context,data.name))
                }
            }
        }
        // Sets the initial description from the stored tick state and logs the item as JSON; if
        // anything here throws, the row falls back to the unselected description.
        try {
            val isTick = selectionItems[index].isTick
            val json = Gson().toJson(selectionItems[index])
            LogUtil.i("createview",json)
            if (isTick){
               item_layout.setContentDescription(LocaleUtil.getSelectTip(context,data.name))
            }
            else{
                item_layout.setContentDescription(LocaleUtil.getUnSelectEditTip(context,data.name))
            }

        } catch (e : Exception) {
            item_layout.setContentDescription(LocaleUtil.getUnSelectEditTip(context,data.name))
        }

        // Keeps a handle to this row's tick icon on the item, so setSelectedItems can update it
        // without searching the view tree.
        data.imageViewTickIcon = uiComponentMultiSelectItem_TickIconImageView
        // The row height is 69 dp converted to pixels, for example 138 px at density 2.0.
        val height = (69 * context.resources.displayMetrics.density).toInt()
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        // These margins are raw pixels, so the 16 px top gap is not scaled by density.
        params.setMargins(0, 16, 0, 0)
        view.setLayoutParams(params)
        return view
    }

    fun setItems(items: ArrayList<UiComponentFormMultiSelectionItemData>){
        setItemListContainer(items)
    }

    fun getSelectedItems():ArrayList<UiComponentFormMultiSelectionItemData>{
        // Returns the whole live list, ticked or not; callers must check isTick, and changes made
        // to it show up in the component's later results.
        return selectionItems
    }

    /**
     * Collects the names of ticked items only, in list order, so an empty result means nothing is
     * ticked.
     */
    fun getSelectedItemsString():ArrayList<String>{
        val selectedItems = ArrayList<String>()
        for ( item in selectionItems){
            if (item.isTick){
                selectedItems.add(item.name)
            }
        }
        return selectedItems
    }

    fun getSelectedItemsIndex():ArrayList<Int>{
        val selectedItems = ArrayList<Int>()
        selectionItems.forEachIndexed { index, item ->
            if (item.isTick){
                selectedItems.add(index)
            }
        }

        return selectedItems
    }

    /**
     * Toggles the tick state of the items at the given indexes
     * */
    fun setSelectedItems(selectedIndex: ArrayList<Int>){
        LogUtil.i("setSelectedItems = " + selectedIndex)
        selectedIndex.forEach {
            // Indexes at or past the end are skipped. An index listed twice is toggled twice, so
            // [1, 1] leaves item 1 as it was.
            if (it < selectionItems.size){
                selectionItems[it].run {
                    selectionItems[it].isTick = !selectionItems[it].isTick
                    selectionItems[it].imageViewTickIcon?.visibility = if (selectionItems[it].isTick) View.VISIBLE else View.GONE
                    // Relies on child order matching list order, as set up by
                    // setItemListContainer.
                    val view = multiSelectItemContainer.getChildAt(it)
                    val item_layout = view.findViewById<ConstraintLayout>(R.id.item_layout)
                    if (selectionItems[it].imageViewTickIcon?.visibility == View.VISIBLE) {
                        item_layout.setContentDescription(LocaleUtil.getSelectTip(context,selectionItems[it].name))
                    } else {
                        item_layout.setContentDescription(LocaleUtil.getUnSelectEditTip(context,selectionItems[it].name))
                    }
                }
            }

        }
    }

}
