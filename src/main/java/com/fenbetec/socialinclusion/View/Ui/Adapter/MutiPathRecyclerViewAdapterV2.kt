/*
 * Renders a journey's route segments as expandable cards in a RecyclerView, one card for each
 * non-"end" sub-route. The constructor flattens every MainRoute's subRoutes into routeList and
 * routeListWithOutEnd. onBindViewHolder takes the card data from routeListWithOutEnd, and
 * setParentViewHolderDefault styles it as an MTR, LRT or walking card, with neighbouring routeList
 * entries deciding line widths and end-station labels. In fast-exit mode it also reads
 * TripPlannerFastExitFragment.fastExitPath to build a train-car diagram. Dashed connector lines
 * are redrawn by layout listeners after measurement, and companion-object state such as
 * topDashLinePadding, isHr and expendedIndex carries values from one row's bind or layout to the
 * next.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.FastExitPath
import com.fenbetec.socialinclusion.Services.Model.FastExitRequestType
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.MainRoute
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.subRoute
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripGuideFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripPlannerFastExitFragment

/**
 * Adapter for the route result list. mainRouteMutableList is read once, during init, to fill
 * routeList. isFastExit switches on the car and door section for MTR cards and adds its
 * accessibility text. mContext supplies every string, drawable and dimension the adapter uses.
 */
