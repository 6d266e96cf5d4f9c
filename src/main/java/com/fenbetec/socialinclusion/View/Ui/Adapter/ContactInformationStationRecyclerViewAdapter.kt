/*
 * Adapter that turns route lines and contact stations into one flat list, where each line header
 * is followed by its stations, and shows the station rows as tap-to-dial entries. The init block
 * builds that list, and a shared BooleanArray keeps one expand flag for each row, using the same
 * index. Tapping a line header sets the flags for the header and the rows after it, then redraws
 * everything. Each station row reads its own flag to show itself or collapse to zero size. Every
 * bind walks the whole list again to give each station the colour of the line above it.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactStationModel
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Line
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.StringUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.ContactFragment

class ContactInformationStationRecyclerViewAdapter (
    mContext:Context,
    list:List<Any>,
    stations:List<ContactStationModel>,
    private var isHr:Boolean = true,
    val fragment: ContactFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object {
        /**
         * Shared by every adapter instance and indexed by row position in data; each new adapter
         * replaces it with a fresh all-false array.
         */
        var expandedArray: BooleanArray? = null
    }
    /**
     * The input as given, before filtering; rendering uses data instead.
     */
    val list: List<Any>

    private val context: Context
    private var data: MutableList<Any>

    /**
     * Maps the row index of a station to the colour string of the nearest Line before it;
     * onBindViewHolder fills it.
     */
    private var stationColor: MutableMap<Int, String> = mutableMapOf()

    /**
     * The full station list; setIsExpandToData also searches it through the adapter reference.
     */
    private val stations: List<ContactStationModel>

    init {
        this.list = list
        this.context = mContext
        this.data = list.toMutableList()
        this.stations = stations

        // 過濾新的數據列表
        val filteredData = mutableListOf<Any>()

        // Only Line items are carried into filteredData, so any other item type in the input is
        // dropped here.
        data.forEach { item ->
            if (item is Line) {
                filteredData.add(item)
                // 確保每個 Line 都有相應的 ContactStationModel 數據對應
                val lineStations = mutableListOf<ContactStationModel>()
                var allFound = true
                item.stationIDs.forEach { stationId ->
                    val matchingStations = stations.filter { it.stationID == stationId }

                    // A station counts only if its line field equals the Line's alias, because one
                    // station ID can appear under several lines.
                    val foundStation = matchingStations.firstOrNull { item.alias == it.line }

                    if(foundStation != null) {
                        lineStations.add(foundStation)
                    }else{
                        // If any station ID has no match, the line header is removed and none of
                        // its stations are added. For example, with stationIDs [5, 7] and no match
                        // for 7, the whole line disappears.
                        filteredData.remove(item)
                        allFound = false
                    }
                }

                if(lineStations.size > 1) {
                    // Stations are ordered by their model id, not by the order of stationIDs.
                    lineStations.sortBy { it.id }
                }
                if (allFound) filteredData.addAll(lineStations)
            }
        }
        // 更新 data
        data = filteredData

        // Every row starts collapsed, so station rows begin hidden under their line headers.
        ContactInformationStationRecyclerViewAdapter.expandedArray = BooleanArray(data.size){false}


        LogUtil.i("tag", data.toString())

        this.notifyDataSetChanged()
    }

    /**
     * Header row for one route line. It draws the line's colours and badge, and its click changes
     * the expand flags for itself and the station rows below it.
     */
    class LineViewHolder(itemView: View, context: Context,isHr: Boolean) : RecyclerView.ViewHolder(itemView) {
        private lateinit var adapter: ContactInformationStationRecyclerViewAdapter
        private val lineTextView: TextView
        private val lineView: LinearLayout
        private val lineSymbol: LinearLayout?
        private val lineIdView: TextView?
        private val expandIcon: ImageView
        private val uiRecyclerViewIteLineHr: RelativeLayout?

        private var currentLine: Line? = null
        private var context: Context
        private var isHr:Boolean
        private var position : Int? = 0
        init {
            lineTextView = itemView.findViewById(R.id.uiRecyclerViewItem_LineText)
            lineView = itemView.findViewById(R.id.uiRecyclerViewItem_LineView)
            lineSymbol = itemView.findViewById(R.id.uiRecyclerViewItem_LineSymbol)
            lineIdView = itemView.findViewById(R.id.uiRecyclerViewItem_LineViewId)
            expandIcon = itemView.findViewById(R.id.uiRecyclerViewItem_ExpandIcon)
            uiRecyclerViewIteLineHr = itemView.findViewById(R.id.uiRecyclerViewItem_LineHr)
            this.context = context
            this.isHr = isHr

            itemView.setOnClickListener {
                LogUtil.d("SEARCH_DEBUG", "adapterPosition: $adapterPosition")
                LogUtil.d("SEARCH_DEBUG", "expandedArray: ${ContactInformationStationRecyclerViewAdapter.expandedArray?.size}")
                // Flips the stored flag for this row. A false flag expands the group and a true
                // flag collapses it.
                if(ContactInformationStationRecyclerViewAdapter.expandedArray!![adapterPosition] != true) {
                    setIsExpandToData(adapterPosition, true)
                }else{
                    setIsExpandToData(adapterPosition, false)
                }
            }
        }
        /**
         * Needs bind to have run first, because bind sets currentLine and adapter. For each
         * station ID that has some station in adapter.stations (matched by ID only), it moves one
         * row down and sets that row's flag. For example, a header at position 3 whose two IDs
         * both match sets positions 3, 4 and 5. An index past the array end throws, and the catch
         * logs the exception.
         */
        fun setIsExpandToData(position: Int?, isExpand: Boolean) {
            // 更新当前行的展开状态
            position?.let { pos ->
                ContactInformationStationRecyclerViewAdapter.expandedArray?.set(pos, isExpand)
            }

            // 处理相关的站点
            var currentPosition = position // 当前位置：記住 position 的值
            currentLine?.stationIDs?.forEach { stationId ->
                val station = adapter.stations.firstOrNull { it.stationID == stationId }
                station?.let {
                    currentPosition = currentPosition?.plus(1)
                    var pos = currentPosition
                    if (pos != null) {
                        try {
                            ContactInformationStationRecyclerViewAdapter.expandedArray
                                ?.set(pos, isExpand)
                            adapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            LogUtil.i("expanded",e.toString())
                        }
                    }
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun bind(line: Line, position: Int, adapter: ContactInformationStationRecyclerViewAdapter)
        {
            val drawable = context.getDrawable(R.drawable.station_line)
            // mutate() gives this row its own copy of the drawable, so recoloured rows do not
            // share a background.
            val strokeDrawable: GradientDrawable = drawable?.mutate() as GradientDrawable
            // The "#19" prefix puts an alpha byte of 0x19 in front of the six-digit colour. For
            // example, "AABBCC" becomes a faint "#19AABBCC" fill, with the full "#AABBCC" as the
            // stroke.
            strokeDrawable.setColor(Color.parseColor("#19${line.color}"))
            // Turns 2 dp into pixels. At a density of 3 this gives a 6 px stroke.
            strokeDrawable.setStroke((2 * context.resources.displayMetrics.density).toInt(), Color.parseColor("#${line.color}"))
            lineView.background = strokeDrawable

            // When isHr is true, a coloured symbol strip is shown. Otherwise a badge with the line
            // ID is shown, with a 7 dp ring in the line colour inside a 2 dp black ring.
            if(isHr){
                uiRecyclerViewIteLineHr?.visibility = View.VISIBLE
                lineIdView?.visibility = View.GONE
                lineSymbol?.setBackgroundColor(Color.parseColor("#${line.color}"))
            }
            else{
                uiRecyclerViewIteLineHr?.visibility = View.GONE
                lineIdView?.visibility = View.VISIBLE
                lineIdView?.text = line.ID
                val drawableLight = context.getDrawable(R.drawable.lr_line_id_inner)
                val strokeDrawableLight: LayerDrawable = drawableLight?.mutate() as LayerDrawable
                val innerStroke = strokeDrawableLight.findDrawableByLayerId(R.id.item_lr_line_id_inner_stroke) as GradientDrawable
                val outerStroke = strokeDrawableLight.findDrawableByLayerId(R.id.item_lr_line_id_outer_stroke) as GradientDrawable

                innerStroke.setStroke((7 * context.resources.displayMetrics.density).toInt(), Color.parseColor("#${line.color}"))
                outerStroke.setStroke((2 * context.resources.displayMetrics.density).toInt(), context.getColor(R.color.black))
                lineIdView?.background = strokeDrawableLight
            }

            lineTextView.text = line.getName(context)

            currentLine = line
            this.position = position
            this.adapter = adapter

            // The arrow rotates 180° when the group is expanded. The accessibility description
            // says whether a tap will collapse or expand the group, and when isHr is false it is
            // prefixed with the spoken form of the line ID.
            if(expandedArray!![adapterPosition] == true){
                expandIcon.rotation = 180F
                itemView.contentDescription = if(isHr) "${lineTextView.text} ${context.getString(R.string.vi_can_collapse)}" else "${StringUtil.getLRLineVIString(context,line.ID)} ${lineTextView.text} ${context.getString(R.string.vi_can_collapse)}"
            }else{
                expandIcon.rotation = 0F
                itemView.contentDescription = if(isHr) "${lineTextView.text} ${context.getString(R.string.vi_can_expand)}" else "${StringUtil.getLRLineVIString(context,line.ID)} ${lineTextView.text} ${context.getString(R.string.vi_can_expand)}"
            }
        }
    }

    /**
     * Row for one contact station. It is shown full size when its expand flag is set and shrunk to
     * nothing when the flag is clear.
     */
    class StationViewHolder(itemView: View, context: Context, isHr: Boolean, onClickCallback: (ContactStationModel) -> Unit) : RecyclerView.ViewHolder(itemView) {
        var isExpand = false
        private val stationTextView: TextView
        private val stationTelTextView: TextView
        private val stationView: LinearLayout
        private var context: Context
        private var isHr: Boolean
        private var onClickCallback: (ContactStationModel) -> Unit
        var param:RecyclerView.LayoutParams

        init {
            stationTextView = itemView.findViewById(R.id.uiRecyclerViewItem_StationText)
            stationTelTextView = itemView.findViewById(R.id.uiRecyclerViewItem_StationTelText)
            stationView = itemView.findViewById(R.id.uiRecyclerViewItem_StationView)
            this.context = context
            this.isHr = isHr
            this.onClickCallback = onClickCallback
            // The cast needs the view to be inflated with the RecyclerView as its parent, which
            // onCreateViewHolder does.
            this.param = itemView.layoutParams as RecyclerView.LayoutParams
        }

        @SuppressLint("ResourceAsColor")
        fun bind(
            station: ContactStationModel,
            color: String,
            visible:Boolean = true,
            fragment: ContactFragment
        ){
            // When visible is false, the row becomes a disabled, invisible 16 dp spacer.
            // onBindViewHolder always passes true.
            if(!visible){
                itemView.isEnabled = false
                itemView.visibility = View.INVISIBLE
                itemView.layoutParams.height = DrawableUtil.dpToPx(16, context)
            }else{

                stationTextView.text = station.getStationName(context)
                stationTelTextView.text = station.contactNumber

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                itemView.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:${station.contactNumber}")
                    fragment.startActivity(intent)
                }

                // Both branches set the size, because holders are reused and a collapsed row would
                // otherwise keep its 0×0 size after being rebound as expanded.
                if(expandedArray!![adapterPosition]==true){
                    itemView.visibility = View.VISIBLE
                    param.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    param.width = RecyclerView.LayoutParams.MATCH_PARENT
                }else{
                    itemView.visibility = View.GONE
                    param.height = 0
                    param.width = 0
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // View type 0 gives a line header. Any other type gets the station layout with 8 dp of
        // side padding and a callback that does nothing.
        if (viewType == 0) {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_row_route_item, parent, false)
            viewHolder = LineViewHolder(v,this.context,isHr)
        } else {
            val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_row_search_station_tel_item, parent, false)
            v.setPadding(DrawableUtil.dpToPx(8, this.context), 0, DrawableUtil.dpToPx(8, this.context), 0)
            viewHolder = StationViewHolder(v,this.context,isHr,fun(_: ContactStationModel) {})
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]

        // Returns 3 for String items, 0 for Line items and 1 for anything else.
        return if(item is String) 3
        else if(item is Line) 0
        else 1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var color = ""
        // Walks all rows on every bind, carrying the latest line colour forward. For example,
        // [LineA, s1, s2, LineB, s3] gives {1:A, 2:A, 4:B}. Every non-Line row gets an entry,
        // which keeps the !! below from failing.
        for (i in data.indices) {
            val item = data[i]
            if (item is Line) {
                color = item.color
            } else {
                // 為站點列表項記錄其所屬路線的顏色
                stationColor[i] = color
            }
        }

        // Reads the holder's current adapter position rather than the position parameter. The same
        // index is used for the expand flags.
        val adapterPosition = holder.adapterPosition
        val item = data[adapterPosition]
        val itemJson = Gson().toJson(item)
        LogUtil.i("data === ", itemJson)

        when (item) {
            is String -> item == "SELECT_STATION_ITEMS"
            is Line -> {
                (holder as LineViewHolder).bind(item, adapterPosition, this)
            }
            else ->{

                (holder as StationViewHolder).bind(data[adapterPosition] as ContactStationModel, stationColor[adapterPosition]!!,true,this.fragment)

            }
        }
    }

    /**
     * Each item's ID is its row position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
