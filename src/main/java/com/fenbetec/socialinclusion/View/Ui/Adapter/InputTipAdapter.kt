/*
 * Shows a list of plain strings as text rows and hands the tapped string to a callback. It uses
 * the same row layout and create, bind and click flow as the location variant, but needs no
 * context because the string is shown as it is. setNewData replaces the backing list.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R

class InputTipAdapter(
    private var dataList: List<String>,
    private var itemClick: (String) -> Unit) :
    RecyclerView.Adapter<InputTipAdapter.MyViewHolder>() {

    // ViewHolder class to hold and recycle views
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.platform_rv_item_tv)

        fun bind(data: String) {
            // The string is shown unchanged.
            textView.text = data
        }
    }

    // Create new ViewHolder instances
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.platform_number_rv_layout, parent, false)
        return MyViewHolder(view)
    }

    // Bind data to ViewHolder
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = dataList[position]
        // The listener is set again on each bind, so after recycling a tap reports the string now
        // at this position.
        holder.itemView.setOnClickListener {
            itemClick.invoke(data)
        }
        holder.bind(data)
    }

    // Get the size of the dataset
    override fun getItemCount(): Int = dataList.size

    fun setNewData(list: List<String>){
        // This replaces only the list reference, and the adapter must be notified before rows
        // change.
        dataList = list
    }
}