class MutiPathRecyclerViewAdapterV2(var mContext: Context, private val mainRouteMutableList: ArrayList<MainRoute>, private val isFastExit :Boolean = false):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every sub-route of every main route, in order, including "end" entries. Expand flags,
     * neighbour lookups (position ± 1) and the last-row checks all index this list.
     */
    private val routeList = arrayListOf<subRoute>()
    /**
     * The same sub-routes without the ones whose content is "end". getItemCount matches its size,
     * and onBindViewHolder takes each card's data from it.
     */
    private val routeListWithOutEnd = arrayListOf<subRoute>()
    companion object {
        // Index in routeList of the one expanded card, or -1 when none is expanded. It lives in
        // the companion object, so every adapter instance shares it, which is why init resets it.
        private var expendedIndex = -1

        private const val TYPE_PARENT_DEFAULT = 1
        private const val TYPE_CHILD_INTERCHANGE = 4

        private const val DEBUG_TAG = "ROUTE_RESULT"
        // Set to true after each expand or collapse, just before the full refresh.
        private var isDataSetChangedExpand = false

        // Shared flag for whether the current line is heavy rail. MTR binds set it to true and LRT
        // binds set it to false. A walk card at position 0 copies it from the next route. Walk
        // cards then use it to choose point icons and dash widths, so its value depends on which
        // row was bound last.
        private var isHr = true

        // Dash offset, in the units DrawableUtil.getDashLineRemainingSpaceWithDp returns.
        // Walk-card binds and layout listeners write it after drawing their dashes. A card whose
        // upper neighbour is expanded, and walk cards, read it as the starting offset for their
        // top dashes, so one row's pattern continues from the row above.
        var topDashLinePadding = 0
        var previousDashLineWidthLR = 0
    }

    init {
        // Flattens the main routes in order, so routeList index i is the i-th sub-route across the
        // whole trip, counting walks and ends.
        mainRouteMutableList.forEach{ mainRoute ->
            mainRoute.subRoutes.forEach{ route ->
                routeList.add(route)
                // "end" entries stay in routeList, so neighbour and last-row arithmetic can count
                // them, but they never become cards.
                if(route.content != "end"){
                    routeListWithOutEnd.add(route)
                }
            }

        }
        // Resets the shared expanded index left by any earlier adapter instance. Without this, the
        // dash padding check in the layout listener could match a row of the new list.
        expendedIndex = -1
        disableAllSubRouteExpand()
    }

    /**
     * Returns the first main route that is not a walk. Its endRoute names the journey's
     * destination for the sub-station lists and the detail filter. Kotlin's first throws
     * NoSuchElementException if every main route is a walk.
     */
    fun getMainRouteByRide (): MainRoute {
        return mainRouteMutableList.first { it.routeType != "WALK" }
    }

    /**
     * Re-filters on every call. The result equals routeListWithOutEnd.size. For example, four
     * sub-routes with one "end" give 3 cards.
     */
    override fun getItemCount(): Int {
        return routeList.filter { it.content != "end" }.size
    }

    /**
     * Size of the full list, "end" entries included. Used where the layout logic needs the raw
     * count, for example the count of 3 that marks a single ride with a walk.
     */
    private fun getRouteListItemCount(): Int {
        return routeList.size
    }

    /**
     * Clears the expanded flag on each sub-route and redraws every row, so all cards show their
     * collapsed layout.
     */
    fun disableAllSubRouteExpand() {
        routeList.forEach { route ->
            route.isExpanded = false
        }
        notifyDataSetChanged()
    }



    /**
     * Inflates the same row layout for every view type. All styling differences come from
     * setParentViewHolderDefault.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.parent_row_with_endstation, parent, false)
        return ParentDefaultViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int ) {
        // The holder's adapter position is an index into the list without ends. It is passed on as
        // position, and the bind code also uses it against routeList for neighbours.
        val route = routeListWithOutEnd[holder.adapterPosition]
        setParentViewHolderDefault(holder, holder.adapterPosition , route)
    }

    /**
     * Takes the first exit strategy entry if there is one, otherwise the first transfer strategy
     * entry, and formats its car and door numbers into a fixed label. It returns an empty string
     * when both are null or empty. Unlike getFastExitInfoMap, it indexes fastExitPath directly,
     * without skipping walk-interchange entries.
     */
    private fun getFastExitDescText ( position: Int ):String{
        val exitStrategy = TripPlannerFastExitFragment.fastExitPath[position].exitStrategy
        val transferStrategy = TripPlannerFastExitFragment.fastExitPath[position].transferStrategy
        var result = ""
        if(exitStrategy != null && exitStrategy.isNotEmpty()) {
            val exitDoor = exitStrategy[0].door.toString()
            val exitCar = exitStrategy[0].car.toString()
            result = "車廂-$exitCar 車門-$exitDoor"
        }else if(transferStrategy != null && transferStrategy.isNotEmpty()){
            val transferDoor = transferStrategy[0].exitFromDoor.toString()
            val transferCar = transferStrategy[0].exitFromCar.toString()
            result = "車廂-$transferCar 車門-$transferDoor"
        }
        return result
    }

    /**
     * Maps a card position to a fastExitPath entry. Entries of type WALK_INTERCHANGE are skipped,
     * except index 0, which always counts. For example, with types [RIDE, WALK_INTERCHANGE, RIDE],
     * position 0 gives index 0 and position 1 gives index 2. A position with no match returns the
     * first entry, and an empty fastExitPath makes first() throw.
     */
    private fun getFastExitObjectWithCorrectDisplay(position: Int):FastExitPath{
        var resultPosition = 0
        var result = TripPlannerFastExitFragment.fastExitPath.first()
        // resultPosition counts only the displayed entries. Because there is no break, a match is
        // kept and the loop simply runs to the end.
        TripPlannerFastExitFragment.fastExitPath.forEachIndexed { index, fastExitPath ->
            if(fastExitPath.type != FastExitRequestType.WALK_INTERCHANGE || index == 0){
                if(resultPosition == position){
                    result = fastExitPath
                }
                resultPosition ++
            }
        }
        return result
    }

    /**
     * Builds the fast-exit data for one card. An exit strategy takes priority over a transfer
     * strategy, which takes priority over a walk interchange. For exit or transfer it fills desc,
     * car, door, fleet and type. For a walk interchange it fills only desc and type. In any other
     * case the map is empty, which setupFastExitView treats as "hide the section".
     */
    private fun getFastExitInfoMap ( position : Int ):Map<String, String>{

        val map = mutableMapOf<String, String>()
        // Both strategy branches read only the first element of their list. Any further
        // alternatives are not shown.
        val fastExitObj = getFastExitObjectWithCorrectDisplay(position)
        val exitStrategy = fastExitObj.exitStrategy
        val transferStrategy = fastExitObj.transferStrategy
        if (exitStrategy != null && exitStrategy.isNotEmpty()) {
            val door = exitStrategy[0].door.toString()
            val car = exitStrategy[0].car.toString()
            val infoTmp = mContext.getString(R.string.fast_exit_car) +"-$car "+ mContext.getString(R.string.fast_exit_door) +"-$door"
            map["desc"] = infoTmp
            map["car"] = car
            map["door"] = door
            map["fleet"] = exitStrategy[0].fleet.toString()
            map["type"] = "exit"
        } else if (transferStrategy != null && transferStrategy.isNotEmpty()) {

            val door = transferStrategy[0].exitFromDoor.toString()
            val car = transferStrategy[0].exitFromCar.toString()

            val infoTmp = mContext.getString(R.string.fast_exit_car) +"-$car "+ mContext.getString(R.string.fast_exit_door) +"-$door"

            map["desc"] = infoTmp
            map["car"] = car
            map["door"] = door
            map["fleet"] = transferStrategy[0].exitFromFleet.toString()
            map["type"] = "transfer"
        }else if (fastExitObj.type == FastExitRequestType.WALK_INTERCHANGE){
            // A walking interchange names the station of the next displayed entry. That is the
            // station the passenger walks to, substituted for %station_name% in the localized
            // template.
            val fastExitObjWithCorrectDisplay = getFastExitObjectWithCorrectDisplay(position + 1)
            val stationName = fastExitObjWithCorrectDisplay.station
            val result = mContext.getString(R.string.fast_exit_walk_desc)
            val infoTmp = "步行到${stationName?.getName(mContext)}站轉車。"
            map["desc"] = result.replace("%station_name%", infoTmp)
            map["type"] = "walk_interchange"

        }
        return map
    }





    /**
     * Fully restyles one card for its data. Because holders are reused, each visibility, width and
     * drawable touched here has to be set again on every bind. The order is: line colours and
     * fast-exit section, the dash layout listener, the start/interchange or walk content, then
     * fast-exit accessibility and the expanded state. Position is used both as the card index and
     * as a routeList index for neighbours.
     */
    private fun setParentViewHolderDefault(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: subRoute
    ) {
        // The cast cannot fail, because onCreateViewHolder only creates ParentDefaultViewHolder.
        val viewHolder = holder as ParentDefaultViewHolder

        // The nested lists get a layout manager on every bind. Their adapters are replaced further
        // down.
        viewHolder.lineNameRV.layoutManager = LinearLayoutManager(mContext)
        viewHolder.subStationsRV.layoutManager = LinearLayoutManager(mContext)

        var isWalkingToInterchange = false

        val typeDrawable =
            DrawableCompat.wrap(
                AppCompatResources.getDrawable(mContext, R.drawable.station_line_color)!!
            )
        // mutate gives this card its own drawable state, so the setColor and setStroke calls below
        // do not recolour other cards that use the same resource.
        val subRouteDrawable = mContext.getDrawable(R.drawable.sub_route)?.mutate() as GradientDrawable
        val standardMutiRouteSize = 1
        // setup line color
        val mutiRouteColorList = arrayListOf<String>()

        val trip = TripGuideFragment.tripObj
        // Colour count of the neighbouring line, starting at a single line. The LRT branch raises
        // it only when the neighbour has more than one colour.
        var previousSize = 1
        // width of the light rail dashed line, also handed to the sub station list
        var lrDashLineWidth = 0

        // Index into the fast-exit list. A leading walk card takes a card position but has no
        // fast-exit entry, so positions are shifted down by one. For example, with [WALK, RIDE],
        // card 1 uses fast-exit display entry 0.
        var validPosition = position
        if(routeList.first().cardType == "WALK" ){
            validPosition --
        }

        // Colours and line widths are set only for riding cards. Walk cards get their dashed
        // styling in the WALK branch below.
        if(data.content != "end" && data.cardType != "WALK") {
            if (data.routeType == "MTR") {
                // Both colour calls prepend an alpha byte to the route colour, which assumes
                // data.color is six hex digits, as the plain "#${data.color}" uses imply. The
                // arrow text and info panel get a faint tint of the line colour.
                if(isFastExit){
                    viewHolder.fastExitSectionView.visibility = View.VISIBLE
                    viewHolder.fastExitInfoArrow.setTextColor(Color.parseColor("#28${data.color}"))
                    val fastExitDrawableInfoView =
                        mContext.getDrawable(R.drawable.fast_exit_holder)?.mutate() as GradientDrawable
                    fastExitDrawableInfoView.setColor(Color.parseColor("#28${data.color}"))
                    viewHolder.fastExitInfoView.background = fastExitDrawableInfoView

                    // The map is computed on every bind. The car diagram below is built only on a
                    // holder's first bind.
                    val fastExitData = getFastExitInfoMap(validPosition)

                    // Cars are appended to fastExitCarView, so building them on a rebind would
                    // duplicate them. Because the view type equals the position, a holder is only
                    // rebound to the same card, and the diagram from its first bind stays valid.
                    if(fastExitData["type"].toString() == "walk_interchange"){
                        viewHolder.fastExitSectionView.visibility = View.GONE
                    }else if(viewHolder.fastExitCarView.childCount==0){
                        // Set the fast exit desc once
                        viewHolder.fastExitInfo.text = fastExitData["desc"]
                        setupFastExitView(viewHolder, validPosition, fastExitData)
                    }

                }else{
                    viewHolder.fastExitSectionView.visibility = View.GONE
                }

                // Card fill is the line colour at low alpha, with a 2 dp stroke in the full
                // colour. The line icon is tinted the same colour.
                subRouteDrawable.setColor(Color.parseColor("#0C${data.color}"))
                subRouteDrawable.setStroke(DrawableUtil.dpToPx(2, mContext), Color.parseColor("#${data.color}"))
                DrawableCompat.setTint(typeDrawable, Color.parseColor("#${data.color}"))
                viewHolder.endStationIcon.setImageDrawable(mContext.getDrawable(R.drawable.station_point))
                viewHolder.stationLeftPointIV.setImageDrawable(mContext.getDrawable(R.drawable.station_point))

                // Recorded for later walk cards, which read isHr to choose a heavy-rail point icon
                // and dash width.
                isHr = true

                viewHolder.backGround.background = subRouteDrawable
                viewHolder.dividerLine.setBackgroundColor(Color.parseColor("#${data.color}"))
                viewHolder.endStationLine.setImageDrawable(mContext.getDrawable(R.drawable.station_line_color))
                viewHolder.stationLineColor.setImageDrawable(mContext.getDrawable(R.drawable.station_line_color))

                // MTR cards carry one colour. LRT cards may carry several, one per line id.
                mutiRouteColorList.add(data.color)
                viewHolder.endStationTopLine.setBackgroundColor(Color.parseColor("#${data.color}"))

            } else if (data.routeType == "LRT") {
                viewHolder.fastExitSectionView.visibility = View.GONE
                viewHolder.backGround.background = subRouteDrawable
                viewHolder.stationLeftPointIV.setImageDrawable(mContext.getDrawable(R.drawable.station_lr_point))
                // An LRT card switches later walk cards to light-rail icons and a single-line dash
                // width.
                isHr = false
                viewHolder.relativeLayoutInterchangeDashed.layoutParams.width =
                    mContext.resources.getDimension(R.dimen.route_detail_interchange_width)
                        .toInt()
                viewHolder.endStationIcon.setImageDrawable(mContext.getDrawable(R.drawable.station_lr_point))

                // Each LR line id is a "|"-separated string, and field 1 is used as a colour. An
                // id with fewer than two fields would throw IndexOutOfBoundsException.
                data.lineIds.forEach {
                    mutiRouteColorList.add(it.split("|")[1])
                }


                if (mutiRouteColorList.size > 0) {
                    val nextPosition = position + 1
                    // The next routeList entry sets the lower dashed line's width when it runs
                    // more than one line.
                    if (nextPosition < getRouteListItemCount()) {
                        // next subRoute
                        val nextMutiRouteColorList = mutableListOf<String>()
                        routeList[nextPosition].lineIds.forEach {
                            nextMutiRouteColorList.add(it.split("|")[1])
                        }
                        // A neighbour with only one colour leaves previousSize at 1. A neighbour
                        // with two or more colours raises it to that count.
                        if (nextMutiRouteColorList.size > standardMutiRouteSize) {
                            previousSize = nextMutiRouteColorList.size
                        }

                    }


                    viewHolder.stationLineColor.layoutParams.width =
                        DrawableUtil.getLrBackgroundDrawableWidth(mContext, mutiRouteColorList.size)
                    viewHolder.endStationLine.layoutParams.width =
                        DrawableUtil.getLrBackgroundDrawableWidth(mContext, mutiRouteColorList.size)


                    // The end dash takes the smaller of the two colour counts. For example, 3
                    // colours here and 2 in the next route give width for 2. A next route with 4
                    // colours gives width for 3, because 4 is not less than 3.
                    if (previousSize < mutiRouteColorList.size) {
                        viewHolder.endStationDashedLine.layoutParams.width =
                            DrawableUtil.getLrBackgroundDrawableWidth(mContext, previousSize)
                        lrDashLineWidth = DrawableUtil.getLrBackgroundDrawableWidth(mContext, previousSize)
                    } else {
                        viewHolder.endStationDashedLine.layoutParams.width =
                            DrawableUtil.getLrBackgroundDrawableWidth(mContext, mutiRouteColorList.size)
                        lrDashLineWidth = DrawableUtil.getLrBackgroundDrawableWidth(mContext, mutiRouteColorList.size)
                    }


                    // The multi-colour line drawables are built at the widths just set, so they
                    // have to be created after the layoutParams assignments above.
                    viewHolder.stationLineColor.setImageDrawable(
                        DrawableCompat.wrap(
                            DrawableUtil.setLrBackgroundDrawable(
                                mContext,
                                mutiRouteColorList,
                                viewHolder.stationLineColor.layoutParams.height,
                                viewHolder.stationLineColor.layoutParams.width
                            )
                        )
                    )
                    viewHolder.endStationLine.setImageDrawable(
                        DrawableCompat.wrap(
                            DrawableUtil.setLrBackgroundDrawable(
                                mContext,
                                mutiRouteColorList,
                                viewHolder.endStationLine.layoutParams.height,
                                viewHolder.endStationLine.layoutParams.width
                            )
                        )
                    )

                }

                // Card 0 has no upper neighbour, and its interchange dashes are hidden further
                // down.
                if (position > 0) {
                    // When the card above is a ride, the upper dashes take the smaller of its
                    // colour count and this card's colour count, as the lower dashes do. When the
                    // card above is a walk, the upper dashes are one line wide.
                    if (routeList[position - 1].cardType != "WALK") {
                        val previousMutiRouteColorList = mutableListOf<String>()
                        routeList[position - 1].lineIds.forEach {
                            previousMutiRouteColorList.add(it.split("|")[1])
                        }

                        previousSize =
                            if (routeList[position - 1].cardType == "WALK") mutiRouteColorList.size else previousMutiRouteColorList.size

                        if (previousSize < mutiRouteColorList.size) {
                            viewHolder.interchangeDashed.layoutParams.width =
                                DrawableUtil.getLrBackgroundDrawableWidth(mContext, previousSize)
                            viewHolder.dashedLineIV.layoutParams.width =
                                DrawableUtil.getLrBackgroundDrawableWidth(mContext, previousSize)
                        } else {
                            viewHolder.interchangeDashed.layoutParams.width =
                                DrawableUtil.getLrBackgroundDrawableWidth(mContext, mutiRouteColorList.size)
                            viewHolder.dashedLineIV.layoutParams.width =
                                DrawableUtil.getLrBackgroundDrawableWidth(mContext, mutiRouteColorList.size)
                        }
                    } else {
                        viewHolder.interchangeDashed.layoutParams.width =
                            DrawableUtil.getLrBackgroundDrawableWidth(mContext, 1)
                        viewHolder.dashedLineIV.layoutParams.width =
                            DrawableUtil.getLrBackgroundDrawableWidth(mContext, 1)
                    }
                }
            }



            // Dash drawables need measured sizes, which are still 0 during bind, so they are
            // redrawn after layout. Each bind of this holder replaces the listener added by the
            // previous bind.
            viewHolder.layoutChangeListener?.let { holder.itemView.removeOnLayoutChangeListener(it) }
            // Runs after each layout of the item, when view heights and widths are real. It reads
            // the captured data, position and colour list from this bind.
            viewHolder.layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->

                var recycleViewDashHeightPadding = 0

                // When the card directly above is expanded, the dash pattern starts at the offset
                // that card's last layout stored, so the pattern continues through the expanded
                // list.
                if (expendedIndex >= 0 && expendedIndex == position - 1) {
                    recycleViewDashHeightPadding = topDashLinePadding
                }
                // Recomputes the LRT upper-dash widths here as well. Layout params set only during
                // bind could be overwritten before this listener runs.
                if (data.routeType == "LRT") {

                    if (position > 0) {
                        val previousMutiRouteColorList = mutableListOf<String>()
                        routeList[position - 1].lineIds.forEach {
                            previousMutiRouteColorList.add(it.split("|")[1])
                        }

                        val previousSize =
                            if (routeList[position - 1].cardType == "WALK") mutiRouteColorList.size else previousMutiRouteColorList.size

                        if (previousSize < mutiRouteColorList.size) {
                            holder.interchangeDashed.layoutParams.width =
                                DrawableUtil.getLrBackgroundDrawableWidth(mContext, previousSize)
                            holder.dashedLineIV.layoutParams.width =
                                DrawableUtil.getLrBackgroundDrawableWidth(mContext, previousSize)
                        } else {
                            holder.interchangeDashed.layoutParams.width =
                                DrawableUtil.getLrBackgroundDrawableWidth(mContext, mutiRouteColorList.size)
                            holder.dashedLineIV.layoutParams.width =
                                DrawableUtil.getLrBackgroundDrawableWidth(mContext, mutiRouteColorList.size)
                        }
                    }
                }

                // Upper dash segment. The lower segment, dashedLineIV, starts from the offset
                // derived from this segment's height, so the two segments form one continuous
                // pattern.
                holder.interchangeDashed.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            holder.interchangeDashed.height,
                            holder.interchangeDashed.width,
                            recycleViewDashHeightPadding
                        )
                    )
                )
                holder.dashedLineIV.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            holder.dashedLineIV.height,
                            holder.dashedLineIV.width,
                            recycleViewDashHeightPadding + DrawableUtil.getDashLineRemainingSpaceWithDp(
                                mContext, holder.interchangeDashed.height
                            )
                        )
                    )
                )

                // isWalkingToInterchange is a captured var that the bind sets to true further
                // down. Because the listener runs after layout, it sees the final value of this
                // bind. The 23 dp subtracted from the side line's height matches the bind-time
                // drawing in the walking-interchange branch.
                if (isWalkingToInterchange) {
                    holder.stationLineColor.setImageDrawable(
                        DrawableCompat.wrap(
                            DrawableUtil.seLineDashedBackgroundDrawable(
                                mContext,
                                holder.stationLineColor.height - DrawableUtil.dpToPx(23, mContext),
                                holder.stationLineColor.width,
                                0
                            )
                        )
                    )
                    holder.endStationLine.setImageDrawable(
                        DrawableCompat.wrap(
                            DrawableUtil.seLineDashedBackgroundDrawable(
                                mContext,
                                holder.endStationLine.height,
                                holder.endStationLine.width,
                                DrawableUtil.getDashLineRemainingSpaceWithDp(
                                    mContext,
                                    holder.stationLineColor.height - DrawableUtil.dpToPx(23, mContext)
                                )

                            )
                        )
                    )

                    // Stores the padding the next card will start its dashes from, derived from
                    // the combined height of the two dashed segments drawn above.
                    DrawableUtil.getDashLineRemainingSpaceWithDp(
                        mContext, DrawableUtil.getDashLineRemainingSpaceWithDp(
                            mContext, holder.stationLineColor.height -  DrawableUtil.dpToPx(23, mContext) + holder.endStationLine.height
                        )
                    ).also { topDashLinePadding = it }

                }

                // Only a measured and visible end dash is drawn. It then overrides the padding
                // with one based on its own height.
                val endStationDashedLineHeight = holder.endStationDashedLine.height
                if (endStationDashedLineHeight > 0 && holder.endStationDashedLine.visibility == View.VISIBLE) {

                    holder.endStationDashedLine.setImageDrawable(
                        DrawableCompat.wrap(
                            DrawableUtil.seLineDashedBackgroundDrawable(
                                mContext,
                                endStationDashedLineHeight,
                                holder.endStationDashedLine.width,
                                0
                            )
                        )
                    )
                    DrawableUtil.getDashLineRemainingSpaceWithDp(
                        mContext, endStationDashedLineHeight
                    ).also { topDashLinePadding = it }

                }


            }
            // Attached after any earlier listener was removed, so each bind leaves exactly one
            // listener on the item view.
            holder.itemView.addOnLayoutChangeListener(viewHolder.layoutChangeListener)
        }

        // Start || Interchange
        if(data.content != "end" && data.cardType != "WALK") {

            // The first card has no incoming connection, so the interchange panel is removed and
            // its dash keeps its space but is not drawn.
            if(position == 0){
                viewHolder.interChangePanel.visibility = View.GONE
                viewHolder.interchangeDashed.visibility = View.INVISIBLE
            }else{
                viewHolder.interChangePanel.visibility = View.VISIBLE
                viewHolder.interchangeDashed.visibility = View.VISIBLE
            }

            viewHolder.dashedLineIV.visibility = if(position >= 1) View.VISIBLE else View.GONE

            // The interchange text is set but hidden. The start name below goes through the same
            // MtrDataUtil call for later cards.
            viewHolder.interChangeInfoTV.text = MtrDataUtil.setStationInfoText(mContext, data.startName.toString(), 0)
            viewHolder.interChangeInfoTV.visibility = View.GONE
            // The line badge list shows this sub-route's line ids. A fast-exit walk interchange
            // replaces it just below with a single description entry.
            viewHolder.lineNameRV.adapter =
                LineInfoAdapter(mContext, data.lineIds, data.routeType, data.color)

            if(isFastExit){
                val fastExitData = getFastExitInfoMap(validPosition)
                if(fastExitData["type"].toString() == "walk_interchange"){
                    viewHolder.lineNameRV.adapter =
                        LineInfoAdapter(mContext, arrayListOf(fastExitData["desc"].toString()), data.routeType, data.color)
                }
            }




            // The raw start name is used for card 0. Later cards pass it through
            // MtrDataUtil.setStationInfoText with mode 0.
            var stationNameStart:String? = data.startName
            if(position >= 1){
                stationNameStart = MtrDataUtil.setStationInfoText(mContext, data.startName.toString(), 0)
            }

            // if the first route is walking, shouldn't use setStationInfoText
            if(position == 1 && (routeList[0].cardType == "WALK" || routeList[0].cardType == "WALKINTERCHANGE")){
                // When card 1 follows a leading walk, it is the first ride, so it keeps the raw
                // name like a starting card.
                stationNameStart = data.startName
            }


            viewHolder.parentTV.text = stationNameStart

            viewHolder.lineNameRV.visibility = View.VISIBLE
            viewHolder.detailBtn.visibility = View.VISIBLE
            viewHolder.backGround.visibility = View.VISIBLE

            // Non-null is assumed. A riding card with null routeSubStations throws here.
            var subStation = data.routeSubStations!!
            // for Accessibility focus
            if(data.routeType == "MTR"){
                // The start-station template is used for card 0 and for the first ride after a
                // leading walk. Other cards use the interchange template.
                var startAcc = if(position == 1 && routeList[0].cardType == "WALK") mContext.getString(R.string.vi_route_card_item_start) else mContext.getString(if(position >= 1)R.string.vi_route_card_item_interchange else R.string.vi_route_card_item_start)
                startAcc = startAcc.replace("%start_station%", stationNameStart.toString())

                // lineName is "|"-separated, and field 1 fills %line%. A null lineName fills it
                // with the text "null".
                val lineNameData = data.lineName?.split("|")
                startAcc = startAcc.replace("%line%", lineNameData?.get(1).toString())
                // Several platforms joined by "/" are read aloud with the localized "or" between
                // them.
                startAcc = startAcc.replace("%platform%", data.platform.toString().replace("/", mContext.getString(R.string.or)))
                startAcc = startAcc.replace("%direction%", data.toward.toString())
                viewHolder.itemView.contentDescription = startAcc
            }else if (data.routeType == "LRT") {
                // Builds the spoken LR line list by joining fields 0 and 2 of each id with the
                // localized "or", then cutting off the trailing separator. For example, ids
                // "a|x|1" and "b|y|2" give "a 1{or}b 2". With no line ids, the cut length would be
                // negative and substring would throw.
                var lrLineName = ""
                data.lineIds.forEach {
                    val lineSet = it.split("|")
                    lrLineName += "${lineSet[0]} ${lineSet[2]}${mContext.getString(R.string.or)}"
                }
                lrLineName = lrLineName.substring(0, (lrLineName.length-mContext.getString(R.string.or).length))
                // LR cards use their own start and interchange templates, chosen by position
                // alone.
                var startAcc = mContext.getString(if(position >= 1)R.string.vi_route_card_lr_item_interchange else R.string.vi_route_card_lr_item_start)
                startAcc = startAcc.replace("%start_station%", stationNameStart.toString())
                startAcc = startAcc.replace("%line%", lrLineName)


                viewHolder.itemView.contentDescription = startAcc
            }

            // MTR sub-stations that carry an hrDec are left out of the expandable list. LR cards
            // pass every sub-station, plus the dash width computed above.
            if (data.routeType == "MTR") {
                // lr no need get rid of the item
                viewHolder.subStationsRV.adapter =
                    SubStationsAdapter(mContext, ArrayList(subStation.filter { it.hrDec == null }), mutiRouteColorList, getMainRouteByRide().endRoute!!)

            } else if (data.routeType == "LRT") {
                viewHolder.subStationsRV.adapter =
                    SubStationsAdapter(mContext, subStation, mutiRouteColorList, getMainRouteByRide().endRoute!!, lrDashLineWidth)
            }

            // Picks the last riding card: two entries before the end of routeList, or three when
            // routeList ends with a walk. For example, size 4 ending in a walk gives position 1,
            // and size 3 gives position 1. That card shows the end station, with a dashed tail
            // only when a walk follows.
            if(position == if(routeList.last().cardType == "WALK") getRouteListItemCount() - 3 else getRouteListItemCount() - 2){
                // Station names are expected to contain ". ". The text after it is shown, and a
                // name without it makes [1] throw.
                viewHolder.endStationTV.text = data.routeSubStations!!.last().stationName!!.split(". ")[1]
                viewHolder.endStationTV.visibility = View.VISIBLE
                viewHolder.endStationPanel.visibility = View.VISIBLE
                if(routeList.last().cardType == "WALK"){
                    viewHolder.endStationDashedLine.visibility = View.VISIBLE
                }else{
                    viewHolder.endStationDashedLine.visibility = View.GONE
                }
            }else if (data.routeSubStations!!.any { it.cardType == "WALKINTERCHANGE" } && data.routeType == "MTR"){


                // An MTR ride that contains a walking interchange also shows an end panel. The
                // first WALKINTERCHANGE stop's hrDec becomes the end description.
                val hiddenStationData = data.routeSubStations!!.filter { it.cardType == "WALKINTERCHANGE" }


                viewHolder.endStationTV.text = data.routeSubStations!!.last().stationName!!.split(". ")[1]
                viewHolder.endStationTV.visibility = View.VISIBLE
                viewHolder.endStationIcon.visibility = View.VISIBLE
                viewHolder.endStationPanel.visibility = View.VISIBLE
                viewHolder.endStationDesc.text = hiddenStationData.first().hrDec
                viewHolder.endStationDesc.visibility = View.VISIBLE


                // Station Guide

                if(data.routeSubStations!!.first().cardType == "WALKINTERCHANGE"){
                    // When the sub-route starts with the walking interchange, the card becomes a
                    // walking card. The title is the start name plus the walk label, the end name
                    // and icon are hidden, and the layout listener draws dashed side lines.
                    isWalkingToInterchange = true
                    viewHolder.endStationTV.visibility = View.GONE
                    viewHolder.endStationIcon.visibility = View.INVISIBLE
                    viewHolder.parentTV.text = data.startName + " ${mContext.getString(R.string.route_card_walk)}"

                    //accessibility
                    var endStationAcc = mContext.getString(R.string.vi_route_card_item_end_station)

                    endStationAcc = endStationAcc.replace("%end_station%", viewHolder.parentTV.text.toString().replace(mContext.getString(R.string.route_card_walk), ""))
                        .replace("%end_station_desc%", viewHolder.endStationDesc.text.toString())
                    viewHolder.itemView.contentDescription = endStationAcc


                    // In a trip of exactly three routeList entries with no INTERCHANGE card, a
                    // two-stop walk still shows its end name. The end panel is made unfocusable on
                    // API 26+, and the card is read as an end station.
                    if(getRouteListItemCount() == 3 && routeList.none { it.cardType == "INTERCHANGE"}){

                        if(data.routeSubStations!!.size == 2){
                            viewHolder.endStationTV.visibility = View.VISIBLE
                            viewHolder.endStationIcon.visibility = View.VISIBLE
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                viewHolder.endStationPanel.focusable = View.NOT_FOCUSABLE
                            }

                            //accessibility
                            val touStationAcc = mContext.getString(R.string.vi_route_card_item_end_station)
                            viewHolder.itemView.contentDescription = touStationAcc.replace("%end_station%", viewHolder.parentTV.text.toString())
                                .replace("%end_station_desc%", viewHolder.endStationDesc.text.toString())
                        }
                    }
                    // Walking cards use a transparent fill, a black 2 dp stroke and black dividers
                    // in place of the line colour.
                    subRouteDrawable.setColor(Color.parseColor("#00FFFFFF"))
                    subRouteDrawable.setStroke(DrawableUtil.dpToPx(2, mContext), Color.parseColor("#FF000000"))
                    DrawableCompat.setTint(typeDrawable, Color.parseColor("#00FFFFFF"))
                    viewHolder.dividerLine.setBackgroundColor(Color.parseColor("#FF000000"))
                    viewHolder.endStationTopLine.setBackgroundColor(Color.parseColor("#FF000000"))
                    // Drawn from bind-time sizes, which may still be zero. The layout listener
                    // draws them again once the item is measured.
                    viewHolder.stationLineColor.setImageDrawable(
                        DrawableCompat.wrap(
                            DrawableUtil.seLineDashedBackgroundDrawable(
                                mContext, holder.stationLineColor.height - DrawableUtil.dpToPx(23, mContext), holder.stationLineColor.width, 0
                            )
                        )
                    )
                    viewHolder.endStationLine.setImageDrawable(
                        DrawableCompat.wrap(
                            DrawableUtil.seLineDashedBackgroundDrawable(
                                mContext,
                                holder.endStationLine.height,
                                holder.endStationLine.width,
                                0

                            )
                        )
                    )
                }


                // Without any riding stop besides walking-interchange and END cards, there are no
                // line badges to show.
                val subRouteFilterHrDec = data.routeSubStations!!.filter { it.cardType != "WALKINTERCHANGE" && it.cardType != "END" }
                if(subRouteFilterHrDec.isEmpty()){
                    viewHolder.lineNameRV.visibility = View.GONE
                } //if last route , lower dash line


                // The last card has no card below, so its lower dash is hidden but keeps its
                // space.
                if(position == itemCount - 1){
                    viewHolder.endStationDashedLine.visibility = View.INVISIBLE
                }

                // END stops are removed before the detail filter below. A card whose remaining
                // stops are only walking-interchange entries gets no expand action.
                subStation = ArrayList(subStation.filter { it.cardType != "END" })

            } else {
                // Middle cards with no end panel. The end name is still filled in but hidden.
                viewHolder.endStationTV.text = data.routeSubStations!!.last().stationName!!.split(". ")[1]
                viewHolder.endStationTV.visibility = View.GONE
                viewHolder.endStationPanel.visibility = View.GONE
            }

            // Stops that qualify for the expanded list are riding or END stops, excluding the
            // journey's destination (name after the first "." trimmed) and MTR stops with hrDec.
            // When none remain, the card shows no arrow and gets no click handler.
            val subStationsData = subStation.filter { it.stationName!!.split(".")[1].trim() != getMainRouteByRide().endRoute && (it.cardType == "RIDE" || it.cardType == "END") && !(it.routeType == "MTR" && it.hrDec != null) }


            if (subStationsData.isNotEmpty()){
                viewHolder.detailTV.visibility = View.VISIBLE

                holder.itemView.setOnClickListener {
                    // The item is disabled for 1000 ms after a tap, so a rapid second tap cannot
                    // toggle the card back before the full refresh finishes.
                    holder.itemView.isEnabled = false
                    holder.itemView.postDelayed( { holder.itemView.isEnabled = true }, 1000)
                    expandOrCollapseParentItem(data, position)
                }
            } else {
                viewHolder.detailTV.visibility = View.GONE
            }

            // The end panel gets its own spoken description whenever its name is visible.
            if((viewHolder.endStationTV.visibility == View.VISIBLE)) {
                // The plain end-station template is used only for a two-stop sub-route in a
                // three-entry trip without interchanges. Every other case uses the hr_dec variant.
                if (getRouteListItemCount() == 3 && routeList.none { it.cardType == "INTERCHANGE" }){

                    if(data.routeSubStations!!.size == 2) {
                        viewHolder.endStationPanel.contentDescription =
                            mContext.getString(R.string.vi_route_card_item_end_station)
                                .replace(
                                    "%end_station%",
                                    viewHolder.endStationTV.text.toString()
                                ).replace(
                                    "%end_station_desc%",
                                    viewHolder.endStationDesc.text.toString()
                                )
                    }else{
                        viewHolder.endStationPanel.contentDescription =
                            mContext.getString(R.string.vi_route_card_item_end_station_hr_dec)
                                .replace(
                                    "%end_station%",
                                    viewHolder.endStationTV.text.toString()
                                ).replace(
                                    "%end_station_desc%",
                                    viewHolder.endStationDesc.text.toString()
                                )
                    }
                }else{
                    viewHolder.endStationPanel.contentDescription =
                        mContext.getString(R.string.vi_route_card_item_end_station_hr_dec)
                            .replace(
                                "%end_station%",
                                viewHolder.endStationTV.text.toString()
                            ).replace(
                                "%end_station_desc%",
                                viewHolder.endStationDesc.text.toString()
                            )
                }
            }

        }else if(data.cardType == "WALK") {

            // A walk at card 0 is titled with its start name. Any later walk is titled with its
            // end name.
            if (position == 0) {
                viewHolder.parentTV.text = data.startName + " ${mContext.getString(R.string.route_card_walk)}"
                viewHolder.interChangePanel.visibility = View.GONE
                viewHolder.interchangeDashed.visibility = View.INVISIBLE

                if(position + 1 < getRouteListItemCount()){
                    // A leading walk has no earlier ride to set isHr, so the next route decides
                    // the icon style and dash width for this walk card.
                    isHr = routeList[position + 1].routeType == "MTR"
                }

            } else {
                viewHolder.interChangePanel.visibility = View.VISIBLE
                viewHolder.interchangeDashed.visibility = View.VISIBLE
                viewHolder.parentTV.text = data.endName + " ${mContext.getString(R.string.route_card_walk)}"
            }

            // The last card drops its lower dash and side line, because nothing follows.
            if(position != itemCount - 1){
                viewHolder.endStationDashedLine.visibility = View.VISIBLE
                viewHolder.stationLineColor.visibility = View.VISIBLE

            }else{
                viewHolder.endStationDashedLine.visibility = View.GONE
                viewHolder.stationLineColor.visibility = View.GONE
            }

            viewHolder.dashedLineIV.visibility = if(position >= 1) View.VISIBLE else View.GONE

            viewHolder.interChangeInfoTV.visibility = View.GONE


            // The end name is set here but stays hidden unless the trip has a single route,
            // checked below.
            viewHolder.endStationTV.text = data.endName

            viewHolder.endStationDesc.text = mContext.getString(R.string.route_card_walking_to).replace("%end_station_name%", data.endName)
            viewHolder.endStationDesc.visibility = View.VISIBLE
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the end dash fills the card's height.
            viewHolder.endStationDashedLine.layoutParams.height =
                -1
            // Heavy-rail walks draw dashes at their current widths. The else branch first forces
            // every dash to the one-line LR width.
            if (isHr) {

                viewHolder.interchangeDashed.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            viewHolder.interchangeDashed.height,
                            viewHolder.interchangeDashed.width, 0
                        )
                    )
                )
                viewHolder.dashedLineIV.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            viewHolder.dashedLineIV.height,
                            viewHolder.dashedLineIV.width,
                            0 + DrawableUtil.getDashLineRemainingSpaceWithDp(
                                mContext, viewHolder.interchangeDashed.height
                            )
                        )
                    )
                )
                // The end dash is a fixed 12 dp wide for heavy-rail walks.
                viewHolder.endStationDashedLine.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            viewHolder.endStationDashedLine.height, DrawableUtil.dpToPx(12, mContext),
                            0
                        )
                    )
                )

                // Leaves the end dash's offset for the next card's upper dashes.
                DrawableUtil.getDashLineRemainingSpaceWithDp(
                    mContext, viewHolder.endStationDashedLine.height
                ).also { topDashLinePadding = it }


            } else {


                if(position + 1 < getRouteListItemCount()){
                    val nextRouteLines = mutableListOf<String>()
                    routeList[position + 1].lineIds.forEach {
                        nextRouteLines.add(it.split("|")[1])
                    }
                    val nextRouteLinesSize = nextRouteLines.size

                }else if(position - 1 >= 0 ){
                    val previousRouteLines = mutableListOf<String>()
                    routeList[position - 1].lineIds.forEach {
                        previousRouteLines.add(it.split("|")[1])
                    }
                    val previousRouteLinesSize = previousRouteLines.size
                }

                // The light-rail walk dashes are drawn before the widths below change, so these
                // drawables use the sizes from before this bind.
                viewHolder.interchangeDashed.setImageDrawable(
                    DrawableCompat.wrap(DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext, viewHolder.interchangeDashed.height,viewHolder.interchangeDashed.width, 0))
                )

                viewHolder.dashedLineIV.setImageDrawable(DrawableCompat.wrap(
                    DrawableUtil.seLineDashedBackgroundDrawable(mContext, viewHolder.dashedLineIV.height, viewHolder.dashedLineIV.width, 0 + DrawableUtil.getDashLineRemainingSpaceWithDp(mContext, viewHolder.interchangeDashed.height))))

                // All light-rail walk lines are one line wide. lrDashLineWidth then sets the width
                // of the side-line dashes drawn after the listener.
                viewHolder.interchangeDashed.layoutParams.width =
                    DrawableUtil.getLrBackgroundDrawableWidth(mContext, 1)
                viewHolder.dashedLineIV.layoutParams.width =
                    DrawableUtil.getLrBackgroundDrawableWidth(mContext, 1)
                viewHolder.endStationDashedLine.layoutParams.width =
                    DrawableUtil.getLrBackgroundDrawableWidth(mContext, 1)
                viewHolder.stationLineColor.layoutParams.width =
                    DrawableUtil.getLrBackgroundDrawableWidth(mContext, 1)
                lrDashLineWidth = DrawableUtil.getLrBackgroundDrawableWidth(mContext, 1)
                viewHolder.endStationDashedLine.setImageDrawable(DrawableCompat.wrap(
                    DrawableUtil.seLineDashedBackgroundDrawable(mContext, viewHolder.endStationDashedLine.height, lrDashLineWidth, 0)))
                DrawableUtil.getDashLineRemainingSpaceWithDp(
                    mContext, viewHolder.endStationDashedLine.height
                ).also { topDashLinePadding = it }
            }


            // The same remove-then-add pattern as the riding branch, so a holder switching between
            // card kinds never keeps the other branch's listener.
            viewHolder.layoutChangeListener?.let { holder.itemView.removeOnLayoutChangeListener(it) }
            viewHolder.layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->

                viewHolder.endStationDashedLine.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            viewHolder.endStationDashedLine.height,
                            viewHolder.endStationDashedLine.width,
                            0
                        )
                    )
                )
                viewHolder.stationLineColor.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            viewHolder.stationLineColor.height - DrawableUtil.dpToPx(
                                23,
                                mContext
                            ),
                            viewHolder.stationLineColor.width,
                            0
                        )
                    )
                )
                viewHolder.endStationLine.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            viewHolder.endStationLine.height,
                            viewHolder.endStationLine.width,
                            0
                        )
                    )
                )

                // Light-rail walks get the fixed interchange column width again after layout,
                // matching LRT riding cards.
                if (!isHr) {
                    viewHolder.relativeLayoutInterchangeDashed.layoutParams.width =
                        mContext.resources.getDimension(R.dimen.route_detail_interchange_width)
                            .toInt()
                }
                // The upper dashes start from the padding left by the previous writer, then the
                // listener stores this card's end-dash offset for the card below.
                viewHolder.interchangeDashed.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            viewHolder.interchangeDashed.height,
                            viewHolder.interchangeDashed.width,
                            topDashLinePadding
                        )
                    )
                )
                viewHolder.dashedLineIV.setImageDrawable(
                    DrawableCompat.wrap(
                        DrawableUtil.seLineDashedBackgroundDrawable(
                            mContext,
                            viewHolder.dashedLineIV.height,
                            viewHolder.dashedLineIV.width,
                            topDashLinePadding + DrawableUtil.getDashLineRemainingSpaceWithDp(
                                mContext, viewHolder.interchangeDashed.height
                            )
                        )
                    )
                )

                DrawableUtil.getDashLineRemainingSpaceWithDp(
                    mContext, viewHolder.endStationDashedLine.height
                ).also { topDashLinePadding = it }

            }
            // The bind-time drawing below uses a 30 dp offset. The listener above redraws the same
            // line with a 23 dp offset after layout.
            holder.itemView.addOnLayoutChangeListener(viewHolder.layoutChangeListener)
            // Side-line dashes use lrDashLineWidth. That value is 0 for heavy-rail walks unless an
            // earlier branch set it.
            val stationLineColorOffset = DrawableUtil.dpToPx(30, mContext)
            viewHolder.stationLineColor.setImageDrawable(
                DrawableCompat.wrap(
                    DrawableUtil.seLineDashedBackgroundDrawable(
                        mContext,
                        viewHolder.stationLineColor.height-stationLineColorOffset,
                        lrDashLineWidth,
                        0
                    )
                )
            )

            viewHolder.endStationLine.setImageDrawable(
                DrawableCompat.wrap(
                    DrawableUtil.seLineDashedBackgroundDrawable(
                        mContext,
                        viewHolder.endStationLine.height,
                        lrDashLineWidth,
                        DrawableUtil.getDashLineRemainingSpaceWithDp(
                            mContext, viewHolder.stationLineColor.height - stationLineColorOffset
                        )

                    )
                )
            )
            // Overwrites the padding with the side line's offset until the listener runs after
            // layout.
            topDashLinePadding = DrawableUtil.getDashLineRemainingSpaceWithDp(
                mContext, viewHolder.stationLineColor.height - stationLineColorOffset
            )



            // Both point icons follow the shared isHr flag, which was last set by an earlier card
            // or by the position-0 lookahead.
            viewHolder.stationLeftPointIV.setImageDrawable(
                mContext.getDrawable(
                    if (isHr) R.drawable.station_point else R.drawable.station_lr_point
                )
            )
            viewHolder.endStationIcon.setImageDrawable(
                mContext.getDrawable(
                    if (isHr) R.drawable.station_point else R.drawable.station_lr_point
                )
            )

            if (!isHr) {
                viewHolder.relativeLayoutInterchangeDashed.layoutParams.width =
                    mContext.resources.getDimension(R.dimen.route_detail_interchange_width)
                        .toInt()
            }

            // A trip that is a single walk is its own start and end, so the end name, line and
            // icon are shown and the end panel is kept out of focus on API 26+.
            if(getRouteListItemCount() == 1){
                viewHolder.endStationTV.visibility = View.VISIBLE

                viewHolder.endStationLine.visibility = View.VISIBLE
                viewHolder.endStationIcon.visibility = View.VISIBLE

                viewHolder.stationLineColor.visibility = View.VISIBLE

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    viewHolder.endStationPanel.focusable = View.NOT_FOCUSABLE
                }

            }else{

                // In any longer trip, the walk card hides its end row. The next card shows the
                // connection instead.
                viewHolder.endStationLine.visibility = View.INVISIBLE
                viewHolder.endStationIcon.visibility = View.INVISIBLE
                viewHolder.endStationTV.visibility = View.GONE
            }

            // Only visible texts go into the spoken description. Hidden ones contribute empty
            // strings.
            var endStationName: CharSequence = ""
            var endStationText: CharSequence = ""
            var endStationDescText: CharSequence = ""

            if(viewHolder.parentTV.visibility == View.VISIBLE){
                endStationName = viewHolder.parentTV.text
            }
            if(viewHolder.endStationTV.visibility == View.VISIBLE){
                endStationText = viewHolder.endStationTV.text
            }
            if(viewHolder.endStationDesc.visibility == View.VISIBLE){
                endStationDescText = viewHolder.endStationDesc.text
            }


            // The card is read with the end-station template. The walk label is removed from the
            // title, so only the place name fills %end_station%.
            viewHolder.itemView.contentDescription = mContext.getString(R.string.vi_route_card_item_end_station)
                .replace("%end_station%", "$endStationName".replace(mContext.getString(R.string.route_card_walk), "")).replace("%end_station_desc%", "$endStationDescText")

            // Walk cards never show line badges, fast-exit data or an expand arrow.
            viewHolder.lineNameRV.visibility = View.GONE
            viewHolder.fastExitSectionView.visibility = View.GONE
            viewHolder.detailTV.visibility = View.GONE
            viewHolder.backGround.visibility = View.VISIBLE

        }else if(data.content == "end") {
            // An end card hides its top container and background, and shows the exit drawable in
            // place of the interchange dash.
            viewHolder.topContainer.visibility = View.GONE
            viewHolder.interChangeInfoTV.text = MtrDataUtil.setStationInfoText(mContext, data.startName.toString(), 1)
            viewHolder.interChangeInfoTV.visibility = View.GONE
            viewHolder.interchangeDashed.setImageDrawable(mContext.getDrawable(R.drawable.exit))
            viewHolder.interChangePanel.visibility = View.GONE
            viewHolder.interchangeDashed.visibility = View.INVISIBLE

            viewHolder.backGround.visibility = View.GONE
        }



        // add Fast Exit info
        if( isFastExit && data.routeType == "MTR"  ){
            // Fast-exit accessibility is added on each bind, using the same position shift as the
            // visual section.
            val fastExitData = getFastExitInfoMap(validPosition)

            // Only exit and transfer entries have car and door. Walking interchanges add no speech
            // here.
            if(fastExitData.containsKey("car") && fastExitData.containsKey("door")){

                // setup accessibility for Fast exit, fast transfer
                var accessibilityString = mContext.getString(R.string.vi_route_card_fastexit)
                accessibilityString = accessibilityString.replace("%car%", fastExitData["car"].toString())
                    .replace("%door%", fastExitData["door"].toString())


                // Appended to whatever description the branch above set, so the car and door are
                // read after the station text.
                holder.itemView.contentDescription = "${holder.itemView.contentDescription} $accessibilityString"
            }
        }
        // Reset the rotation when the views are recycled
        if (data.isExpanded) {

            // The arrow animates to point up over 250 ms. Because it is animated rather than set
            // directly, a recycled holder turns back into the right state.
            viewHolder.detailTV.animate().setDuration(250).rotation(-180f)
            viewHolder.endStationTopLine.visibility = View.GONE
            viewHolder.dividerLine.visibility = View.VISIBLE


            // Only expandable cards, those with the arrow showing, get the expand or collapse
            // hint.
            holder.itemView.contentDescription?.let {
                if(viewHolder.detailTV.visibility == View.VISIBLE){
                    updateExpandContentDescription(
                        holder.itemView,
                        it.toString(),
                        true
                    )
                }
            }
            viewHolder.subStationsRV.visibility = View.VISIBLE

        } else {
            // Collapsed state: the arrow points down, the end top line replaces the divider, and
            // the stop list is hidden.
            viewHolder.detailTV.animate().setDuration(250).rotation(0f)
            viewHolder.endStationTopLine.visibility = View.VISIBLE
            viewHolder.dividerLine.visibility = View.GONE

            holder.itemView.contentDescription?.let {
                if(viewHolder.detailTV.visibility == View.VISIBLE){
                    updateExpandContentDescription(
                        holder.itemView,
                        it.toString(),
                        false
                    )
                }
            }
            viewHolder.subStationsRV.visibility = View.GONE
        }


    }

    /**
     * Keeps at most one expand/collapse hint in a description. An existing hint is swapped.
     * Otherwise the hint is appended after a space. For example, "Station X" collapsed becomes
     * "Station X {can_expand}", and expanding it later turns that into "Station X {can_collapse}".
     * This works because each bind rebuilds the description before this runs.
     */
    private fun updateExpandContentDescription(view: View, currentContentDescription : String , isExpand : Boolean){

        // A replace in either direction is harmless when the other phrase is absent, so only the
        // presence check decides between swapping and appending.
        if(currentContentDescription.contains(mContext.getString(R.string.vi_can_expand)) || currentContentDescription.contains(mContext.getString(R.string.vi_can_collapse))){

            if(isExpand){
                view.contentDescription = currentContentDescription.replace(mContext.getString(R.string.vi_can_expand), mContext.getString(R.string.vi_can_collapse))
            }else{
                view.contentDescription = currentContentDescription.replace(mContext.getString(R.string.vi_can_collapse), mContext.getString(R.string.vi_can_expand))
            }

        }else{
            if(isExpand){
                view.contentDescription = "$currentContentDescription ${mContext.getString(R.string.vi_can_collapse)}"
            }else{
                view.contentDescription = "$currentContentDescription ${mContext.getString(R.string.vi_can_expand)}"
            }
        }
    }

    /**
     * Multiplies by the system display density, turning dp into whole pixels. At density 2.0, 10
     * gives 20.
     */
    private fun convertDpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * The data map must come from getFastExitInfoMap. An empty map hides the section. Otherwise
     * fleet and car must hold integers, or toInt throws NumberFormatException.
     */
    private fun setupFastExitView(viewHolder: ParentDefaultViewHolder, position: Int,fastExitData: Map<String, String>){
        if(fastExitData.isEmpty()){
            viewHolder.fastExitSectionView.visibility = View.GONE
            return
        }
        // The fleet value is used as the number of cars to draw. car is the 1-based car to
        // highlight.
        val fleet = fastExitData["fleet"].toString().toInt()
        val car = fastExitData["car"].toString().toInt()

        insertFastExitCar(viewHolder, car, fleet)

        // Puts the marker under the chosen car at 22 dp per car plus 16 dp. For example, car 3
        // gives 82 dp, which is 164 px at density 2.0.
        val insertLocation = convertDpToPx(22 * (car) + 16)

        val verticalLayoutParams = LinearLayout.LayoutParams(
            convertDpToPx(10),
            convertDpToPx(10)
        )
        // Only the left margin moves the 10×10 dp marker. The marker replaces any earlier layout
        // params on fastExitInfoArrow.
        verticalLayoutParams.setMargins(insertLocation, 0, 0, 0)

        viewHolder.fastExitInfoArrow.layoutParams = verticalLayoutParams

    }

    /**
     * Appends a direction arrow and then one image per car to fastExitCarView, without clearing it
     * first. That is why the caller builds the diagram only while the view is empty.
     */
    private fun insertFastExitCar(viewHolder: ParentDefaultViewHolder, targetCar:Int, totalCar:Int){
        val spaceMargin = convertDpToPx(2)
        // The arrow is 20 dp tall, with a 2 dp top margin and a 2 dp gap before the first car.
        val imageViewArrow = ImageView(mContext)
        imageViewArrow.setImageResource(R.drawable.ic_train_direction_arrow)
        val imageViewHeight = convertDpToPx(20)
        val arrowVerticalMarginValue = convertDpToPx(2)

        val verticalLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, imageViewHeight)
        verticalLayoutParams.setMargins(0, arrowVerticalMarginValue, spaceMargin, 0)
        imageViewArrow.layoutParams = verticalLayoutParams

        viewHolder.fastExitCarView.addView(imageViewArrow)

        // Car numbers are 1-based while i is 0-based. For example, a fleet of 4 with target 2
        // gives types 0,1,1,2, with the second image active. A fleet of 1 gives a single first-car
        // image, and 0 draws no cars.
        for (i in 0..<totalCar){
            val currentIndex = i + 1
            // Type 0 is the leading car, 2 the trailing car and 1 any car between them. The test
            // for i == 0 comes first, so a single car is drawn as a first car.
            val type: Int = if(i == 0){
                0
            }else if(i == totalCar - 1){
                2
            }else{
                1
            }

            // Each car image is requested 60 px wide and shares any extra row width through its
            // weight of 1.
            viewHolder.fastExitCarView.addView(
                createFastExitCarImage(60,currentIndex == targetCar,spaceMargin,type)
            )

        }


    }

    /**
     * Chooses the active or inactive drawable for the car's type. A type other than 0, 1 or 2
     * leaves the ImageView without an image.
     */
    private fun createFastExitCarImage(width: Int, active: Boolean, spaceMargin : Int, type: Int): ImageView {
        val imageView = ImageView(mContext)
        when(type){
            0 ->{
                // First car
                if(active){
                    imageView.setImageResource(R.drawable.ic_train_first_active)
                }else{
                    imageView.setImageResource(R.drawable.ic_train_first_inactive)
                }

            }
            1 -> {
                // Center car
                if(active){
                    imageView.setImageResource(R.drawable.ic_train_center_active)
                }else{

                    imageView.setImageResource(R.drawable.ic_train_center_inactive)
                }
            }
            2 -> {
                // Last car
                if(active){
                    imageView.setImageResource(R.drawable.ic_train_last_active)
                }else{
                    imageView.setImageResource(R.drawable.ic_train_last_inactive)
                }
            }
        }

        // Width is in pixels, not dp. Weight 1 spreads the cars evenly across the row, and
        // spaceMargin separates neighbouring cars.
        val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        layoutParams.setMargins(0,0,spaceMargin, 0)
        imageView.layoutParams = layoutParams

        return imageView
    }



    /**
     * Fills an interchange row from the first sub-station. An MTR interchange shows its hrDec in
     * the label. interchangeTV may be null, in which case nothing is set.
     */
    private fun setChildViewHolderInterchange(holder: RecyclerView.ViewHolder, position: Int,  data: subRoute) {
        val interchangeData = data.routeSubStations!!.first()

        // The cast expects a ChildInterchangeViewHolder and throws ClassCastException for any
        // other holder.
        val viewHolder = holder as ChildInterchangeViewHolder
        // Use interchangeData to bind interchange-related data
        if(interchangeData.routeType == "MTR") {
            viewHolder.interchangeTV?.text = "INTERCHANGE [NO Recycler View]: ${interchangeData.hrDec}"
        } else {
            viewHolder.interchangeTV?.text = "INTERCHANGE [Recycler View]"
        }
    }

    /**
     * Toggles one card. Expanding closes any other card first, so at most one card is expanded at
     * a time.
     */
    private fun expandOrCollapseParentItem(data: subRoute, position: Int) {
        if (data.isExpanded) {
            collapseParentRow(position)
        } else {
            expandParentRow(position)
        }
        isDataSetChangedExpand = true
        // A full refresh is needed because the card below an expanded card changes its dash
        // padding, not only the tapped card.
        notifyDataSetChanged()
    }

    /**
     * Clears every flag before setting the tapped one. expendedIndex records the same routeList
     * index for the layout listeners' neighbour check.
     */
    private fun expandParentRow(position: Int) {
        val currentRowExpanded = routeList[position]
        val childItems = currentRowExpanded.routeSubStations
        // Expand flags live on the shared subRoute objects, so they persist across holder
        // recycling and are read back in each bind.
        for (i in 0 until routeList.size) {
            routeList[i].isExpanded = false
        }
        currentRowExpanded.isExpanded = true
        expendedIndex = position
    }

    /**
     * Collapsing clears every flag, not only the tapped card's, and marks that nothing is
     * expanded.
     */
    private fun collapseParentRow(position: Int) {
        val currentRowExpanded = routeList[position]
        val childItems = currentRowExpanded.routeSubStations
        for (i in 0 until routeList.size) {
            routeList[i].isExpanded = false
        }
        currentRowExpanded.isExpanded = false
        expendedIndex = -1
    }

    private fun setChildViewHolderDefault(holder: RecyclerView.ViewHolder, position: Int, data: subRoute) {
        // Use subRouteData to bind subRoute(MTR / LRT) related data
    }

    /**
     * Each position is its own view type, so a recycled holder is only reused for the same card.
     * The once-only fast-exit car diagram and the per-card listener state rely on this.
     */
    override fun getItemViewType(position: Int): Int {
        return position


    }


    /**
     * Looks up every child view of parent_row_with_endstation once. The !! calls throw at creation
     * if the layout lacks an id.
     */
    class ParentDefaultViewHolder(row: View, ) : RecyclerView.ViewHolder(row){
        val parentTV = row.findViewById<TextView>(R.id.parent_Title)!!
        val detailTV: ImageView = row.findViewById<ImageView>(R.id.down_text)!!
        val backGround: ConstraintLayout = row.findViewById<ConstraintLayout>(R.id.subRouteBackground)!!

        val detailBtn: LinearLayout = row.findViewById<LinearLayout>(R.id.parent_layout)!!
        val dividerLine = row.findViewById<LinearLayout>(R.id.divider)!!

        val lineNameRV = row.findViewById<RecyclerView>(R.id.lineName_RV)!!
        val subStationsRV = row.findViewById<RecyclerView>(R.id.sub_stations_recycler)!!
        val stationLineColor = row.findViewById<ImageView>(R.id.type_icon_IV)!!

        // Interchange part

        val interChangePanel = row.findViewById<LinearLayout>(R.id.stationGuide)!!
        val interChangeInfoTV = row.findViewById<TextView>(R.id.stationInfo)!!
        val stationLeftPointIV = row.findViewById<ImageView>(R.id.point_icon_IV)!!
        /**
         * Declared with its type, so there is no !!. A missing view here only fails when it is
         * first used.
         */
        val interchangeDashed: ImageView = row.findViewById(R.id.interchangeDashed)

        val relativeLayoutInterchangeDashed: ConstraintLayout = row.findViewById(R.id.relativeLayoutInterchangeDashed)
        val dashedLineIV = row.findViewById<ImageView>(R.id.dashedLine_IV)!!

        //End
        val endStationIcon = row.findViewById<ImageView>(R.id.end_point_icon_IV)!!
        val endStationLine = row.findViewById<ImageView>(R.id.end_line_icon_IV)!!

        val endStationDashedLine = row.findViewById<ImageView>(R.id.end_dashed_line_icon_IV)!!

        val endStationPanel = row.findViewById<ConstraintLayout>(R.id.endStationPanel)!!
        val endStationTV = row.findViewById<TextView>(R.id.endStationTV)!!
        val endStationTopLine = row.findViewById<LinearLayout>(R.id.endStationTopLine)!!
        val topContainer = row.findViewById<LinearLayout>(R.id.container)!!
        val endStationDesc = row.findViewById<TextView>(R.id.endStationDesc)!!

        // Fast Exit
        val fastExitCarView = row.findViewById<LinearLayout>(R.id.uiRecyclerView_FastExitCarDetail)!!
        val fastExitInfoArrow = row.findViewById<TextView>(R.id.uiRecyclerView_FastExitInfoArrow)!!
        val fastExitInfoView = row.findViewById<LinearLayout>(R.id.uiRecyclerView_FastExitInfoView)!!
        val fastExitInfo = row.findViewById<TextView>(R.id.uiRecyclerView_FastExitInfo)!!
        val fastExitSectionView = row.findViewById<LinearLayout>(R.id.uiRecyclerView_FastExitSectionView)!!

        val endStationItemView = row.findViewById<View>(R.id.end_station_item_view)!!

        /**
         * Null until the first bind. After that, it holds the listener the next bind must remove
         * before attaching its own.
         */
        var layoutChangeListener: View.OnLayoutChangeListener? = null

    }

    /**
     * Holds the subStationView and child_Title views of a child row layout.
     */
    class ChildDefaultViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        val subStationView = row.findViewById<LinearLayout>(R.id.subStationView)!!
        val childTV: TextView

        init {
            childTV = row.findViewById(R.id.child_Title)!!
        }
    }

    /**
     * The title lookup is kept nullable, so a layout without child_Title still constructs the
     * holder.
     */
    class ChildInterchangeViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val interchangeTV: TextView?

        init {
            interchangeTV = row.findViewById(R.id.child_Title)
        }
    }


}
