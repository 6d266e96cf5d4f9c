/*
 * Builds a list of expandable sections, one for each category of DisabledModel items that has at
 * least one available entry. The constructor splits the input into four category lists. categoryAt
 * maps an adapter position to the index of the matching non-empty category, and onBindViewHolder
 * compares that index with the enum ordinals. Each bound section gets a header text and icon, and
 * a nested BarrierFreeContentItemAdapter for its items. It starts collapsed, and tapping the
 * header flips a Boolean kept in the body view's tag.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledModel

/**
 * Shows barrier-free facilities grouped by category, each with an expandable header.
 *
 * @param context context
 * @param list list of facilities
 * @constructor
 */
class BarrierFreeItemAdapter(
    val context: Context,
    val list: List<DisabledModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals 0 to 3 must match the order of the lists built in categoryAt, because
     * onBindViewHolder compares categoryAt's result with these ordinals.
     */
    enum class BarrierFreeItem {
        SYSTEM_ACCESSIBILITY,
        MOBILITY,
        VISUALLY,
        HEARING,
    }
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerTextView: TextView = itemView.findViewById(R.id.tv_barrier_free_type)
        val ableList: RecyclerView = itemView.findViewById(R.id.recycler_item_barrier_free_content_able_list)
        val imgHeader: ImageView = itemView.findViewById(R.id.img_recycler_item_barrier_free_header_type)
        val headerView: View = itemView.findViewById(R.id.recycler_item_barrier_free_header)
        val bodyView: View = itemView.findViewById(R.id.recycler_item_barrier_free_content)
        val expendIconImageView: ImageView = itemView.findViewById(R.id.image_view_expend_icon)
    }

    private var systemAccessibilityList: List<DisabledModel> = emptyList()
    private var visuallyList: List<DisabledModel> = emptyList()
    private var hearingList: List<DisabledModel> = emptyList()
    private var mobilityList: List<DisabledModel> = emptyList()

    /**
     * The lists are filled once, here, so later changes to list are not shown. An item with a null
     * key matches no category. For example, key "M3" with value "Y" goes to mobilityList, while
     * "M3" with "N" is dropped.
     */
    init {
        // The first letter of the key tells the category; only available ("Y") items are kept
        systemAccessibilityList = list.filter { it.key?.first() == 'A' && it.value == "Y" }
        visuallyList = list.filter { it.key?.first() == 'V' && it.value == "Y" }
        hearingList = list.filter { it.key?.first() == 'H' && it.value == "Y" }
        mobilityList = list.filter { it.key?.first() == 'M' && it.value == "Y" }
        println("systemAccessibilityList $systemAccessibilityList")
    }


    /**
     * Gives 0 to 4, the same count as categoryAt's visible indices, so every position the
     * RecyclerView asks for maps to a category. With only mobility and hearing filled it returns
     * 2.
     */
    fun getVisibleItemCount(): Int {
        var count = 0
        if (systemAccessibilityList.isNotEmpty()) count += 1
        if (visuallyList.isNotEmpty()) count += 1
        if (hearingList.isNotEmpty()) count += 1
        if (mobilityList.isNotEmpty()) count += 1
        return count
    }

    /**
     * There is only one view type. Every row is the same header-plus-body layout, filled per
     * category at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_item_barrier_free_header, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as ItemViewHolder
        val list: List<DisabledModel>
        val typeString: String
        var drawableResId = R.drawable.icon_barrier_free_eye
        println("positionssss$position")
        // Suppose only visually is empty. Then position 2 gives 3, which is HEARING.
        val category = categoryAt(position)
        // Rows show only the non-empty categories, in enum order: system accessibility,
        // mobility, visually and hearing. The visually row keeps the default eye icon.
        if (category == BarrierFreeItem.SYSTEM_ACCESSIBILITY.ordinal) {
            list = systemAccessibilityList
            typeString = context.getString(R.string.barrier_free_system_accessibility)
            drawableResId = R.drawable.icon_barrier_free_exit
        } else if (category == BarrierFreeItem.MOBILITY.ordinal) {
            list = mobilityList
            typeString = context.getString(R.string.barrier_free_mobility)
            drawableResId = R.drawable.icon_barrier_free_wheel_chair
        } else if (category == BarrierFreeItem.VISUALLY.ordinal) {
            list = visuallyList
            typeString = context.getString(R.string.barrier_free_visually)
        } else if (category == BarrierFreeItem.HEARING.ordinal) {
            list = hearingList
            typeString = context.getString(R.string.barrier_free_hearing)
            drawableResId = R.drawable.icon_barrier_free_ear
        } else {
            // Only reached when categoryAt returns -1, meaning the position is past the number of
            // non-empty categories.
            list = emptyList()
            typeString = ""
        }

        viewHolder.headerTextView.text = typeString
        viewHolder.headerTextView.text = typeString


        // A new layout manager and nested adapter are set on every bind, because a recycled holder
        // may have shown a different category before.
        viewHolder.ableList.layoutManager = LinearLayoutManager(context)
        viewHolder.ableList.adapter = BarrierFreeContentItemAdapter(context = context, list = list)

        viewHolder.imgHeader.setImageResource(drawableResId)
        // The body's tag holds whether the section is expanded
        viewHolder.bodyView.tag = false
        // The collapsed state is applied at once, so a recycled holder that was expanded for
        // another section does not show open.
        updateExpend(viewHolder.bodyView, viewHolder.expendIconImageView)
        viewHolder.headerView.setOnClickListener {
            // Flips the stored flag: false becomes true and true becomes false. The cast relies on
            // the bind above having stored a Boolean.
            viewHolder.bodyView.tag = viewHolder.bodyView.tag as Boolean == false

            updateExpend(viewHolder.bodyView, viewHolder.expendIconImageView)
        }
    }

    /**
     * GONE removes the body from layout entirely. The icon is turned 180 degrees while expanded
     * and back to 0 when collapsed.
     */
    private fun updateExpend(bodyView: View, expendIconImageView: ImageView) {
        if (bodyView.tag as Boolean == false) {
            bodyView.visibility = View.GONE
            expendIconImageView.rotation = 0f
        } else {
            bodyView.visibility = View.VISIBLE
            expendIconImageView.rotation = 180f
        }
    }

    override fun getItemCount(): Int {
        return getVisibleItemCount()
    }

    /**
     * Lists the category indices whose lists are non-empty, in enum order, and returns the one at
     * position, or -1 if out of range. With sizes [2, 0, 1, 3], visible is [0, 2, 3], so position
     * 1 gives 2 (VISUALLY).
     */
    private fun categoryAt(position: Int): Int {
        val lists = listOf(systemAccessibilityList, mobilityList, visuallyList, hearingList)
        val visible = lists.indices.filter { lists[it].isNotEmpty() }
        return visible.getOrElse(position) { -1 }
    }

    /**
     * Shows one text row for each item of the category list it is given.
     */
    class BarrierFreeContentItemAdapter(
        val context: Context,
        val list: List<DisabledModel>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val itemDesc: TextView = view.findViewById(R.id.recycler_item_barrier_free_content_list_item_desc)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_item_barrier_free_content_list, parent, false)
            return ContentViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val contentViewHolder = holder as ContentViewHolder
            val item = list.get(position)
            // With an empty getAJText the row shows getItem alone. Otherwise it joins facility and
            // AJ text: facility "X" and text "Y" give "X : Y".
            if (item.getAJText(context).isEmpty()) {
                contentViewHolder.itemDesc.text = item.getItem(context)
            } else {
                contentViewHolder.itemDesc.text = "${item.getFacility(context)} : ${item.getAJText(context)}"
            }
        }

        /**
         * One row per item in the list passed in. An empty list gives an empty nested list.
         */
        override fun getItemCount(): Int = list.size
    }
}
