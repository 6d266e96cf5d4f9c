/*
 * Renders one candidate MTR route as a tappable card in the ramp booking flow, with a title,
 * interchange and station counts, a RecyclerView of path segments and a lift-notice icon. The
 * caller builds it with a style string and then calls init. init first recomputes the counters
 * that the text setters and the accessibility summary read, so setCounts must stay ahead of them.
 * Several steps reduce the path to its first segment plus every non-RIDE segment, which are the
 * points where the rider is at a station rather than on board. When the style is "ramp", setVi
 * also composes a spoken summary of the card in Chinese or English.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Routes
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Adapter.RoutePathAdapter
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripEvent.TripPlannerLiftFragment_DetailOnClickEvent

import org.greenrobot.eventbus.EventBus

class UiComponentBookingRampRouteItem(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    viStyle: String
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as root attaches the layout and returns this component itself, so
     * listeners and descriptions set on view belong to the card.
     */
    val view: View = inflate(context, R.layout.ui_component_booking_ramp_route_item, this)
    var viStyleText = ""
    /**
     * setCounts resets both counters on every init, so a reused card never carries totals over
     * from a previous route.
     */
    private var countStation = 0
    private var countInterchange = 0

    @JvmOverloads
    constructor(context: Context, viStyle: String) : this(context, null, viStyle)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, viStyle: String) : this(
        context,
        attrs,
        0,
        viStyle
    )

    init {
        this.viStyleText = viStyle
    }

    fun init(
        route: Routes,
        routeIndex: Int,
        needShowRightImage: Boolean,
        onClickListener: OnClickListener
    ) {
        view.setOnClickListener(onClickListener)
        setCounts(route)
        setTitleTextView(routeIndex)
        setInterchangeCountTextView()
        setStationCountTextView()
        setRoutePath(route.path, needShowRightImage)
        val liftImageView = view.findViewById<ImageView>(R.id.line_info_lift_icon)
        setLiftImage(route.path, liftImageView)
        view.isClickable = true
        // setVi's lookups and split run inside this try, so any exception there only skips the
        // content description and leaves the rest of the card filled in.
        try {
            if(viStyleText.equals("ramp")){
                setVi(route.path)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * The group's content description joins the title text that setTitleTextView already set, the
     * two counters, and a sentence naming the start station and line, each counted interchange,
     * and the end station.
     */
    private fun setVi(path: ArrayList<Path>) {
        var title = ""
        view.findViewById<ConstraintLayout>(R.id.uiGroup_BookingRampRouteItem).apply layout@{
            view.findViewById<TextView>(R.id.BookingRampRouteItem_TextViewTitle).apply {
                val list = arrayListOf<Path>()
                path.forEachIndexed { index, currentPath ->
                    if (index == 0 || currentPath.linkType != "RIDE") {
                        list.add(currentPath)
                    }
                }
                // Any locale other than ZH falls back to the English wording.
                when(LocaleUtil.getCurrentLocale(context)){
                    LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                        // In the filtered list, index 0 is always the origin and the last index
                        // the destination, and a one-element list yields only the origin clause.
                        list.forEachIndexed { index, item ->
                            title += if (index == 0) {
                                "從起點" + MtrDataUtil.getStationName(
                                    context,
                                    item.ID.toString(),
                                    MtrStationType.HR
                                ) + "站" + "沿" + getPath(item) + "轉乘"
                            } else if (index == list.size - 1) {
                                "到達終點" + MtrDataUtil.getStationName(
                                    context,
                                    item.ID.toString(),
                                    MtrStationType.HR
                                ) + "站 按鈕 點擊兩下選擇"
                            } else {
                                // Middle items are spoken only when they are INTERCHANGE, with the
                                // same skip rule as setCounts so the sentence matches the count:
                                // an INTERCHANGE right after a leading WALKINTERCHANGE adds an
                                // empty string.
                                if (item.linkType == "INTERCHANGE" && (index != 1 || list[0].linkType != "WALKINTERCHANGE")) {
                                    getPath(item) + " " + MtrDataUtil.getStationName(
                                        context,
                                        item.ID.toString(),
                                        MtrStationType.HR
                                    ) + "站"
                                } else {
                                    ""
                                }
                            }
                        }
                        this@layout.contentDescription = "${text} 共${countStation}個站，转乘${countInterchange}次。 $title"
                    }
                    else -> {
                        list.forEachIndexed { index, item ->
                            title += if (index == 0) {
                                "Depart at" + MtrDataUtil.getStationName(
                                    context,
                                    item.ID.toString(),
                                    MtrStationType.HR
                                ) + " station,take " + getPath(item) + "then change to"
                            } else if (index == list.size - 1) {
                                "and arrive at" + MtrDataUtil.getStationName(
                                    context,
                                    item.ID.toString(),
                                    MtrStationType.HR
                                ) + " station.Button double tap to choose"
                            } else {
                                // Same rule as the Chinese branch, so both languages name the same
                                // interchanges.
                                if (item.linkType == "INTERCHANGE" && (index != 1 || list[0].linkType != "WALKINTERCHANGE")) {
                                    getPath(item) + " at " + MtrDataUtil.getStationName(
                                        context,
                                        item.ID.toString(),
                                        MtrStationType.HR
                                    ) + " station"
                                } else {
                                    ""
                                }
                            }
                        }
                        this@layout.contentDescription = "${text}: ${countStation}stations in total,${countInterchange}interchanges. $title"
                    }
                }
            }
        }
    }

    /**
     * Takes the second "|"-separated field of the localized line name; a name with no "|" throws
     * IndexOutOfBoundsException, which the try in init catches.
     */
    private fun getPath(item: Path): String {
        return MtrDataUtil.getLineName(context, item.lineID.toString(), MtrStationType.HR)
            .split("|")[1]
    }

    /**
     * 顯示無障礙設施通知Icon
     */
    private fun setLiftImage(
        path: ArrayList<Path>,
        liftImageView: ImageView
    ) {
        // Holds the origin ID plus the ID of every non-RIDE segment, and the same list is both
        // checked for notices and sent with the click event.
        val staionIDList = ArrayList<String>()
        path.forEachIndexed { index, item ->
            if (index == 0 || item.linkType != "RIDE") {   // 不需要加入在車上時顯示的車站，只要加車站所在的行程
                staionIDList.add(item.ID.toString())
            }
        }
        // The icon is shown only when the path is non-empty and MtrDataUtil.isHasLiftNotification
        // reports a notice for the listed stations; otherwise GONE removes it from the layout.
        liftImageView.visibility = if (path.isEmpty() == false) {
            if (MtrDataUtil.isHasLiftNotification(staionIDList)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        } else View.GONE

        // Disabling the icon for 1000 ms after a tap drops repeated taps, so at most one
        // TripPlannerLiftFragment_DetailOnClickEvent is posted per second.
        liftImageView.setOnClickListener {
            liftImageView.isEnabled = false
            liftImageView.postDelayed({ liftImageView.isEnabled = true }, 1000)
            EventBus.getDefault().post(TripPlannerLiftFragment_DetailOnClickEvent(staionIDList))
        }
        liftImageView.contentDescription = context.getString(R.string.vi_lift_notice)
    }

    private fun setTitleTextView(routeIndex: Int) {
        val txtView = view.findViewById<TextView>(R.id.BookingRampRouteItem_TextViewTitle)
        // Index 0 gets the suggested-route label; any other index is appended to the other-route
        // label, for example 2 gives that label, a space and "2".
        var text = if (routeIndex == 0) {
            context.getString(R.string.booking_ramp_form_p3_route_item_title_suggest_route)
        } else {
            context.getString(R.string.booking_ramp_form_p3_route_item_title_others_route) + " " + routeIndex
        }
        txtView.text = text
    }

    private fun setInterchangeCountTextView() {
        val txtView = view.findViewById<TextView>(R.id.BookingRampRouteItem_TextViewInterchangeCount)
        // The interchange total replaces the literal %interchange_count% token in the string
        // resource, for example 1 becomes "1".
        val text = context.getString(R.string.booking_ramp_form_p3_route_item_interchange_counte_text)
                .replace("%interchange_count%", countInterchange.toString())
        txtView.text = text
    }

    private fun setStationCountTextView() {
        val txtView = view.findViewById<TextView>(R.id.BookingRampRouteItem_TextViewStationCount)
        val text = context.getString(R.string.booking_ramp_form_p3_route_item_station_counte_text)
            .replace("%station_count%", countStation.toString())

        txtView.text = text
    }

    /**
     * countStation counts every segment, RIDE ones included, while countInterchange counts
     * INTERCHANGE entries among the origin and non-RIDE segments.
     */
    private fun setCounts(rampRoute: Routes) {
        countInterchange = 0
        countStation = 0
        val list = arrayListOf<Path>()
        rampRoute.path.forEachIndexed { index, currentPath ->
            if (index == 0 || currentPath.linkType != "RIDE") {
                list.add(currentPath)
            }
            countStation++
        }
            // Example: segments WALKINTERCHANGE, INTERCHANGE, RIDE, INTERCHANGE, RIDE filter to
            // WALKINTERCHANGE, INTERCHANGE, INTERCHANGE, giving countStation 5 and
            // countInterchange 1 because the INTERCHANGE at filtered index 1 is skipped.
            list.forEachIndexed { index, path ->
                // 計算 Interchange Count
                if(path.linkType == "INTERCHANGE" && (index != 1 || list[0].linkType != "WALKINTERCHANGE")){
                    countInterchange++
                }
            }
    }


    private fun setRoutePath(
        path: ArrayList<Path>,
        needShowRightImage: Boolean
    ) {
        val pathRecyclerView =
            view.findViewById<RecyclerView>(R.id.BookingRampRouteItem_RouteList)
        pathRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives the full path list, RIDE segments included, and needShowRightImage
        // is passed straight through.
        pathRecyclerView.adapter = RoutePathAdapter(
            context,
            path,
            false,
            needShowRightImage
        )
        // Freezing after the adapter is attached makes the RecyclerView drop layout requests,
        // scroll calls and touch events, so the list stays fixed inside the card.
        pathRecyclerView.isLayoutFrozen = true
    }
}
