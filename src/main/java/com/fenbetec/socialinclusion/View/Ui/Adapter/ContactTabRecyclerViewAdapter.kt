/*
 * Shows one text row per contact-us group, filled from each group's groupNameTc with nothing else
 * bound.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentContactUs

/**
 * Keeps the caller's list and context. The context is passed to each holder, which does not use
 * it.
 */
class ContactTabRecyclerViewAdapter (mContext: Context, val list: List<MtrAppContentContactUs>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = mContext
    private var data: List<MtrAppContentContactUs> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_contact_tab_item, parent, false)
        return ContactTabViewHolder(view, context)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContactTabViewHolder).bind(data[position], position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Looks up the single text view once per holder, so bind only assigns text.
     */
    class ContactTabViewHolder(itemView: View, context: Context): RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.uiContactRecyclerViewTabItem_Text)

        fun bind(
            data: MtrAppContentContactUs,
            position: Int
        ) {
            // groupNameTc is used as-is whatever the locale, and position is ignored.
            textView.text = data.groupNameTc
        }
    }
}
