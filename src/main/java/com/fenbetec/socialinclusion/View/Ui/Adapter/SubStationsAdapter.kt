/*
 * Binds one row for each TripPlannerSubStation: a station name, a point icon and two line-colour
 * strips whose look depends on the route type. MTR rows tint a shared drawable with the first
 * colour, while LRT rows get striped drawables from DrawableUtil that are sized from the number of
 * colours. The row whose name matches endName is hidden, and END cards hide the second strip. A
 * layout listener, replaced on each bind, draws the dashed interchange line once real sizes exist
 * and stores the space left over in MutiPathRecyclerViewAdapterV2.topDashLinePadding, a value held
 * on that class.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.TripPlannerSubStation
import com.fenbetec.socialinclusion.Utils.DrawableUtil

/**
 * color holds hex strings without '#'. A positive dashLineDpWidth is used as-is for the dashed
 * line's width, and 0 means the width comes from the colour count.
 */
class SubStationsAdapter(
    var mContext: Context,
    private val dataList: ArrayList<TripPlannerSubStation>,
    val color: ArrayList<String>,
    private val endName: String,
    private val dashLineDpWidth: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.child_row, parent, false)
        return ChildViewHolder(row)
    }

    @SuppressLint("ResourceType")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds because onCreateViewHolder only builds ChildViewHolder.
        val holder = holder as ChildViewHolder
        val bg = AppCompatResources.getDrawable(mContext, R.drawable.station_line_color)
        val drawable: Drawable = DrawableCompat.wrap(bg!!)
        val li = dataList[holder.adapterPosition]
        // The displayed name is the part after the ". " separator
        holder.stationTV.setText(li.stationName!!.split(". ")[1])
        // If the route type is neither MTR nor LRT, the icons and strips keep whatever a previous
        // bind put in this recycled holder.
        if (li.routeType == "MTR") {
            holder.stationLeftPoint.setImageDrawable(mContext.getDrawable(R.drawable.station_point))
            // A value such as "FF0000" becomes "#FF0000". An empty colour list makes first() throw
            // here.
            drawable.setTint(Color.parseColor("#" + color.first()))
            holder.stationLineColor.setImageDrawable(drawable)
            holder.stationLineColor2.setImageDrawable(drawable)
        } else if (li.routeType == "LRT") {
            // With no colours, the widths set by the layout stay as they are, and the drawables
            // below use them.
            if (color.size > 0) {
                if (dashLineDpWidth > 0)
                    holder.stationInterchangeLineColor.layoutParams.width = dashLineDpWidth
                else
                    holder.stationInterchangeLineColor.layoutParams.width = DrawableUtil.getLrBackgroundDrawableWidth(mContext, color.size)
                holder.stationLineColor.layoutParams.width = DrawableUtil.getLrBackgroundDrawableWidth(mContext, color.size)
                holder.stationLineColor2.layoutParams.width = DrawableUtil.getLrBackgroundDrawableWidth(mContext, color.size)
            }
            // The drawables are sized from the layout params, which may have been widened just
            // above.
            val drawable: Drawable = DrawableUtil.setLrBackgroundDrawable(mContext, color, holder.stationLineColor.layoutParams.height, holder.stationLineColor.layoutParams.width)
            val drawable2: Drawable = DrawableUtil.setLrBackgroundDrawable(mContext, color, holder.stationLineColor2.layoutParams.height, holder.stationLineColor2.layoutParams.width)
            holder.stationLeftPoint.setImageDrawable(mContext.getDrawable(R.drawable.station_lr_point))
            holder.stationLineColor.setImageDrawable(drawable)
            holder.stationLineColor2.setImageDrawable(drawable2)
        }

        // Only the split part is trimmed, so "3. Central " compares as "Central". A name without
        // ". " makes the [1] index throw.
        if (li.stationName!!.split(". ")[1].trim() == endName) {
            holder.stationTV.visibility = View.GONE
            holder.stationLeftPoint.visibility = View.GONE
            holder.stationLineColor.visibility = View.GONE
            holder.stationLineColor2.visibility = View.GONE
            holder.stationInterchangeLineColor.visibility = View.GONE
        } else {
            // All five views are shown again because the holder may last have shown the hidden end
            // row.
            holder.stationTV.visibility = View.VISIBLE
            holder.stationInterchangeLineColor.visibility = View.VISIBLE
            holder.stationLeftPoint.visibility = View.VISIBLE
            holder.stationLineColor.visibility = View.VISIBLE
            holder.stationLineColor2.visibility = View.VISIBLE
        }

        // END rows show only the first strip. Other rows get back the bottom margin they were
        // inflated with, which undoes the 16 dp that the listener may have set while the holder
        // showed an END row.
        if (li.cardType == "END") {
            holder.stationLineColor.visibility = View.VISIBLE
            holder.stationLineColor2.visibility = View.GONE
        } else {
            holder.stationLineColor.visibility = View.VISIBLE
            holder.stationLineColor2.visibility = View.VISIBLE
            val params = holder.stationTV.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = holder.defaultBottomMargin
            holder.stationTV.layoutParams = params
        }

        // The old listener is removed because it captured an earlier item and would otherwise keep
        // running on this recycled row.
        holder.layoutListener?.let { holder.itemView.removeOnLayoutChangeListener(it) }
        // The listener runs on each layout of the row, and only then do the views' height and
        // width have their laid-out values for sizing the dashed drawable.
        val layoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            holder.stationInterchangeLineColor.setImageDrawable(DrawableUtil.seLineDashedBackgroundDrawable(mContext, holder.stationInterchangeLineColor.height, holder.stationInterchangeLineColor.width, 0))
            // Every row that lays out overwrites this shared value, so it ends up holding the
            // result of the last row laid out.
            MutiPathRecyclerViewAdapterV2.topDashLinePadding = DrawableUtil.getDashLineRemainingSpaceWithDp(mContext, holder.stationInterchangeLineColor.height)
            // The 16 dp bottom margin for END rows is applied only after layout, and it replaces
            // the default margin restored during bind.
            if (li.cardType == "END") {
                holder.stationLineColor.visibility = View.VISIBLE
                holder.stationLineColor2.visibility = View.GONE

                val params = holder.stationTV.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = DrawableUtil.dpToPx(16, mContext)
                holder.stationTV.layoutParams = params
            }
        }
        holder.itemView.addOnLayoutChangeListener(layoutListener)
        holder.layoutListener = layoutListener
    }

    class ChildViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val stationTV = row.findViewById<View>(R.id.child_Title) as TextView
        val stationLineColor = row.findViewById<View>(R.id.childImage) as ImageView
        val stationLineColor2 = row.findViewById<View>(R.id.childImage2) as ImageView
        val stationLeftPoint = row.findViewById<View>(R.id.point_icon_IV) as ImageView
        val stationInterchangeLineColor = row.findViewById<View>(R.id.interchangeChildImage) as ImageView
        /**
         * This is read once from the freshly inflated layout, before any bind changes it, so later
         * binds can restore it.
         */
        val defaultBottomMargin = (stationTV.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        /**
         * This is the listener currently attached to itemView, kept so the next bind can remove
         * it.
         */
        var layoutListener: View.OnLayoutChangeListener? = null
    }
}
