/*
 * Room queries over the prepackaged exit and interchange tables: Exit, Transfer, ExitMapping and
 * PublicHoliday. Most filters match a station, platform, direction, day type and a time of day.
 * The time is checked with BETWEEN against the TEXT columns StartTime and EndTime. That is a
 * string comparison, so all three values need the same fixed-width format: "08:30" lies between
 * "07:00" and "09:00", but "8:30" sorts after "09:00".
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local

import androidx.room.Dao
import androidx.room.Query
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitMapping
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitPublicHolidayModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitTransferModel

@Dao
interface FastExitDaoService {

    /**
     * Escalator rows are always excluded and Lift rows are always included. Other facilities must
     * match the :facility LIKE pattern, so a caller can pass wildcards such as '%'.
     */
    @Query("select * from Exit where `StationID`=:stationId and `Platform`=:line and `Exit`=:exit and `Direction`=:direction and `Day`=:day and " +
            "(:timeForExitStrategy BETWEEN  `StartTime` and `EndTime` ) and `Facility` !='Escalator' and (`Facility`='Lift' or `Facility` like :facility)")
    fun getFastExitWithTargetExit(stationId:String,line:String,exit:String,direction:String,facility:String,day:String,timeForExitStrategy:String) : List<FastExitExitModel>

    /**
     * Covers only rows whose Fleet, Car and Door are all 0. Facility must equal the argument
     * exactly while not being Lift or starting with Exit, so passing 'Lift' returns nothing. A
     * null direction also returns nothing, because = NULL is never true in SQL.
     */
    @Query("select * from Exit where `StationID`=:stationId and `Platform`=:line and " +
            " `Direction`=:direction and `Day`=:day and (:timeForExitStrategy BETWEEN  `StartTime` and `EndTime` ) and `Fleet`=0 and `Car`=0 and `Door`=0 and `Facility`=:facility and `EscalatorNo` != -1  and ( `Facility` !='Lift' and `Facility` not like 'Exit_%')")
    fun getFastExitWithoutTargetExitValue(stationId:String,line:String,direction: String?,facility:String,day:String,timeForExitStrategy:String) : List<FastExitExitModel>

    /**
     * The direction argument is compared with EscalatorNo, not the Direction column, so callers
     * pass an escalator number here.
     */
    @Query("select * from Exit where `StationID`=:stationId and `Platform`=:line and `Exit`=:exit and `Facility`='Escalator' and `EscalatorNo`=:direction and `Day`=:day and (:timeForExitStrategy BETWEEN  `StartTime` and `EndTime` ) and `Fleet`=0 and `Car`=0 and `Door`=0")
    fun getExitByEscalator(stationId:String,line:String,exit:String,direction:String,day:String,timeForExitStrategy:String) : List<FastExitExitModel>

    /**
     * Direction is matched with LIKE, so the caller can pass a pattern; SQLite LIKE ignores ASCII
     * case.
     */
    @Query("select * from Exit where `StationID`=:stationId and `Platform`=:line and `Exit`=:exit and `Facility`='Lift' and `Direction` like :direction and `Day`=:day and (:timeForExitStrategy BETWEEN  `StartTime` and `EndTime` ) and `Fleet`=0 and `Car`=0 and `Door`=0")
    fun getExitByLift(stationId:String,line:String,exit:String,direction:String,day:String,timeForExitStrategy:String) : List<FastExitExitModel>

    /**
     * Same facility rule as getFastExitWithTargetExit, applied to a transfer between FromPlatform
     * and ToPlatform at a given entry car and door. It also drops rows whose EscalatorNo is -1.
     */
    @Query("select * from Transfer where `StationID`=:stationId and `ToPlatform`=:toLine and " +
            " `EnterCar`=:enterToCar and `EnterDoor`=:enterToDoor and `FromPlatform`=:fromLine and `Facility` !='Escalator' and (`Facility`='Lift' or `Facility` like :facility ) " +
            " and `ToDirection`=:toDirection and `Direction`=:fromDirection and `Day`=:day and :timeForExitStrategy BETWEEN  `StartTime` and `EndTime` and EscalatorNo != -1")
    fun getInterchangeTransfer(stationId:String,toLine:String,enterToCar:String,enterToDoor:String,fromLine:String,facility:String,toDirection:String,fromDirection: String,day:String,timeForExitStrategy:String) : List<FastExitTransferModel>

    /**
     * Lift-only variant of getInterchangeTransfer with the same car, door, direction and time
     * filters.
     */
    @Query("select * from Transfer where `StationID`=:stationId and `ToPlatform`=:toLine and `EnterCar`=:enterToCar and `EnterDoor`=:enterToDoor and `FromPlatform`=:fromLine " +
            " and `ToDirection`=:toDirection and `Direction`=:fromDirection and `Day`=:day and (:timeForExitStrategy BETWEEN  `StartTime` and `EndTime` ) and `Facility`='Lift' and `EscalatorNo`!=-1")
    fun getInterchangeTransferLift(stationId:String,toLine:String,enterToCar:String,enterToDoor:String, fromLine:String,toDirection:String,fromDirection: String,day:String,timeForExitStrategy:String) : List<FastExitTransferModel>

    /**
     * In LIKE the underscore matches any single character, so 'Exit_%' accepts any facility of at
     * least five characters that starts with Exit.
     */
    @Query("select * from Transfer where `StationID`=:stationId and `ToPlatform`=:toLine and	 `EnterCar`=:enterToCar " +
            " and `EnterDoor`=:enterToDoor and `FromPlatform`=:fromLine and `ToDirection`=:toDirection and `Direction` =:fromDirection " +
            " and `Day`=:day and (:timeForExitStrategy BETWEEN  `StartTime` and `EndTime` ) and `EscalatorNo`!=-1 and (`Facility`='Escalator' or `Facility` like 'Exit_%'or `Facility` ='Stairs' )")
    fun getInterchangeTransferQuick(stationId:String,toLine:String,enterToCar:String,enterToDoor:String, fromLine:String,toDirection:String,fromDirection: String,day:String,timeForExitStrategy:String) : List<FastExitTransferModel>

    /**
     * Same facility rule as getInterchangeTransferQuick, with no car and door filter.
     */
    @Query("select * from Transfer where `StationID`=:stationId and `ToPlatform`=:toLine and `FromPlatform`=:fromLine and `ToDirection`=:toDirection and `Direction` =:fromDirection " +
            " and `Day`=:day and (:timeForExitStrategy BETWEEN  `StartTime` and `EndTime` ) and `EscalatorNo`!=-1 and (`Facility`='Escalator' or `Facility` like 'Exit_%'or `Facility` ='Stairs' )")
    fun getInterchangeTransferQuickNOCarNODoor(stationId:String,toLine:String,fromLine:String,toDirection:String,fromDirection: String,day:String,timeForExitStrategy:String) : List<FastExitTransferModel>

    /**
     * Returns every Exit row of the station and platform, with no time or day filter.
     */
    @Query("select * from Exit where `StationID`=:stationId and `Platform`=:line")
    fun getLineFleet(stationId:String,line:String) : List<FastExitExitModel>

    @Query("select * from Exit where `StationID`=:stationId")
    fun getExitByStation(stationId:String) : List<FastExitExitModel>

    /**
     * The left join keeps exits with no mapping, and an exit with several ExitMapping rows appears
     * once per mapping.
     */
    @Query("SELECT * FROM Exit left join ExitMapping on (Exit.Exit = ExitMapping.Exit)  WHERE Exit.`StationID` = :stationId")
    fun getAllExitMapping(stationId: String) : List<FastExitExitModel>

    /**
     * The WHERE clause on Exit columns drops mapping rows with no matching exit, so the left join
     * acts like an inner join. GROUP BY then leaves one row per ExitCode.
     */
    @Query("SELECT * FROM ExitMapping left join Exit on (Exit.Exit = ExitMapping.Exit)  WHERE Exit.`StationID` = :stationId and Exit.Exit=:exit  group by ExitMapping.`ExitCode` ")
    fun getAlterExitByStation(stationId: String, exit:String) : List<FastExitExitMapping>

    @Query("SELECT * FROM ExitMapping ")
    fun getAllExitMapping() : List<FastExitExitMapping>

    @Query("SELECT * FROM Transfer")
    fun getAllTransfer() : List<FastExitTransferModel>

    @Query("SELECT * FROM Exit")
    fun getAllExit() : List<FastExitExitModel>

    /**
     * The date is matched with LIKE, so a plain date string finds exact matches and a pattern with
     * % finds partial ones.
     */
    @Query("SELECT * FROM  PublicHoliday where Date like :date")
    fun checkIfPublicHoliday(date:String) : List<FastExitPublicHolidayModel>

    @Query("SELECT * FROM  PublicHoliday ")
    fun getAllPublicHoliday() : List<FastExitPublicHolidayModel>
}
