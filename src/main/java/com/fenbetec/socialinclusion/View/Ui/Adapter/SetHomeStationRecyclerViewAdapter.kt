/*
 * Shows a list of lines and their stations for picking a home station. Tapping a line row expands
 * or collapses the station rows below it, and tapping a station hands it to onClickCallback. The
 * init block turns the given list into data, where each Line is followed by its Station objects
 * and a trailing "PADDING" entry ends the list; it also sizes the shared expandedArray to match.
 * getItemViewType and onCreateViewHolder pick a holder class for each entry, and onBindViewHolder
 * works out each station's line color before binding. LineViewHolder writes the expanded flags in
 * the companion expandedArray and StationViewHolder reads them, and every adapter instance shares
 * that one array.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Line
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.EventType

//The adapter of the recycler view for setting the home station
class SetHomeStationRecyclerViewAdapter(
    mContext: Context,
    val list: List<Any>,
    private val stations: List<Station>,
    private var autoExpand: Boolean = false,
    private var isHr: Boolean = true,
    private val onClickCallback: (Station) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context = mContext
    // Starts as a copy of list and is replaced in init by the line-and-station list; every adapter
    // position below indexes into it.
    private var data: MutableList<Any> = list.toMutableList()
    // Maps each non-Line position to the hex color of the nearest Line above it; it is filled
    // again on every onBindViewHolder call.
    private val stationColor = mutableMapOf<Int, String>()

    // Binds a line header row and toggles the expanded state of the station rows that follow it.
    class LineViewHolder(itemView: View, private val context: Context, private val isHr: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        //the line name textview of the recycler view item
        private val lineTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_LineText)

        //the line color view of the recycler view item
        private val lineView: LinearLayout = itemView.findViewById(R.id.uiRecyclerViewItem_LineView)

        //the line color symbol of the recycler view item
        private val lineSymbol: LinearLayout? = itemView.findViewById(R.id.uiRecyclerViewItem_LineSymbol)

        //the line color text view of the recycler view item
        private val lineIdView: TextView? = itemView.findViewById(R.id.uiRecyclerViewItem_LineViewId)

        // the arrow ImageView of the recycler view item
        private val expandIcon: ImageView = itemView.findViewById(R.id.uiRecyclerViewItem_ExpandIcon)

        // Position passed to the latest bind call.
        private var position: Int? = 0

        //the line of the recycler view item
        private var currentLine: Line? = null
        
        init {
            // Click the row to expand or collapse the below recycler view item
            itemView.setOnClickListener {
                // Flips the flag for this row, so a collapsed line expands and an expanded one
                // collapses; setIsExpandToData then copies the same flag to the station rows.
                if (!expandedArray?.get(adapterPosition)!!) {
                    setIsExpandToData(adapterPosition, true)
                } else {
                    setIsExpandToData(adapterPosition, false)
                }
            }
        }

        // Set in bind, so setIsExpandToData needs bind to have run first or the lateinit access
        // throws.
        private lateinit var adapter: SetHomeStationRecyclerViewAdapter
        // Writes isExpand for the line row at position, then for one following row per station in
        // adapter.stations whose ID the current line lists. This relies on data placing those
        // stations right after their line, as init does. For a line at position 0 with three
        // listed stations, positions 0 to 3 are set. A null position skips every write.
        fun setIsExpandToData(position: Int?, isExpand: Boolean) {
            var nextPosition = position
            //Set the expanded state of the line item
            if (nextPosition != null) {
                expandedArray?.set(nextPosition, isExpand)
            }
            for (station in adapter.stations) {
                //For every station of the line, set the expanded state of the next row
                if (currentLine?.stationIDs?.contains(station.ID) == true) {
                    if (nextPosition != null) {
                        nextPosition += 1
                        expandedArray?.set(nextPosition, isExpand)
                    }
                    // Runs once per matching station, and each call rebinds all rows so the
                    // station holders pick up the new flags.
                    adapter.notifyDataSetChanged()
                }

            }
        }

        //Set view value
        fun bind(line: Line, position: Int, adapter: SetHomeStationRecyclerViewAdapter) {
            //Mutate drawable for remove object share issue, then add alpha change the station text view and color view
            val normalDrawable =
                context.getDrawable(R.drawable.station_line)?.mutate() as GradientDrawable
            // The "#19" prefix builds an ARGB string with alpha 0x19, about 10% opacity, so color
            // "FF0000" gives a faint red fill. parseColor expects line.color to be six hex digits
            // and throws otherwise.
            normalDrawable.setColor(Color.parseColor("#19" + line.color))
            // The stroke width converts 2 dp to pixels, for example 6 px at density 3.0, truncated
            // by toInt.
            normalDrawable.setStroke(
                (2 * context.resources.displayMetrics.density).toInt(),
                Color.parseColor("#" + line.color)
            )
            lineView.background = normalDrawable
            //Set color view by using line color symbol
            if (isHr) {
                lineSymbol?.setBackgroundColor(Color.parseColor("#" + line.color))
            }
            //set color view by using line color id text view
            else {
                // Light rail rows show the line ID inside a layered badge instead of a color bar.
                lineIdView?.text = line.ID

                // Mutated so the stroke changes below affect only this row's copy of the layers.
                val lrLineIdInner =
                    context.getDrawable(R.drawable.lr_line_id_inner)?.mutate() as LayerDrawable
                val lrLineIdInnerStrokeShape =
                    lrLineIdInner.findDrawableByLayerId(R.id.item_lr_line_id_inner_stroke) as GradientDrawable
                val lrLineIdOuterStrokeShape =
                    lrLineIdInner.findDrawableByLayerId(R.id.item_lr_line_id_outer_stroke) as GradientDrawable
                // The inner ring is 7 dp in the line color and the outer ring is 2 dp in black.
                lrLineIdInnerStrokeShape.setStroke(
                    (7 * context.resources.displayMetrics.density).toInt(),
                    Color.parseColor("#" + line.color)
                )
                lrLineIdOuterStrokeShape.setStroke(
                    (2 * context.resources.displayMetrics.density).toInt(),
                    context.getColor(R.color.black)
                )
                lineIdView?.background = lrLineIdInner
            }
            //Set line names
            lineTextView.text = line.getName(context)

            currentLine = line
            this.position = position
            this.adapter = adapter
            //Set drop down icon rotation
            if (expandedArray?.get(adapterPosition)!!) {
                expandIcon.rotation = 180f
            } else {
                expandIcon.rotation = 0f
            }
        }
    }

    // Binds a station row, or a blank spacer row when visible is false.
    class StationViewHolder(
        itemView: View,
        private val context: Context,
        private val isHr: Boolean,
        private val onClickCallback: (Station) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {
        //the color view of the recycler view item
        private val stationView: LinearLayout = itemView.findViewById(R.id.uiRecyclerViewItem_StationView)

        //the station name text view of the recycler view item
        private val stationTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_StationText)
        /**
         * Captured once from the layout params that inflate gave the row, then edited in place to
         * show or collapse it.
         */
        var param: RecyclerView.LayoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        fun bind(station: Station, color: String, visible: Boolean = true) {
            // Spacer mode disables the row and hides it but keeps a fixed 16 dp height, so the
            // list ends with empty space.
            if (!visible) {
                this.itemView.isEnabled = false
                this.itemView.visibility = View.INVISIBLE
                this.itemView.layoutParams.height = DrawableUtil.dpToPx(16, context)
            } else {
                //Set station names
                stationTextView.text = station.getName(context)

                val normalDrawable =
                    context.getDrawable(R.drawable.station_line)?.mutate() as GradientDrawable
                normalDrawable.setStroke(
                    (2 * context.resources.displayMetrics.density).toInt(),
                    Color.parseColor("#" + color)
                )
                normalDrawable.setColor(Color.parseColor("#19" + color))
                stationView.background = normalDrawable

                // Each visible bind replaces the listener so it reports the station now bound: it
                // logs, sends an analytics event, then hands the station to onClickCallback.
                this.itemView.setOnClickListener {
                    Log.d("APP_DEBUG", "Set home station ${station.ID}")
                    AppAnalyticsUtil.customEvent(
                        EventType.home_setting,
                        AppAnalyticsUtil.createStationEventProperties(station)
                    )
                    onClickCallback.invoke(station)
                }
                // Collapsed rows are GONE with zero size so they take no space between line
                // headers. Expanded rows get back wrap-content height and full width.
                if (expandedArray?.get(adapterPosition)!!) {
                    this.itemView.visibility = View.VISIBLE
                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    this.itemView.visibility = View.GONE
                    param.height = 0
                    param.width = 0
                }
            }

        }
    }

    // Shows shortcut buttons for the current-location station and a frequent station, both read
    // from companion state.
    class SelectStationViewHolder(itemView: View, val context: Context, val onClickCallback: (Station) -> Unit): RecyclerView.ViewHolder(itemView) {
        private val currentLocationButton = itemView.findViewById<LinearLayout>(R.id.uiSearchStationFragment_CurrentLocationButton)
        private val currentLocation = itemView.findViewById<TextView>(R.id.uiSearchStationFragment_CurrentLocation)
        private val frequentStationButton = itemView.findViewById<LinearLayout>(R.id.uiSearchStationFragment_FrequentStationButton)
        private val frequentStationTextView = itemView.findViewById<TextView>(R.id.uiSearchStationFragment_FrequentStation)
        /**
         * These values are shared by every holder. bind reads whatever they hold at that moment,
         * and frequentStation's value is read directly rather than observed.
         */
        companion object{
            var frequentStation: MutableLiveData<Station> = MutableLiveData()
            var currentStation: Station? = null
        }
        fun bind(position: Int) {
            // With no current station, the text and listener stay as they were in the layout or
            // after the last bind.
            if (currentStation != null) {
                currentLocation.text = currentStation!!.getName(context)
                currentLocationButton.setOnClickListener {
                    onClickCallback.invoke(currentStation!!)
                }
            }
            // The frequent-station button is shown only while the LiveData holds a station.
            if (frequentStation.value != null) {
                frequentStationButton.visibility = View.VISIBLE
                frequentStationTextView.text = frequentStation.value!!.getName(context)
                frequentStationButton.setOnClickListener {
                    onClickCallback.invoke(frequentStation.value!!)
                }
            }
            else {
                frequentStationButton.visibility = View.GONE
                //Hide
            }

        }
    }

    // Keeps only the Line entries of the incoming list, each followed by its stations in
    // stationIDs order; stations.first throws if an ID has no matching Station. For example,
    // [LineA(ids 1,2)] becomes [LineA, S1, S2, "PADDING"], and expandedArray gets four false
    // entries, so every line starts collapsed.
    init {
        //Return station list from line list's entry if contain line list
        val newData = mutableListOf<Any>()
        data.forEach {
            if (it is Line) {
                newData.add(it)
                it.stationIDs.map { stationID ->
                    newData.add(stations.first { it.ID == stationID })
                }
            }
        }
        data = newData
        data.add("PADDING")
        expandedArray = BooleanArray(data.size) { false }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * One array for the whole class, indexed by data position. Building another adapter
         * replaces it for every holder.
         */
        var expandedArray: BooleanArray? = null
    }

    //Initialize the view holder for constructing entity
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // STATION and PADDING both fall to the else branch. Padding has its own type, so its
        // hidden holder is never reused for a visible station.
        when (viewType) {
            SetHomeStationStationByLineDataType.LINE -> {
                // Heavy rail and light rail lines use different row layouts, and the holder gets
                // isHr to match.
                return if (isHr) {
                    //If it is MTR, inflate view for mtr item
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_view_row_search_hr_route_item, parent, false)
                    LineViewHolder(itemView, context, isHr)
                } else {
                    //If it is LRT, inflate the view for LRT line
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_view_row_search_lr_route_item, parent, false)
                    LineViewHolder(itemView, context, isHr)
                }
            }

            SetHomeStationStationByLineDataType.SELECT_STATION_ITEMS -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_row_set_home_select_station_item, parent, false)
                return SelectStationViewHolder(itemView, context, onClickCallback)

            }
            else -> {
                //For station
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_row_search_station_item, parent, false)
                // Both station rows and the trailing padding row use this holder class.
                return StationViewHolder(itemView, context, isHr, onClickCallback)
            }
        }
    }

    //Routing the entity
    override fun getItemCount(): Int {
        Log.d("STATION_LISTING", "LINE: ${data.size}")
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // View types: LINE for a Line, STATION for a Station, SELECT_STATION_ITEMS for
        // "SELECT_STATION_ITEMS", and PADDING for any other string such as "PADDING".
        when (data[position]) {
            is String -> {
                return when (data[position]) {
                    "SELECT_STATION_ITEMS" -> SetHomeStationStationByLineDataType.SELECT_STATION_ITEMS
                    else -> SetHomeStationStationByLineDataType.PADDING
                }
            }

            is Line -> {
                return SetHomeStationStationByLineDataType.LINE
            }
            else -> {
                return SetHomeStationStationByLineDataType.STATION
            }
        }

    }

    //Routing the data with different classes
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Before each bind, walks all of data so every non-Line index maps to the color of the
        // last Line before it. For [LineA(red), S1, S2, LineB(blue), S3, PADDING], positions 1 and
        // 2 get red and positions 4 and 5 get blue.
        var currentColor = ""
        for (i in data.indices) {
            if (data[i] is Line) {
                currentColor = (data[i] as Line).color
            } else {
                stationColor[i] = currentColor
            }
        }
        when (data[position]) {
            is String -> {
                when (data[position]) {
                    "SELECT_STATION_ITEMS" ->
                        (holder as SelectStationViewHolder).bind(position)
                    else -> {
                        // The padding row binds the station just above it, or the first station if
                        // there is none, only to reuse StationViewHolder in spacer mode; its color
                        // is the one mapped to position - 1.
                        val paddingStation = data.getOrNull(position - 1) as? Station ?: stations.firstOrNull()
                        if (paddingStation != null) {
                            (holder as StationViewHolder).bind(
                                paddingStation,
                                stationColor[position - 1] ?: "",
                                false
                            )
                        } else {
                            // With no station at all, the row is hidden directly with the same 16
                            // dp height.
                            holder.itemView.isEnabled = false
                            holder.itemView.visibility = View.INVISIBLE
                            holder.itemView.layoutParams.height = DrawableUtil.dpToPx(16, context)
                        }
                    }
                }
            }

            is Line -> {
                (holder as LineViewHolder).bind(data[position] as Line, position, this)
            }
            else -> {
                (holder as StationViewHolder).bind(data[position] as Station, stationColor[position]!!)
            }
        }

    }

    // Uses the position as the item ID, so an item's ID changes whenever entries shift.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
