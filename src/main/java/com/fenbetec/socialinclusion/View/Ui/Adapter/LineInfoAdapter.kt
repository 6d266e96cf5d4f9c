/*
 * Shows a list of line-information strings in one of two row styles, chosen once by the
 * constructor's dataType. "MTR" inflates a single-text row, and any other value inflates a row
 * with a line badge and a destination. onCreateViewHolder and onBindViewHolder test the same
 * field, so the holder cast in each set method always matches the holder that was created. Colours
 * arrive as hex digits without the leading "#", which the adapter prepends before parsing.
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R

import java.util.ArrayList

class LineInfoAdapter (
    var mContext:Context,
    private val DataList:ArrayList<String>,
    private val dataType:String,
    val color: String
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        // The check is exact and case-sensitive: "mtr" or "" falls through to the badge layout.
        if (dataType == "MTR") {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.hr_line_info_recycle_item, parent, false)
            holder = hrLineInfoViewHolder(view)
        } else{
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.lr_line_info_recycle_item, parent, false)
            holder = lrLineInfoViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return DataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tmpData = DataList[position]
        if (dataType == "MTR") {
            setHrViewHolder(holder, position, tmpData)
        }
        else {
            setLrViewHolder(holder, position, tmpData)
        }
    }

    private fun setHrViewHolder(holder: RecyclerView.ViewHolder, position: Int, data:String) {
        val viewHolder : hrLineInfoViewHolder = holder as hrLineInfoViewHolder
        viewHolder.lineInfoTV.text = data
        // Only the second row (index 1) gets the adapter colour, for example color "00A0E0"
        // becomes "#00A0E0"; every other row keeps the layout's text colour.
        if (position == 1) {
            viewHolder.lineInfoTV.setTextColor(Color.parseColor("#$color"))
        }
        Log.d("LINE_DEBUG", "Line Data: $data")
        Log.d("LINE_DEBUG", "Line Data: $color")
    }

    // data is "lineId|lineColor|toward"
    private fun setLrViewHolder(holder: RecyclerView.ViewHolder, position: Int, data:String) {
        val viewHolder : lrLineInfoViewHolder = holder as lrLineInfoViewHolder
        // Each call to split parses the string again; a string with fewer than three "|" fields
        // throws IndexOutOfBoundsException here or below.
        val lineColor = data.split("|")[1]
        // mutate gives this row its own drawable state, so recolouring the ring does not spill
        // onto other rows built from the same background resource.
        val mDrawable = viewHolder.lineIdLayout.background.mutate() as LayerDrawable
        val innerCircle = mDrawable.findDrawableByLayerId(R.id.item_lr_line_id_inner_stroke) as GradientDrawable
        val outerStroke = mDrawable.findDrawableByLayerId(R.id.item_lr_line_id_outer_stroke) as GradientDrawable
        // dp values become pixels through the screen density: at density 2.0 the inner stroke is
        // 14 px and the black outer stroke is 4 px. For "A|00FF00|B" the inner ring is drawn in
        // "#00FF00".
        innerCircle.setStroke((7 * mContext.resources.displayMetrics.density).toInt(), Color.parseColor("#$lineColor"))
        outerStroke.setStroke((2*mContext.resources.displayMetrics.density).toInt(), mContext.getColor(R.color.black))
        viewHolder.lineIdLayout.background = mDrawable
        // For "A|00FF00|B" the badge reads "A" and the destination reads "B".
        viewHolder.lineIdTV.text = data.split("|")[0]
        viewHolder.lineToward.text = data.split("|")[2]
    }

    class lrLineInfoViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val lineIdTV : TextView = row.findViewById(R.id.lineId)
        val lineToward : TextView = row.findViewById(R.id.towardInfo)
        val lineIdLayout : LinearLayout = row.findViewById(R.id.lineIdLayout)
        val lineNameLayout : LinearLayout = row.findViewById(R.id.towardLayout)
    }

    class hrLineInfoViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val lineInfoTV : TextView = row.findViewById(R.id.line_info_TV)
    }
}
