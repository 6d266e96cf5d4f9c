package com.fenbetec.socialinclusion.Services.Repository

import android.util.Log
import com.fenbetec.socialinclusion.Services.DataSource.Local.FastExitDaoService
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitMapping
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitPublicHolidayModel
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitTransferModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Repository class for managing and interacting with fast exit data in the local database.
 *
 * The [FastExitRepository] class serves as a data access layer that provides methods to retrieve
 * fast exit-related information, including available exits by station, alternative exits, public holiday data,
 * and exit strategies based on station, line, direction, facility, day and time.
 *
 * @property fastExitDaoService The DAO service that allows access to the database tables related to fast exit data.
 */
class FastExitRepository(private val fastExitDaoService: FastExitDaoService) {

    /**
     * Retrieves all exit records from the local database.
     *
     * @return A list of [FastExitExitModel] objects representing all exits.
     */
    fun getAllExit(): List<FastExitExitModel> {
        return fastExitDaoService.getAllExit()
    }

    /**
     * Retrieves a list of exits by its station ID
     *
     * @param stationId The ID of the station for which to fetch exits.
     * @return A list of [FastExitExitModel] objects representing the available exits at the station.
     */
    fun getExitByStation(stationId: String): List<FastExitExitModel> {
        return fastExitDaoService.getExitByStation(stationId)
    }

    /**
     * Retrieves alternative exits for a specific lift by its station ID and exit ID.
     *
     * @param stationId The ID of the station.
     * @param exit The ID of the lift exit to find alternative exits.
     * @return A list of [FastExitExitMapping] objects representing the alternative exits available.
     */
    fun getAlterExitForLift(stationId: String, exit: String): List<FastExitExitMapping> {
        return fastExitDaoService.getAlterExitByStation(stationId, exit)
    }

    /**
     * Retrieves exit information by lift.
     *
     * Calculates the result with current day and time
     *
     * @param stationId The ID of the station.
     * @param line The line identifier.
     * @param exit The ID of the exit associated with the lift.
     * @param direction The travel direction.
     * @return A list of [FastExitExitModel] objects representing the exit information by lift.
     */
    fun getExitByLift(stationId: String, line: String, exit: String, direction: String): List<FastExitExitModel> {
        // The day is wrapped in %, the SQL LIKE wildcard, so the DAO gets "%Mon%" on a Monday or
        // "%PH%" on a public holiday. Day and time each come from a fresh Date(), so a call that
        // straddles midnight can pair one day's name with the next day's time.
        return fastExitDaoService.getExitByLift(stationId, line, exit, direction, "%" + getDBDateString() + "%", getTimeForExitStrategy())
    }

    /**
     * Retrieves exit information by escalator.
     *
     * Calculates the result with current day and time
     *
     * @param stationId The ID of the station.
     * @param line The line identifier.
     * @param exit The ID of the exit associated with the escalator.
     * @param direction The travel direction.
     * @return A list of [FastExitExitModel] objects representing the exit information by escalator.
     */
    fun getExitByEscalator(stationId: String, line: String, exit: String, direction: String): List<FastExitExitModel> {
        // Day and time are handled the same way as in getExitByLift. Only the DAO query differs.
        return fastExitDaoService.getExitByEscalator(stationId, line, exit, direction, "%" + getDBDateString() + "%", getTimeForExitStrategy())
    }

    /**
     * Retrieves a list of all public holidays from the local database.
     *
     * @return A list of [FastExitPublicHolidayModel] objects representing all public holidays.
     */
    fun getAllPublicHoliday(): List<FastExitPublicHolidayModel> {
        return fastExitDaoService.getAllPublicHoliday()
    }

    /**
     * Checks if a given date is a public holiday.
     *
     * @param date The date to check, in "yyyyMMdd" format.
     * @return A list of [FastExitPublicHolidayModel] objects if the date is a public holiday, otherwise an empty list.
     */
    private fun checkIfPublicHoliday(date: String): List<FastExitPublicHolidayModel> {
        // Callers only test whether this list is empty. The contents of the returned rows are
        // never read.
        return fastExitDaoService.checkIfPublicHoliday(date)
    }

