/*
 * Flattens a map of stations, grouped by an integer key, into one scrolling list where each group
 * is led by a header row. The constructor walks the keys in ascending order and builds a mixed
 * list of Int headers and Station rows. getItemViewType, onCreateViewHolder and onBindViewHolder
 * all tell rows apart by that same Int-versus-Station check. The sorting type passed in decides
 * whether a header shows a stroke count or a letter. Tapping a station marks it as manually chosen
 * and hands it to the supplied callback.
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

/**
 * mData maps each group key to its stations; searchStationBySortingType should be one of the
 * SearchStationBySortingType constants. onClickCallback defaults to a no-op.
 */
class SearchStationBySortingRecyclerViewAdapter(
    mContext: Context,
    mData: HashMap<Int, List<Station>>,
    private val searchStationBySortingType: Int,
    private val onClickCallback: (Station) -> Unit = {}
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context = mContext
    // Holds Int header keys mixed with Station entries in display order; it is filled once in init
    // and never changed afterwards.
    private val data: MutableList<Any> = mutableListOf()

    init {
        // Sorting the keys fixes the group order, e.g. keys {3, 1} give [1, stations of 1, 3,
        // stations of 3]. A key with an empty list still gets its header.
        for (key in mData.keys.sorted()) {
            // add header text first
            data.add(key)

            // then add all stations
            for (station in mData[key]!!) {
                data.add(station)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Both holders receive the adapter's own context rather than the parent's; the parent's
        // context is used only to inflate.
        return if (viewType == SearchStationBySortingDataType.HEADER) {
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
        // Int entries are headers (HEADER) and Station entries are rows (STATION);
        // onCreateViewHolder and onBindViewHolder rely on this split.
        return if (data[position] is Int) {
            SearchStationBySortingDataType.HEADER
        } else {
            SearchStationBySortingDataType.STATION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casting is safe only while the type check here matches the one in getItemViewType, so
        // each holder comes from the matching view type.
        if (data[position] is Int) {
            (holder as HeaderViewHolder).bind(data[position] as Int, searchStationBySortingType)
        } else {
            (holder as StationViewHolder).bind(data[position] as Station)
        }
    }

    // The id is just the position, so it follows the row's place in the list, not the station.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class HeaderViewHolder(itemView: View, context: Context): RecyclerView.ViewHolder(itemView) {
        private val context = context
        private val headerTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_SortingHeaderText)

        init {
            // An empty listener makes the header clickable, but tapping it does nothing.
            itemView.setOnClickListener { }
        }

        fun bind(index: Int, searchStationBySortingType: Int) {
            // For STROKE the key is shown as a count followed by the stroke suffix, e.g. 5 gives
            // "5 劃".
            if (searchStationBySortingType == SearchStationBySortingType.STROKE) {
                headerTextView.text = "$index 劃"
            } else {
                // Any other type treats the key as a 1-based letter index: 1 gives "A" and 3 gives
                // "C".
                headerTextView.text = ('A' + index - 1).toString()
            }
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

        fun bind(station: Station) {
            // The left margin set below is a raw value of 24 pixels, not dp, and it is applied
            // again on every bind.
            stationTextView.text = station.getName(context)

            // indent the station row
            val p = stationView.layoutParams
            (p as ViewGroup.MarginLayoutParams).leftMargin = 24
            stationView.layoutParams = p

            // The listener is replaced on each bind, so a recycled row always reports the station
            // it currently shows.
            itemView.setOnClickListener {
                station.chooseType = StationChooseType.MANUAL
                onClickCallback(station)
            }
        }
    }
}
