/*
 * Shows a bottom sheet with a title, one tappable row per string in a list, and a cancel control.
 * Callers pass the title, the items and a click callback through the setters. onCreateView reads
 * them only once, when it inflates the binding, so they must be set before the sheet is shown, and
 * later setter calls do not redraw it. Tapping a row passes that row's list index to the callback
 * and then dismisses the sheet, while cancel only dismisses it.
 */
package com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.UiComponent

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.BaseBottomSheetFragment
import com.fenbetec.socialinclusion.databinding.FragmentUiComponentDropdownSelectionBinding

class UiComponentDropdownSelectionBottomSheetFragment: BaseBottomSheetFragment() {

    companion object {
        const val TAG = "DropdownSelectionBottomSheet"
        fun newInstance(): UiComponentDropdownSelectionBottomSheetFragment {
            return UiComponentDropdownSelectionBottomSheetFragment()
        }
    }


    private var _binding: FragmentUiComponentDropdownSelectionBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView has run.
     */
    private val binding get() = _binding!!

    private var selectionItems : ArrayList<String> = arrayListOf()
    /**
     * Defaults to a no-op, so tapping a row with no callback set still dismisses the sheet.
     */
    private var onItemClickCallback : ((Int) -> Unit) = {}
    private var title : String = ""

    @SuppressLint("PrivateResource")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUiComponentDropdownSelectionBinding.inflate(inflater,container,false)

        updateListView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setSelectionItems(items: ArrayList<String>) {
        selectionItems = items
    }

    fun setOnItemClickCallback(onItemClickCallback: ((Int) -> Unit)) {
        this.onItemClickCallback = onItemClickCallback
    }

    private fun updateListView(){

        // The title comes from a template whose %title% placeholder is replaced. When the title
        // equals the gender title string, the placeholder is replaced with nothing; otherwise it
        // is replaced with the title itself.
        if (this.title == getString(R.string.ui_profile_form_dropdown_gender_title)) {
            _binding?.uiComponentDropdownSelectionTitle?.text = getString(R.string.ui_dropdown_list_title).replace("%title%", "")
        } else {
            _binding?.uiComponentDropdownSelectionTitle?.text = getString(R.string.ui_dropdown_list_title).replace("%title%", this.title)
        }

        // Rows are appended in list order, so each row's index matches its position in
        // selectionItems. An empty list leaves only the title and cancel.
        selectionItems.forEachIndexed { index, name ->
            _binding?.uiViewSelectionItemContainer?.addView(createItemView(index, name))
        }

        _binding?.uiComponentDropdownCancel?.setOnClickListener {
            dismiss()
        }

    }

    private fun createItemView(index: Int, itemName: String): View {

        val root = View.inflate(requireContext(), R.layout.ui_component_dropdown_selection_list_item, null)

        root.findViewById<TextView>(R.id.uiTextView_DropdownSelectionItem).setText(itemName)
        root.setOnClickListener {
            this.onItemClickCallback(index)
            this.dismiss()
        }

        return root

    }

}