    /**
     * Generates a database date string based on whether the current date is a public holiday.
     *
     * @return A string representing "PH" for public holidays or the day in "EEE" format (e.g., "Mon", "Tue") for regular days.
     */
    fun getDBDateString(): String {
        // No Locale is given, so the default locale and time zone format this key. It must match
        // the yyyyMMdd form the holiday lookup compares against.
        val dateString = SimpleDateFormat("yyyyMMdd").format(Date())
        var result: String
        // A holiday match overrides the weekday, so the result is "PH" even when the date falls on
        // a weekend.
        if (checkIfPublicHoliday(dateString).isNotEmpty()){
            result = "PH"
        } else {
            // Locale.ENGLISH keeps the abbreviation as "Mon", "Tue" and so on whatever the device
            // language is. This is a second Date(), so near midnight it can name a different day
            // from the one checked for holidays.
            result = SimpleDateFormat("EEE", Locale.ENGLISH).format(Date())
            Log.d("FAST_EXIT_DEBUG", "EEE format : $result")
        }
        return result
    }


    /**
     * Provides the current time in "HHmm" format.
     *
     * @return A string representing the current time in 24-hour format without colons (e.g., "0930").
     */
    fun getTimeForExitStrategy(): String {
        // HH runs 00 to 23 and is zero-padded, so 9:05 pm gives "2105" and 9:05 am gives "0905".
        // With exactly four digits, string comparison orders times the same way as numeric
        // comparison. Default locale and time zone apply.
        return SimpleDateFormat("HHmm").format(Date())
    }

    /**
     * Retrieves fast exit data for a specified exit based on station, line, direction, facility, day, and time.
     *
     * @param stationId The ID of the station.
     * @param line The line identifier.
     * @param exit The ID of the target exit.
     * @param direction The travel direction.
     * @param facility The ID of Facility
     * @param day The day string (e.g., "Mon", "Tue", or "PH").
     * @param timeForExitStrategy The time in "HHmm" format.
     * @return A list of [FastExitExitModel] objects representing the fast exit data.
     */
    fun getFastExitWithTargetExit(stationId: String, line: String, exit: String, direction: String, facility: String, day: String, timeForExitStrategy: String): List<FastExitExitModel> {
        // Unlike getExitByLift, day and time are passed through as given, with no % wrapping.
        // Callers supply them, for example from getDBDateString and getTimeForExitStrategy.
        return fastExitDaoService.getFastExitWithTargetExit(stationId, line, exit, direction, facility, day, timeForExitStrategy)
    }

    /**
     * Retrieves fast exit data based on station, line, direction, facility, day, and time when no target exit is specified.
     *
     * @param stationId The ID of the station.
     * @param line The line identifier.
     * @param direction The travel direction.
     * @param facility The ID of Facility
     * @param day The day string (e.g., "Mon", "Tue", or "PH").
     * @param timeForExitStrategy The time in "HHmm" format.
     * @return A list of [FastExitExitModel] objects representing the fast exit data.
     */
    fun getFastExitWithoutTargetExitValue(stationId: String, line: String, direction: String, facility: String, day: String, timeForExitStrategy: String): List<FastExitExitModel> {
        // Same query parameters as getFastExitWithTargetExit, minus the exit filter.
        return fastExitDaoService.getFastExitWithoutTargetExitValue(stationId, line, direction, facility, day, timeForExitStrategy)
    }

    /**
     * Retrieves interchange transfer data based on station, lines, car, door, facility, directions, and schedule details.
     *
     * @param stationId The interchange station ID.
     * @param toLine The line to transfer to.
     * @param enterToCar The car entered on the line transferred to.
     * @param enterToDoor The door entered on the line transferred to.
     * @param fromLine The line transferred from.
     * @param facility The ID of Facility
     * @param toDirection The direction on the line transferred to.
     * @param fromDirection The direction on the line transferred from.
     * @param day The day string (e.g., "Mon", "Tue", or "PH").
     * @param timeForExitStrategy The time in "HHmm" format.
     * @return A list of [FastExitTransferModel] objects representing interchange transfer options.
     */
    fun getInterchangeTransfer(stationId: String, toLine: String, enterToCar: String, enterToDoor: String, fromLine: String, facility: String, toDirection: String, fromDirection: String, day: String, timeForExitStrategy: String): List<FastExitTransferModel> {
        // Only this transfer variant takes a facility. The Quick and Lift variants below have no
        // facility parameter.
        return fastExitDaoService.getInterchangeTransfer(stationId, toLine, enterToCar, enterToDoor, fromLine, facility, toDirection, fromDirection, day, timeForExitStrategy)
    }

