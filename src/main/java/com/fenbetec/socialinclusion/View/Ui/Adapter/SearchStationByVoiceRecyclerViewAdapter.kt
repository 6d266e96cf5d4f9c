/*
 * Shows a mixed list in which String entries become header rows and Station entries become
 * clickable station rows. getItemViewType sorts each entry by its runtime type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder repeats the same String test,
 * so each cast to a holder type lines up with the holder that was created. Tapping a station row
 * hands that Station to the callback given at construction, and the default callback does nothing.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station

class SearchStationByVoiceRecyclerViewAdapter(private val context: Context,
                                              private val data: List<Any>,
                                              private val onClickCallback: (station: Station) -> Unit = {}
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Logs the whole list at info level once, when the adapter is built.
        Log.i("s", data.toString())
    }

    class StationViewHolder(
        itemView: View,
        private val context: Context,
        private val onClickCallback: (station: Station) -> Unit
    ): RecyclerView.ViewHolder(itemView) {
        private val stationTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_StationText)
        fun bind(station: Station) {
            stationTextView.text = station.getName(context)
            // The listener is set again on every bind, so a recycled holder reports the station it
            // shows now, not one from an earlier bind.
            itemView.setOnClickListener {
                onClickCallback(station)
            }
        }
    }

    class HeaderViewHolder(itemView: View, private val context: Context): RecyclerView.ViewHolder(itemView) {
        private val headerTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_SortingHeaderText)
        fun bind(header: String) {
            headerTextView.text = header
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SearchStationByVoiceDataType.HEADER) {
            HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_row_sorting_header_item, parent, false), context)
        } else {
            StationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_row_search_station_item, parent, false), context, onClickCallback)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // HEADER marks a header row and STATION a station row; onCreateViewHolder picks the layout
    // from these same two values.
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is String) {
            SearchStationByVoiceDataType.HEADER
        } else {
            SearchStationByVoiceDataType.STATION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The data must hold only String and Station entries, because any entry that isn't a
        // String is cast to Station here and throws otherwise.
        if (data[position] is String) {
            (holder as HeaderViewHolder).bind(data[position] as String)
        } else {
            (holder as StationViewHolder).bind(data[position] as Station)
        }
    }

    // Each row's ID is its position, so position 3 gives ID 3L.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
