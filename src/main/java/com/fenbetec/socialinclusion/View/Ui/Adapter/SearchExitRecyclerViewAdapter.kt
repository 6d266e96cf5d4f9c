/*
 * Lists a station's exits as tappable rows, each showing the exit code, a description and a lift
 * icon shown only when the exit has a lift. The adapter creates ExitViewHolder instances that each
 * hold the context and click callback, and onBindViewHolder passes one StationExit to bind.
 * Tapping a row hands that exit to the callback, which does nothing by default. The row's
 * accessibility text is built from string templates filled with the exit's code and description.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationExit
import com.fenbetec.socialinclusion.Utils.DrawableUtil

class SearchExitRecyclerViewAdapter(
    private val mContext: Context, private val mData: List<StationExit>,
    private val mDataFacility: List<FastExitExitModel>,
    private val onClickCallback: (StationExit) -> (Unit) = {}
): androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_exit_item, parent, false)
        return ExitViewHolder(view, mContext, onClickCallback)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ExitViewHolder
        // Only the last row gets 36 dp of bottom padding so it can scroll clear of the list's end.
        // Other rows are reset to zero because a recycled holder may still carry the padding from
        // when it was last.
        if (viewHolder.adapterPosition == itemCount - 1){
            holder.itemView.setPadding(0,0,0,DrawableUtil.dpToPx(36,mContext))
        } else {
            holder.itemView.setPadding(0,0,0,0)
        }
        viewHolder.bind(mData[position],mDataFacility,position)
    }

    // Each row's id is simply its index, so ids follow positions rather than exits.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ExitViewHolder(itemView: View, val context:Context, val onClickCallback: (StationExit) -> (Unit)) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        private val exitIDTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_ExitID)
        private val exitNameTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_ExitName)
        private val exitEscalatorIcon: ImageView = itemView.findViewById(R.id.uiRecyclerViewItem_ExitEscalatorIcon)
        private val exitLiftIcon: ImageView = itemView.findViewById(R.id.uiRecyclerViewItem_ExitLiftIcon)

        fun bind(exit: StationExit,dataFacility:List<FastExitExitModel>,position:Int) {
            exitIDTextView.text = exit.stationExit

            exitNameTextView.text = exit.getDescription(context)
            // Visibility is set in both branches so a recycled row never keeps a lift icon from an
            // earlier exit.
            if (exit.isHaveLift) {
                exitLiftIcon.visibility = View.VISIBLE
            }else {
                exitLiftIcon.visibility = View.GONE
            }


            // The listener is replaced on every bind, so a recycled row always reports the exit it
            // currently shows.
            itemView.setOnClickListener {
                onClickCallback(exit)
            }

            // When the exit has a lift, the nearby-elevator string is appended after a space;
            // otherwise a trailing space remains. The replace calls then run on the joined text,
            // so placeholders in either string are filled with the exit code and description.
            itemView.contentDescription = "${context.getString(R.string.vi_select_exit_item_exit)} ${if (exit.isHaveLift){context.getString(R.string.vi_select_exit_item_elevator_nearby)}else{""}}"
                .replace("%station_exit%","${exit.stationExit}")
                .replace("%station_exit_name%","${exit.getDescription(context)}")
        }


    }

}
