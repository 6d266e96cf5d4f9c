/*
 * Flattens a list of lines into RecyclerView rows: a header row, then each Line followed by its
 * Station rows, then a trailing padding row. Line rows expand and collapse their stations through
 * the companion expandedArray, a BooleanArray indexed by flattened adapter position. Each bind
 * triggered by a toggle reapplies visibility and size to station rows. onBindViewHolder also
 * rebuilds a position-to-colour map so that each station row is tinted with the colour of the line
 * above it. The header row shows shortcuts for the current-location, frequent and home stations
 * plus the HR/LR tabs, and keeps that state in static companion fields shared by every instance.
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

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Line
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationChooseType
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppDataUtil
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocationServiceUtil
import com.fenbetec.socialinclusion.Utils.StringUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.SetHomeStationFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripGuideFragment

/**
 * Only Line entries of list survive the flattening in init, and each Line's stationIDs are
 * resolved against stations. The callbacks are handed unchanged to the header holder, and
 * onClickCallback also goes to station rows.
 */
class SearchStationByLineRecyclerViewAdapter(
    mContext: Context,
    private val list: List<Any>,
    private val stations: List<Station>,
    autoExpand: Boolean = false,
    isHr: Boolean = true,
    private val onClickCallback: (Station) -> Unit = { _: Station -> },
    private val setHomeStation: () -> Unit = {},
    private val setHomeStationRequest: () -> Unit = {},
    private val requestPermission: () -> Unit,
    private val mtrHrTabOnClick: () -> Unit = {},
    private val mtrLrTabOnClick: () -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = mContext
    // Starts as a copy of list and is replaced in init by the flattened
    // header/line/station/padding list that every position refers to.
    private var data = list.toMutableList()
    private var autoExpand = autoExpand
    private var isHr = isHr
    // Maps a flattened position to the hex colour string of the nearest Line above it, for example
    // position 3 maps to the colour of the Line at position 1. It is filled in onBindViewHolder.
    private var stationColor = mutableMapOf<Int, String>()

    init {
        // Header first, then each line followed by its stations, then a trailing padding row
        val newList = mutableListOf<Any>()
        newList.add(0, "SELECT_STATION_ITEMS")
        data.forEach {
            if (it is Line) {
                newList.add(it)
                // first throws NoSuchElementException when a listed station ID has no matching
                // Station, so every ID in a line's stationIDs must exist in stations.
                it.stationIDs.forEach { id ->
                    newList.add(stations.first { it.ID == id })
                }
            }
        }
        // data now refers to the same list object as newList, so the padding added next also lands
        // in data. Example: two lines with 3 and 2 stations give 1 + 2 + 5 + 1 = 9 rows.
        data = newList
        newList.add("PADDING")
        // Sized after the padding is added, so every row including the padding has a flag. All
        // flags start false, so station rows begin collapsed.
        expandedArray = BooleanArray(data.size) { false }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Static, so it is shared by every adapter instance, and each new adapter replaces it.
         * Positions therefore always refer to the most recently built adapter's rows.
         */
        var expandedArray: BooleanArray? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        // View types come from getItemViewType: LINE is a line, SELECT_STATION_ITEMS the header,
        // and both STATION and PADDING use StationViewHolder.
        when (viewType) {
            SearchStationByLineDataType.LINE -> {
                if (isHr) {
                    val hrView: View = LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.recycler_view_row_search_hr_route_item, parent, false
                        )
                    holder = LineViewHolder(hrView, context, isHr)
                } else {
                    val lrView = LayoutInflater.from(parent.context).inflate(
                        R.layout.recycler_view_row_search_lr_route_item, parent, false
                    )
                    holder = LineViewHolder(lrView, context, isHr)
                }

                return holder
            }
            SearchStationByLineDataType.SELECT_STATION_ITEMS -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_view_row_search_select_station_item, parent, false
                )
                holder =
                    SelectStationViewHolder(view, context, onClickCallback, setHomeStation, setHomeStationRequest, requestPermission, mtrHrTabOnClick, mtrLrTabOnClick, isHr)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_view_row_search_station_item, parent, false
                )
                // Gives station and padding rows 8dp of horizontal inset, converted to pixels.
                view.setPadding(DrawableUtil.dpToPx(8, context), 0, DrawableUtil.dpToPx(8, context), 0)
                holder =
                    StationViewHolder(view, context, isHr, onClickCallback)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        Log.d("STATION_LISTING", "LINE: ${data.size}")
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The header and padding rows are plain String markers, Line items are lines, and anything
        // else is treated as a Station.
        return when (val item = data[position]) {
            is String -> {
                // Header or padding
                if (item == "SELECT_STATION_ITEMS") {
                    SearchStationByLineDataType.SELECT_STATION_ITEMS
                } else {
                    SearchStationByLineDataType.PADDING
                }
            }
            is Line   -> {
                // Line item
                SearchStationByLineDataType.LINE
            }
            else      -> {
                // Station item
                SearchStationByLineDataType.STATION
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The colour map is rebuilt by scanning the whole list on every bind. Rows before the
        // first Line, which is only the header, map to an empty string.
        var lineColor = ""
        // Example: [header, Line A, S1, S2, Line B, S3, PADDING] yields {0:"", 2:A, 3:A, 5:B,
        // 6:B}, so the padding row inherits B.
        data.forEachIndexed { index: Int, content: Any ->
            if (content is Line) {
                lineColor = content.color
            } else {
                stationColor[index] = lineColor
            }
        }
        // Uses the holder's current adapter position rather than the position parameter, and every
        // lookup below uses this same index.
        var i = holder.adapterPosition
        when (val item = data[i]) {
            is String -> {
                if (item == "SELECT_STATION_ITEMS") {
                    (holder as SelectStationViewHolder).bind(i)
                } else {
                    // The padding row reuses the station in the row just before it and is bound
                    // with visible = false as a blank spacer. When that row is not a station, the
                    // same blank spacer is set up directly.
                    val previous = data[i - 1]
                    if (previous is Station) {
                        // The scan above fills every non-Line index, so this entry exists whenever
                        // the previous row is a station.
                        val color = stationColor[i - 1]!!
                        (holder as StationViewHolder).bind(previous, color, false)
                    } else {
                        holder.itemView.isEnabled = false
                        holder.itemView.visibility = View.INVISIBLE
                        // Repeats the spacer setup that StationViewHolder.bind applies for visible
                        // = false.
                        holder.itemView.layoutParams.height = DrawableUtil.dpToPx(16, context)
                    }
                }
            }
            is Line   -> {
                (holder as LineViewHolder).bind(data[i] as Line, i, this)
            }
            else      -> {
                val color = stationColor[i]!!
                (holder as StationViewHolder).bind(data[i] as Station, color)
            }
        }
    }

    // Returns the original constructor list, not the flattened rows used for positions.
    fun getList(): List<Any> {
        return this.list
    }

    // Holds one line row. Clicking it flips the expansion flag of the row and of the station rows
    // that follow it.
    class LineViewHolder(
        itemView: View,
        private val context: Context,
        private val isHr: Boolean,
    ) : RecyclerView.ViewHolder(itemView) {
        private var lineTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_LineText)
        private var lineView: LinearLayout = itemView.findViewById(R.id.uiRecyclerViewItem_LineView)
        private var lineSymbol: LinearLayout? = itemView.findViewById(R.id.uiRecyclerViewItem_LineSymbol)
        private var lineIdView: TextView? = itemView.findViewById(R.id.uiRecyclerViewItem_LineViewId)
        private var expandIcon: ImageView = itemView.findViewById(R.id.uiRecyclerViewItem_ExpandIcon)
        private var currentLine: Line? = null
        /**
         * Assigned in bind, which setIsExpandToData needs, so a click handled before bind would
         * throw.
         */
        private lateinit var adapter: SearchStationByLineRecyclerViewAdapter
        private var position: Int? = 0

        init {
            itemView.setOnClickListener {
                Log.d("SEARCH_DEBUG", "adapterPosition: ${adapterPosition}")
                Log.d("SEARCH_DEBUG", "expandedArray: ${expandedArray?.size}")
                // Reads the flag at this row's position and writes its negation. The !! throws if
                // expandedArray has not been created yet.
                if (!expandedArray?.get(adapterPosition)!!) {
                    setIsExpandToData(adapterPosition, true)
                } else {
                    setIsExpandToData(adapterPosition, false)
                }
            }

        }

        /**
         * Sets the flag at position, then walks forward one slot per station of this line, for
         * example a line at 4 with 3 stations sets 4, 5, 6 and 7. This relies on init placing
         * exactly those stations directly after the line. The number of slots comes from filtering
         * the adapter's stations by the line's stationIDs.
         */
        fun setIsExpandToData(position: Int?, isExpand: Boolean) {
            var currentPosition = position
            currentPosition?.let {
                expandedArray?.set(it, isExpand)
            }

            val filteredStations = adapter.stations.filter {
                this.currentLine?.stationIDs?.contains(it.ID) ?: false
            }
            filteredStations.forEach { station ->

                // Each station row follows the line row in order
                currentPosition?.let {
                    currentPosition = it + 1
                    expandedArray?.set(it + 1, isExpand)
                }
                // A full refresh makes every station row rebind and re-read its flag, which is
                // what shows or hides the rows. It runs once per station, so a line with no
                // stations does not refresh.
                adapter.notifyDataSetChanged()


            }
        }

        fun bind(line: Line, position: Int, adapter: SearchStationByLineRecyclerViewAdapter) {
            // mutate gives this row its own drawable state, so tinting it does not change other
            // users of station_line.
            val itemBackground = context.getDrawable(R.drawable.station_line)?.mutate() as GradientDrawable
            // Prefixing 19 makes an ARGB colour with alpha 0x19 (25/255, about 10% opacity), for
            // example "E2231A" becomes "#19E2231A". line.color must therefore be six hex digits
            // without a '#', or parseColor throws IllegalArgumentException.
            itemBackground.setColor(Color.parseColor("#19${line.color}"))
            // A 2dp stroke is converted to pixels using the screen density.
            itemBackground.setStroke((2 * context.resources.displayMetrics.density).toInt(), Color.parseColor("#${line.color}"))
            lineView.background = itemBackground

            if (isHr) {
                // lineSymbol and lineIdView are nullable lookups, and the safe calls skip them
                // when the inflated layout does not contain them.
                lineSymbol?.setBackgroundColor(Color.parseColor("#${line.color}"))
            } else {
                lineIdView?.text = line.ID
                val layer = context.getDrawable(R.drawable.lr_line_id_inner)?.mutate() as LayerDrawable
                val backgroundInner = layer.findDrawableByLayerId(R.id.item_lr_line_id_inner_stroke) as GradientDrawable
                val backgroundOuter = layer.findDrawableByLayerId(R.id.item_lr_line_id_outer_stroke) as GradientDrawable
                backgroundInner.setStroke((7 * context.resources.displayMetrics.density).toInt(), Color.parseColor("#${line.color}"))
                backgroundOuter.setStroke((2 * context.resources.displayMetrics.density).toInt(), context.getColor(R.color.black))
                lineIdView?.background = layer
            }

            lineTextView.text = line.getName(context)
            currentLine = line
            this.position = position
            this.adapter = adapter

            // The stored flag chooses the icon rotation, with 180 meaning expanded, and whether
            // the spoken description offers collapse or expand.
            if (expandedArray?.get(adapterPosition)!!) {
                expandIcon.rotation = 180f
                if (isHr) {
                    itemView.contentDescription = lineTextView.text.toString() + " " + context.getString(R.string.vi_can_collapse)
                } else {
                    // Light-rail rows prefix the description with a spoken form of the line ID.
                    itemView.contentDescription = StringUtil.getLRLineVIString(context, line.ID) + " " + lineTextView.text + " " + context.getString(R.string.vi_can_collapse)
                }

            } else {
                expandIcon.rotation = 0f
                if (isHr) {
                    itemView.contentDescription = lineTextView.text.toString() + " " + context.getString(R.string.vi_can_expand)
                } else {
                    itemView.contentDescription = StringUtil.getLRLineVIString(context, line.ID) + " " + lineTextView.text + " " + context.getString(R.string.vi_can_expand)
                }

            }
        }
    }

    // Holds a station row, or the blank spacer when bound with visible = false.
    class StationViewHolder(itemView: View, private val context: Context, private val isHr: Boolean, private val onClickCallback: (Station) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private var stationTextView: TextView = itemView.findViewById(R.id.uiRecyclerViewItem_StationText)
        private var stationView: LinearLayout = itemView.findViewById(R.id.uiRecyclerViewItem_StationView)
        var isExpand: Boolean = false
        /**
         * Captured once at construction. Inflating with the parent supplies
         * RecyclerView.LayoutParams, which the expand logic resizes later.
         */
        var param: RecyclerView.LayoutParams = itemView.layoutParams as RecyclerView.LayoutParams


        fun bind(station: Station, color: String, visible: Boolean = true) {
            if (!visible) {
                itemView.isEnabled = false
                itemView.visibility = View.INVISIBLE
                // The spacer is a fixed 16dp, invisible and disabled, and it never reads
                // expandedArray.
                itemView.layoutParams.height = DrawableUtil.dpToPx(16, context)
            } else {
                stationTextView.text = station.getName(context)
                val itemBackground = context.getDrawable(R.drawable.station_line)?.mutate() as GradientDrawable
                itemBackground.setStroke((2 * context.resources.displayMetrics.density).toInt(), Color.parseColor("#${color}"))
                itemBackground.setColor(Color.parseColor("#19${color}"))
                stationView.background = itemBackground
                itemView.setOnClickListener {
                    // Sets chooseType on the shared Station object itself before handing it to the
                    // callback.
                    station.chooseType = StationChooseType.MANUAL
                    onClickCallback(station)
                }


                // Collapsed rows become GONE with a 0x0 size so they take no space in the list,
                // and expanded rows wrap height and fill the width.
                if (expandedArray?.get(adapterPosition)!!) {
                    itemView.visibility = View.VISIBLE
                    param.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    param.width = RecyclerView.LayoutParams.MATCH_PARENT
                } else {
                    itemView.visibility = View.GONE
                    param.height = 0
                    param.width = 0

                }

            }
        }

    }

    // Holds the header row with the current-location, frequent-station and home-station shortcuts
    // and the HR/LR tab bar.
    class SelectStationViewHolder(
        itemView: View,
        val context: Context,
        val onClickCallback: (Station) -> Unit,
        val setHomeStation: () -> Unit,
        val setHomeStationRequest: () -> Unit = {},
        val requestPermission: () -> Unit,
        val mtrHrTabOnlick: () -> Unit,
        val mtrLrTabOnlick: () -> Unit,
        val isHr: Boolean,
    ) : RecyclerView.ViewHolder(itemView) {

        // Static state shared by all header holders. setCurrentStation writes currentStation, and
        // homeStation is reloaded from preferences in bind.
        companion object {
            var currentStation: Station? = null
            var homeStation: Station? = null
            var frequentStation = MutableLiveData<Station>()
        }

        private var currentLocationButton: LinearLayout = itemView.findViewById(R.id.uiSearchStationFragment_CurrentLocationButton)
        private var currentLocation: TextView = itemView.findViewById(R.id.uiSearchStationFragment_CurrentLocation)
        private var homeStationButton: LinearLayout = itemView.findViewById(R.id.uiSearchStationFragment_HomeStationButton)
        private var homeStationTextView: TextView = itemView.findViewById(R.id.uiSearchStationFragment_HomeStation)
        private var frequentStationButton: LinearLayout = itemView.findViewById(R.id.uiSearchStationFragment_FrequentStationButton)
        private var frequentStationTextView: TextView = itemView.findViewById(R.id.uiSearchStationFragment_FrequentStation)
        private val homeStationIV: ImageView = itemView.findViewById(R.id.uiSearchStationFragment_HomeStationIV)
        private var mtrHrTabBar: LinearLayout = itemView.findViewById(R.id.uiPathSearchInputFragment_TabLeft)
        private var mtrLrTabBar: LinearLayout = itemView.findViewById(R.id.uiPathSearchInputFragment_TabRight)
        private var mtrHrTabBarText: TextView = itemView.findViewById(R.id.uiPathSearchInputFragment_TabLeftText)
        private var mtrLrTabBarText: TextView = itemView.findViewById(R.id.uiPathSearchInputFragment_TabRightText)

        init {
            // Publishes the current-location button's height to SearchStationFragment on every
            // layout change.
            currentLocationButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                SearchStationFragment.homeStationHeight = currentLocationButton.height
            }
        }

        fun bind(position: Int) {
            // Without location permission, the button shows a prompt and a tap asks for permission
            // instead of choosing a station.
            if (!LocationServiceUtil.isLocationPermissionEnable(context)) {
                currentLocation.text = context.getString(R.string.trip_planner_open_the_location_service)
                currentLocationButton.setOnClickListener {
                    requestPermission()
                }


            } else {
                if (currentStation != null) {
                    var isDifferentStation = false

                    // Depending on whether the start or the end is being set, the nearby station
                    // is compared by name with that trip endpoint. The button is hidden when the
                    // names match.
                    if (SearchStationFragment.setStartStation) {
                        isDifferentStation = currentStation!!.getName(context) != TripGuideFragment.startStationName
                    } else {
                        isDifferentStation = currentStation!!.getName(context) != TripGuideFragment.endStationName
                    }

                    if (isDifferentStation) {
                        currentLocationButton.visibility = View.VISIBLE
                        currentLocation.text = currentStation!!.getName(context)
                        currentLocationButton.setOnClickListener {
                            AppAnalyticsUtil.customEvent(EventType.ttp_nearby_station, AppAnalyticsUtil.createStationEventProperties(currentStation!!))
                            currentStation!!.chooseType = StationChooseType.CURRENT_LOCATION
                            onClickCallback(currentStation!!)
                        }
                    } else {
                        currentLocationButton.visibility = View.GONE
                    }

                } else {
                    currentLocation.text = "-"
                    // The empty listener replaces any listener left from an earlier bind of this
                    // reused holder.
                    currentLocationButton.setOnClickListener {
                    }
                }
            }


            // Built after the branches so it includes whichever text was set above.
            currentLocationButton.contentDescription = context.getString(R.string.vi_current_location_button) + " " + currentLocation.text

            if (frequentStation.value != null) {
                frequentStationButton.visibility = View.VISIBLE
                frequentStationTextView.text = frequentStation.value!!.getName(context)
                frequentStationButton.setOnClickListener {
                    AppAnalyticsUtil.customEvent(EventType.ttp_frequency_visited_station, AppAnalyticsUtil.createStationEventProperties(frequentStation.value!!))
                    frequentStation.value!!.chooseType = StationChooseType.FREQUENT_STATION
                    onClickCallback(frequentStation.value!!)
                }
            } else {
                frequentStationButton.visibility = View.GONE
            }

            // When the key is missing, homeStation keeps its previous static value and only the
            // icon changes to dark.
            if (AppDataUtil.isPreferencesKeyExisted(context, "TTP_HOME_STATION")) {
                homeStation = AppDataUtil.getHomeStation(context)
                homeStationIV.setImageResource(R.drawable.ic_home_light)
            } else homeStationIV.setImageResource(R.drawable.ic_home_dark)

            if (homeStation != null) {
                homeStationTextView.text = homeStation!!.getName(context)
                homeStationButton.setOnClickListener {
                    AppAnalyticsUtil.customEvent(EventType.ttp_residential, AppAnalyticsUtil.createStationEventProperties(homeStation!!))
                    homeStation!!.chooseType = StationChooseType.HOME_STATION
                    // Tapping the home shortcut saves the home station again before passing it on.
                    AppDataUtil.setHomeStation(context, homeStation!!)
                    onClickCallback(homeStation!!)

                }
            } else {
                homeStationButton.setOnClickListener {
                    if (homeStation != null) {
                        AppAnalyticsUtil.customEvent(EventType.ttp_residential, AppAnalyticsUtil.createStationEventProperties(homeStation!!))
                    }
                    // The listener is installed before setHomeStation() runs, so it is in place
                    // for SetHomeStationFragment. When invoked it dereferences homeStation with
                    // !!, so homeStation must be non-null by then.
                    SetHomeStationFragment.setHomeStationListener = {
                        setDataObserver()
                        AppDataUtil.saveObject(context, "TTP_HOME_STATION", homeStation!!)
                        homeStationIV.setImageResource(R.drawable.ic_home_light)
                        setHomeStationRequest()
                    }
                    setHomeStation()
                }
            }

            mtrHrTabBar.setOnClickListener {
                mtrHrTabOnlick()
            }
            mtrLrTabBar.setOnClickListener {
                mtrLrTabOnlick()
            }

            // The selected tab gets the blue background and white text, and the other tab gets
            // white with the secondary text colour.
            if (isHr) {
                mtrHrTabBar.background = ContextCompat.getDrawable(context, R.drawable.btn_rounded_blue_tab_left)
                mtrHrTabBarText.setTextColor(Color.WHITE)
                mtrLrTabBar.background = ContextCompat.getDrawable(context, R.drawable.btn_rounded_white_tab_right)
                mtrLrTabBarText.setTextColor(ContextCompat.getColor(context, R.color.color_palette_secondary_900))
            } else {
                mtrHrTabBar.background = ContextCompat.getDrawable(context, R.drawable.btn_rounded_white_tab_left)
                mtrHrTabBarText.setTextColor(ContextCompat.getColor(context, R.color.color_palette_secondary_900))
                mtrLrTabBar.background = ContextCompat.getDrawable(context, R.drawable.btn_rounded_blue_tab_right)
                mtrLrTabBarText.setTextColor(Color.WHITE)
            }
        }

        // Refreshes the home label and click handler after a home station is set. Unlike bind, it
        // sends no analytics and does not save.
        fun setDataObserver() {
            if (homeStation != null) {
                homeStationTextView.text = homeStation!!.getName(context)
                homeStationButton.setOnClickListener {
                    homeStation!!.chooseType = StationChooseType.HOME_STATION
                    onClickCallback(homeStation!!)
                }
            }
        }

    }

    // Stores the station in the static field and rebinds every row, so the header picks it up.
    fun setCurrentStation(station: Station) {
        SelectStationViewHolder.currentStation = station
        notifyDataSetChanged()
    }

    // The ID is the position itself, so an ID follows the slot rather than the item in it.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
