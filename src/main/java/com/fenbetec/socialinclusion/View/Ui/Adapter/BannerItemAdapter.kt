/*
 * Binds a list of BannerItem into RecyclerView rows inflated from the same layout the banner
 * fragment uses. setItems replaces the whole list and forces a full rebind, and each row tap
 * reports its position and item through the itemClick callback given at construction.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R

class BannerItemAdapter(val itemClick: (position: Int, bannerItem: BannerItem) -> Unit) :
    RecyclerView.Adapter<ItemViewHolder>() {

    companion object {
        const val defaultTextColor = "#000000"
    }

    private var bannerItems: List<BannerItem> = emptyList()

    fun getItems(): List<BannerItem> {
        return bannerItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_view_banner_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The listener captures the position at bind time and reads the list again on click, so it
     * reports the row as it was when last bound.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(bannerItems[position])
        holder.itemView.setOnClickListener {
            itemClick.invoke(position, bannerItems[position])
        }
    }

    override fun getItemCount(): Int {
        return bannerItems.size
    }

    /**
     * Swaps in the list reference as given and redraws every row, since no per-item change
     * information is computed.
     */
    fun setItems(newBannerItems: List<BannerItem>) {
        bannerItems = newBannerItems
        notifyDataSetChanged()
    }

}
