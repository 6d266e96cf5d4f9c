/*
 * Reads rows of the Migrated_Disabled and Migrated_Disabled_Type tables from the RoomDatabase
 * given to the constructor and turns each row into a model object. Every query method follows one
 * pattern: acquire a pooled statement, bind the station argument if there is one, open a cursor,
 * resolve the column indexes by name once, then walk the rows into a list sized by the cursor's
 * row count. The cursor and the statement are freed in a finally block, so both are released even
 * when a column lookup or a row read throws. getStationDisabled joins the two tables and relies on
 * the two private helpers, one to pick the first of the duplicate Id columns and one to read
 * nullable text. Each method blocks and runs its query on the caller's thread.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledDataBaseModel;
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledModel;
import com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledTypeDataBaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state besides the database, so one instance can serve all callers; DisableDatabase_Impl
 * builds it once and hands out that same instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DisableDaoService_Impl implements DisableDaoService {
  // Database that every query in this class runs against; it is set once in the constructor and
  // never replaced.
  private final RoomDatabase __db;

  public DisableDaoService_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Lists the type converter classes this DAO depends on. It uses none because every column maps
  // straight to an int or a String. The database class reports this list to Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every row of Migrated_Disabled in the order SQLite yields them, because the query has
  // no ORDER BY. An empty table gives an empty list, never null.
  @Override
  public List<DisabledDataBaseModel> getAllDisabled() {
    final String _sql = "SELECT * FROM Migrated_Disabled";
    // acquire takes a statement from Room's shared pool, sized for 0 bound arguments; it must be
    // handed back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking query is not being run inside a suspending transaction; it
    // throws instead of running the query.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory and null passes no cancellation signal,
    // so the cursor stays live until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once, before the loop, so each row is read by position. A missing
      // column throws IllegalArgumentException here, and the finally block still closes the
      // cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_No");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "Key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfAJTextEn = CursorUtil.getColumnIndexOrThrow(_cursor, "AJTextEn");
      final int _cursorIndexOfAJTextZh = CursorUtil.getColumnIndexOrThrow(_cursor, "AJTextZh");
      final int _cursorIndexOfExitCoordinateXY = CursorUtil.getColumnIndexOrThrow(_cursor, "Exit_Coordinate_X_Y");
      // Names containing spaces and brackets are matched as the literal strings declared in the
      // table schema.
      final int _cursorIndexOfStationNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "Station Name (Eng)");
      final int _cursorIndexOfStationNameChi = CursorUtil.getColumnIndexOrThrow(_cursor, "Station Name (Chi)");
      final int _cursorIndexOfItemEng = CursorUtil.getColumnIndexOrThrow(_cursor, "Item (Eng)");
      final int _cursorIndexOfItemChi = CursorUtil.getColumnIndexOrThrow(_cursor, "Item (Chi)");
      // getCount gives the exact number of rows, so the list never has to grow; for an empty table
      // the capacity is 0.
      final List<DisabledDataBaseModel> _result = new ArrayList<DisabledDataBaseModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DisabledDataBaseModel _item;
        final int _tmpId;
        // Id is declared NOT NULL, so it is read without a null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStationNo;
        // Every text column is nullable, so isNull is checked first and a SQL NULL reaches the
        // model as a Java null.
        if (_cursor.isNull(_cursorIndexOfStationNo)) {
          _tmpStationNo = null;
        } else {
          _tmpStationNo = _cursor.getString(_cursorIndexOfStationNo);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpAJTextEn;
        if (_cursor.isNull(_cursorIndexOfAJTextEn)) {
          _tmpAJTextEn = null;
        } else {
          _tmpAJTextEn = _cursor.getString(_cursorIndexOfAJTextEn);
        }
        final String _tmpAJTextZh;
        if (_cursor.isNull(_cursorIndexOfAJTextZh)) {
          _tmpAJTextZh = null;
        } else {
          _tmpAJTextZh = _cursor.getString(_cursorIndexOfAJTextZh);
        }
        final String _tmpExitCoordinateXY;
        if (_cursor.isNull(_cursorIndexOfExitCoordinateXY)) {
          _tmpExitCoordinateXY = null;
        } else {
          _tmpExitCoordinateXY = _cursor.getString(_cursorIndexOfExitCoordinateXY);
        }
        final String _tmpStationNameEng;
        if (_cursor.isNull(_cursorIndexOfStationNameEng)) {
          _tmpStationNameEng = null;
        } else {
          _tmpStationNameEng = _cursor.getString(_cursorIndexOfStationNameEng);
        }
        final String _tmpStationNameChi;
        if (_cursor.isNull(_cursorIndexOfStationNameChi)) {
          _tmpStationNameChi = null;
        } else {
          _tmpStationNameChi = _cursor.getString(_cursorIndexOfStationNameChi);
        }
        final String _tmpItemEng;
        if (_cursor.isNull(_cursorIndexOfItemEng)) {
          _tmpItemEng = null;
        } else {
          _tmpItemEng = _cursor.getString(_cursorIndexOfItemEng);
        }
        final String _tmpItemChi;
        if (_cursor.isNull(_cursorIndexOfItemChi)) {
          _tmpItemChi = null;
        } else {
          _tmpItemChi = _cursor.getString(_cursorIndexOfItemChi);
        }
        // The arguments follow the table's column order. Swapping two String arguments would still
        // compile but would put values into the wrong fields.
        _item = new DisabledDataBaseModel(_tmpId,_tmpStationNo,_tmpKey,_tmpValue,_tmpAJTextEn,_tmpAJTextZh,_tmpExitCoordinateXY,_tmpStationNameEng,_tmpStationNameChi,_tmpItemEng,_tmpItemChi);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on every path, including a throw inside
      // the loop. The statement must not be used after release, because it goes back to the shared
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Follows the same pattern as getAllDisabled, but for the type table. It returns every row
  // unfiltered and unordered, and an empty table gives an empty list.
  @Override
  public List<DisabledTypeDataBaseModel> getAllDisabledType() {
    final String _sql = "SELECT * FROM Migrated_Disabled_Type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "Item_Code");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "Category_Id");
      final int _cursorIndexOfCategoryZh = CursorUtil.getColumnIndexOrThrow(_cursor, "Category_Zh");
      final int _cursorIndexOfFacilityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "Facility_En");
      final int _cursorIndexOfFacilityZh = CursorUtil.getColumnIndexOrThrow(_cursor, "Facility_Zh");
      // Sorting_Order is a TEXT column read as a String, so no ordering is applied here and any
      // numeric comparison is left to the caller.
      final int _cursorIndexOfSortingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Sorting_Order");
      final List<DisabledTypeDataBaseModel> _result = new ArrayList<DisabledTypeDataBaseModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DisabledTypeDataBaseModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpItemCode;
        if (_cursor.isNull(_cursorIndexOfItemCode)) {
          _tmpItemCode = null;
        } else {
          _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryZh;
        if (_cursor.isNull(_cursorIndexOfCategoryZh)) {
          _tmpCategoryZh = null;
        } else {
          _tmpCategoryZh = _cursor.getString(_cursorIndexOfCategoryZh);
        }
        final String _tmpFacilityEn;
        if (_cursor.isNull(_cursorIndexOfFacilityEn)) {
          _tmpFacilityEn = null;
        } else {
          _tmpFacilityEn = _cursor.getString(_cursorIndexOfFacilityEn);
        }
        final String _tmpFacilityZh;
        if (_cursor.isNull(_cursorIndexOfFacilityZh)) {
          _tmpFacilityZh = null;
        } else {
          _tmpFacilityZh = _cursor.getString(_cursorIndexOfFacilityZh);
        }
        final String _tmpSortingOrder;
        if (_cursor.isNull(_cursorIndexOfSortingOrder)) {
          _tmpSortingOrder = null;
        } else {
          _tmpSortingOrder = _cursor.getString(_cursorIndexOfSortingOrder);
        }
        // The argument order matches the Migrated_Disabled_Type column order: Id, Item_Code,
        // Category_Id, Category_Zh, Facility_En, Facility_Zh, Sorting_Order.
        _item = new DisabledTypeDataBaseModel(_tmpId,_tmpItemCode,_tmpCategoryId,_tmpCategoryZh,_tmpFacilityEn,_tmpFacilityZh,_tmpSortingOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the Migrated_Disabled rows of one station, each joined to the type row whose Item_Code
  // equals its Key. A Key that matches two type rows produces two results for the same disabled
  // row.
  @Override
  public List<DisabledModel> getStationDisabled(final String stationId) {
    // SQLite compares identifiers case-insensitively, so `key` refers to the Key column of
    // Migrated_Disabled, the only table with that column.
    final String _sql = "SELECT * FROM Migrated_Disabled LEFT JOIN Migrated_Disabled_Type ON `key` = Item_Code  WHERE Station_No = ?  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null stationId is bound as NULL. Because Station_No = NULL is never true in SQL, the
    // result is then an empty list rather than the rows that have no station.
    if (stationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Both tables have an Id column; the first one, Migrated_Disabled's, is found by scanning
      // the column names in order.
      final int _cursorIndexOfId = getFirstColumnIndexOrThrow(_cursor, "Id");
      // Every other name exists in only one of the two joined tables, so Room's ordinary lookup
      // finds a single column for each.
      final int _cursorIndexOfStationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_No");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "Key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfAJTextEn = CursorUtil.getColumnIndexOrThrow(_cursor, "AJTextEn");
      final int _cursorIndexOfAJTextZh = CursorUtil.getColumnIndexOrThrow(_cursor, "AJTextZh");
      final int _cursorIndexOfExitCoordinateXY = CursorUtil.getColumnIndexOrThrow(_cursor, "Exit_Coordinate_X_Y");
      final int _cursorIndexOfStationNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "Station Name (Eng)");
      final int _cursorIndexOfStationNameChi = CursorUtil.getColumnIndexOrThrow(_cursor, "Station Name (Chi)");
      final int _cursorIndexOfItemEng = CursorUtil.getColumnIndexOrThrow(_cursor, "Item (Eng)");
      final int _cursorIndexOfItemChi = CursorUtil.getColumnIndexOrThrow(_cursor, "Item (Chi)");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "Item_Code");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "Category_Id");
      final int _cursorIndexOfCategoryZh = CursorUtil.getColumnIndexOrThrow(_cursor, "Category_Zh");
      final int _cursorIndexOfFacilityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "Facility_En");
      final int _cursorIndexOfFacilityZh = CursorUtil.getColumnIndexOrThrow(_cursor, "Facility_Zh");
      final int _cursorIndexOfSortingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Sorting_Order");
      // The capacity counts joined rows, which can exceed the number of disabled rows when one Key
      // matches several type rows.
      final List<DisabledModel> _result = new ArrayList<DisabledModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // For a row without a matching type, Item_Code and the other type columns are null, but
        // the row is still returned. The type table has no English category, so categoryEn is
        // null.
        final DisabledModel _item_1 = new DisabledModel(
            _cursor.getInt(_cursorIndexOfId),
            getStringOrNull(_cursor, _cursorIndexOfStationNo),
            getStringOrNull(_cursor, _cursorIndexOfKey),
            getStringOrNull(_cursor, _cursorIndexOfValue),
            getStringOrNull(_cursor, _cursorIndexOfAJTextEn),
            getStringOrNull(_cursor, _cursorIndexOfAJTextZh),
            getStringOrNull(_cursor, _cursorIndexOfExitCoordinateXY),
            getStringOrNull(_cursor, _cursorIndexOfStationNameEng),
            getStringOrNull(_cursor, _cursorIndexOfStationNameChi),
            getStringOrNull(_cursor, _cursorIndexOfItemEng),
            getStringOrNull(_cursor, _cursorIndexOfItemChi),
            getStringOrNull(_cursor, _cursorIndexOfItemCode),
            getStringOrNull(_cursor, _cursorIndexOfCategoryId),
            null,
            getStringOrNull(_cursor, _cursorIndexOfCategoryZh),
            getStringOrNull(_cursor, _cursorIndexOfFacilityEn),
            getStringOrNull(_cursor, _cursorIndexOfFacilityZh),
            getStringOrNull(_cursor, _cursorIndexOfSortingOrder));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads a nullable text column: a SQL NULL becomes null, and any other value is read with
  // getString.
  private static String getStringOrNull(final Cursor _cursor, final int _index) {
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  // Scans the column names from left to right and returns the first exact, case-sensitive match.
  // With SELECT * over the join, the cursor holds the 11 Migrated_Disabled columns followed by the
  // 7 Migrated_Disabled_Type columns, so Id is found at index 0 and the Id at index 11 is skipped.
  // When no name matches exactly, it falls back to Room's lookup, which throws if the column is
  // absent.
  private static int getFirstColumnIndexOrThrow(final Cursor _cursor, final String _name) {
    final String[] _names = _cursor.getColumnNames();
    for (int _i = 0; _i < _names.length; _i++) {
      if (_name.equals(_names[_i])) {
        return _i;
      }
    }
    return CursorUtil.getColumnIndexOrThrow(_cursor, _name);
  }

  // Returns the rows of one station whose Key is AJ3 or AJ4 and whose Value is Y. It reads
  // Migrated_Disabled alone, with no type join, so the result uses the plain
  // DisabledDataBaseModel.
  @Override
  public List<DisabledDataBaseModel> getStationDisabledByLift(final String stationId) {
    final String _sql = "SELECT * FROM Migrated_Disabled WHERE \"Key\" IN (\"AJ3\",\"AJ4\") And Value = \"Y\" AND Station_No = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getStationDisabled, a null stationId is bound as NULL and matches no row, giving an
    // empty list.
    if (stationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_No");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "Key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfAJTextEn = CursorUtil.getColumnIndexOrThrow(_cursor, "AJTextEn");
      final int _cursorIndexOfAJTextZh = CursorUtil.getColumnIndexOrThrow(_cursor, "AJTextZh");
      final int _cursorIndexOfExitCoordinateXY = CursorUtil.getColumnIndexOrThrow(_cursor, "Exit_Coordinate_X_Y");
      final int _cursorIndexOfStationNameEng = CursorUtil.getColumnIndexOrThrow(_cursor, "Station Name (Eng)");
      final int _cursorIndexOfStationNameChi = CursorUtil.getColumnIndexOrThrow(_cursor, "Station Name (Chi)");
      final int _cursorIndexOfItemEng = CursorUtil.getColumnIndexOrThrow(_cursor, "Item (Eng)");
      final int _cursorIndexOfItemChi = CursorUtil.getColumnIndexOrThrow(_cursor, "Item (Chi)");
      // Sized by the filtered row count, so a station with no matching keys gets an empty list.
      final List<DisabledDataBaseModel> _result = new ArrayList<DisabledDataBaseModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DisabledDataBaseModel _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStationNo;
        if (_cursor.isNull(_cursorIndexOfStationNo)) {
          _tmpStationNo = null;
        } else {
          _tmpStationNo = _cursor.getString(_cursorIndexOfStationNo);
        }
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpAJTextEn;
        if (_cursor.isNull(_cursorIndexOfAJTextEn)) {
          _tmpAJTextEn = null;
        } else {
          _tmpAJTextEn = _cursor.getString(_cursorIndexOfAJTextEn);
        }
        final String _tmpAJTextZh;
        if (_cursor.isNull(_cursorIndexOfAJTextZh)) {
          _tmpAJTextZh = null;
        } else {
          _tmpAJTextZh = _cursor.getString(_cursorIndexOfAJTextZh);
        }
        final String _tmpExitCoordinateXY;
        if (_cursor.isNull(_cursorIndexOfExitCoordinateXY)) {
          _tmpExitCoordinateXY = null;
        } else {
          _tmpExitCoordinateXY = _cursor.getString(_cursorIndexOfExitCoordinateXY);
        }
        final String _tmpStationNameEng;
        if (_cursor.isNull(_cursorIndexOfStationNameEng)) {
          _tmpStationNameEng = null;
        } else {
          _tmpStationNameEng = _cursor.getString(_cursorIndexOfStationNameEng);
        }
        final String _tmpStationNameChi;
        if (_cursor.isNull(_cursorIndexOfStationNameChi)) {
          _tmpStationNameChi = null;
        } else {
          _tmpStationNameChi = _cursor.getString(_cursorIndexOfStationNameChi);
        }
        final String _tmpItemEng;
        if (_cursor.isNull(_cursorIndexOfItemEng)) {
          _tmpItemEng = null;
        } else {
          _tmpItemEng = _cursor.getString(_cursorIndexOfItemEng);
        }
        final String _tmpItemChi;
        if (_cursor.isNull(_cursorIndexOfItemChi)) {
          _tmpItemChi = null;
        } else {
          _tmpItemChi = _cursor.getString(_cursorIndexOfItemChi);
        }
        _item_1 = new DisabledDataBaseModel(_tmpId,_tmpStationNo,_tmpKey,_tmpValue,_tmpAJTextEn,_tmpAJTextZh,_tmpExitCoordinateXY,_tmpStationNameEng,_tmpStationNameChi,_tmpItemEng,_tmpItemChi);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Both resources are released here on every path, as in the other queries.
      _cursor.close();
      _statement.release();
    }
  }
}
