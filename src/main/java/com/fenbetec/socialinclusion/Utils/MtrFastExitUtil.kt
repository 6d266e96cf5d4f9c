/*
 * Shows modal alert dialogs with a single OK button for lift and escalator cases, and checks
 * whether a chosen station exit matches an alternate lift exit stored in the local fast-exit
 * database. isExitHaveLift reads the first route of the heavy-rail routes response cached in
 * MtrDataUtil. getFastExitPath reduces that route's path to its key points, and callAlterExit
 * queries the repository for each END point. The cache must be filled before isExitHaveLift is
 * called.
 */
package com.fenbetec.socialinclusion.Utils

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.DataSource.Local.FastExitDbService
import com.fenbetec.socialinclusion.Services.Model.FastExitLiftMapDataModel
import com.fenbetec.socialinclusion.Services.Model.FastExitPath
import com.fenbetec.socialinclusion.Services.Model.FastExitRequestType
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Path
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station
import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.StationExit
import com.fenbetec.socialinclusion.Services.Repository.FastExitRepository

import unnamed.FastExitConstants

class MtrFastExitUtil {

    companion object {

        var fastExitLiftArray: List<String> = ArrayList()
        var fastExitLiftMapDataModel: FastExitLiftMapDataModel? = null

        fun displayNoLiftExistedAlert(context: Context, alterExit: String, onClickCallback: () -> Unit) {
            val currentLocale = LocaleUtil.getCurrentLocale(context)

            val listener = DialogInterface.OnClickListener { _, _ ->
                onClickCallback()
            }

            // Every locale branch reads the same string resource and replaces the %exits%
            // placeholder with alterExit, so the localized resource alone decides the wording.
            val message = when (currentLocale) {
                LocaleUtil.Companion.LOCALE_CODE.EN -> {
                    context.getString(R.string.alert_message_lift_not_existed).replace("%exits%", alterExit)
                }
                LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                    context.getString(R.string.alert_message_lift_not_existed).replace("%exits%", alterExit)
                }
                else -> {
                    context.getString(R.string.alert_message_lift_not_existed).replace("%exits%", alterExit)
                }
            }


            // With setCancelable(false), back presses and outside taps cannot dismiss the dialog,
            // so it closes only through OK, which always runs onClickCallback.
            AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.btn_ok), listener)
                .setCancelable(false)
                .show()
        }

        fun displayNoLiftDataAlert(context: Context, onClickCallback: () -> Unit) {
            val listener = DialogInterface.OnClickListener { _, _ ->
                onClickCallback()
            }

            AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(context.getString(R.string.alert_message_lift))
                .setPositiveButton(context.getString(R.string.btn_ok), listener)
                .setCancelable(false)
                .show()
        }

        fun displayNoEscalatorStairsAlert(context: Context, onClickCallback: () -> Unit) {
            val listener = DialogInterface.OnClickListener { _, _ ->
                onClickCallback()
            }

            AlertDialog.Builder(context)
                .setTitle("")
                .setMessage(context.getString(R.string.alert_message_lift))
                .setPositiveButton(context.getString(R.string.btn_ok), listener)
                .setCancelable(false)
                .show()
        }

        fun isExitHaveLift(context: Context, stationExit: StationExit) : Boolean
        {
            val service = FastExitDbService.getInstance(context)
            val db = service.database
            val repository = FastExitRepository(db.fastExitDaoService())
            // The !! throws if no routes response has been cached yet, and first() throws if the
            // cached response has an empty route list.
            val fastExitPath = MtrDataUtil.cacheLastHrRoutesResponse!!.routes.first().path
            val fastExitPathArr = this.getFastExitPath(context, fastExitPath)
            // Only END points are checked. An END in the first position of the reduced list is
            // skipped by the startIndex guard. For example, in [START, INTERCHANGE, END] the END
            // sits at index 2, so startIndex is 1 and the lookup runs.
            fastExitPathArr.forEachIndexed { index, fastExit ->
                if(fastExit.type == FastExitRequestType.END) {
                    val startIndex = index - 1
                    if(startIndex >= 0) {

                        val stationId = fastExit.stationId
                        val alterExitNumber = this.callAlterExit(stationId, stationExit.stationExit.toString(), repository)

                            // When the stored alternate exit is blank, callAlterExit returns the
                            // original exit, so this comparison succeeds. A null result, meaning
                            // no row was found, never matches.
                            if(alterExitNumber == stationExit.stationExit) {
                                return true
                            }
                    }
                }

            }
            return false

        }


        /**
         * This builds the ordered list of key points. It also overwrites linkType on the first
         * Path it is given, and that Path object belongs to the cached route.
         */
        private fun getFastExitPath(context: Context, paths: List<Path>): ArrayList<FastExitPath> {
            var fastExitPath = ArrayList<FastExitPath>()

            paths.forEachIndexed { index, path ->
                // If path link-type is one of the fast exit link types or if is the first station (start point)

                fun retrieveType(): FastExitRequestType {
                    // Set link type of the first index station to START unless it is a walk interchange
                    if (index == 0 && path.linkType != "WALKINTERCHANGE") {
                        // The first path is forced to the START link type, which makes
                        // retrieveType map it to START. A walk interchange at index 0 keeps its
                        // own type.
                        path.linkType = FastExitConstants.FAST_EXIT_LINK_TYPE[0]
                    }
                    return when (path.linkType) {
                        FastExitConstants.FAST_EXIT_LINK_TYPE[0] -> FastExitRequestType.START
                        FastExitConstants.FAST_EXIT_LINK_TYPE[1] -> FastExitRequestType.INTERCHANGE
                        FastExitConstants.FAST_EXIT_LINK_TYPE[2] -> FastExitRequestType.WALK_INTERCHANGE
                        FastExitConstants.FAST_EXIT_LINK_TYPE[3] -> FastExitRequestType.END
                        else -> FastExitRequestType.NONE
                    }
                }


                // The first path is always considered, even when its link type is outside the
                // fast-exit list. The position field is 1-based among kept entries, so the third
                // kept entry gets 3.
                if (FastExitConstants.FAST_EXIT_LINK_TYPE.contains(path.linkType) || index == 0) {

                    val stationId = path.ID.toString()
                    val station = MtrDataUtil.getStationById(context, stationId, MtrStationType.HR)
                    val fastExit = FastExitPath(
                        retrieveType(), stationId, station, fastExitPath.size + 1, path, null, null)
                    // Entries whose link type maps to no known request type are dropped and do not
                    // consume a position number.
                    if (fastExit.type != FastExitRequestType.NONE) {
                        fastExitPath.add(fastExit)
                    }
                }

                // only get the station information for START, END ,INTERCHANGE, WALKINTERCHANGE station


            }
            return fastExitPath
        }

        // Assuming the direction is defined by stationIDs
        private fun getDirection(context: Context, fastExitPath: FastExitPath): Station? {
            // The towards value may name several destinations separated by "/".
            val towards = fastExitPath.path.towards
            val line = MtrDataUtil.getLineByLineId(
                context,
                fastExitPath.path.lineID.toString(),
                MtrStationType.HR
            )
            if (towards == null || line == null) return null
            val targetStations = towards.split("/").map { it.trim() }
            val stationIDs = line.stationIDs
            var direct = ""
            // Each target is compared with both termini of the line, and the last match wins. For
            // example, towards "S1 / S9" on a line whose stationIDs run from S9 to S5 gives S9.
            targetStations.forEach { target ->
                if (stationIDs[0] == target || stationIDs[stationIDs.lastIndex] == target) {
                    direct = target
                }
            }
            return MtrDataUtil.getStationById(context, direct, MtrStationType.HR)
        }

        private fun getConvertedStationID(toLine: String, toStationID: String): String{
            // The TCL line converts with TCL_TO_AEL; every other line converts with AEL_TO_TCL.
            if(toLine == "TCL"){
                return MtrDataUtil.convertStationID(MtrStationConvertType.TCL_TO_AEL, toStationID)
            }
            return MtrDataUtil.convertStationID(MtrStationConvertType.AEL_TO_TCL, toStationID)
        }

        // Falls back to the original exit when the alternate exit is empty
        private fun callAlterExit(stationID: String, originalExit: String, fastExitRepository: FastExitRepository): String?{
            val alterExitLift =
                fastExitRepository.getAlterExitForLift(stationID, originalExit)
            // Only the first row returned by the repository is used. With no rows the result is
            // null.
            if (alterExitLift.isNotEmpty()) {
                val exit = alterExitLift[0].closestAlternateExitToPOI.toString()
                return if (exit.isEmpty()) originalExit else exit
            }
            return null
        }
    }
}
