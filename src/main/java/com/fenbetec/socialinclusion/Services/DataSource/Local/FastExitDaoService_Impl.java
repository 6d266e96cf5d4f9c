/*
 * Answers each fast-exit lookup with one blocking SQLite read through Room. A public method fixes
 * its SELECT text and acquires a pooled RoomSQLiteQuery sized to its number of placeholders. When
 * it has arguments, it binds them in placeholder order through bind. It then passes the statement
 * to the mapper for the table it reads: exits, transfers, exit mappings or public holidays. Each
 * mapper resolves column indexes by name once, copies every cursor row into a new model object,
 * and releases the statement together with the cursor. The RoomDatabase handle from the
 * constructor is the only state, and it is never reassigned.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitMapping;
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel;
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitPublicHolidayModel;
import com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitTransferModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation over the four Migrated_ tables that FastExitDatabase_Impl creates and
 * FastExitDbService.init fills from the seed's Exit, Transfer, PublicHoliday and ExitMapping
 * tables. Each query follows the filter of its @Query on FastExitDaoService, written against
 * that schema: the Transfer columns are EnterToCar, EnterToDoor and FromDirection, the exit
 * mapping is matched on OriginalExit, and Day and the direction columns are matched with LIKE
 * because the callers pass patterns such as "%Mon%" and "%" + direction + "%" (a plain value
 * then matches as a case-insensitive equal). Each method runs synchronously on the calling thread and closes the
 * cursor and releases the statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FastExitDaoService_Impl implements FastExitDaoService {
  // Each mapper checks this database for a suspending transaction before querying it, and no
  // cursor outlives a call because every mapper closes its cursor before returning.
  private final RoomDatabase __db;

  // Stores the database without opening or querying it; a null argument is accepted here and only
  // fails, with a NullPointerException, at the first query's assertNotSuspendingTransaction call.
  public FastExitDaoService_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // No type converters are needed, because every column is read as an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns a shared immutable list, so adding to the returned list throws
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public List<FastExitExitModel> getFastExitWithTargetExit(final String stationId,
      final String line, final String exit, final String direction, final String facility,
      final String day, final String timeForExitStrategy) {
    // Lift rows always match, other facilities must match the facility LIKE pattern, and
    // Escalator rows never match. Placeholders are bound in the order they appear in the SQL.
    final String _sql = "SELECT * FROM Migrated_Exit WHERE `StationID` = ? AND `Platform` = ? AND `Exit` = ? AND `Direction` LIKE ? AND `Day` LIKE ? AND (? BETWEEN `StartTime` AND `EndTime`) AND `Facility` != 'Escalator' AND (`Facility` = 'Lift' OR `Facility` LIKE ?)";
    // The 7 passed to acquire must equal the count of ? marks in _sql, because Room may hand back
    // a pooled statement sized for that many bindings; adding a filter means raising this number
    // and the bind list together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    bind(_statement, stationId, line, exit, direction, day, timeForExitStrategy, facility);
    // queryExits owns the statement from here and releases it in its finally block, so _statement
    // must not be touched after this call; the returned list is empty, never null, when no row
    // matches.
    return queryExits(_statement);
  }

  @Override
  public List<FastExitExitModel> getFastExitWithoutTargetExitValue(final String stationId,
      final String line, final String direction, final String facility, final String day,
      final String timeForExitStrategy) {
    // Only station-wide rows (Fleet, Car and Door all 0) of the given facility; rows with
    // EscalatorNo -1, lifts and Exit_ facilities are excluded. A null direction matches nothing.
    final String _sql = "SELECT * FROM Migrated_Exit WHERE `StationID` = ? AND `Platform` = ? AND `Direction` LIKE ? AND `Day` LIKE ? AND (? BETWEEN `StartTime` AND `EndTime`) AND `Fleet` = 0 AND `Car` = 0 AND `Door` = 0 AND `Facility` = ? AND `EscalatorNo` != -1 AND (`Facility` != 'Lift' AND `Facility` NOT LIKE 'Exit_%')";
    // Six placeholders; here facility is compared with = rather than LIKE, so it must be the exact
    // stored value. Because Facility must also differ from 'Lift' and not match 'Exit_%', passing
    // "Lift" or a value such as "Exit1" always returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // facility is the sixth and last binding, matching the Facility = ? that follows the time
    // range in the SQL; the other five keep the order of the method's parameters.
    bind(_statement, stationId, line, direction, day, timeForExitStrategy, facility);
    return queryExits(_statement);
  }

  @Override
  public List<FastExitExitModel> getExitByEscalator(final String stationId, final String line,
      final String exit, final String direction, final String day,
      final String timeForExitStrategy) {
    // The interface compares direction with EscalatorNo, but every caller passes a direction
    // pattern ("%" + direction + "%"), so it is matched against the Direction column.
    final String _sql = "SELECT * FROM Migrated_Exit WHERE `StationID` = ? AND `Platform` = ? AND `Exit` = ? AND `Facility` = 'Escalator' AND `Direction` LIKE ? AND `Day` LIKE ? AND (? BETWEEN `StartTime` AND `EndTime`) AND `Fleet` = 0 AND `Car` = 0 AND `Door` = 0";
    // Facility is fixed to 'Escalator' in the SQL, so no facility argument is bound and six
    // placeholders remain; Fleet, Car and Door must all be 0, which keeps only station-wide
    // escalator rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Binding order: stationId, line for Platform, exit, direction for the Direction LIKE, day for
    // the Day LIKE, then timeForExitStrategy for the BETWEEN test.
    bind(_statement, stationId, line, exit, direction, day, timeForExitStrategy);
    return queryExits(_statement);
  }

  @Override
  public List<FastExitExitModel> getExitByLift(final String stationId, final String line,
      final String exit, final String direction, final String day,
      final String timeForExitStrategy) {
    // Same filters as getExitByEscalator except that Facility must be 'Lift'. Unlike
    // getFastExitWithoutTargetExitValue there is no EscalatorNo filter, so lift rows come back
    // whatever their EscalatorNo.
    final String _sql = "SELECT * FROM Migrated_Exit WHERE `StationID` = ? AND `Platform` = ? AND `Exit` = ? AND `Facility` = 'Lift' AND `Direction` LIKE ? AND `Day` LIKE ? AND (? BETWEEN `StartTime` AND `EndTime`) AND `Fleet` = 0 AND `Car` = 0 AND `Door` = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Six bindings in the same order as getExitByEscalator; a null exit binds NULL, so Exit = NULL
    // fails on every row and the list comes back empty.
    bind(_statement, stationId, line, exit, direction, day, timeForExitStrategy);
    return queryExits(_statement);
  }

  @Override
  public List<FastExitTransferModel> getInterchangeTransfer(final String stationId,
      final String toLine, final String enterToCar, final String enterToDoor,
      final String fromLine, final String facility, final String toDirection,
      final String fromDirection, final String day, final String timeForExitStrategy) {
    // Same facility rule as getFastExitWithTargetExit.
    final String _sql = "SELECT * FROM Migrated_Transfer WHERE `StationID` = ? AND `ToPlatform` = ? AND `EnterToCar` = ? AND `EnterToDoor` = ? AND `FromPlatform` = ? AND `Facility` != 'Escalator' AND (`Facility` = 'Lift' OR `Facility` LIKE ?) AND `ToDirection` LIKE ? AND `FromDirection` LIKE ? AND `Day` LIKE ? AND (? BETWEEN `StartTime` AND `EndTime`) AND `EscalatorNo` != -1";
    // Ten placeholders. EscalatorNo != -1 also drops rows whose EscalatorNo is NULL, because a
    // comparison with NULL yields NULL, which WHERE treats as false; the same holds in the other
    // transfer queries that carry this filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    // Here the bindings follow the parameter order exactly: stationId, toLine against ToPlatform,
    // enterToCar, enterToDoor, fromLine against FromPlatform, facility, toDirection,
    // fromDirection, day, timeForExitStrategy. The line arguments are compared with the platform
    // columns, not with ToLine or FromLine.
    bind(_statement, stationId, toLine, enterToCar, enterToDoor, fromLine, facility, toDirection,
        fromDirection, day, timeForExitStrategy);
    return queryTransfers(_statement);
  }

  @Override
  public List<FastExitTransferModel> getInterchangeTransferLift(final String stationId,
      final String toLine, final String enterToCar, final String enterToDoor,
      final String fromLine, final String toDirection, final String fromDirection,
      final String day, final String timeForExitStrategy) {
    // The lift variant drops the facility argument and fixes Facility = 'Lift', so nine
    // placeholders remain; the EscalatorNo filter still applies here, unlike in getExitByLift.
    final String _sql = "SELECT * FROM Migrated_Transfer WHERE `StationID` = ? AND `ToPlatform` = ? AND `EnterToCar` = ? AND `EnterToDoor` = ? AND `FromPlatform` = ? AND `ToDirection` LIKE ? AND `FromDirection` LIKE ? AND `Day` LIKE ? AND (? BETWEEN `StartTime` AND `EndTime`) AND `Facility` = 'Lift' AND `EscalatorNo` != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    bind(_statement, stationId, toLine, enterToCar, enterToDoor, fromLine, toDirection,
        fromDirection, day, timeForExitStrategy);
    return queryTransfers(_statement);
  }

  @Override
  public List<FastExitTransferModel> getInterchangeTransferQuick(final String stationId,
      final String toLine, final String enterToCar, final String enterToDoor,
      final String fromLine, final String toDirection, final String fromDirection,
      final String day, final String timeForExitStrategy) {
    // Escalators, stairs and Exit_ facilities ('_' in LIKE matches any one character).
    final String _sql = "SELECT * FROM Migrated_Transfer WHERE `StationID` = ? AND `ToPlatform` = ? AND `EnterToCar` = ? AND `EnterToDoor` = ? AND `FromPlatform` = ? AND `ToDirection` LIKE ? AND `FromDirection` LIKE ? AND `Day` LIKE ? AND (? BETWEEN `StartTime` AND `EndTime`) AND `EscalatorNo` != -1 AND (`Facility` = 'Escalator' OR `Facility` LIKE 'Exit_%' OR `Facility` = 'Stairs')";
    // Same nine placeholders and bindings as getInterchangeTransferLift; only the facility
    // condition differs, so a 'Lift' row is never returned here and a 'Stairs' row never by the
    // lift variant.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    bind(_statement, stationId, toLine, enterToCar, enterToDoor, fromLine, toDirection,
        fromDirection, day, timeForExitStrategy);
    return queryTransfers(_statement);
  }

  @Override
  public List<FastExitTransferModel> getInterchangeTransferQuickNOCarNODoor(final String stationId,
      final String toLine, final String fromLine, final String toDirection,
      final String fromDirection, final String day, final String timeForExitStrategy) {
    // getInterchangeTransferQuick without the EnterToCar and EnterToDoor filters.
    final String _sql = "SELECT * FROM Migrated_Transfer WHERE `StationID` = ? AND `ToPlatform` = ? AND `FromPlatform` = ? AND `ToDirection` LIKE ? AND `FromDirection` LIKE ? AND `Day` LIKE ? AND (? BETWEEN `StartTime` AND `EndTime`) AND `EscalatorNo` != -1 AND (`Facility` = 'Escalator' OR `Facility` LIKE 'Exit_%' OR `Facility` = 'Stairs')";
    // Removing the EnterToCar and EnterToDoor filters leaves seven placeholders, and the count
    // passed to acquire shrinks with them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    // Order: stationId, toLine for ToPlatform, fromLine for FromPlatform, toDirection,
    // fromDirection, day, then the time for BETWEEN.
    bind(_statement, stationId, toLine, fromLine, toDirection, fromDirection, day,
        timeForExitStrategy);
    return queryTransfers(_statement);
  }

  @Override
  public List<FastExitExitModel> getLineFleet(final String stationId, final String line) {
    // Every exit row of the station on that platform line; callers read the first row's Fleet.
    final String _sql = "SELECT * FROM Migrated_Exit WHERE `StationID` = ? AND `Platform` = ?";
    // Two bindings. With no ORDER BY, which row comes first depends on SQLite's scan order, not on
    // any column value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    bind(_statement, stationId, line);
    return queryExits(_statement);
  }

  @Override
  public List<FastExitExitModel> getExitByStation(final String stationId) {
    // Returns every column of every exit row of the station in no guaranteed order; a null
    // stationId binds NULL and yields an empty list.
    final String _sql = "SELECT * FROM Migrated_Exit WHERE `StationID` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bind(_statement, stationId);
    return queryExits(_statement);
  }

  @Override
  public List<FastExitExitModel> getAllExitMapping(final String stationId) {
    // The left join keeps exits that have no mapping row. Only the Migrated_Exit columns are
    // selected, so the Id, StationID and Station names are not ambiguous.
    final String _sql = "SELECT Migrated_Exit.* FROM Migrated_Exit LEFT JOIN Migrated_ExitMapping ON (Migrated_Exit.`Exit` = Migrated_ExitMapping.`OriginalExit` AND Migrated_Exit.`StationID` = Migrated_ExitMapping.`StationID`) WHERE Migrated_Exit.`StationID` = ?";
    // A left join yields one row per matching mapping row, so an exit with two mapping rows
    // appears twice in the result and one with none appears once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bind(_statement, stationId);
    return queryExits(_statement);
  }

  @Override
  public List<FastExitExitMapping> getAlterExitByStation(final String stationId,
      final String exit) {
    // The mapping rows of one original exit of the station; callers read the first row's
    // closest alternate exit.
    final String _sql = "SELECT * FROM Migrated_ExitMapping WHERE `StationID` = ? AND `OriginalExit` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // OriginalExit is matched with =, not LIKE, so exit must equal the stored value exactly; % and
    // _ in it have no wildcard meaning.
    bind(_statement, stationId, exit);
    return queryExitMappings(_statement);
  }

  @Override
  public List<FastExitExitMapping> getAllExitMapping() {
    final String _sql = "SELECT * FROM Migrated_ExitMapping";
    // With zero placeholders nothing is bound, and the statement goes straight to the mapper,
    // which returns the whole table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryExitMappings(_statement);
  }

  @Override
  public List<FastExitTransferModel> getAllTransfer() {
    final String _sql = "SELECT * FROM Migrated_Transfer";
    // Unfiltered read; the full table is loaded into one in-memory list before the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryTransfers(_statement);
  }

  @Override
  public List<FastExitExitModel> getAllExit() {
    final String _sql = "SELECT * FROM Migrated_Exit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryExits(_statement);
  }

  @Override
  public List<FastExitPublicHolidayModel> checkIfPublicHoliday(final String date) {
    // date is a LIKE pattern; any row means the date is a public holiday.
    final String _sql = "SELECT * FROM Migrated_PublicHoliday WHERE `Date` LIKE ?";
    // A null date binds NULL, and Date LIKE NULL is never true, so the result is empty, which
    // reads as no holiday.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bind(_statement, date);
    return queryPublicHolidays(_statement);
  }

  @Override
  public List<FastExitPublicHolidayModel> getAllPublicHoliday() {
    final String _sql = "SELECT * FROM Migrated_PublicHoliday";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryPublicHolidays(_statement);
  }

  // Binds the arguments to placeholders 1..n in order; a null argument is bound as NULL, which
  // never compares equal, so that filter then matches no row.
  private static void bind(final RoomSQLiteQuery _statement, final String... _args) {
    // _i + 1 turns the zero-based array index into SQLite's one-based placeholder index, so
    // _args[0] fills the first ? in the SQL text.
    for (int _i = 0; _i < _args.length; _i++) {
      if (_args[_i] == null) {
        _statement.bindNull(_i + 1);
      } else {
        _statement.bindString(_i + 1, _args[_i]);
      }
    }
  }

  private static String getStringOrNull(final Cursor _cursor, final int _index) {
    // Checks isNull first because Cursor.getString on a NULL column is implementation-defined;
    // this way a NULL column is always returned as Java null.
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // Converts an exit query's cursor into FastExitExitModel objects; the statement handed in is
  // released here on every path, including when a column lookup or row read throws.
  private List<FastExitExitModel> queryExits(final RoomSQLiteQuery _statement) {
    // Throws if a suspending transaction is open, because this blocking read would run outside it.
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor first, and null passes no cancellation signal, so
    // the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException for an absent column, so every query
      // fed to this mapper must return all 16 Migrated_Exit columns, which the join in
      // getAllExitMapping does by selecting Migrated_Exit.*.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "StationID");
      final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "Station");
      final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "Line");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "Direction");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "Platform");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "Day");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      // Fleet, Car and Door are compared with 0 in the SQL but read here as strings, so a stored
      // integer 0 reaches the model as the text "0".
      final int _cursorIndexOfFleet = CursorUtil.getColumnIndexOrThrow(_cursor, "Fleet");
      final int _cursorIndexOfCar = CursorUtil.getColumnIndexOrThrow(_cursor, "Car");
      final int _cursorIndexOfDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "Door");
      final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "Facility");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "Active");
      final int _cursorIndexOfExit = CursorUtil.getColumnIndexOrThrow(_cursor, "Exit");
      final int _cursorIndexOfEscalatorNo = CursorUtil.getColumnIndexOrThrow(_cursor, "EscalatorNo");
      // getCount presizes the list; with no rows the loop never runs and an empty list, never
      // null, is returned.
      final List<FastExitExitModel> _result = new ArrayList<FastExitExitModel>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once. Id goes through
      // getInt without a null check, while the other columns go through getStringOrNull.
      while(_cursor.moveToNext()) {
        // Arguments follow the constructor's parameter order.
        final FastExitExitModel _item = new FastExitExitModel(
            _cursor.getInt(_cursorIndexOfId),
            getStringOrNull(_cursor, _cursorIndexOfStationID),
            getStringOrNull(_cursor, _cursorIndexOfStation),
            getStringOrNull(_cursor, _cursorIndexOfLine),
            getStringOrNull(_cursor, _cursorIndexOfDirection),
            getStringOrNull(_cursor, _cursorIndexOfPlatform),
            getStringOrNull(_cursor, _cursorIndexOfDay),
            getStringOrNull(_cursor, _cursorIndexOfStartTime),
            getStringOrNull(_cursor, _cursorIndexOfEndTime),
            getStringOrNull(_cursor, _cursorIndexOfFleet),
            getStringOrNull(_cursor, _cursorIndexOfCar),
            getStringOrNull(_cursor, _cursorIndexOfDoor),
            getStringOrNull(_cursor, _cursorIndexOfFacility),
            getStringOrNull(_cursor, _cursorIndexOfActive),
            getStringOrNull(_cursor, _cursorIndexOfExit),
            getStringOrNull(_cursor, _cursorIndexOfEscalatorNo));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room, on both a normal
      // return and an exception.
      _cursor.close();
      // After release Room may reuse this statement object for another query, so it must not be
      // bound or read again past this point.
      _statement.release();
    }
  }

  // The same steps as queryExits for Migrated_Transfer rows: all 20 transfer columns must be
  // present, Id is read with getInt and every other column as a nullable string.
  private List<FastExitTransferModel> queryTransfers(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "StationID");
      final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "Station");
      final int _cursorIndexOfToLine = CursorUtil.getColumnIndexOrThrow(_cursor, "ToLine");
      final int _cursorIndexOfToDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "ToDirection");
      final int _cursorIndexOfToPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "ToPlatform");
      final int _cursorIndexOfEnterToCar = CursorUtil.getColumnIndexOrThrow(_cursor, "EnterToCar");
      final int _cursorIndexOfEnterToDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "EnterToDoor");
      final int _cursorIndexOfFromLine = CursorUtil.getColumnIndexOrThrow(_cursor, "FromLine");
      final int _cursorIndexOfFromDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "FromDirection");
      final int _cursorIndexOfFromPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "FromPlatform");
      final int _cursorIndexOfExitFromFleet = CursorUtil.getColumnIndexOrThrow(_cursor, "ExitFromFleet");
      final int _cursorIndexOfExitFromCar = CursorUtil.getColumnIndexOrThrow(_cursor, "ExitFromCar");
      final int _cursorIndexOfExitFromDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "ExitFromDoor");
      final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "Facility");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "Active");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "Day");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "StartTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "EndTime");
      final int _cursorIndexOfEscalatorNo = CursorUtil.getColumnIndexOrThrow(_cursor, "EscalatorNo");
      final List<FastExitTransferModel> _result = new ArrayList<FastExitTransferModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // All 19 String arguments share one type, so swapping two of them still compiles but fills
        // the wrong fields; the order must match FastExitTransferModel's constructor exactly.
        final FastExitTransferModel _item = new FastExitTransferModel(
            _cursor.getInt(_cursorIndexOfId),
            getStringOrNull(_cursor, _cursorIndexOfStationID),
            getStringOrNull(_cursor, _cursorIndexOfStation),
            getStringOrNull(_cursor, _cursorIndexOfToLine),
            getStringOrNull(_cursor, _cursorIndexOfToDirection),
            getStringOrNull(_cursor, _cursorIndexOfToPlatform),
            getStringOrNull(_cursor, _cursorIndexOfEnterToCar),
            getStringOrNull(_cursor, _cursorIndexOfEnterToDoor),
            getStringOrNull(_cursor, _cursorIndexOfFromLine),
            getStringOrNull(_cursor, _cursorIndexOfFromDirection),
            getStringOrNull(_cursor, _cursorIndexOfFromPlatform),
            getStringOrNull(_cursor, _cursorIndexOfExitFromFleet),
            getStringOrNull(_cursor, _cursorIndexOfExitFromCar),
            getStringOrNull(_cursor, _cursorIndexOfExitFromDoor),
            getStringOrNull(_cursor, _cursorIndexOfFacility),
            getStringOrNull(_cursor, _cursorIndexOfActive),
            getStringOrNull(_cursor, _cursorIndexOfDay),
            getStringOrNull(_cursor, _cursorIndexOfStartTime),
            getStringOrNull(_cursor, _cursorIndexOfEndTime),
            getStringOrNull(_cursor, _cursorIndexOfEscalatorNo));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps exit mapping rows; the query must return Id, StationID, Station, OriginalExit and both
  // ClosestAlternateExit columns, and the statement is released in finally as in the other
  // mappers.
  private List<FastExitExitMapping> queryExitMappings(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "StationID");
      final int _cursorIndexOfStation = CursorUtil.getColumnIndexOrThrow(_cursor, "Station");
      final int _cursorIndexOfOriginalExit = CursorUtil.getColumnIndexOrThrow(_cursor, "OriginalExit");
      final int _cursorIndexOfClosestAlternateExitToPOI = CursorUtil.getColumnIndexOrThrow(_cursor, "ClosestAlternateExitToPOI");
      final int _cursorIndexOfClosestAlternateExitFromPOI = CursorUtil.getColumnIndexOrThrow(_cursor, "ClosestAlternateExitFromPOI");
      final List<FastExitExitMapping> _result = new ArrayList<FastExitExitMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Five String arguments follow the int Id in the constructor's order; the two
        // alternate-exit columns sit side by side and could be swapped without a compile error.
        final FastExitExitMapping _item = new FastExitExitMapping(
            _cursor.getInt(_cursorIndexOfId),
            getStringOrNull(_cursor, _cursorIndexOfStationID),
            getStringOrNull(_cursor, _cursorIndexOfStation),
            getStringOrNull(_cursor, _cursorIndexOfOriginalExit),
            getStringOrNull(_cursor, _cursorIndexOfClosestAlternateExitToPOI),
            getStringOrNull(_cursor, _cursorIndexOfClosestAlternateExitFromPOI));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps public holiday rows, which carry only Id and Date; the same close-then-release finally
  // applies.
  private List<FastExitPublicHolidayModel> queryPublicHolidays(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final List<FastExitPublicHolidayModel> _result = new ArrayList<FastExitPublicHolidayModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Date is NOT NULL in the schema, so it is read without a null check.
        final FastExitPublicHolidayModel _item = new FastExitPublicHolidayModel(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
