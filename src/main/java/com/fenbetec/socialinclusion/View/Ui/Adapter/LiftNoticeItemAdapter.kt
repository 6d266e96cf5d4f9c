/*
 * Builds one expandable card per station from a map of station id to outage messages, optionally
 * narrowed to chosen station ids. The adapter keeps the filtered map in displayData and reaches
 * entries by position in insertion order to get the station name, the first message's phone number
 * and the detail rows. Each ItemViewHolder holds its own expanded state. When only one station
 * remains, every card is fixed open with no arrow. Otherwise a tap on the main container toggles
 * the detail area.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrXmlLiftNotification.OutageMessage
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType

class LiftNoticeItemAdapter(val context: Context, val data:LinkedHashMap<Int, ArrayList<OutageMessage>>, val targetStationIds: ArrayList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every position lookup reads this map, not the constructor's data.
     */
    private var displayData = LinkedHashMap<Int, ArrayList<OutageMessage>>()

    var onPhoneItemClick: ((String) -> Unit)? = null

    init {
        displayData =
            if (targetStationIds.isNotEmpty()) {
                // Int keys are compared as strings. With keys 1, 3, 5 and targets "1", "5",
                // stations 1 and 5 remain in their original order.
                val filteredData = data.filterKeys { key ->
                    targetStationIds.any { it == key.toString() }
                }
                LinkedHashMap(filteredData)
            } else {
                // With no targets, displayData is the same map instance as data, not a copy.
                data // Keep the original data
            }
    }

    fun wasShowFirst() : Boolean {
        // This returns true only when two or more stations are shown.
        return displayData.size > 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The third argument decides in the holder's init whether the card is fixed open as a
        // single station.
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_lift_notification, parent, false),
            context,
            displayData.size > 1
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        // The size selects whether the station name's content description announces expand or
        // collapse.
        holder.setStationName(getStationName(position), displayData.size)
        holder.setPhoneNumber(
            context.getString(R.string.lift_notification_phone_call_description),
            getPhoneNumber(position),
            onPhoneItemClick
        )
        holder.allowExpand = displayData.size > 1
        // The key is found by walking the keys in insertion order, the same mapping getStationName
        // and getPhoneNumber use.
        val entry = displayData[displayData.keys.elementAt(position)]
        entry?.let {
            holder.setSubDetailItem(it)
        }
    }

    private fun getStationName(pos: Int) : String{
        return MtrDataUtil.getStationName(context,displayData.keys.elementAt(pos).toString(),MtrStationType.HR)
    }

    private fun getPhoneNumber(pos: Int) : String{
        // The number comes from the first outage message only. An empty or missing list gives an
        // empty string.
        return displayData[displayData.keys.elementAt(pos)]?.firstOrNull()?.getPhoneNumber(this.context) ?: ""
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView never hands a holder to a
        // different row and a card keeps its own expanded state while scrolling.
        return position
    }

    override fun getItemCount(): Int {
        return displayData.size
    }

    class ItemViewHolder(val itemView: View, val context:Context, var allowExpand: Boolean) : RecyclerView.ViewHolder(itemView){

        /**
         * This flag tracks whether the detail container is open for this card.
         */
        private var isCurrentExpend = false
        private var isSingleStation = false;

        private val stationNameTextView = itemView.findViewById<TextView>(R.id.uiCellLiftNotification_StationNameTextView)
        private val stationPhoneCallTextView = itemView.findViewById<TextView>(R.id.uiCellLiftNotification_PhoneCallTextView)
        private val subContainer = itemView.findViewById<ConstraintLayout>(R.id.uiCellLiftNotification_SubContainer)
        private val detailItemContainer = itemView.findViewById<LinearLayout>(R.id.uiCellLiftNotification_DetailItemContainer)
        private val arrowIconImageView = itemView.findViewById<ImageView>(R.id.uiCellLiftNotification_ArrowIconImageView)

        val mainContainer = itemView.findViewById<ConstraintLayout>(R.id.uiCellLiftNotification_MainContainer)

        private val replacementTextPhoneNumber = "%number%"

        init {
            // Single-station mode must set the expanded flag before setExpend runs so the card
            // first appears open. The click handler then ignores taps in that mode.
            if(!allowExpand) {
                setSingleStationDisplay()
            }
            setExpend()
            mainContainer.setOnClickListener{
                if(!isSingleStation) {
                    isCurrentExpend = !isCurrentExpend
                    setExpend()
                }
            }
        }

        fun setStationName(name:String, size:Int){
            stationNameTextView.text = name
            // For several stations, the spoken label adds an expand or collapse hint that matches
            // the current state.
            if (size > 1){
                stationNameTextView.contentDescription = if (isCurrentExpend) {
                    "${stationNameTextView.text} ${context.getString(R.string.vi_can_collapse_line)}"
                } else{
                    "${stationNameTextView.text} ${context.getString(R.string.vi_can_expand_line)}"
                }
            } else{
                stationNameTextView.contentDescription = "${stationNameTextView.text}"
            }
        }

        fun setPhoneNumber(text:String,number:String,onPhoneItemClick:((String) -> Unit)?){
            // The placeholder is filled in, for example "Call %number%" with "12345678" gives
            // "Call 12345678".
            stationPhoneCallTextView.text = text.replace(replacementTextPhoneNumber, number)
            // The underline flag is added to the existing paint flags.
            stationPhoneCallTextView.paint.flags = stationPhoneCallTextView.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            // The callback gets a "tel:" URI, and nothing happens when no callback is set.
            stationPhoneCallTextView.setOnClickListener { onPhoneItemClick?.invoke("tel:$number") }
            stationPhoneCallTextView.contentDescription = LocaleUtil.getLink(context, stationPhoneCallTextView.text.toString())
        }

        fun setSubDetailItem(outageMessages: ArrayList<OutageMessage>){
            // The container is cleared first because holders are rebound and would otherwise pile
            // up old rows.
            detailItemContainer.removeAllViews()
            for((index,item) in outageMessages.withIndex()){
                detailItemContainer.addView(
                    createItemView(
                        index,
                        item.getFacilityName(context) + context.getString(R.string.lift_notification_detail_item_connect) + item.getLocation(context),
                        item.getMessage(context),
                        outageMessages.size
                    )
                )
            }
        }

        private fun setExpend(){
            subContainer.visibility = if (isCurrentExpend) View.VISIBLE else View.GONE
            // The arrow is flipped 180 degrees while open.
            arrowIconImageView.rotation = if (isCurrentExpend) 180F else 0F

            stationNameTextView.contentDescription = if (isCurrentExpend) {
                "${stationNameTextView.text} ${context.getString(R.string.vi_can_collapse_line)}"
            } else{
                "${stationNameTextView.text} ${context.getString(R.string.vi_can_expand_line)}"
            }
        }

        private fun createItemView(index: Int, title: String, desc: String, size: Int): View {
            val view = View.inflate(context, R.layout.ui_component_lift_notification_detail_item, null)
            view.findViewById<TextView>(R.id.uiLiftNotification_DetailItemTitleTextView).text = title
            view.findViewById<TextView>(R.id.uiLiftNotification_DetailItemDescTextView).text = desc
            // Only the last item hides its divider. With 3 messages, indices 0 and 1 show it and
            // index 2 does not.
            val isDivideLineVisible = size - 1 != index
            view.findViewById<View>(R.id.uiCellLiftNotification_HorizonLine_2).visibility = if (isDivideLineVisible) View.VISIBLE else View.GONE

            // Items after the first get a 16 dp gap. This is converted to pixels with density and
            // rounded, so at density 2.0 the value 16*2+0.5=32.5 becomes 32 px.
            val topMargin = if (index > 0) 16 else 0

            val scale = context.resources.displayMetrics.density
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(
                0,
                (topMargin * scale + 0.5f).toInt(),
                0,
                0
            )
            view.layoutParams = lp
            return view
        }

        private fun setSingleStationDisplay(){
            isSingleStation = true
            isCurrentExpend = true
            // INVISIBLE keeps the arrow's space in the layout, so the station name does not shift.
            arrowIconImageView.visibility = View.INVISIBLE
            mainContainer.background = context.getDrawable(R.drawable.lift_notification_cell_single_station_background)
        }

        fun setFirstViewExpend(viewHolder: ItemViewHolder){
            isCurrentExpend = true
        }
    }
}
