/*
 * Shows up to eight past route searches as tappable cards in a RecyclerView. Each card's text
 * comes from the string list passed in, split on the arrow character into start and end stations.
 * The record given to onDetailClickCallback on a tap is taken from the stored complete route
 * search, read newest first at the same position, so the two sources must stay aligned by
 * position. The first and last cards get extra top and bottom margins. Other cards get back the
 * margins their row layout was inflated with.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.searchRecord
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil

class AllPathRecordAdapter(var mContext: Context, private val list : List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before any card is tapped, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onDetailClickCallback: ((searchRecord) -> Unit)

    override fun getItemCount(): Int {
        // Caps the cards shown: a list of 10 strings shows positions 0 to 7 only.
        return if (list.size > 8) {
            8
        } else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val row = inflater.inflate(R.layout.recycler_path_searched_item, parent, false)
        return searchRecordViewHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Margins are set again on every bind because recycled holders keep whatever an earlier
        // position gave them.
        if (position == 0) {
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = DrawableUtil.dpToPx(16, mContext)
            holder.itemView.setLayoutParams(layoutParams)
        } else {
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = (holder as searchRecordViewHolder).defaultTopMargin
            holder.itemView.setLayoutParams(layoutParams)
        }

        if (holder.adapterPosition == itemCount - 1) {
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DrawableUtil.dpToPx(32, mContext)
            holder.itemView.setLayoutParams(layoutParams)
        } else {
            val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = (holder as searchRecordViewHolder).defaultBottomMargin
            holder.itemView.setLayoutParams(layoutParams)
        }

        // With stored records A, B, C saved oldest first, reversing them gives position 0 record
        // C. The !! throws if no complete route search is stored.
        val pathRecord = MtrDataUtil.getCompleteRouteSearch(mContext)!!.searchRecordList.reversed()[position]
        val userViewHolder = holder as searchRecordViewHolder
        val eachRecord = list[position]
        userViewHolder.searchedPathItemTV?.text = eachRecord
        userViewHolder.eachButton.setOnClickListener {
            onDetailClickCallback(pathRecord)
        }
        // Each string must contain the arrow character. Without it, index 1 on the next line
        // throws IndexOutOfBoundsException.
        var startStation = eachRecord.split("➔")[0].trim()
        val endStation = eachRecord.split("➔")[1].trim()
        // Fills the %start_station% and %end_station% placeholders in the template so screen
        // readers announce both stations.
        userViewHolder.eachButton.contentDescription = mContext.getString(R.string.vi_route_card_record)
            .replace("%start_station%", startStation).replace("%end_station%", endStation)
        userViewHolder.firstRecordStartTV?.text = startStation
        userViewHolder.firstRecordEndTV?.text = endStation
    }

    class searchRecordViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val searchedPathItemTV: TextView?
        val firstRecordStartTV: TextView?
        val firstRecordEndTV: TextView?

        val eachButton: LinearLayout
        /**
         * Read once at construction from the params that inflate attached using the parent. These
         * are the baseline restored for cards that are not first or last.
         */
        val defaultTopMargin = (row.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val defaultBottomMargin = (row.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        init {
            searchedPathItemTV = row.findViewById(R.id.searchedPathItemTV)
            firstRecordStartTV = row.findViewById(R.id.firstRecordStartTV)
            firstRecordEndTV = row.findViewById(R.id.firstRecordEndTV)
            eachButton = row.findViewById(R.id.searchItemBtn)
        }
    }
}
