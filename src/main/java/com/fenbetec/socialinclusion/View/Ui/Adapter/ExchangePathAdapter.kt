/*
 * Lists the ride legs of a trip, dropping WALK legs and showing each remaining leg as a
 * half-height row. The row count comes from totalInterchange of the first ride leg. Each row
 * builds a leg label from a string template, a "start ➔ end" text split into start and end fields,
 * an accessibility description and a train icon. Tapping a row hands that leg to
 * onDetailClickCallback, which the owner must assign before any row can be tapped.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MainRoute
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MtrTtpData
import com.fenbetec.socialinclusion.Utils.LocaleUtil

class ExchangePathAdapter(var mContext: Context, private val list: MtrTtpData, val linearLayoutManager: LinearLayoutManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit, so a tap before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onDetailClickCallback: (MainRoute) -> Unit

    /**
     * Computed once at construction from the given data, so later changes to list are not
     * reflected.
     */
    val listMainRoute = list.mainRoute.filter {
        it.routeType != "WALK"
    }

    /**
     * The row count is totalInterchange of the first ride leg, not the filtered list size, so it
     * must not exceed listMainRoute.size. If every leg is WALK, the count is zero.
     */
    override fun getItemCount() = listMainRoute.firstOrNull()?.totalInterchange ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recycler_change_path_item, parent, false)
        return changePathviewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the layout manager's current height, so rows only get a useful size once the list
        // has been measured.
        holder.itemView.layoutParams.height = linearLayoutManager.height / 2 // Each row takes half of the list's height

        val mainRoute = listMainRoute[position]
        val type = mainRoute.routeType
        val start = mainRoute.startRoute
        val end = mainRoute.endRoute

        // Any routeType other than "MTR" is labelled LRT.
        var typeStr = when (type) {
            "MTR" -> {
                mContext.getString(R.string.MTR)
            }
            else -> {
                mContext.getString(R.string.LRT)
            }
        }
        var positionStr = (position+1).toString()
        val localeType = LocaleUtil.getCurrentLocale(mContext)
        // In English the index becomes a word. Position 0 gives "First" and every later position
        // gives "Second", while other locales keep "1", "2" and so on.
        if (localeType == LocaleUtil.Companion.LOCALE_CODE.EN){
            if (positionStr.toInt()==1){
                positionStr = "First"
            }else {
                positionStr = "Second"
            }
        }
        var sb = mContext.getString(R.string.trip_guide_train_type).replace("%ride_count%", positionStr).replace("%train_type%", typeStr)
        holder as changePathviewHolder
        // Joined with the arrow so it can be split back below. For example, "A" and "B" give "A ➔
        // B", which splits into "A " and " B" and then trims to "A" and "B".
        val contentString = "$start" + " ➔ " + "$end"
        holder.pathNameTextView.text =
            contentString //  start - Station name, end - Station name
        holder.pathNameTextViewFirst.text =
            contentString.split("➔")[0].trim() //  Start station name
        holder.pathNameTextViewEnd.text =
            contentString.split("➔")[1].trim() //  End station name
        var sb2 = mContext.getString(R.string.vi_exchange_path).replace("%start_station%", start.toString()).replace("%end_station%", end.toString())
        // Replaces the literal "MTR" in the label with the vi_mtr string for spoken output, then
        // appends the start and end description.
        holder.itemView.contentDescription = "${sb.replace("MTR",mContext.getString(R.string.vi_mtr))} $sb2"
        holder.trainTypeTV.text = sb
        holder.itemView.setOnClickListener {
            onDetailClickCallback(mainRoute)
        }

        // Picks the icon the same way as the label: "MTR" gets the heavy-rail icon and any other
        // type gets the light-rail one.
        val icon = when (type) {
            "MTR" -> {
                R.drawable.ic_ttp_hr
            }
            else -> {
                R.drawable.ic_ttp_lr
            }
        }

        holder.uiImageViewTrainIcon.setImageDrawable(mContext.getDrawable(icon))
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every row uses the same view type and layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * The non-null assertions fail at creation if the inflated layout lacks any of these ids.
     */
    class changePathviewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val trainTypeTV = row.findViewById<TextView>(R.id.uiTextView_trainType)!!
        val pathNameTextView = row.findViewById<TextView>(R.id.uiTextView_pathName)!!
        val pathNameTextViewFirst = row.findViewById<TextView>(R.id.uiTextView_PathName_first_tv)!!
        val pathNameTextViewEnd = row.findViewById<TextView>(R.id.uiTextView_PathName_end_tv)!!
        val uiImageViewTrainIcon = row.findViewById<ImageView>(R.id.uiImageView_trainIcon)!!
    }
}