    /**
     * Retrieves quick interchange transfer data based on station, lines, car, door, directions, and schedule details.
     *
     * @param stationId The interchange station ID.
     * @param toLine The line to transfer to.
     * @param enterToCar The car entered on the line transferred to.
     * @param enterToDoor The door entered on the line transferred to.
     * @param fromLine The line transferred from.
     * @param toDirection The direction on the line transferred to.
     * @param fromDirection The direction on the line transferred from.
     * @param day The day string (e.g., "Mon", "Tue", or "PH").
     * @param timeForExitStrategy The time in "HHmm" format.
     * @return A list of [FastExitTransferModel] objects representing quick interchange transfer options.
     */
    fun getInterchangeTransferQuick(stationId: String, toLine: String, enterToCar: String, enterToDoor: String, fromLine: String, toDirection: String, fromDirection: String, day: String, timeForExitStrategy: String): List<FastExitTransferModel> {
        return fastExitDaoService.getInterchangeTransferQuick(stationId, toLine, enterToCar, enterToDoor, fromLine, toDirection, fromDirection, day, timeForExitStrategy)
    }

    /**
     * Retrieves quick interchange transfer data like getInterchangeTransferQuick, for any car and door.
     *
     * @param stationId The interchange station ID.
     * @param toLine The line to transfer to.
     * @param fromLine The line transferred from.
     * @param toDirection The direction on the line transferred to.
     * @param fromDirection The direction on the line transferred from.
     * @param day The day string (e.g., "Mon", "Tue", or "PH").
     * @param timeForExitStrategy The time in "HHmm" format.
     * @return A list of [FastExitTransferModel] objects representing quick interchange transfer options.
     */
    fun getInterchangeTransferQuickNOCarNODoor(stationId: String, toLine: String, fromLine: String, toDirection: String, fromDirection: String, day: String, timeForExitStrategy: String): List<FastExitTransferModel> {
        return fastExitDaoService.getInterchangeTransferQuickNOCarNODoor(stationId, toLine, fromLine, toDirection, fromDirection, day, timeForExitStrategy)
    }

    /**
     * Retrieves lift-based interchange transfer data based on station, lines, car, door, directions, and schedule details.
     *
     * @param stationId The interchange station ID.
     * @param toLine The line to transfer to.
     * @param enterToCar The car entered on the line transferred to.
     * @param enterToDoor The door entered on the line transferred to.
     * @param fromLine The line transferred from.
     * @param toDirection The direction on the line transferred to.
     * @param fromDirection The direction on the line transferred from.
     * @param day The day string (e.g., "Mon", "Tue", or "PH").
     * @param timeForExitStrategy The time in "HHmm" format.
     * @return A list of [FastExitTransferModel] objects representing lift-based interchange transfer options.
     */
    fun getInterchangeTransferLift(stationId: String, toLine: String, enterToCar: String, enterToDoor: String, fromLine: String, toDirection: String, fromDirection: String, day: String, timeForExitStrategy: String): List<FastExitTransferModel> {
        return fastExitDaoService.getInterchangeTransferLift(stationId, toLine, enterToCar, enterToDoor, fromLine, toDirection, fromDirection, day, timeForExitStrategy)
    }

    /**
     * Retrieves the exit rows of a station on one line; their Fleet column gives the train length.
     *
     * @param stationId The ID of the station.
     * @param lineId The line (platform) identifier.
     * @return A list of [FastExitExitModel] objects of that station and line.
     */
    fun getLineFleet(stationId: String, lineId: String): List<FastExitExitModel> {
        return fastExitDaoService.getLineFleet(stationId, lineId)
    }

    /**
     * Retrieves fast exits by exit station id
     *
     * @param stationId The ID of the exit station.
     * @return A list of [FastExitExitModel] objects representing all exits of the station.
     */
    fun getFastExitById(stationId: String): List<FastExitExitModel> {
        // Calls the same DAO query as getExitByStation, so the two functions return the same
        // result for the same ID.
        return fastExitDaoService.getExitByStation(stationId)
    }
}
