/*
 * Builds a list of fast-exit steps for the last cached heavy-rail route and attaches to each step
 * the transfer or exit strategies read from FastExitRepository. getFastExit turns the first
 * route's path into FastExitPath entries through getFastExitPath. getStrategies then walks those
 * entries backwards and queries the repository for each step. Each result is kept in
 * preTransStrategy or preExitStrategy, so its car and door become input for the step before it.
 * Facility type 0 asks for escalator data and retries with lift data when that finds nothing, and
 * the totals are written to static fields of TripPlannerFastExitFragment.
 */
package com.fenbetec.socialinclusion.ViewModel.Fragment

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitTransferModel
import com.fenbetec.socialinclusion.Services.Model.FastExitPath
import com.fenbetec.socialinclusion.Services.Model.FastExitRequestType
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository
import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import com.fenbetec.socialinclusion.Utils.MtrFastExitUtil
import com.fenbetec.socialinclusion.Utils.MtrStationConvertType
import com.fenbetec.socialinclusion.Utils.MtrStationType
import com.fenbetec.socialinclusion.View.Ui.Fragment.TripPlannerFastExitFragment
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel

import unnamed.FastExitConstants

/**
 * preTransStrategy and preExitStrategy carry the strategies of the later step during the backward
 * walk, and liftExit is the exit that the lift exit query uses.
 */
