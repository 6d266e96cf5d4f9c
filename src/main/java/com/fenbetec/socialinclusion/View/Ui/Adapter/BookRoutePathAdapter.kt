/*
 * Builds the list rows for a booked rail journey and, when details are shown, a per-stop panel
 * with a strip of train cars that marks the car to board. The constructor reduces the incoming
 * path, or a list of RoutePath items, to filterPath, which holds one row per kept stop. From those
 * rows it builds a FastExitPath list and has getStrategies walk it backwards, asking
 * FastExitRepository for transfer and exit strategies one leg at a time. onBindViewHolder draws
 * each row from filterPath, MtrDataUtil line data and the booking's per-station info in data.
 * liftExit, alterExit, preTransStrategy, preExitStrategy and fastExitType are shared state that
 * the strategy walk reads and rewrites as it goes.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.PortableRampStationInfoList
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatusListItem
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitTransferModel
import com.fenbetec.socialinclusion.Services.Model.FastExitPath
import com.fenbetec.socialinclusion.Services.Model.FastExitRequestType
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationExit
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrStationConvertType
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Fragment.FastExitType
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripPlannerFastExitFragment
import unnamed.FastExitConstants

/**
 * RecyclerView adapter with one row layout. Either path or customPath supplies the stops: a
 * non-empty customPath takes precedence. data is the booking status whose stationInfoList gives
 * the assigned car, door or other location per station, and it may be null. All strategy lookups
 * run synchronously inside the constructor.
 */
