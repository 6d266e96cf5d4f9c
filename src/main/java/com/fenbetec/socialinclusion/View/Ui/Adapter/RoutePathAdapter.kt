/*
 * Turns a list of route legs into rows for a RecyclerView, one row per stop. The constructor
 * builds filterPath once, either from Path legs or from caller-supplied RoutePath entries.
 * onBindViewHolder then reads each entry and looks up station and line text through MtrDataUtil.
 * It also colours the connector, and in detail mode it fills a nested LineInfoAdapter and a
 * fast-exit strip of train cars via setupFastExitView and insertFastExitCar. Row views are
 * recycled, so each bind sets both branches of every visibility and clears the layout listener a
 * previous bind left behind.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationType

class RoutePathAdapter(
    var mContext: Context,
    private val path: ArrayList<Path> = arrayListOf(),
    private val isShowDetail: Boolean,
    private val needShowRightImage: Boolean,
    private val customPath: ArrayList<RoutePath> = arrayListOf(),
    private val data: RampBookStatusListItem? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var onDetailClickCallback: (() -> Unit)
    /**
     * Rows actually displayed. This list is separate from the constructor lists, so adding to or
     * removing from those lists later does not change the rows.
     */
    private val filterPath = arrayListOf<Path>()

    init {
        filterPath.clear()
        // With no customPath, the first leg is kept and every later leg whose linkType is not
        // "RIDE" is kept. For example, legs [RIDE, RIDE, INTERCHANGE, RIDE] give rows [leg 0, leg
        // 2].
        if (customPath.isEmpty()) {
            path.forEachIndexed { index, path ->
                if (index == 0 || path.linkType != "RIDE") filterPath.add(path)
            }
        } else {
            // Each RoutePath becomes a Path with only ID, linkType and lineID set, so towards and
            // platform are not filled in here.
            customPath.forEach {
                filterPath.add(Path().apply {
                    ID = it.stationID
                    linkType = it.linkType
                    lineID = it.lineID
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return filterPath.size
    }

    /**
     * Item ids are simply positions, which match rows only because filterPath is fixed after
     * construction.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RoutePathViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_route_path, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = filterPath[position]
        // getLineName returns a "|"-separated string; field 2 is used here as a hex colour behind
        // "#", and field 1 is used below as the line name. A result with fewer than three fields
        // throws IndexOutOfBoundsException.
        var rgb = "#${
            MtrDataUtil.getLineName(
                mContext, data.lineID.toString(), MtrStationType.HR
            ).split("|")[2]
        }"
        (holder as RoutePathViewHolder)

        if (needShowRightImage) {
            // The right-hand point icon appears only on the last row, and only when
            // needShowRightImage is set.
            holder.point_icon_right.visibility = if((position == filterPath.size - 1)) View.VISIBLE else View.GONE
        } else {
            holder.point_icon_right.visibility = View.GONE
        }

        holder.stationTitle?.text =
            MtrDataUtil.getStationName(mContext, data.ID.toString(), MtrStationType.HR)

        if (data.linkType == "INTERCHANGE") {
            // INTERCHANGE rows get an interchange suffix, except row 1 when row 0 is a
            // WALKINTERCHANGE leg; that row keeps the plain name set just above.
            if (!(position == 1 && filterPath[0].linkType == "WALKINTERCHANGE")) {
                holder.stationTitle?.text = getStationNameWithInterchange(
                    MtrDataUtil.getStationName(
                        mContext,
                        data.ID.toString(),
                        MtrStationType.HR
                    )
                )
            }
        }

        holder.routeDetail.visibility = if (isShowDetail) View.VISIBLE else View.GONE
        if (isShowDetail) {
            var list = arrayListOf<String>()
            // The first detail line is "line name + toward text" and the second is the platform
            // text; both go to LineInfoAdapter together with the line colour.
            list.add(
                MtrDataUtil.getLineName(
                    mContext, data.lineID.toString(), MtrStationType.HR
                ).split("|")[1] + " " + MtrDataUtil.getTowardWithString(
                    mContext, MtrDataUtil.getStationName(
                        mContext, data.towards.toString(), MtrStationType.HR
                    ), MtrStationType.HR
                )
            )
            list.add(
                MtrDataUtil.getPlatformString(
                    mContext, data.platform.toString()
                )
            )
            var adapter = LineInfoAdapter(mContext, list, "MTR", rgb)
            holder.lineName_RV?.adapter = adapter
        }

        // A listener left over from the row's previous binding would keep redrawing a dashed line
        // on a row that may no longer be a walk. It is detached and the image cleared before
        // anything new is set.
        holder.layoutListener?.let {
            holder.itemView.removeOnLayoutChangeListener(it)
            holder.pathLine?.setImageDrawable(null)
        }
        holder.layoutListener = null

        // lineID must be non-null or this throws. A lineID of zero or less skips connector styling
        // entirely.
        if (data.lineID!! > 0) {
            // The dashed drawable needs pathLine's measured height and width, which exist only
            // after layout, so it is built in a layout-change listener instead of immediately.
            if (data.linkType == "WALKINTERCHANGE") {
                holder.layoutListener = View.OnLayoutChangeListener(fun(
                    _: View,
                    _: Int,
                    _: Int,
                    _: Int,
                    _: Int,
                    _: Int,
                    _: Int,
                    _: Int,
                    _: Int
                ) {
                    holder.pathLine?.setImageDrawable(
                        DrawableCompat.wrap(
                            DrawableUtil.seLineDashedBackgroundDrawable(
                                mContext,
                                holder.pathLine.height,
                                holder.pathLine.width,
                                0
                            )
                        )
                    )
                })
                holder.itemView.addOnLayoutChangeListener(holder.layoutListener)
            } else {
                holder.pathLine?.setBackgroundColor(Color.parseColor(rgb))
            }
        }

        // The last row has nothing below it. Its connector becomes INVISIBLE, which keeps its
        // space, and the bottom spacer is removed.
        if (position == filterPath.size - 1) {
            holder.pathLine?.visibility = View.INVISIBLE
            holder.bottomView.visibility = View.GONE
        } else {
            holder.pathLine?.visibility = View.VISIBLE
            holder.bottomView.visibility = View.VISIBLE
        }

        // this.data is the constructor's status item, not the row's Path, so every row shows the
        // same car and door, taken from stationInfoList[0]. That list must be non-empty, and
        // assignedCar and assignedDoor must be non-null. The train is drawn as 9 cars.
        if (isShowDetail && this.data != null) {
            setupFastExitView(
                holder,
                this.data.stationInfoList[0].assignedCar!!.toInt(),
                9
            )

            holder.fastExitInfo.text = getFastExitDescText(
                this.data.stationInfoList[0].assignedCar!!.toInt(),
                this.data.stationInfoList[0].assignedDoor!!.toInt()
            )
        }
    }

    private fun setupFastExitView(
        holder: RoutePathViewHolder,
        targetCar: Int,
        totalCar: Int
    ) {
        insertFastExitCar(holder, targetCar, totalCar)
        // Arrow offset in dp is targetCar * 22 + 16. For example, car 3 gives 82 dp, which is 164
        // px at density 2.
        val lastRightCarMargin = targetCar * 22 + 16

        val params = LinearLayout.LayoutParams(convertDpToPx(10), convertDpToPx(10))
        val newLeftMargin: Int = convertDpToPx(lastRightCarMargin)
        params.setMargins(newLeftMargin, 0, 0, 0)
        holder.fastExitInfoArrow.layoutParams = params
    }

    /**
     * Adds one direction arrow and then totalCar car images. targetCar is 1-based. Any views already
     * in fastExitCarView are removed first.
     */
    private fun insertFastExitCar(
        holder: RoutePathViewHolder,
        targetCar: Int,
        totalCar: Int
    ) {
        // The same 2 dp gap follows the direction arrow and each car.
        val margin = convertDpToPx(2)
        val arrowImage = ImageView(mContext).apply {
            setImageResource(R.drawable.ic_train_direction_arrow)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                convertDpToPx(20),
            ).apply {
                setMargins(0, convertDpToPx(2), margin, 0)
            }
        }
        // Clearing first stops a recycled row from piling up a second set of cars on rebind.
        holder.fastExitCarView.removeAllViews()
        holder.fastExitCarView.addView(arrowImage)

        for (i in 0 until totalCar) {
            // targetCar is 1-based: with 9 cars, targetCar 1 marks i = 0. A targetCar outside
            // 1..totalCar leaves every car inactive.
            val isActive = (i + 1) == targetCar
            // With a single car, i = 0 matches the first branch, so it is drawn as a first car.
            val carType = when (i) {
                0 -> 0 // first
                totalCar - 1 -> 2 // last
                else -> 1 // center
            }
            holder.fastExitCarView.addView(createFastExitCarImage(60, isActive, margin, carType))
        }
    }

    private fun createFastExitCarImage(
        weight: Int,
        isActive: Boolean,
        margin: Int,
        carType: Int
    ): ImageView {
        // carType 0, 1 and 2 pick the first, centre and last artwork, each with an active or
        // inactive variant. Any other value leaves the image empty.
        return ImageView(mContext).apply {
            when (carType) {
                0 -> { // first car
                    if (isActive) {
                        setImageResource(R.drawable.ic_train_first_active)
                    } else {
                        setImageResource(R.drawable.ic_train_first_inactive)
                    }
                }

                1 -> { // center car
                    if (isActive) {
                        setImageResource(R.drawable.ic_train_center_active)
                    } else {
                        setImageResource(R.drawable.ic_train_center_inactive)
                    }
                }

                2 -> { // last car
                    if (isActive) {
                        setImageResource(R.drawable.ic_train_last_active)
                    } else {
                        setImageResource(R.drawable.ic_train_last_inactive)
                    }
                }

                else -> {

                }
            }
            // weight is used as a raw pixel width, not dp. Layout weight 1 on every car lets the
            // LinearLayout split spare space evenly among the cars.
            layoutParams = LinearLayout.LayoutParams(
                weight,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                setMargins(0, 0, margin, 0)
            }
        }
    }

    private fun getFastExitDescText(car: Int, door: Int): String {
        // For example, car 3 and door 2 give "<fast_exit_car>-3 <fast_exit_door>-2".
        return mContext.getString(R.string.fast_exit_car) + "-$car " + mContext.getString(R.string.fast_exit_door) + "-$door"
    }

    class RoutePathViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val stationTitle = row.findViewById<TextView?>(R.id.parent_Title)
        val pathLine = row.findViewById<ImageView?>(R.id.type_icon_IV)
        val routeDetail: ConstraintLayout = row.findViewById(R.id.item_route_detail)
        val lineName_RV: RecyclerView? = row.findViewById(R.id.lineName_RV)
        val fastExitCarView: LinearLayout = row.findViewById(R.id.uiRecyclerView_FastExitCarDetail)
        val fastExitInfoArrow: TextView = row.findViewById(R.id.uiRecyclerView_FastExitInfoArrow)
        val fastExitInfo: TextView = row.findViewById(R.id.uiRecyclerView_FastExitInfo)
        val point_icon_right: ImageView = row.findViewById(R.id.point_icon_right)
        val bottomView: View = row.findViewById(R.id.bottom_view)
        /**
         * Holds the listener added by the last bind, so the next bind on this holder can detach
         * it.
         */
        var layoutListener: View.OnLayoutChangeListener? = null
    }

    /**
     * Stop supplied by the caller in place of Path legs; only these three fields are copied into
     * filterPath.
     */
    class RoutePath {
        var stationID: Int? = 0
        var linkType: String? = ""
        var lineID: Int? = 0
    }

    private fun convertDpToPx(dp: Int): Int {
        // Uses the system display density rather than mContext's resources, and truncates: 10 dp
        // at density 2.75 gives 27 px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    private fun getStationNameWithInterchange(stationName: String): String {
       // The ZH locale gets a Chinese interchange suffix; every other locale gets "(Interchange)".
       return when (LocaleUtil.getCurrentLocale(mContext)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                "$stationName (轉車)"
            }

            else -> {
                "$stationName (Interchange)"
            }
        }
    }
}
