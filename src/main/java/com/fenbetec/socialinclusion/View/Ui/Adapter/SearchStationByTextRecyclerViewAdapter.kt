/*
 * Shows station search results as up to two sections, heavy-rail stations and then light-rail
 * stations, each with a localized header string. The constructor builds a mixed list of String
 * headers and Station rows. View type 0 (String) and type 1 (Station) drive holder creation and
 * binding. Station holders pad the final row, and tapping one calls the callback and then logs an
 * analytics event. That event depends on the selection mode stored statically in
 * SearchStationFragment.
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
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationChooseType
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SelectStationType

/**
 * The order of the two lists is kept as given. An empty list adds neither its header nor any rows.
 */
class SearchStationByTextRecyclerViewAdapter(
    mContext: Context,
    hrStations: List<Station>,
    lrStations: List<Station>,
    private val onClickCallback: (Station) -> Unit = {}
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context = mContext
    // String headers and Station rows in display order, filled once in init.
    private val data: MutableList<Any> = mutableListOf()

    init {
        // With 2 heavy-rail and 3 light-rail stations, the list has 7 entries and the light-rail
        // header sits at position 3.
        if (hrStations.isNotEmpty()) {
            data.add(mContext.getString(R.string.trip_planner_mtr_station))
        }
        for (station in hrStations) {
            // then add all stations
            data.add(station)
        }
        if (lrStations.isNotEmpty()) {
            data.add(mContext.getString(R.string.trip_planner_light_rail))
        }
        for (station in lrStations) {
            // then add all stations
            data.add(station)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // 0 is the header type and 1 is the station type, matching getItemViewType.
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_row_sorting_header_item, parent, false)
            HeaderViewHolder(view, this.context)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_row_search_station_item, parent, false)
            StationViewHolder(view, this.context, onClickCallback)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // A String entry is always a header, because only header titles are added as strings in
        // init.
        return if (data[position] is String) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header gets its adapter position so it can decide on top padding. The station gets
        // the list size so it can spot the last row.
        if (data[position] is String) {
            (holder as HeaderViewHolder).bind(data[position] as String, holder.adapterPosition)
        } else {
            (holder as StationViewHolder).bind(data[position] as Station, data.size)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class HeaderViewHolder(itemView: View, context: Context): RecyclerView.ViewHolder(itemView) {
        private val context = context
        private val headerTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_SortingHeaderText)

        init {
            itemView.setOnClickListener { }
        }

        /**
         * Padding is set on both branches because holders are recycled and could keep a previous
         * row's padding.
         */
        fun bind(header: String, position: Int) {
            headerTextView.text = header
            // Only a header that is not first gets a 16dp top gap. If there are no heavy-rail
            // stations, the light-rail header sits at 0 and gets no gap.
            if (position > 0) {
                itemView.setPadding(0, DrawableUtil.dpToPx(16, context), 0, 0)
            } else {
                itemView.setPadding(0, 0, 0, 0)
            }
            itemView.contentDescription = header
        }
    }

    class StationViewHolder(
        itemView: View,
        context: Context,
        private val onClickCallback: (Station) -> Unit
    ): RecyclerView.ViewHolder(itemView) {
        private val context = context
        private val stationTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_StationText)
        private val stationView: LinearLayout = itemView.findViewById(R.id.uiRecyclerViewItem_StationView)

        fun bind(station: Station, dataLen: Int) {
            // With 7 entries, only the row at position 6 gets 48dp of bottom padding; every other
            // row is reset to 0.
            if (adapterPosition == dataLen - 1) { // last station
                itemView.setPadding(0, 0, 0, DrawableUtil.dpToPx(48, context))
            } else {
                itemView.setPadding(0, 0, 0, 0)
            }
            stationTextView.text = station.getName(context)
            // The station is first marked MANUAL and passed to the callback, and only after that
            // is the analytics event sent.
            itemView.setOnClickListener {
                station.chooseType = StationChooseType.MANUAL
                onClickCallback(station)

                // This reads the fragment's static selection mode at tap time. When it is None, no
                // analytics event is sent.
                if (SearchStationFragment.currentSelectStationType != SelectStationType.None) {
                    val odType: String

                    // Any other mode is logged with an empty type string.
                    when (SearchStationFragment.currentSelectStationType) {
                        SelectStationType.Origin -> odType = "Origin"
                        SelectStationType.Destination -> odType = "Destination"
                        SelectStationType.Home -> odType = "Home"
                        else -> odType = ""
                    }

                    AppAnalyticsUtil.selectOdByKeyboardEvent(station, odType)
                }

            }
            // The "%station%" placeholder in the resource text is replaced with the station's name
            // to build the accessibility label.
            itemView.contentDescription = context.getString(R.string.vi_search_station_result_item).replace("%station%", station.getName(context))
        }
    }
}
