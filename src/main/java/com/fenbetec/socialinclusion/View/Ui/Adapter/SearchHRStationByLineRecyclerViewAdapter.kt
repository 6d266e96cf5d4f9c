/*
 * Builds a RecyclerView list where each Line row is followed by its stations, plus a trailing
 * spacer row, and lets a tap on a line row expand or collapse that line's station rows. The
 * adapter flattens its input once in init, and each row's type is read from the class of the
 * element at that position. Expansion state lives in the static companion expandedArray, indexed
 * by row position. LineViewHolder writes that array, and StationViewHolder and LineViewHolder read
 * it when binding, so init or closeExpand must size it before any bind. SelectStationViewHolder
 * draws shortcut buttons and an HR/LR tab bar from static station fields in its companion, and
 * every tap is passed out through the constructor callbacks.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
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
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LocationServiceUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.StringUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.SearchStationFragment

/**
 * Only the Line entries of list are kept, and stations must hold a Station for every ID in each
 * line's stationIDs. isHr picks the HR or LR line layout and which tab is highlighted.
 * onClickItemViewCallback gets the line row, its position as text and the new expanded flag;
 * onClickCallback gets the chosen station.
 */
class SearchHRStationByLineRecyclerViewAdapter(mContext:Context,
                                               val list: List<Any>,
                                               private val stations:List<Station>,
                                               private var autoExpand:Boolean = false,
                                               private var isHr:Boolean = true,
                                               isPagerFromCallStationSelect : Boolean = false,
                                               private val onClickItemViewCallback: (View, String, Boolean) -> Unit = { _, _,_ -> },
                                               private val onClickCallback: (Station) -> Unit = { _ -> },
                                               private val setHomeStation: () -> Unit = { -> },
                                               private val setHomeStationRequest: () -> Unit = { -> },
                                               private val requestPermission :() -> Unit,
                                               private val mtrHrTabOnClick: () -> Unit = { -> },
                                               private val mtrLrTabOnClick: () -> Unit = { -> },
                                               private var tabIsHidden : Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context:Context = mContext

    // Starts as a copy of list and is replaced in init by the flattened rows, so every position
    // used elsewhere refers to the flattened list.
    private var data: MutableList<Any> = list.toMutableList()

    // Maps a row position to the hex colour, without the #, of the line that row falls under; it
    // is rebuilt on every bind.
    private var stationColor = mutableMapOf<Int,String>()
    private val isFromCallStationSelect :Boolean = isPagerFromCallStationSelect
    init {
        // Flattens lines into rows: each Line is followed by its stations in stationIDs order, and
        // non-Line entries are dropped. For line A with IDs [1,2] and line B with [3], the rows
        // are A, S1, S2, B, S3, then PADDING at index 5.
        val dummyData :MutableList<Any> = mutableListOf()
        for(value in data) {
                if(value is Line) {
                    val line = value as Line
                    dummyData.add(value)
                    for(stationId in line.stationIDs) {
                        // first throws NoSuchElementException if no station has this ID, so a line
                        // that names an unknown station fails construction.
                        var station = stations.first{it.ID == stationId}
                        dummyData.add(station)
                    }
                }
        }
        data = dummyData
        //padding
        data.add("PADDING")
        // Replaces the shared array for every adapter with one false per row, so all lines start
        // collapsed. Its size must equal data.size because binds index it by position.
        expandedArray = BooleanArray(data.size){false}
        notifyDataSetChanged()
    }

    // Collapses every line by swapping in a fresh all-false array sized to the current row count
    // and redrawing.
    fun closeExpand() {
        expandedArray = BooleanArray(data.size){false}
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int
    ): RecyclerView.ViewHolder {

        // Chooses the layout from the type returned by getItemViewType. A line row uses the HR or
        // LR layout according to isHr, and both STATION and PADDING fall to the else branch.
        return when(viewType){
            //Line Item
            SearchHRStationByLineDataType.LINE -> {
                val viewItem: View
                val holder: LineViewHolder
                if(isHr) {
                    viewItem = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_row_search_hr_route_item, parent, false)
                    holder = LineViewHolder(viewItem, context, isHr, onClickItemViewCallback)
                } else {
                    viewItem = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_row_search_lr_route_item, parent, false)
                    holder = LineViewHolder(viewItem, context, isHr, onClickItemViewCallback)
                }
                holder
            }
            //SelectStation
            SearchHRStationByLineDataType.SELECT_STATION_ITEMS -> {
                val viewItem: View
                val holder: SelectStationViewHolder
                viewItem = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_row_search_select_station_item, parent, false)
                holder = SelectStationViewHolder(viewItem, context,isFromCallStationSelect, onClickCallback, setHomeStation,setHomeStationRequest,requestPermission,mtrHrTabOnClick,mtrLrTabOnClick,isHr,tabIsHidden)
                holder
            }
            //Station Item
            else -> {
                val viewItem: View
                val holder: StationViewHolder
                viewItem = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_row_search_station_item, parent, false)
                // Station rows are inset 8dp on the left and right.
                viewItem.setPadding(DrawableUtil.dpToPx(8,context),0, DrawableUtil.dpToPx(8,context),0)
                holder = StationViewHolder(viewItem, context, isHr, onClickCallback)
                holder
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // View types: LINE is a Line, STATION a Station, SELECT_STATION_ITEMS the
        // "SELECT_STATION_ITEMS" string and PADDING any other string, such as "PADDING". STATION and
        // PADDING both get a StationViewHolder.
        return  if(data?.get(position) is String) { if(data?.get(position) == "SELECT_STATION_ITEMS") SearchHRStationByLineDataType.SELECT_STATION_ITEMS else SearchHRStationByLineDataType.PADDING } else  { if(data?.get(position) is Line) SearchHRStationByLineDataType.LINE else SearchHRStationByLineDataType.STATION }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        var color = ""
        // Gives each non-Line row the colour of the nearest line above it. For rows A(FF0000), S1,
        // S2, B(00FF00), S3, PADDING, indices 1 and 2 map to FF0000 and indices 4 and 5 map to
        // 00FF00. The whole list is walked on each bind.
        for(i in 0 until data.size) {
            if(data.get(i) is Line) {
                color = (data.get(i) as Line).color
            } else {
                stationColor.put(i,color)
            }
        }

        var pos = holder.adapterPosition
        when(data?.get(pos)) {
            is String -> {
                // Any other string here is the trailing padding row. It is bound with the station
                // and colour of the row before it and drawn as a hidden spacer. When that row is
                // not a station, the same blank spacer is set up directly.
                if(data?.get(pos) == "SELECT_STATION_ITEMS") {
                    (holder as SelectStationViewHolder).bind(pos)
                } else {
                    val previous = data?.getOrNull(pos-1)
                    if (previous is Station) {
                        (holder as StationViewHolder).bind(previous, stationColor.get(pos-1)!!,false)
                    } else {
                        holder.itemView.isEnabled = false
                        holder.itemView.visibility = View.INVISIBLE
                        holder.itemView.layoutParams.height = DrawableUtil.dpToPx(16, context)
                    }
                }
            }
            is Line -> {
                (holder as LineViewHolder).bind(data?.get(pos) as Line,pos,this)
            }
            else -> {
                (holder as StationViewHolder).bind(data?.get(pos) as Station, stationColor.get(pos)!!)
            }
        }

    }


    // Stores the nearest station in the static field shared by all select-station rows, then
    // rebinds everything so the current-location button shows it.
    fun setCurrentStation(station:Station) {
        SelectStationViewHolder.currentStation = station
        notifyDataSetChanged()
    }


    // The ID is the row position, so it names a slot in the flattened list rather than a
    // particular line or station.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Draws one station row tinted with its line's colour, and hides itself by shrinking to zero
    // size while its line is collapsed. A tap marks the station as manually chosen and passes it
    // to onClickCallback.
    class StationViewHolder (itemView: View,private val context: Context, private val isHr:Boolean,private val onClickCallback: (Station) -> Unit) : RecyclerView.ViewHolder(itemView) {
        private val stationTextView: TextView
        private val stationView: LinearLayout
        var param : RecyclerView.LayoutParams
        var isExpand = false
        init {
            stationTextView = itemView.findViewById(R.id.uiRecyclerViewItem_StationText)
            stationView = itemView.findViewById(R.id.uiRecyclerViewItem_StationView)
            // Holding the layout params lets bind resize the row in place. The cast relies on the
            // view being inflated against the RecyclerView parent.
            param = itemView.layoutParams as RecyclerView.LayoutParams
        }

        @SuppressLint("ResourceAsColor")
        fun bind(station: Station, color:String, visible:Boolean=true) {
            // visible is false for the trailing padding row: the view keeps a 16dp height but is
            // invisible and disabled, so it only adds space.
            if(!visible) {
                itemView.isEnabled = false
                itemView.visibility = View.INVISIBLE
                itemView.layoutParams.height = DrawableUtil.dpToPx(16,context)
            } else
            {
                stationTextView.text = station.getName(context)

                // mutate gives this row its own drawable state, so setting the stroke and colour
                // does not change other views that use the same station_line resource.
                val stationBackground =
                    context.getDrawable(R.drawable.station_line)?.mutate() as GradientDrawable
                val strokeScale: Float = context.resources.displayMetrics.density
                // The stroke is 2dp converted to pixels and truncated; at density 2.75 that gives
                // 5.5, which becomes 5px.
                val strokeWidth: Int = (2 * strokeScale).toInt()
                stationBackground.setStroke(strokeWidth, Color.parseColor("#" + color))
                // The extra 19 fills the alpha position of the #AARRGGBB form that
                // Color.parseColor reads, giving a translucent fill of the line colour. color must
                // be six hex digits, or parseColor throws IllegalArgumentException.
                stationBackground.setColor(Color.parseColor("#19" + color))
                stationView.background = stationBackground

                itemView.setOnClickListener {
                    station.chooseType = StationChooseType.MANUAL
                    onClickCallback.invoke(station)
                }
                // Collapse works through size. A collapsed row is GONE with 0x0 params, so it
                // takes no space; an expanded row returns to wrap-content height and full width.
                // Only expanded rows get the spoken name.
                if (expandedArray!![adapterPosition]) {
                    itemView.visibility = View.VISIBLE
                    param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT
                    itemView.contentDescription =
                        " " + station.getName(context) + getStationValue()
                } else {
                    itemView.visibility = View.GONE
                    param.height = 0
                    param.width = 0
                }
            }
        }

        /**
         * Gives the suffix for the spoken description: Chinese for the ZH locale and English
         * otherwise.
         */
        private fun getStationValue():String{
            return when (LocaleUtil.getCurrentLocale(context)) {
                LocaleUtil.Companion.LOCALE_CODE.ZH -> "站 按鈕 "
                else -> "Station Button"
            }
        }
    }

    // A row of shortcut buttons (current location, frequent station and home station) plus an
    // HR/LR tab bar. Its stations come from companion fields shared by every instance, not from
    // the adapter's rows.
    class SelectStationViewHolder (itemView: View,
                                   val context: Context,
                                   private val isPagerFromCallStationSelect : Boolean = false,
                                   val onClickCallback: (Station) -> Unit,
                                   val setHomeStation: () -> Unit,
                                   val setHomeStationRequest: () -> Unit = { -> },
                                   val requestPermission : () -> Unit,
                                   val mtrHrTabOnlick: () -> Unit,
                                   val mtrLrTabOnlick: () -> Unit,
                                   val isHr: Boolean,
                                   val tabIsHidden: Boolean = false) : RecyclerView.ViewHolder(itemView) {
        private val currentLocationButton: LinearLayout
        private val currentLocation: TextView

        private val homeStationButton: LinearLayout

        private val homeStationText: TextView

        private val frequentStationButton: LinearLayout

        private val frequentStationText: TextView

        private val homeStationIV: ImageView

        private val mtrHrTabBar : LinearLayout
        private val mtrLrTabBar : LinearLayout
        private val mtrHrTabBarText : TextView
        private val mtrLrTabBarText : TextView

        private val mtrTabBar :LinearLayout

        // These fields are static, so a value set by setCurrentStation, by bind reading
        // preferences, or from elsewhere is seen by every instance until it is replaced.
        companion object {
            var currentStation: Station? = null
            var homeStation: Station? = null
            var frequentStation: MutableLiveData<Station> = MutableLiveData<Station>()
        }

        init {
            currentLocationButton = itemView.findViewById(R.id.uiSearchStationFragment_CurrentLocationButton)
            currentLocation = itemView.findViewById(R.id.uiSearchStationFragment_CurrentLocation)

            homeStationButton = itemView.findViewById(R.id.uiSearchStationFragment_HomeStationButton)
            homeStationText = itemView.findViewById(R.id.uiSearchStationFragment_HomeStation)

            frequentStationButton = itemView.findViewById(R.id.uiSearchStationFragment_FrequentStationButton)
            frequentStationText = itemView.findViewById(R.id.uiSearchStationFragment_FrequentStation)

            homeStationIV = itemView.findViewById(R.id.uiSearchStationFragment_HomeStationIV)

            mtrHrTabBar = itemView.findViewById(R.id.uiPathSearchInputFragment_TabLeft)
            mtrLrTabBar = itemView.findViewById(R.id.uiPathSearchInputFragment_TabRight)
            mtrHrTabBarText = itemView.findViewById(R.id.uiPathSearchInputFragment_TabLeftText)
            mtrLrTabBarText = itemView.findViewById(R.id.uiPathSearchInputFragment_TabRightText)

            mtrTabBar = itemView.findViewById(R.id.uiPathSearchInputFragment_TabLayout)

            // Each relayout of the current-location button copies its pixel height into a static
            // field of SearchStationFragment.
            currentLocationButton.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                SearchStationFragment.homeStationHeight = currentLocationButton.height
            }
        }

        @SuppressLint("DefaultLocale")
        fun bind(position: Int) {

            // Without location permission, the button shows a prompt and a tap asks for
            // permission. With permission, it shows currentStation, or "-" when none is known.
            if(!LocationServiceUtil.isLocationPermissionEnable(context)) {
                currentLocation.text = context.getString(R.string.trip_planner_open_the_location_service)
                currentLocationButton.setOnClickListener {
                    requestPermission()
                }
            } else
            {
                if (SelectStationViewHolder.currentStation != null) {
                    currentLocation.text = SelectStationViewHolder.currentStation!!.getName(context)
                    currentLocationButton.setOnClickListener {
                        AppAnalyticsUtil.customEvent(
                            EventType.ttp_nearby_station,
                            AppAnalyticsUtil.createStationEventProperties(SelectStationViewHolder.currentStation!!)
                        )

                        SelectStationViewHolder.currentStation!!.chooseType =
                            StationChooseType.CURRENT_LOCATION
                        onClickCallback.invoke(SelectStationViewHolder.currentStation!!)
                    }
                } else {
                    currentLocation.text = "-"
                    // An empty listener replaces any listener left from an earlier bind of this
                    // recycled view, so a tap does nothing.
                    currentLocationButton.setOnClickListener { }
                }

            }
            // The spoken label is the button's name plus whatever text was set above.
            currentLocationButton.contentDescription = context.getString(R.string.vi_current_location_button) + " " + currentLocation.text

            // The frequent station is shown only when it is an HR station, whatever isHr is. A tap
            // logs an analytics event, tags the station FREQUENT_STATION and passes it on.
            if( frequentStation.value!=null &&frequentStation.value!!.stationType == "HRStation") {
                frequentStationButton.visibility = View.VISIBLE
                frequentStationText.text = frequentStation.value!!.getName(context)
                frequentStationButton.setOnClickListener {
                    AppAnalyticsUtil.customEvent(
                        EventType.ttp_frequency_visited_station,
                        AppAnalyticsUtil.createStationEventProperties(frequentStation.value!!)
                    )
                    frequentStation.value!!.chooseType = StationChooseType.FREQUENT_STATION
                    onClickCallback.invoke(frequentStation.value!!)
                }
            } else {
                frequentStationButton.visibility = View.GONE
            }


            // When the TTP_HOME_STATION preference exists, homeStation is reloaded from it and the
            // light icon is shown. Otherwise the icon is dark and homeStation keeps whatever value
            // the static field already held.
            if(AppDataUtil.isPreferencesKeyExisted(context, "TTP_HOME_STATION")) {
                homeStation = AppDataUtil.getHomeStation(context)
                homeStationIV.setImageResource(R.drawable.ic_home_light)
            } else {
                homeStationIV.setImageResource(R.drawable.ic_home_dark)
            }
            // A tap on the home button logs the event, tags the station HOME_STATION, writes it
            // back to preferences and then passes it on.
            if (homeStation != null && homeStation!!.stationType == "HRStation" ) {
                homeStationButton.visibility = View.VISIBLE
                homeStationText.text = homeStation!!.getName(context)
                homeStationButton.setOnClickListener {
                    AppAnalyticsUtil.customEvent(EventType.ttp_residential, AppAnalyticsUtil.createStationEventProperties(homeStation!!))
                    homeStation!!.chooseType = StationChooseType.HOME_STATION
                    AppDataUtil.setHomeStation(context, homeStation!!)
                    onClickCallback.invoke(homeStation!!)
                }
            } else {
                homeStationButton.visibility = View.GONE
            }

            mtrHrTabBar.setOnClickListener {
                mtrHrTabOnlick.invoke()
            }
            mtrLrTabBar.setOnClickListener {
                mtrLrTabOnlick.invoke()
            }
             // The active tab gets the blue background and white text; the other tab gets the
             // white background and dark text.
             if(isHr) {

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

            if(tabIsHidden) {
                mtrTabBar.visibility = View.GONE
            } else {
                mtrTabBar.visibility = View.VISIBLE
            }

            // This runs last so that it overrides the VISIBLE set above for these two buttons.
            if(isPagerFromCallStationSelect) {
                currentLocationButton.visibility = View.GONE
                homeStationButton.visibility = View.GONE
            }

        }

        // Refreshes the home button's name and tap handler from homeStation. It does not change
        // visibility, log analytics or write preferences, and does nothing when homeStation is
        // null.
        fun setDataObserver() {
            if( homeStation != null) {
                homeStationText.text = homeStation!!.getName(context)
                homeStationButton.setOnClickListener {
                    homeStation!!.chooseType = StationChooseType.HOME_STATION
                    onClickCallback.invoke(homeStation!!)
                }
            }
        }



    }

    // Draws a line header row and toggles expansion of that line's station rows on tap. bind
    // stores the line and the adapter, so the click handler works only after the row has been
    // bound.
    class LineViewHolder (itemView: View,private val context: Context, private val isHr: Boolean, private val onClickItemViewCallback: (View, String,Boolean) -> Unit = { _, _, _->}) : RecyclerView.ViewHolder(itemView) {
        private val lineTextView: TextView
        private val lineView: LinearLayout
        private val lineSymbol: LinearLayout?
        private val lineIdView: TextView?
        private var currentLine  : Line? = null
        // Set by bind; the click path reads adapterPosition instead.
        private var position: Int? = null
        private lateinit var adapter: SearchHRStationByLineRecyclerViewAdapter
        private val expandIcon : ImageView
        init {
            lineTextView = itemView.findViewById(R.id.uiRecyclerViewItem_LineText)
            lineView = itemView.findViewById(R.id.uiRecyclerViewItem_LineView)
            lineSymbol= itemView.findViewById(R.id.uiRecyclerViewItem_LineSymbol)
            lineIdView = itemView.findViewById(R.id.uiRecyclerViewItem_LineViewId)
            expandIcon = itemView.findViewById(R.id.uiRecyclerViewItem_ExpandIcon)
            position = 0

            // A tap flips the flag for this row and its stations. It then reports the row, its
            // position as text and the new state to onClickItemViewCallback.
            itemView.setOnClickListener {
                var pos = adapterPosition
                LogUtil.d("SEARCH_DEBUG", "adapterPosition: ${adapterPosition}")
                LogUtil.d("SEARCH_DEBUG", "expandedArray: ${expandedArray?.size}")
                if(!expandedArray!![adapterPosition]){
                    setIsExpandToData(pos, true)
                    onClickItemViewCallback.invoke(itemView,"${pos}",true)
                } else {
                    setIsExpandToData(pos, false)
                    onClickItemViewCallback.invoke(itemView,"${pos}",false)
                }
            }
        }

        // Sets the flag at position and at one further row for each station in adapter.stations
        // whose ID is in the current line. For a line at row 4 with three matching stations, rows
        // 4 to 7 are set. Only the count of matches matters, not their order, and it equals the
        // rows built in init when each ID appears once.
        fun setIsExpandToData(position: Int?, isExpand:Boolean){
            var index = position
            if(index!=null){
                expandedArray?.set(index,isExpand)
            }
            // When currentLine is null, every station is skipped and only the line row's flag
            // changes.
            for(station in adapter.stations) {
                if(currentLine == null || (!currentLine!!.stationIDs.contains(station.ID))) {
                    continue
                }

                // each station of the line follows the line row, so step to the next row
                if(index!=null){
                    index = index + 1
                    expandedArray?.set(index,isExpand)
                }
                // A redraw is requested inside the loop, once for each matching station.
                adapter.notifyDataSetChanged()
            }

        }

        @SuppressLint("ResourceAsColor")
        fun bind(line: Line, position:Int, adapter: SearchHRStationByLineRecyclerViewAdapter) {
            // Uses the same translucent fill and 2dp stroke in the line colour as station rows, on
            // a mutated copy of the drawable.
            val lineBackground = context.getDrawable(R.drawable.station_line)?.mutate() as GradientDrawable
            lineBackground.setColor(Color.parseColor("#19"+line.color))
            val strokeScale: Float = context.getResources().getDisplayMetrics().density
            val strokeWidth: Int = (2 * strokeScale).toInt()
            lineBackground.setStroke(strokeWidth,Color.parseColor("#"+line.color))

            lineView.background = lineBackground


            // HR rows colour the line symbol. LR rows show the line ID inside a layered badge
            // whose inner ring is 7dp in the line colour and whose outer ring is 2dp black.
            if(isHr) {
                lineSymbol?.setBackgroundColor(Color.parseColor("#"+line.color))
            } else {
                lineIdView?.text = line.ID
                // mutate is applied to the LayerDrawable before its layers are fetched, so the
                // stroke changes stay on this badge.
                val lineIdInnerBackground = context.getDrawable(R.drawable.lr_line_id_inner)?.mutate() as LayerDrawable
                val lineIdBackground = lineIdInnerBackground.findDrawableByLayerId(R.id.item_lr_line_id_inner_stroke) as GradientDrawable
                val lineIdOutLineBackground = lineIdInnerBackground.findDrawableByLayerId(R.id.item_lr_line_id_outer_stroke) as GradientDrawable
                val strokeScale: Float = context.getResources().getDisplayMetrics().density
                val strokeWidth: Int = (7 * strokeScale).toInt()
                lineIdBackground.setStroke(strokeWidth,Color.parseColor("#"+line.color))
                val strokeWidth2: Int = (2 * strokeScale).toInt()
                lineIdOutLineBackground.setStroke(strokeWidth2, context.getColor(R.color.black))
                lineIdView?.background = lineIdInnerBackground
            }

            lineTextView.text = line.getName(context)

            // lineView gets the name plus a locale tip; itemView's description is set separately
            // below from the expansion state.
            lineView.contentDescription = line.getName(context)+ getLineBtnTip()

            currentLine = line
            this.position = position
            this.adapter = adapter
            // An expanded line turns the expand icon 180 degrees and describes the collapse
            // action; a collapsed line resets the icon and describes expanding. LR descriptions
            // start with the spoken line ID from StringUtil.
            if (expandedArray!![adapterPosition]) {
                expandIcon.rotation = 180f
                if(isHr){
                    itemView.contentDescription = lineTextView.text.toString() + " " + context.getString(R.string.vi_can_collapse_line)
                }
                else{
                    itemView.contentDescription = StringUtil.getLRLineVIString(context, line.ID) + " " + lineTextView.text.toString() + " " + context.getString(R.string.vi_can_collapse_line)
                }

            } else{
                expandIcon.rotation = 0f
                if(isHr){
                    itemView.contentDescription = lineTextView.text.toString() + " " + context.getString(R.string.vi_can_expand_line)
                }
                else{
                    itemView.contentDescription = StringUtil.getLRLineVIString(context, line.ID) + " " + lineTextView.text.toString() + " " + context.getString(R.string.vi_can_expand_line)
                }
            }
        }

        // Gives the tip appended to the line name: Chinese for ZH and English otherwise.
        private fun getLineBtnTip():String{
            return when (LocaleUtil.getCurrentLocale(context)) {
                LocaleUtil.Companion.LOCALE_CODE.ZH -> " 按鈕 按兩下展開"
                else -> " Button Double tap to expand"
            }

        }

    }


    companion object {
        /**
         * Holds one expansion flag per row position, shared by every adapter instance and holder.
         * Binds and taps index it directly, so it must exist and cover every row. A newer
         * adapter's init replaces the array that older adapters use.
         */
        var expandedArray:BooleanArray? = null
    }


}