class BookRoutePathAdapter(
    var mContext: Context,
    private val path: ArrayList<Path> = ArrayList<Path>(),
    private val isShowDetail: Boolean,
    private val customPath: ArrayList<RoutePath> = ArrayList<RoutePath>(),
    private val data: RampBookStatusListItem? = null,
    private val fastExitRepository: FastExitRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before it is invoked, because reading a lateinit property that was never
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var onDetailClickCallback: (() -> Unit)
    /**
     * Rows shown by the adapter, filled only in init. Its Path objects are the same instances that
     * getFastExitPath inspects and may relabel.
     */
    private val filterPath = ArrayList<Path>()

    /**
     * Set once in init to the FastExitPath list built from filterPath. getStrategies then fills in
     * the strategies of its elements in place.
     */
    private var fastExitPath: ArrayList<FastExitPath>? = null

    /**
     * Read by getStrategies and callExitStrategy as the exit the trip ends at. getStrategies runs
     * inside init, before any caller can assign this field, so during that run it is still null.
     */
    var stationExit: StationExit? = null

    /**
     * Total number of transfer and exit strategy records that the last getStrategies run found.
     * Zero means that no leg got a strategy.
     */
    var fastExitDataCount = 0

    /**
     * Chooses the escalator or lift queries. It is ESCALATOR while init runs, and getStrategies
     * may switch it to LIFT when nothing was found.
     */
    var fastExitType = FastExitType.ESCALATOR

    // 以下欄位須在 init 區塊之前宣告，getStrategies 在 init 中會用到
    var liftExit: String? = ""
    /**
     * During the backward walk this holds the strategy of the leg after the current one, so the
     * next transfer query can start from that leg's car and door. Only one of preTransStrategy and
     * preExitStrategy is non-empty at a time.
     */
    var preTransStrategy: List<FastExitTransferModel> = emptyList()
    var preExitStrategy: List<FastExitExitModel> = emptyList()
    /**
     * Alternate exit found by callAlterExit. callAlterExit resets it to empty before each query
     * and leaves it empty when the query returns nothing.
     */
    var alterExit: String = ""

    /**
     * Runs once per adapter: it filters the rows, builds fastExitPath, then computes the
     * strategies. Later changes to stationExit or fastExitType do not rerun this.
     */
    init {
        filterPath.clear()

        // Without a custom path, the first item is always kept and every later item is kept only
        // if its linkType is not "RIDE". For example, with the link types [RIDE, RIDE,
        // INTERCHANGE, RIDE, END], three rows remain: items 0, 2 and 4.
        if (customPath.isEmpty()) {
            for ((index, item) in path.withIndex()) {
                if (index == 0 || item.linkType != "RIDE") {
                    filterPath.add(item) // 保存 route 資料
                }
            }
        } else {
            // Each RoutePath becomes a bare Path carrying only station, link type and line.
            // Towards, platform and linkText stay unset, so the detail panel has less to show for
            // these rows.
            for (item in customPath) {
                val p = Path()
                p.ID = item.stationID
                p.linkType = item.linkType
                p.lineID = item.lineID
                filterPath.add(p)
            }
        }

        // getFastExitPath may overwrite the linkType of the first of these Path objects. Because
        // the rows share those objects, onBindViewHolder later sees the rewritten value for row 0.
        val filterPathJson = Gson().toJson(filterPath)
        LogUtil.i("filterPath", filterPathJson)
        // 取得 Fast Exit Path (包含 start, end, interchange, walk_interchange)
        fastExitPath = getFastExitPath(mContext, filterPath)
        val fastExitPathJson = Gson().toJson(fastExitPath)
        LogUtil.i("fastExitPath", fastExitPathJson)

        // Called for its side effects on fastExitPath and the shared fields. The returned list is
        // the same fastExitPath and is used here only for logging.
        getStrategies(mContext, fastExitPath!!).forEach {
            val logJson = Gson().toJson(it)
            LogUtil.i("fastExit", logJson)
        }
    }

    /**
     * One row per filterPath entry, so the last row is the final stop.
     */
    override fun getItemCount(): Int {
        return filterPath.size
    }

    /**
     * The position is used as the ID. It stays stable only because filterPath never changes after
     * init.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only one row type exists, so every holder is a RoutePathViewHolder and the cast in
     * onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_route_path_book,
            parent, false
        )

        return RoutePathViewHolder(view)
    }

    /**
     * Fills the title, the optional line and platform detail, the path line between stops and, for
     * every row except the last when details and booking data exist, the car-position panel. Views
     * are recycled, so each branch sets visibility and content explicitly rather than relying on
     * layout defaults.
     */
    override fun onBindViewHolder(holderOld: RecyclerView.ViewHolder, position: Int) {
        val item = filterPath[position]
        val lineColor: String

        // The line record from MtrDataUtil is a "|"-separated string. Its third field is used as
        // the hex colour, here given a leading "#", and its second field as the line name further
        // down.
        lineColor = "#" + MtrDataUtil.getLineName(mContext, item.lineID.toString(), MtrStationType.HR).split("|")[2]

        val holder = holderOld as RoutePathViewHolder

        holder.stationTitle?.text =
            MtrDataUtil.getStationName(
                mContext,
                item.ID.toString(),
                MtrStationType.HR
            )

        // An interchange row gets a locale-dependent "(Interchange)" suffix, and a
        // walk-interchange row gets the walk string appended. Any other link type keeps the plain
        // station name set just above.
        if (item.linkType == "INTERCHANGE") {
            holder.stationTitle?.text = getStationNameWithInterchange(
                MtrDataUtil.getStationName(mContext, item.ID.toString(), MtrStationType.HR)
            )
        } else if (item.linkType == "WALKINTERCHANGE") {
            holder.stationTitle?.text = MtrDataUtil.getStationName(mContext, item.ID.toString(), MtrStationType.HR) + mContext.getString(R.string.route_card_walk)
        }

        // 控制 詳細資料的 view 是否出現
        holder.routeDetail.visibility = if (isShowDetail) View.VISIBLE else View.GONE

        // Builds the lines for the nested LineInfoAdapter: line name plus direction and, if a
        // platform is known, the formatted platform.
        if (isShowDetail) {
            val lineData: String = MtrDataUtil.getLineName(
                mContext,
                item.lineID.toString(),
                MtrStationType.HR
            )
            val towards: String? = MtrDataUtil.getTowardWithString(
                mContext,
                MtrDataUtil.getStationName(
                    mContext,
                    item.towards.toString(),
                    MtrStationType.HR
                ),
                MtrStationType.HR
            )
            val stopList: ArrayList<String> = ArrayList<String>()
            // With no platform, the line and direction line is added only when the booking gives
            // no free-text location for this station. A station that has such a location ends up
            // with an empty list here.
            if (item.platform.isNullOrEmpty()) {
                var msg = ""
                val carInfoByItem: PortableRampStationInfoList?
                try {
                    carInfoByItem = this.getMsgByItem(item, data?.stationInfoList)
                    if (carInfoByItem?.assignedDoor != null || carInfoByItem?.assignedCar != null) {
                        msg = ""
                    } else {
                        // toString on a null otherLocation yields the text "null", which is why
                        // the check below treats "null" like an empty message.
                        msg = carInfoByItem?.otherLocation.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (msg.isEmpty() || msg == "null") {
                    stopList.add(lineData.split("|")[1] + " " + towards)
                }
            } else {
                // With a known platform, both lines are always added, whatever the booking data
                // says.
                val platform = item.platform
                val reformatPlatform: String = MtrDataUtil.getPlatformString(
                    mContext, platform.toString()
                )
                stopList.add(lineData.split("|")[1] + " " + towards)
                stopList.add(reformatPlatform)
            }
            holder.lineName_RV?.layoutManager = LinearLayoutManager(mContext)

            // lineColor was built with a leading "#", so LineInfoAdapter receives the bare hex
            // digits.
            var lineColorWithoutHash = lineColor
            if (lineColor.contains("#")) {
                lineColorWithoutHash = lineColor.replace("#", "")
            }
            // For a walk interchange, the stop list is replaced by the link's own text, or left
            // empty when linkText is null.
            if (item.linkType == "WALKINTERCHANGE") {
                stopList.clear()
                item.linkText?.let { stopList.add(it) }
                holder.lineName_RV?.adapter = LineInfoAdapter(mContext, stopList, "MTR", lineColorWithoutHash)
            } else {
                holder.lineName_RV?.adapter = LineInfoAdapter(mContext, stopList, "MTR", lineColorWithoutHash)
            }
        }

        //线色
        holder.dashedLineListener?.let { holderOld.itemView.removeOnLayoutChangeListener(it) }
        // The row may be recycled from another position. Any layout listener that an earlier bind
        // attached was just removed. Without that, a stale listener would keep painting a dashed
        // line over a solid-colour row.
        holder.dashedLineListener = null
        // A line ID of zero or less leaves the path line's drawable and background exactly as the
        // previous binding left them.
        if (item.lineID!! > 0) {
            if (item.linkType == "WALKINTERCHANGE") {
                // The dashed drawable needs the view's real height and width, which are unknown at
                // bind time, so it is rebuilt on every layout pass of the row.
                val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    holder.pathLine?.let { view ->
                        view.setImageDrawable(
                            DrawableCompat.wrap(
                                DrawableUtil.seLineDashedBackgroundDrawable(
                                    mContext,
                                    view.height,
                                    view.width,
                                    0
                                )
                            )
                        )
                    }
                }
                holder.dashedLineListener = listener
                holderOld.itemView.addOnLayoutChangeListener(listener)
            } else {
                // Clears any dashed drawable left by a recycled walk-interchange row before
                // applying the solid line colour.
                holder.pathLine?.setImageDrawable(null)
                holder.pathLine?.setBackgroundColor(Color.parseColor(lineColor))
            }
        }

        // The final stop has no following segment. The line is made INVISIBLE, so it keeps its
        // space, while the bottom area and the detail panel are removed.
        if (position == filterPath.size - 1) {
            holder.pathLine?.visibility = View.INVISIBLE
            holder.bottomView.visibility = View.GONE
            holder.routeDetail.visibility = View.GONE
        } else {
            holder.pathLine?.visibility = View.VISIBLE
            holder.bottomView.visibility = View.VISIBLE
            if (isShowDetail) {
                // The car panel is filled only when details are shown and booking data exists.
                // Otherwise the panel views keep whatever state this recycled holder last had.
                data?.let {
                    val carInfoByItem: PortableRampStationInfoList? =
                        this.getMsgByItem(item, it.stationInfoList)

                    var msg = ""
                    try {
                        // An assigned car or door takes precedence, and msg stays empty. Only when
                        // both are absent is the free-text location used.
                        if (carInfoByItem?.assignedDoor != null || carInfoByItem?.assignedCar != null) {
                        } else {
                            msg = carInfoByItem?.otherLocation.toString()
                        }
                    } catch (_: Exception) {
                    }

                    LogUtil.i("carInfoByItem3 = " + Gson().toJson(carInfoByItem) + " item = " + item.ID)

                    val assignedCar = carInfoByItem?.assignedCar
                    val assignedDoor = carInfoByItem?.assignedDoor
                    // A real free-text location replaces the car strip entirely, and the station
                    // shows only that text.
                    if (!msg.isEmpty() && msg != "null") {
                        // 有 otherLocation 訊息時，只顯示該訊息
                        holder.uiRecyclerViewFastExitSectionView.visibility = View.GONE
                        holder.uiTextFastExitInfo.visibility = if (!msg.isEmpty() && msg != "null") View.VISIBLE else View.GONE
                        holder.uiTextFastExitInfo.text = msg
                    } else {
                        // 正常处理数据
                        if (item.linkType == "WALKINTERCHANGE") {
                            // "WALKINTERCHANGE" 類型，不顯示 fast exit 區域
                            holder.uiRecyclerViewFastExitSectionView.visibility = View.GONE
                            holder.uiTextFastExitInfo.visibility = View.GONE
                        } else {
                            // Ordinary stops show the car strip, and the free-text view is hidden.
                            holder.uiRecyclerViewFastExitSectionView.visibility = View.VISIBLE
                            holder.uiTextFastExitInfo.visibility = View.GONE

                            val s = Gson().toJson(item)
                            LogUtil.i("adapter item", s)
                            val lineFleet = callLineFleet(
                                item.ID.toString(),
                                MtrDataUtil.getHrLineAlias(mContext, item.lineID.toString()), ""
                            )

                            LogUtil.i("adapter exitStrategy", lineFleet.toString())
                            // The car count comes from the first line-fleet record for this
                            // station and line. When no record exists, a strip of 8 cars is drawn.
                            val totalCars = if (lineFleet.isNotEmpty()) lineFleet[0].fleet!!.toInt() else 8
                            // Clears the cars from this holder's previous binding, since
                            // setupFastExitView only adds views.
                            holder.fastExitCarView.removeAllViews()
                            // Without an assigned car, the strip stays empty, but the section
                            // itself remains visible.
                            if (assignedCar != null) {
                                setupFastExitView(holder, assignedCar.toInt(), totalCars)
                            }

                        }
                        // The info background and arrow use the line colour with an added alpha
                        // byte, for example "#FF0000" becomes "#26FF0000". Walk interchanges use a
                        // fixed translucent colour instead.
                        holder.fastExitInfoBg.setBackgroundColor(
                            if (item.linkType == "WALKINTERCHANGE") Color.parseColor("#26F7F7F7") else Color.parseColor(getTransparentColor(lineColor))
                        )
                        holder.fastExitInfoArrow.setTextColor(
                            if (item.linkType == "WALKINTERCHANGE") Color.parseColor("#26F7F7F7") else Color.parseColor(getTransparentColor(lineColor))
                        )

                        // 設置描述文字
                        val fastExitText = if (item.linkType == "WALKINTERCHANGE") {
                            ""
                        } else {
                            // Text appears only when both car and door are assigned. Otherwise the
                            // text is set to null, which clears any text left by a previous
                            // binding.
                            if (assignedCar != null && assignedDoor != null) {
                                getFastExitDescText(assignedCar.toInt(), assignedDoor.toInt())
                            } else {
                                null
                            }
                        }
                        holder.fastExitInfo.text = fastExitText

                        // Accessibility text follows the same rules as the visible text, but uses
                        // the separator-free wording of getViFastExitDescText.
                        val viFastExitText = if (item.linkType == "WALKINTERCHANGE") {
                            ""
                        } else {
                            if (assignedCar != null && assignedDoor != null) {
                                getViFastExitDescText(assignedCar.toInt(), assignedDoor.toInt())
                            } else {
                                null
                            }
                        }
                        holder.fastExitInfo.contentDescription = viFastExitText
                    }
                }
            }
        }
    }

    /**
     * Linear scan of the booking's stations by station ID. If several entries match, the last one
     * wins, and a null or empty list gives null.
     */
    private fun getMsgByItem(
        item: Path,
        stationInfoList: ArrayList<PortableRampStationInfoList>?
    ): PortableRampStationInfoList? {
        var carInfoByItem: PortableRampStationInfoList? =
            null
        stationInfoList?.forEach {
            if (it.stationId == item.ID) {
                carInfoByItem = it
            }
        }
        return carInfoByItem
    }

    /**
     * Builds a description map from the computed strategies for one display position. Keys are
     * desc, car, door, fleet and type. An exit strategy takes priority over a transfer strategy,
     * which takes priority over a walk interchange. When none applies, the map is empty.
     */
    private fun getFastExitInfoMap(position: Int): Map<String, String> {
        val map = mutableMapOf<String, String>()

        // 直接用 position 取 fast exit object
        val fastExitObject = getFastExitObjectWithCorrectDisplay(position)

        val exits = fastExitObject?.exitStrategy
        val transfers = fastExitObject?.transferStrategy

        when {
            // Only the first record of a strategy list is used, so its car, door and fleet
            // describe the whole leg.
            !exits.isNullOrEmpty() -> {
                val door = exits[0].door.toString()
                val car = exits[0].car.toString()
                map["desc"] =
                    "${mContext.getString(R.string.fast_exit_car)}-$car " + mContext.getString(R.string.fast_exit_door) + "-$door"
                map["car"] = car
                map["door"] = door
                map["fleet"] = exits[0].fleet.toString()
                map["type"] = "exit"
            }

            !transfers.isNullOrEmpty() -> {
                val door = transfers[0].exitFromDoor.toString()
                val car = transfers[0].exitFromCar.toString()
                map["desc"] =
                    "${mContext.getString(R.string.fast_exit_car)}-$car " + mContext.getString(R.string.fast_exit_door) + "-$door"
                map["car"] = car
                map["door"] = door
                map["fleet"] = transfers[0].exitFromFleet.toString()
                map["type"] = "transfer"
            }

            // A walk interchange has no car data. Its text names the station of the next display
            // position, found with the same position mapping.
            fastExitObject?.type == FastExitRequestType.WALK_INTERCHANGE -> {
                val nextObject = getFastExitObjectWithCorrectDisplay(position + 1)
                map["desc"] =
                    mContext.getString(R.string.fast_exit_walk_desc).replace(
                        "%station_name%",
                        "步行到${nextObject?.station?.getName(mContext)}站轉車。"
                    )
                map["type"] = "walk_interchange"
            }
        }

        return map
    }

    /**
     * Maps a display position to a FastExitPath, skipping walk-interchange entries except the
     * first one. Example: for types [START, WALK_INTERCHANGE, INTERCHANGE, END], positions 0, 1
     * and 2 map to indices 0, 2 and 3. A position past the end falls back to the first entry.
     */
    private fun getFastExitObjectWithCorrectDisplay(position: Int): FastExitPath? {
        var fastExitPathWithDisplay = fastExitPath?.first()
        var count = -1
        fastExitPath?.forEachIndexed { index, item ->
            if (item.type != FastExitRequestType.WALK_INTERCHANGE || index == 0) {
                count++

                if (count == position) {
                    fastExitPathWithDisplay = item
                }
            }
        }
        return fastExitPathWithDisplay
    }

    /**
     * Fills transferStrategy or exitStrategy on each entry except the last, by pairing entry i
     * with entry i+1. It updates liftExit, alterExit, preTransStrategy, preExitStrategy,
     * fastExitType and fastExitDataCount along the way. A list with one entry gets no lookups, so
     * count stays 0.
     */
    private fun getStrategies(context: Context, fastExitPath: ArrayList<FastExitPath>): ArrayList<FastExitPath> {
        var count = 0
        if (fastExitPath.isNotEmpty()) {
            //反转路径以更新当前路径的策略
            for (i in fastExitPath.size - 2 downTo 0) {
                // Walking from the end is what makes the chain work. The strategy found for leg
                // i+1 is still in preExitStrategy or preTransStrategy when leg i is processed.
                // That gives the car and door to aim for on the next train.
                val currentPath = fastExitPath[i]
                val nextPath = fastExitPath[i + 1]

                // liftExit is refreshed each time the next entry is the END stop. It takes the
                // alternate lift exit in LIFT mode, or the station exit text otherwise.
                // callExitStrategy reads it only in LIFT mode.
                if (nextPath.type == FastExitRequestType.END) {
                    liftExit = if (fastExitType == FastExitType.LIFT) callAlterExit(nextPath.stationId, stationExit?.stationExit.toString()) else stationExit?.stationExit.toString()
                }

                // An END entry that is not last ends the chain. The carried strategies are
                // cleared, so the leg before it starts without a target car or door.
                if (currentPath.type != FastExitRequestType.END) {
                    if (nextPath.type != FastExitRequestType.END) {
                        //当前路径与下一个路径都不是终点时，计算转车策略，先使用 preExitStrategy，否则使用 preTransStrategy
                        val exitFromDoor: String
                        val exitFromCar: String
                        val exitFromLineID: String
                        val exitFromDirection: String

                        // The target car and door for the next leg come from its exit strategy if
                        // there is one, otherwise from its transfer strategy. Only the first
                        // record is used. With neither, all four values are empty strings.
                        if (preExitStrategy.isNotEmpty()) {
                            exitFromDoor = preExitStrategy[0].door.toString()
                            exitFromCar = preExitStrategy[0].car.toString()
                            exitFromLineID = MtrDataUtil.getHrLineAlias(context, nextPath.path.lineID.toString())
                            exitFromDirection = getDirection(context, nextPath)?.alias.toString()
                        } else if (preTransStrategy.isNotEmpty()) {
                            exitFromDoor = preTransStrategy[0].exitFromDoor.toString()
                            exitFromCar = preTransStrategy[0].exitFromCar.toString()
                            exitFromLineID = MtrDataUtil.getHrLineAlias(context, nextPath.path.lineID.toString())
                            exitFromDirection = getDirection(context, nextPath)?.alias.toString()
                        } else {
                            exitFromDoor = ""
                            exitFromCar = ""
                            exitFromLineID = ""
                            exitFromDirection = ""
                        }

                        // Looks up the transfer at the next station, from the current line and
                        // direction to the next line and direction. The car and door found above
                        // are the ones to reach on the next train.
                        var transStrategy = callTransferStrategy(
                            nextPath.stationId,
                            MtrDataUtil.getHrLineAlias(context, currentPath.path.lineID.toString()),
                            exitFromLineID,
                            exitFromCar,
                            exitFromDoor,
                            getDirection(context, currentPath)?.alias.toString(),
                            exitFromDirection,
                            fastExitType
                        )

                        //fastExitType 為 0 時查不到結果，改用 facilityType 1 再查一次
                        if (transStrategy.isEmpty() && fastExitType == FastExitType.ESCALATOR) {
                            // If the escalator query finds nothing, the lookup is retried with the
                            // lift query, which also uses the target car and door.
                            transStrategy = callTransferStrategy(
                                nextPath.stationId,
                                MtrDataUtil.getHrLineAlias(context, currentPath.path.lineID.toString()),
                                exitFromLineID,
                                exitFromCar,
                                exitFromDoor,
                                getDirection(context, currentPath)?.alias.toString(),
                                exitFromDirection,
                                FastExitType.LIFT
                            )
                        }

                        // Exactly one carried strategy survives the step: this leg's transfer
                        // result. It becomes the input when the previous leg is processed.
                        preTransStrategy = emptyList()
                        preExitStrategy = emptyList()
                        preTransStrategy = transStrategy
                        currentPath.transferStrategy = transStrategy

                        LogUtil.d("FAST_EXIT_DEBUG", Gson().toJson(transStrategy))
                        // count adds up records, not legs. For example, legs with 2, 0 and 1
                        // records give 3.
                        count += transStrategy.size
                    } else {
                        //下一个路径是终点时，只需计算出口策略
                        var exitStrateg = callExitStrategy(
                            nextPath.stationId,
                            MtrDataUtil.getHrLineAlias(context, nextPath.path.lineID.toString()),
                            stationExit?.stationExit.toString(),
                            getDirection(context, currentPath)?.alias.toString(),
                            fastExitType
                        )

                        //fastExitType 為 0 時查不到結果，改用 facilityType 1 再查一次
                        if (exitStrateg.isEmpty() && fastExitType == FastExitType.ESCALATOR) {
                            // Same escalator-to-lift retry as for transfers. The lift query uses
                            // liftExit rather than the station exit, and it is skipped while
                            // liftExit is null.
                            exitStrateg = callExitStrategy(
                                nextPath.stationId,
                                MtrDataUtil.getHrLineAlias(context, nextPath.path.lineID.toString()),
                                stationExit?.stationExit.toString(),
                                getDirection(context, currentPath)?.alias.toString(),
                                FastExitType.LIFT
                            )
                        }

                        // This leg's exit result replaces any carried transfer strategy.
                        preTransStrategy = emptyList()
                        preExitStrategy = emptyList()
                        preExitStrategy = exitStrateg
                        currentPath.exitStrategy = exitStrateg

                        LogUtil.d("FAST_EXIT_DEBUG", Gson().toJson(exitStrateg))
                        count += exitStrateg.size
                    }
                } else {
                    // Both strategies are set to null, not to an empty list.
                    preTransStrategy = emptyList()
                    preExitStrategy = emptyList()
                    currentPath.exitStrategy = null
                    currentPath.transferStrategy = null
                }
            }
        }

        //没有任何策略
        if (count == 0) {
            // The check reads fastExitType and stationExit from TripPlannerFastExitFragment's
            // shared fields, not from this adapter's. When no strategy was found at all, LIFT mode
            // is forced only if alterExit is empty and the fragment is not in ESCALATOR mode.
            LogUtil.d("LIFT_DEBUG", "Current station exit (ViewModel)" + TripPlannerFastExitFragment.stationExit?.stationExit + ", Alter exit " + alterExit)
            val haveStrategy = !(alterExit.isNullOrEmpty() && TripPlannerFastExitFragment.fastExitType != FastExitType.ESCALATOR)
            if (!haveStrategy) {
                fastExitType = FastExitType.LIFT
                LogUtil.d("adapter", "ESCALATOR找不到")
            }
        }

        // Written after every run, including a run over an empty list, where it becomes 0.
        fastExitDataCount = count
        return fastExitPath
    }

    /**
     * Converts the station ID between two ID schemes, chosen by the target line. "TCL" selects
     * TCL_TO_AEL, and any other line, an empty one included, selects AEL_TO_TCL.
     */
    private fun getConvertedStationID(
        toLine: String,
        toStationID: String
    ): String {
        return if (toLine == "TCL") {
            MtrDataUtil.convertStationID(
                MtrStationConvertType.TCL_TO_AEL,
                toStationID
            )
        } else {
            MtrDataUtil.convertStationID(
                MtrStationConvertType.AEL_TO_TCL,
                toStationID
            )
        }
    }

    /**
     * Runs one of two repository queries. The escalator query ignores enterToCar and enterToDoor,
     * while the lift query filters on them. The directions and the repository's date string are
     * wrapped in "%" on both sides. An empty direction is passed as an empty string rather than as
     * "%%".
     */
    private fun callTransferStrategy(
        toStationID: String,
        fromLineID: String,
        toLineID: String,
        enterToCar: String,
        enterToDoor: String,
        fromDirection: String,
        toDirection: String,
        facilityType: Int
    ): List<FastExitTransferModel> {
        var transferStrategy = emptyList<FastExitTransferModel>()
        val convertedStationID = getConvertedStationID(toLineID, toStationID)

        // The facility type picks the query: ESCALATOR runs the car- and door-free query, and any
        // other value runs the lift query.
        if (facilityType == FastExitType.ESCALATOR) {
            //4. interchange_transfer_QUICK_NOCAR_NODOOR
            transferStrategy = fastExitRepository.getInterchangeTransferQuickNOCarNODoor(
                convertedStationID,
                toLineID,
                fromLineID,
                if (toDirection.isNotEmpty()) "%$toDirection%" else "",
                if (fromDirection.isNotEmpty()) "%$fromDirection%" else "",
                "%${fastExitRepository.getDBDateString()}%",
                fastExitRepository.getTimeForExitStrategy()
            )
        } else {
            //5. interchange_transfer_LIFT
            transferStrategy = fastExitRepository.getInterchangeTransferLift(
                convertedStationID,
                toLineID,
                enterToCar,
                enterToDoor,
                fromLineID,
                if (toDirection.isNotEmpty()) "%$toDirection%" else "",
                if (fromDirection.isNotEmpty()) "%$fromDirection%" else "",
                "%${fastExitRepository.getDBDateString()}%",
                fastExitRepository.getTimeForExitStrategy()
            )
        }
        LogUtil.d("FAST_EXIT_DEBUG", "Current transferStrategy Start/////////////////////////")
        LogUtil.d("FAST_EXIT_DEBUG", "Current toStationID $toStationID, ${MtrDataUtil.getStationName(mContext, toStationID, MtrStationType.HR)}")
        LogUtil.d("FAST_EXIT_DEBUG", "Current convertedToStationID $convertedStationID")
        LogUtil.d("FAST_EXIT_DEBUG", "Current toLineID $toLineID")
        LogUtil.d("FAST_EXIT_DEBUG", "Current toDirection $toDirection")
        LogUtil.d("FAST_EXIT_DEBUG", "Current fromLineID $fromLineID")
        LogUtil.d("FAST_EXIT_DEBUG", "Current fromDirection $fromDirection")
        LogUtil.d("FAST_EXIT_DEBUG", "Current enterToCar $enterToCar")
        LogUtil.d("FAST_EXIT_DEBUG", "Current enterToDoor $enterToDoor")
        LogUtil.d("FAST_EXIT_DEBUG", "Current facilityType $facilityType")
        LogUtil.d("FAST_EXIT_DEBUG", "Current transferStrategy $transferStrategy")
        LogUtil.d("FAST_EXIT_DEBUG", "Current transferStrategy End/////////////////////////")
        return transferStrategy
    }

    /**
     * Finds the terminus that a path is heading towards. The towards field may hold several IDs
     * separated by "/". The result is the one that equals the first or the last station of the
     * line. It is null when towards or the line is missing.
     */
    private fun getDirection(context: Context, fastExitPath: FastExitPath): Station? {
        var direction: Station? = null

        val towardIDS = fastExitPath.path.towards
        val line = MtrDataUtil.getLineByLineId(context, fastExitPath.path.lineID.toString(), MtrStationType.HR)
        if (towardIDS != null && line != null) {
            // Each ID is trimmed, so "X / Y" and "X/Y" give the same list.
            val towardsList = towardIDS.split("/").map { it.trim() }
            val stationIDS = line.stationIDs

            var toward: String = ""
            for (item in towardsList) {
                // If both listed IDs are termini, the later one in the towards text wins.
                if (stationIDS[0] == item || stationIDS[stationIDS.size - 1] == item) {
                    toward = item
                }
            }

            direction = MtrDataUtil.getStationById(context, toward, MtrStationType.HR)
        }

        return direction
    }

    /**
     * Looks up the lift-friendly alternative to originalExit and stores it in alterExit as a side
     * effect. It returns null when the repository finds nothing, and callExitStrategy then skips
     * the lift query.
     */
    private fun callAlterExit(stationID: String, originalExit: String): String? {
        var alterExit = originalExit

        this.alterExit = ""

        //5. 獲取可能的 alternate exits for lift
        val liftExit = fastExitRepository.getAlterExitForLift(
            stationID,
            originalExit,
        )

        //判斷拿到的資料是否爲空
        if (liftExit.isNotEmpty()) {
            // Only the first record is used. toString turns a null closestAlternateExitToPOI into
            // the text "null", not an empty string.
            alterExit = liftExit.get(0).closestAlternateExitToPOI.toString()
            this.alterExit = alterExit
            // alterExit keeps the raw value, but the return value falls back to the original exit
            // when that value is empty.
            alterExit = alterExit.ifEmpty { originalExit }
            return alterExit
        } else {
            // alterExit stays empty on this path because it was reset above.
            return null
        }
    }

    /**
     * Returns the fleet records for a station and line. fromDirection is only logged and does not
     * reach the query.
     */
    private fun callLineFleet(
        toStationID: String,
        toLineID: String,
        fromDirection: String
    ): List<FastExitExitModel> {
        LogUtil.i("adapter call", "$toStationID $toLineID $fromDirection")
        //6. 直接獲取 line fleet
        return fastExitRepository.getLineFleet(
            toStationID,
            toLineID
        )
    }

    /**
     * Escalator mode filters on the exit passed in. Any other mode filters on liftExit instead,
     * and returns an empty list when liftExit is null. The direction is wrapped in "%" unless it
     * is empty.
     */
    private fun callExitStrategy(
        toStationID: String,
        toLineID: String,
        exit: String,
        fromDirection: String,
        facilityType: Int
    ): List<FastExitExitModel> {
        var exitStrategy = emptyList<FastExitExitModel>()

        if (facilityType == FastExitType.ESCALATOR) {
            // 4. 獲取 fast exit strategy
            exitStrategy = fastExitRepository.getExitByEscalator(
                toStationID,
                toLineID,
                exit,
                if (fromDirection.length > 0) "%" + fromDirection + "%" else ""
            )
        } else {
            // 5. 獲取 fast exit strategy
            if (liftExit != null) {
                // Uses the liftExit field, not the exit parameter, so the exit shown to lift users
                // can differ from the requested one.
                exitStrategy = fastExitRepository.getExitByLift(
                    toStationID,
                    toLineID,
                    liftExit!!,
                    if (fromDirection.length > 0) "%" + fromDirection + "%" else ""
                )
            }
        }

        return exitStrategy
    }

    /**
     * Keeps the first path and every path whose linkType is one of the four FAST_EXIT_LINK_TYPE
     * values. Each kept path becomes a FastExitPath with its station, type and position and no
     * strategies yet. A path whose type resolves to NONE is dropped.
     */
    private fun getFastExitPath(context: Context, paths: List<Path>): ArrayList<FastExitPath> {
        val fastExitItems: ArrayList<FastExitPath> = ArrayList<FastExitPath>()

        // 過濾出符合 linkType 條件或位於第一個位置的路徑
        for (i in paths.indices) {
            val path = paths[i]
            val linkType: String? = path.linkType

            // 條件 1: 如果 linkType 包含在經過的 linkType
            // 條件 2: 如果 i == 0，保留該路徑
            if (linkType in FastExitConstants.FAST_EXIT_LINK_TYPE || i == 0) {
                // The first path is relabelled as the first fast-exit link type so that it maps to
                // START, unless it is a walk interchange. This mutates the shared Path object.
                if (i == 0 && path.linkType != "WALKINTERCHANGE") {
                    path.linkType = FastExitConstants.FAST_EXIT_LINK_TYPE.get(0)
                }

                val stationId = path.ID.toString()
                val station = MtrDataUtil.getStationById(context, stationId, MtrStationType.HR)
                // order is 1-based among the kept items, so skipped paths leave no gaps in the
                // numbering.
                val order = fastExitItems.size + 1
                // The constant list's order defines the mapping: index 0 is START, 1 is
                // INTERCHANGE, 2 is WALK_INTERCHANGE and 3 is END.
                val type: FastExitRequestType = when (path.linkType) {
                    FastExitConstants.FAST_EXIT_LINK_TYPE.get(0) -> FastExitRequestType.START
                    FastExitConstants.FAST_EXIT_LINK_TYPE.get(1) -> FastExitRequestType.INTERCHANGE
                    FastExitConstants.FAST_EXIT_LINK_TYPE.get(2) -> FastExitRequestType.WALK_INTERCHANGE
                    FastExitConstants.FAST_EXIT_LINK_TYPE.get(3) -> FastExitRequestType.END
                    else -> FastExitRequestType.NONE
                }

                if (type != FastExitRequestType.NONE) {
                    LogUtil.d(
                        "FAST_EXIT_DEBUG",
                        "PATH ITEM: ${station?.getName(context)}"
                    )

                    fastExitItems.add(
                        FastExitPath(
                            type, stationId,
                            station,
                            order, path, null, null
                        )
                    )
                }
            }
        }

        return fastExitItems
    }

    /**
     * Expects "#RRGGBB" and inserts "26" after the hash. Color.parseColor reads the resulting
     * eight digits as #AARRGGBB, so 26 becomes the alpha byte.
     */
    private fun getTransparentColor(lineColor: String): String {
        return lineColor.replace("#", "#26")
    }

    /**
     * Draws the car strip, then moves the arrow below it towards the target car.
     */
    private fun setupFastExitView(
        holder: RoutePathViewHolder,
        targetCar: Int,
        totalCar: Int
    ) {
        insertFastExitCar(holder, targetCar, totalCar)

        // The arrow's left margin grows with the car number. For example, car 3 gives 3 * 22 + 16
        // = 82 dp.
        val startOffsetWidth = targetCar * 22 + 16
        val params = LinearLayout.LayoutParams(convertDpToPx(10), convertDpToPx(10))
        params.setMargins(convertDpToPx(startOffsetWidth), 0, 0, 0)
        holder.fastExitInfoArrow.setLayoutParams(params)
    }

    /**
     * Adds a direction arrow followed by totalCar car images, in order from the first car to the
     * last. The target car is drawn in its active style.
     */
    private fun insertFastExitCar(
        holder: RoutePathViewHolder,
        targetCar: Int,
        totalCar: Int
    ) {
        // The same 2 dp value is used as the right margin of the arrow and of every car.
        val startOffsetWidth = convertDpToPx(2)
        val startArrowImage = ImageView(mContext)

        // 設定 ImageView 圖片
        startArrowImage.setImageResource(R.drawable.ic_train_direction_arrow)

        // 設置 LayoutParams
        val height = convertDpToPx(20)    // 高度 20dp
        val topMargin = convertDpToPx(2) // 上方留 2dp 空間
        val paramsArrow = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            height
        ).apply {
            setMargins(0, topMargin, startOffsetWidth, 0) // 上方與右邊加間距
        }

        startArrowImage.layoutParams = paramsArrow

        // 加到容器中
        holder.fastExitCarView.addView(startArrowImage)

        // 設定其他的車廂圖片
        for (i in 0 until totalCar) {
            // 判斷當前車廂的類型
            var typeIndex = 0
            // The first and last cars get end-piece images, and all others get the middle image.
            // With totalCar 1, the single car uses the first-car image.
            if (i == 0) typeIndex = 0       // 第一節
            else if (i == totalCar - 1) typeIndex = 2  // 最後一節
            else typeIndex = 1           // 中間

            // targetCar is 1-based while i starts at 0, so car 3 is the image at i = 2. A
            // targetCar outside 1 to totalCar highlights no car.
            holder.fastExitCarView.addView(
                createFastExitCarImage(
                    60,
                    ((i + 1) == targetCar),
                    startOffsetWidth,
                    typeIndex
                )
            )  // 根據車廂的類型創建車廂圖片
        }
    }

    /**
     * Returns a car image whose drawable depends on its position and target status. A typeIndex
     * other than 0, 1 or 2 leaves the image without a drawable.
     */
    private fun createFastExitCarImage(
        width: Int,
        isTarget: Boolean,
        startOffsetWidth: Int,
        typeIndex: Int
    ): ImageView {
        val imageView = ImageView(mContext)

        // 根據車廂類型設置不同的圖片
        when (typeIndex) {
            0 -> {
                // 第一節車廂圖片
                if (isTarget) {
                    imageView.setImageResource(R.drawable.ic_train_first_active) // 目標車廂圖片
                } else {
                    imageView.setImageResource(R.drawable.ic_train_first_inactive) // 其他車廂圖片
                }
            }

            1 -> {
                // 中間車廂圖片
                if (isTarget) {
                    imageView.setImageResource(R.drawable.ic_train_center_active) // 目標車廂圖片
                } else {
                    imageView.setImageResource(R.drawable.ic_train_center_inactive) // 其他車廂圖片
                }
            }

            2 -> {
                // 最後一節車廂圖片
                if (isTarget) {
                    imageView.setImageResource(R.drawable.ic_train_last_active) // 目標車廂圖片
                } else {
                    imageView.setImageResource(R.drawable.ic_train_last_inactive) // 其他車廂圖片
                }
            }
        }

        // The width of 60 is passed as pixels, not converted from dp, and weight 1 lets the parent
        // share any spare room among the cars.
        val params =
            LinearLayout.LayoutParams(
                width,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
        params.setMargins(0, 0, startOffsetWidth, 0)
        imageView.layoutParams = params

        return imageView
    }

    /**
     * The visible car and door label depends on the locale. For car 3 and door 2, the Chinese
     * locale gives the two resource strings with "-3" and "-2", and every other locale gives
     * "Compartment 3-2".
     */
    private fun getFastExitDescText(
        car: Int, door: Int
    ): String {
        val locale = LocaleUtil.getCurrentLocale(mContext)
        return when (locale) {
            LocaleUtil.Companion.LOCALE_CODE.ZH ->
                mContext.getString(R.string.fast_exit_car) + "-" + car + " " + mContext.getString(
                    R.string.fast_exit_door
                ) + "-" + door

            else -> "Compartment $car-$door"
        }
    }

    /**
     * Screen-reader wording without hyphens. For car 3 and door 2, non-Chinese locales get
     * "Compartment 3  2" with two spaces.
     */
    private fun getViFastExitDescText(car: Int, door: Int): String {
        val locale = LocaleUtil.getCurrentLocale(mContext)
        return when (locale) {
            LocaleUtil.Companion.LOCALE_CODE.ZH ->
                mContext.getString(R.string.fast_exit_car) + car + " " + mContext.getString(
                    R.string.fast_exit_door
                ) + door

            else -> "Compartment $car  $door"
        }
    }

    /**
     * Uses the system display density and truncates the result. For example, 10 dp at density 2.75
     * gives 27 px.
     */
    private fun convertDpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    /**
     * The Chinese locale appends a Chinese interchange suffix, and any other locale appends
     * "(Interchange)".
     */
    private fun getStationNameWithInterchange(stationName: String): String {
        return when (LocaleUtil.getCurrentLocale(mContext)) {
            LocaleUtil.Companion.LOCALE_CODE.ZH -> stationName + " (轉車)"

            else -> "$stationName (Interchange)"
        }
    }

    /**
     * Looks up each row view once per holder. The views declared nullable are allowed to be absent
     * from the layout, while the non-null ones must exist or the lookup fails.
     */
    class RoutePathViewHolder(row: View) :
        RecyclerView.ViewHolder(row) {
        val stationTitle: TextView? = row.findViewById<TextView?>(R.id.parent_Title)
        val pathLine: ImageView? = row.findViewById<ImageView?>(R.id.type_icon_IV)
        val routeDetail: ConstraintLayout = row.findViewById<ConstraintLayout>(R.id.item_route_detail)
        val lineName_RV: RecyclerView? = row.findViewById<RecyclerView?>(R.id.lineName_RV)

        // Fast exit car 相關 View
        val fastExitCarView: LinearLayout =
            row.findViewById<LinearLayout>(R.id.uiRecyclerView_FastExitCarDetail)
        val fastExitInfoArrow: TextView =
            row.findViewById<TextView>(R.id.uiRecyclerView_FastExitInfoArrow)
        val fastExitInfo: TextView =
            row.findViewById<TextView>(R.id.uiRecyclerView_FastExitInfo)
        val fastExitInfoBg: LinearLayout =
            row.findViewById<LinearLayout>(R.id.uiRecyclerView_FastExitInfoView)
        val uiRecyclerViewFastExitSectionView: LinearLayout =
            row.findViewById<LinearLayout>(R.id.uiRecyclerView_FastExitSectionView)
        val uiTextFastExitInfo: TextView =
            row.findViewById<TextView>(R.id.uiText_FastExitInfo)

        val bottomView: View = row.findViewById<View>(R.id.bottom_view)

        /**
         * Kept on the holder so the next bind of this recycled view can detach the listener before
         * adding a new one.
         */
        var dashedLineListener: View.OnLayoutChangeListener? = null
    }

    /**
     * Input for the customPath constructor argument. Only these three values are carried into the
     * generated Path rows.
     */
    class RoutePath {
        var stationID: Int? = 0
        var linkType: String? = ""
        var lineID: Int? = 0
    }
}