class TripPlannerFastExitFragmentViewModel constructor(

    val fastExitRepository: FastExitRepository,
    val mContext : Context,

    var preTransStrategy : List<FastExitTransferModel> = emptyList(),
    var preExitStrategy : List<FastExitExitModel> = emptyList(),
    var fastExitPath : ArrayList<FastExitPath> = arrayListOf(),
    var liftExit: String? = "",

    ) : BaseFragmentViewModel() {

    /**
     * Holds the facility type the fragment is asked to switch to; the no-lift alert posts 0 here.
     */
    private val switchFastExitTypeMutableLiveData = MutableLiveData<Int>()
    val switchFastExitTypeLiveData: MutableLiveData<Int> get() = switchFastExitTypeMutableLiveData
    /**
     * Total number of transfer and exit strategies found by the last getStrategies run.
     */
    var fastExitDataCount : Int = 0
    /**
     * Alternate lift exit found by the last callAlterExit; that call empties it first, so it stays
     * empty when the repository returns no rows.
     */
    var alterExit:String = ""

    /**
     * Heavy-rail stations are searched before light-rail ones and the first match wins. A
     * heavy-rail station matches when its Chinese name contains the text or its English name
     * equals it, while a light-rail station needs an exact match on either name. Null means
     * neither list matched.
     */
    fun getStationByName(context: Context, name: String): Station? {
        val hrStation = MtrDataUtil.getHrStation(context)
        hrStation.stations.forEach {
            if(it.nameTC.contains(name) || it.nameEN.equals(name)){
                return it
            }
        }

        val LrStation = MtrDataUtil.getLrStation(context)
        LrStation.stations.forEach {
            if(it.nameTC.equals(name) || it.nameEN.equals(name)){
                return it
            }
        }
        return null
    }

    /**
     * Does nothing when no heavy-rail route response is cached, and reads only the first route, so
     * routes must not be empty here because first() throws on an empty list.
     */
    fun getFastExit(context: Context, isBarrierFreeHasLift: Boolean){
        val hrRoute = MtrDataUtil.cacheLastHrRoutesResponse
        if (null != hrRoute){
            // The property is replaced before the strategy walk, which stores its results on these
            // same FastExitPath objects.
            fastExitPath = getFastExitPath(context, hrRoute.routes.first().path)
            getStrategies(context, fastExitPath)
            Log.d("FAST_EXIT_DEBUG" ,"PATH ITEM: ${Gson().toJson(fastExitPath)}")
        }
    }

    /**
     * Fills transferStrategy or exitStrategy on each step except the last and publishes the path
     * and the total count.
     */
    private fun getStrategies(context: Context, fastExitPath: ArrayList<FastExitPath>) {

        var fastExitCount = 0

        if (fastExitPath.isNotEmpty()) {
            // Starts at the second-to-last entry so index + 1 is always valid, and a one-entry
            // path runs no iterations. Example: START, INTERCHANGE, END first gives index 1 an
            // exit strategy, then gives index 0 a transfer strategy that targets the car and door
            // of that exit strategy.
            for (fastExitIndex in fastExitPath.lastIndex - 1 downTo 0) {
                val fastExit = fastExitPath[fastExitIndex]
                val nextFastExit = fastExitPath[fastExitIndex + 1]

                // liftExit must be set before the exit query below, because the lift branch of
                // callExitStrategy reads it. For type 1 it is the alternate exit, or null when
                // none is stored, and then the lift query is skipped. A null stationExit gives the
                // text "null".
                if(nextFastExit.type == FastExitRequestType.END){

                    liftExit = if (TripPlannerFastExitFragment.fastExitType == 1) {
                        callAlterExit(
                            nextFastExit.stationId,
                            TripPlannerFastExitFragment.stationExit?.stationExit.toString())
                    } else {
                        TripPlannerFastExitFragment.stationExit?.stationExit.toString()
                    }
                }

                // An END step gets no strategies of its own and is cleared in the else branch
                // below.
                if(fastExit.type != FastExitRequestType.END){

                    if(nextFastExit.type != FastExitRequestType.END){
                        val endDoor : String
                        val endCar : String
                        val nextLine : String
                        val nextLineDirection : String

                        // The target car and door come from the first strategy of the later step,
                        // and an exit strategy is preferred. Both lists are cleared before either
                        // is set, so at most one of them is non-empty. With neither, empty strings
                        // are passed and the direction stays unfiltered.
                        if(preExitStrategy.isNotEmpty()){
                            endDoor = preExitStrategy.get(0).door.toString()
                            endCar = preExitStrategy.get(0).car.toString()
                            nextLine = MtrDataUtil.getHrLineAlias(context, nextFastExit.path.lineID.toString())
                            nextLineDirection = getDirection(context, nextFastExit)?.alias.toString()

                        }else if(preTransStrategy.isNotEmpty()){
                            endDoor = preTransStrategy.get(0).exitFromDoor.toString()
                            endCar = preTransStrategy.get(0).exitFromCar.toString()
                            nextLine = MtrDataUtil.getHrLineAlias(context, nextFastExit.path.lineID.toString())
                            nextLineDirection = getDirection(context, nextFastExit)?.alias.toString()

                        }else{
                            endDoor = ""
                            endCar = ""
                            nextLine = ""
                            nextLineDirection = ""
                        }

                        // Looks up the change at the next step's station, from this step's line
                        // and direction to the next line and direction.
                        var transferStrategies = callTransferStrategy(
                            nextFastExit.stationId,
                            MtrDataUtil.getHrLineAlias(context, fastExit.path.lineID.toString()),
                            nextLine,
                            endCar,
                            endDoor,
                            getDirection(context, fastExit)?.alias.toString(),
                            nextLineDirection,
                            TripPlannerFastExitFragment.fastExitType
                        )
                        // Only escalator mode falls back: an empty escalator result is retried
                        // with facility type 1, which means lift.
                        if(transferStrategies.isEmpty() &&
                            TripPlannerFastExitFragment.fastExitType == 0){
                            transferStrategies = callTransferStrategy(
                                nextFastExit.stationId,
                                MtrDataUtil.getHrLineAlias(context, fastExit.path.lineID.toString()),
                                nextLine,
                                endCar,
                                endDoor,
                                getDirection(context, fastExit)?.alias.toString(),
                                nextLineDirection,
                                1
                            )
                        }

                        // Both lists are cleared before the new result is stored, so the next
                        // iteration reads only this step's transfers.
                        preTransStrategy = emptyList()
                        preExitStrategy = emptyList()
                        preTransStrategy = transferStrategies
                        fastExit.transferStrategy = transferStrategies

                        Log.d("FAST_EXIT_DEBUG", Gson().toJson(transferStrategies))
                        fastExitCount += transferStrategies.size
                    }else{
                        // Final leg: the exit lookup at the END station uses the line of the last
                        // leg, the exit the passenger chose, and this step's direction.
                        var exitStrategies = callExitStrategy(
                            nextFastExit.stationId,
                            MtrDataUtil.getHrLineAlias(context, nextFastExit.path.lineID.toString()),
                            TripPlannerFastExitFragment.stationExit?.stationExit.toString(),
                            getDirection(context, fastExit)?.alias.toString(),
                            TripPlannerFastExitFragment.fastExitType
                        )
                        if(exitStrategies.isEmpty() &&
                            TripPlannerFastExitFragment.fastExitType == 0){
                            exitStrategies = callExitStrategy(
                                nextFastExit.stationId,
                                MtrDataUtil.getHrLineAlias(context, nextFastExit.path.lineID.toString()),
                                TripPlannerFastExitFragment.stationExit?.stationExit.toString(),
                                getDirection(context, fastExit)?.alias.toString(),
                                1
                            )
                        }

                        preTransStrategy = emptyList()
                        preExitStrategy = emptyList()
                        preExitStrategy = exitStrategies
                        fastExit.exitStrategy = exitStrategies

                        Log.d("FAST_EXIT_DEBUG", Gson().toJson(exitStrategies))
                        fastExitCount += exitStrategies.size
                    }

                }else{

                    // Clearing the lists here means the step before an END step starts with no
                    // target car or door.
                    preTransStrategy = emptyList()
                    preExitStrategy = emptyList()
                    fastExit.exitStrategy = null
                    fastExit.transferStrategy = null

                }
            }
        }
        // With nothing found for the whole trip, the alert appears only outside escalator mode and
        // only when no alternate exit was stored. Its callback posts 0 to request escalator mode.
        if (fastExitCount == 0) {
            Log.d(
                "LIFT_DEBUG",
                "Current station exit (ViewModel)${TripPlannerFastExitFragment.stationExit?.stationExit}, Alter exit $alterExit"
            )
            if(alterExit.isEmpty() && TripPlannerFastExitFragment.fastExitType != 0){
                MtrFastExitUtil.displayNoLiftDataAlert(mContext, {
                    switchFastExitTypeMutableLiveData.postValue(0)
                })
            }
        }
        // These fields are published after every run, including empty ones, so the fragment never
        // keeps counts from an earlier route.
        fastExitDataCount = fastExitCount
        TripPlannerFastExitFragment.fastExitPath = fastExitPath
    }

    /**
     * postValue lets this be called from any thread, and observers may see only the latest of
     * several quick posts.
     */
    fun swiftFastExitType(toType : Int){
        switchFastExitTypeMutableLiveData.postValue(toType)
    }

    /**
     * Returns the first row's closest alternate exit, or originalExit when that value is empty, or
     * null when there are no rows. Example: a row with "B" sets alterExit to "B" and returns "B".
     */
    private fun callAlterExit(
        stationID: String,
        originalExit: String
    ):String?{

        alterExit = ""
        var result = fastExitRepository.getAlterExitForLift(stationID, originalExit)
        if(!result.isEmpty()){
            alterExit = result[0].closestAlternateExitToPOI.toString()
            return alterExit.ifEmpty { originalExit }
        }
        return null
    }

    // facilityType: 0 = escalator, otherwise lift
    private fun callExitStrategy(
        toStationID: String,
        toLineID: String,
        exit: String,
        fromDirection: String,
        facilityType: Int
    ):List<FastExitExitModel>{

        // The escalator query uses the exit argument, while the lift query uses liftExit instead,
        // and an empty list comes back when liftExit is null. A non-empty direction "X" becomes
        // the pattern "%X%", and an empty one is passed as "".
        var exitStrategy = emptyList<FastExitExitModel>()

        if(facilityType == 0){
            exitStrategy = fastExitRepository.getExitByEscalator(
                toStationID,
                toLineID,
                exit,
                if(fromDirection.length > 0) "%" + fromDirection + "%" else ""
            )
        }else{
            liftExit?.let {
                exitStrategy = fastExitRepository.getExitByLift(
                    toStationID,
                    toLineID,
                    it,
                    if(fromDirection.length > 0) "%" + fromDirection + "%" else ""
                )
            }
        }

        return exitStrategy
    }

    /**
     * Picks the quick-transfer query for facility type 0 and the lift query for any other type.
     * Both get the converted station ID, "%"-wrapped directions, the repository's date string
     * wrapped in "%", and its current exit-strategy time.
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
    ):List<FastExitTransferModel>{

        var transferStrategy = emptyList<FastExitTransferModel>()

        // The conversion depends on the target line: TCL uses TCL_TO_AEL, and every other line
        // uses AEL_TO_TCL.
        val convertedToStationID = getConvertedStationID(toLineID, toStationID)

        if(facilityType == 0){
            transferStrategy = fastExitRepository.getInterchangeTransferQuick(
                convertedToStationID,
                toLineID,
                enterToCar,
                enterToDoor,
                fromLineID,
                if(toDirection.length > 0) "%" + toDirection + "%" else "",
                if(fromDirection.length > 0) "%" + fromDirection + "%" else "" ,
                "%" + fastExitRepository.getDBDateString() + "%",
                fastExitRepository.getTimeForExitStrategy()
            )
        }else{
            transferStrategy = fastExitRepository.getInterchangeTransferLift(
                convertedToStationID,
                toLineID,
                enterToCar,
                enterToDoor,
                fromLineID,
                if(toDirection.length > 0) "%" + toDirection + "%" else "",
                if(fromDirection.length > 0) "%" + fromDirection + "%" else "" ,
                "%" + fastExitRepository.getDBDateString() + "%",
                fastExitRepository.getTimeForExitStrategy()
            )
        }

        // These logs show both the raw and the converted station ID, so a mismatch after
        // conversion can be seen.
        Log.d("FAST_EXIT_DEBUG", "Current toStationID $toStationID, ${MtrDataUtil.getStationName(mContext, toStationID, MtrStationType.HR)}")
        Log.d("FAST_EXIT_DEBUG", "Current convertedToStationID $convertedToStationID")
        Log.d("FAST_EXIT_DEBUG", "Current toLineID $toLineID")
        Log.d("FAST_EXIT_DEBUG", "Current toDirection $toDirection")
        Log.d("FAST_EXIT_DEBUG", "Current fromLineID $fromLineID")
        Log.d("FAST_EXIT_DEBUG", "Current fromDirection $fromDirection")
        Log.d("FAST_EXIT_DEBUG", "Current enterToCar $enterToCar")
        Log.d("FAST_EXIT_DEBUG", "Current enterToDoor $enterToDoor")
        Log.d("FAST_EXIT_DEBUG", "Current facilityType $facilityType")
        Log.d("FAST_EXIT_DEBUG", "Current transferStrategy $transferStrategy")

        return transferStrategy
    }

    private fun getConvertedStationID(toLine: String, toStationID: String): String {
        if (toLine == "TCL") {
            return MtrDataUtil.convertStationID(MtrStationConvertType.TCL_TO_AEL, toStationID)
        } else {
            return MtrDataUtil.convertStationID(MtrStationConvertType.AEL_TO_TCL, toStationID)
        }
    }

    /**
     * Turns a leg's "towards" text into the terminal station it heads for. It returns null when
     * towards is missing or the line ID is unknown.
     */
    private fun getDirection(context: Context, fastExitPath: FastExitPath): Station? {
        val towards = fastExitPath.path.towards
        val line = MtrDataUtil.getLineByLineId(
            context, fastExitPath.path.lineID.toString(), MtrStationType.HR)

        if (null != towards && null != line) {

            // The text may list several stations split by "/" with spaces, so "A / B" becomes
            // ["A", "B"].
            val towardsList = towards.split("/").map { it.trim() }

            val stationIDList = line.stationIDs
            var stationID = ""
            // A name counts only if it equals the first or last station ID of the line, and when
            // several match, the last one in the list wins.
            towardsList.forEach {
                if (stationIDList[0] == it || stationIDList[stationIDList.lastIndex] == it) {
                    stationID = it
                }
            }


            val station = MtrDataUtil.getStationById(context, stationID, MtrStationType.HR)
            return station
        }
        return null
    }

    /**
     * Keeps the first path item and any item whose linkType is in FAST_EXIT_LINK_TYPE, and maps
     * each kept item to a request type.
     */
    private fun getFastExitPath(context: Context, paths: List<Path>) : ArrayList<FastExitPath>{

        var fastExitPath = arrayListOf<FastExitPath>()
        paths.forEachIndexed { index, path ->

            if(FastExitConstants.FAST_EXIT_LINK_TYPE.contains(path.linkType) || index == 0){

                // The first item is rewritten in place on the caller's Path to the START link
                // type, unless it is "WALKINTERCHANGE".
                if(index == 0 && path.linkType != "WALKINTERCHANGE" ){
                    path.linkType = FastExitConstants.FAST_EXIT_LINK_TYPE[0]
                }

                val station = MtrDataUtil.getStationById(
                    context, path.ID.toString(), MtrStationType.HR)

                // count is the 1-based position among the steps kept so far. Example: if only
                // items 0 and 3 are kept, they get 1 and 2.
                val count = fastExitPath.size + 1
                val fastExitType:FastExitRequestType

                // The request type depends on the position of linkType in FAST_EXIT_LINK_TYPE:
                // indexes 0 to 3 give START, INTERCHANGE, WALK_INTERCHANGE and END.
                when(path.linkType){
                    FastExitConstants.FAST_EXIT_LINK_TYPE[0] -> fastExitType = FastExitRequestType.START
                    FastExitConstants.FAST_EXIT_LINK_TYPE[1] -> fastExitType = FastExitRequestType.INTERCHANGE
                    FastExitConstants.FAST_EXIT_LINK_TYPE[2] -> fastExitType = FastExitRequestType.WALK_INTERCHANGE
                    FastExitConstants.FAST_EXIT_LINK_TYPE[3] -> fastExitType = FastExitRequestType.END
                    else -> fastExitType = FastExitRequestType.NONE
                }

                // Items that map to NONE are dropped, so they neither appear in the list nor use
                // up a count.
                if(fastExitType != FastExitRequestType.NONE){

                    Log.d("FAST_EXIT_DEBUG" ,"PATH ITEM: ${station?.getName(context)}")
                    fastExitPath.add(
                        FastExitPath(
                            fastExitType,
                            path.ID.toString(),
                            station,
                            count,
                            path,
                            null,
                            null
                        )
                    )

                }
            }
        }
        return fastExitPath
    }

    private fun getFastExit(
        stationId: String,
        line: String,
        exit: String,
        direction: String,
        facility:String,
        date: String,
        time: String
    ): List<FastExitExitModel> {
        return fastExitRepository.getFastExitWithTargetExit(stationId, line, exit, direction, facility, date, time)
    }
}
