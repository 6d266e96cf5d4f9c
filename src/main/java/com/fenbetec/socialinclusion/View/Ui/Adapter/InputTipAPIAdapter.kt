/*
 * Shows a list of LocationListItem entries as single text rows and reports taps through a
 * callback. onCreateViewHolder inflates one row layout, and onBindViewHolder fetches the item for
 * its position, attaches a click listener for that item, then lets the holder set the text. The
 * list can be replaced through setNewData, and getItemCount reads the current list.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LocationListItem

class InputTipAPIAdapter(
    private var dataList: List<LocationListItem>,
    private var itemClick: (LocationListItem) -> Unit,
    private var context: Context) :
    RecyclerView.Adapter<InputTipAPIAdapter.MyViewHolder>() {

    // ViewHolder class to hold and recycle views
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row's only TextView is looked up once per holder, so recycled rows reuse it instead
         * of searching the layout on every bind.
         */
        private val textView: TextView = itemView.findViewById(R.id.platform_rv_item_tv)

        fun bind(data: LocationListItem) {
            // The label comes from getName with the adapter's context, which is why the holder is
            // an inner class.
            textView.text = data.getName(context)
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
        // The listener is reassigned on every bind, so a recycled row always reports the item it
        // currently shows, not the one it was created for.
        holder.itemView.setOnClickListener {
            itemClick.invoke(data)
        }
        holder.bind(data)
    }

    // Get the size of the dataset
    override fun getItemCount(): Int = dataList.size

    fun setNewData(list: List<LocationListItem>){
        // Only the reference is swapped; RecyclerView redraws after the caller notifies the
        // adapter.
        dataList = list
    }
}
