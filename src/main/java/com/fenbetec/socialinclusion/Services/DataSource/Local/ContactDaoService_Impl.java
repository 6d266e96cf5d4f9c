/*
 * Reads contact and station rows from a local Room database and maps each row into model objects,
 * with one method per fixed SQL query. Each query method acquires a pooled statement, binds any
 * argument, runs it through the shared RoomDatabase, and walks the cursor row by row, turning SQL
 * NULL into Java null for every nullable field. It then closes the cursor and releases the
 * statement in a finally block. The only shared state is the database handle, so the methods need
 * no call order. The grouped join query relies on joinedColumnIndex to tell apart the same column
 * name coming from both joined tables.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.CommonContactModel;
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralGroupModel;
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralModel;
import com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactStationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ContactDaoService with read-only, blocking queries. Each method drains its cursor
 * into plain lists or maps before returning, so the caller never holds an open cursor.
 */
public final class ContactDaoService_Impl implements ContactDaoService {
  /**
   * Database every query runs against; set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Takes a database handle that the caller owns; nothing in this class opens or closes it.
   */
  public ContactDaoService_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Reports that no type converters are needed here; every column is read directly as an int or a
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Finds a column by name when a join returns the same name more than once. Names are compared
   * ignoring case, scanning from the front when last is false and from the back when last is true,
   * so the first hit is the leftmost or rightmost copy. Example: for columns [Id,
   * Contact_group_ID, Id], last=false gives 0 and last=true gives 2.
   */
  private static int joinedColumnIndex(Cursor cursor, String name, boolean last) {
    final String[] _names = cursor.getColumnNames();
    for (int i = 0; i < _names.length; i++) {
      // Maps the loop counter to a position: with last true and five columns, i = 0, 1, 2 visits
      // 4, 3, 2.
      final int _index = last ? _names.length - 1 - i : i;
      if (name.equalsIgnoreCase(_names[_index])) {
        return _index;
      }
    }
    // Reached only when no name matched, so the library lookup decides the outcome, including its
    // error for a missing column.
    return CursorUtil.getColumnIndexOrThrow(cursor, name);
  }

  /**
   * Loads every row of Migrated_GeneralContact as a ContactGeneralModel in cursor order; an empty
   * table yields an empty list, never null.
   */
  @Override
  public List<ContactGeneralModel> getAllGeneralContact() {
    final String _sql = "SELECT * FROM Migrated_GeneralContact";
    // Takes a pooled statement with zero bind slots; the finally block below hands it back with
    // release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // query must not run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop. A missing column throws here, before
      // any row is read, and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_ID");
      final int _cursorIndexOfContactGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_group_ID");
      final int _cursorIndexOfContactDescEn = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_desc_en");
      final int _cursorIndexOfContactDescZh = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_desc_zh");
      final int _cursorIndexOfContactDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_detail");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort_order");
      // Presizes the list from the row count.
      final List<ContactGeneralModel> _result = new ArrayList<ContactGeneralModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactGeneralModel _item;
        final int _tmpId;
        // Id is read without a NULL check because it goes into a primitive int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpContactID;
        // Each nullable column is tested with isNull first, so SQL NULL becomes a Java null rather
        // than a value read from an empty cell.
        if (_cursor.isNull(_cursorIndexOfContactID)) {
          _tmpContactID = null;
        } else {
          _tmpContactID = _cursor.getInt(_cursorIndexOfContactID);
        }
        final Integer _tmpContactGroupID;
        if (_cursor.isNull(_cursorIndexOfContactGroupID)) {
          _tmpContactGroupID = null;
        } else {
          _tmpContactGroupID = _cursor.getInt(_cursorIndexOfContactGroupID);
        }
        final String _tmpContactDescEn;
        if (_cursor.isNull(_cursorIndexOfContactDescEn)) {
          _tmpContactDescEn = null;
        } else {
          _tmpContactDescEn = _cursor.getString(_cursorIndexOfContactDescEn);
        }
        final String _tmpContactDescZh;
        if (_cursor.isNull(_cursorIndexOfContactDescZh)) {
          _tmpContactDescZh = null;
        } else {
          _tmpContactDescZh = _cursor.getString(_cursorIndexOfContactDescZh);
        }
        final String _tmpContactDetail;
        if (_cursor.isNull(_cursorIndexOfContactDetail)) {
          _tmpContactDetail = null;
        } else {
          _tmpContactDetail = _cursor.getString(_cursorIndexOfContactDetail);
        }
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        // Argument order has to follow the ContactGeneralModel constructor. Swapping the two
        // Integer ids or the two description strings would still compile but store them in the
        // wrong fields.
        _item = new ContactGeneralModel(_tmpId,_tmpContactID,_tmpContactGroupID,_tmpContactDescEn,_tmpContactDescZh,_tmpContactDetail,_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every row of Migrated_GeneralContactGroup as a ContactGeneralGroupModel. The same six
   * columns are read again from the group side of the join in getCommonContact2.
   */
  @Override
  public List<ContactGeneralGroupModel> getAllGeneralContactGroup() {
    final String _sql = "SELECT * FROM Migrated_GeneralContactGroup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same blocking-read guard as in getAllGeneralContact; it must stay before the query call.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfContactGroupID = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_group_ID");
      final int _cursorIndexOfContactGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_group_type");
      final int _cursorIndexOfContactDescEn = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_desc_en");
      final int _cursorIndexOfContactDescZh = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_desc_zh");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort_order");
      // Capacity hint from the row count; an empty table gives an empty list.
      final List<ContactGeneralGroupModel> _result = new ArrayList<ContactGeneralGroupModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactGeneralGroupModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpContactGroupID;
        if (_cursor.isNull(_cursorIndexOfContactGroupID)) {
          _tmpContactGroupID = null;
        } else {
          _tmpContactGroupID = _cursor.getInt(_cursorIndexOfContactGroupID);
        }
        final Integer _tmpContactGroupType;
        if (_cursor.isNull(_cursorIndexOfContactGroupType)) {
          _tmpContactGroupType = null;
        } else {
          _tmpContactGroupType = _cursor.getInt(_cursorIndexOfContactGroupType);
        }
        final String _tmpContactDescEn;
        if (_cursor.isNull(_cursorIndexOfContactDescEn)) {
          _tmpContactDescEn = null;
        } else {
          _tmpContactDescEn = _cursor.getString(_cursorIndexOfContactDescEn);
        }
        final String _tmpContactDescZh;
        if (_cursor.isNull(_cursorIndexOfContactDescZh)) {
          _tmpContactDescZh = null;
        } else {
          _tmpContactDescZh = _cursor.getString(_cursorIndexOfContactDescZh);
        }
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        // Same argument-order rule as for the contact model: here two Integers are followed by two
        // Strings, and either pair would swap silently if reordered.
        _item = new ContactGeneralGroupModel(_tmpId,_tmpContactGroupID,_tmpContactGroupType,_tmpContactDescEn,_tmpContactDescZh,_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every station contact. getStationByLineName and getStationByStationID use the same
   * column set and mapping, adding only a WHERE clause.
   */
  @Override
  public List<ContactStationModel> getAllStationContact() {
    final String _sql = "SELECT * FROM Migrated_StationContact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_ID");
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_Number");
      final int _cursorIndexOfStationNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_Name_EN");
      final int _cursorIndexOfStationNameTC = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_Name_TC");
      final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "Line");
      // Capacity hint from the row count; an empty table yields an empty list.
      final List<ContactStationModel> _result = new ArrayList<ContactStationModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactStationModel _item;
        final int _tmpId;
        // Every station field other than Id is a String, including Station_ID, which is why
        // getStationByStationID binds its filter with bindString.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStationID;
        if (_cursor.isNull(_cursorIndexOfStationID)) {
          _tmpStationID = null;
        } else {
          _tmpStationID = _cursor.getString(_cursorIndexOfStationID);
        }
        final String _tmpContactNumber;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpStationNameEN;
        if (_cursor.isNull(_cursorIndexOfStationNameEN)) {
          _tmpStationNameEN = null;
        } else {
          _tmpStationNameEN = _cursor.getString(_cursorIndexOfStationNameEN);
        }
        final String _tmpStationNameTC;
        if (_cursor.isNull(_cursorIndexOfStationNameTC)) {
          _tmpStationNameTC = null;
        } else {
          _tmpStationNameTC = _cursor.getString(_cursorIndexOfStationNameTC);
        }
        final String _tmpLine;
        if (_cursor.isNull(_cursorIndexOfLine)) {
          _tmpLine = null;
        } else {
          _tmpLine = _cursor.getString(_cursorIndexOfLine);
        }
        // Constructor order is Id, station id, number, the two names, then line; every argument
        // after Id is a String, so a swap would not be caught by the compiler.
        _item = new ContactStationModel(_tmpId,_tmpStationID,_tmpContactNumber,_tmpStationNameEN,_tmpStationNameTC,_tmpLine);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Groups contacts under their contact group for group ids 1, 3 and 13. Each joined row yields
   * one group key and, when its contact side is not all NULL, one contact appended to that key's
   * list.
   */
  @Override
  public Map<ContactGeneralGroupModel, List<ContactGeneralModel>> getCommonContact2() {
    // SELECT * over the join puts the group table's columns first and the contact table's after
    // them, so the names shared by both tables occur twice. SQLite matches table names regardless
    // of case, so MIGRATED_GENERALCONTACT names the same table as Migrated_GeneralContact.
    final String _sql = "SELECT * FROM Migrated_GeneralContactGroup JOIN MIGRATED_GENERALCONTACT ON Migrated_GeneralContactGroup.Contact_group_ID = MIGRATED_GENERALCONTACT.Contact_group_ID  WHERE Migrated_GeneralContactGroup.Contact_group_ID IN ('1','3','13')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The unsuffixed indices scan front to back, so each picks the group table's copy of a
      // shared name. Contact_group_type exists only in the group table, so a plain lookup is
      // enough.
      final int _cursorIndexOfId = joinedColumnIndex(_cursor, "Id", false);
      final int _cursorIndexOfContactGroupID = joinedColumnIndex(_cursor, "Contact_group_ID", false);
      final int _cursorIndexOfContactGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_group_type");
      final int _cursorIndexOfContactDescEn = joinedColumnIndex(_cursor, "Contact_desc_en", false);
      final int _cursorIndexOfContactDescZh = joinedColumnIndex(_cursor, "Contact_desc_zh", false);
      final int _cursorIndexOfSortOrder = joinedColumnIndex(_cursor, "Sort_order", false);
      // These suffixed indices repeat names already looked up above. The unsuffixed reads take the
      // first (group) column of a repeated name, and the _2 and _3 reads take the last (contact)
      // column, since the contact columns follow the group columns.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfContactGroupID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_group_ID");
      final int _cursorIndexOfContactDescEn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_desc_en");
      final int _cursorIndexOfContactDescZh_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_desc_zh");
      final int _cursorIndexOfSortOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort_order");
      // The _2 set scans from the back and so lands on the contact table's copy of each shared
      // name. The _3 set makes the identical calls and resolves to the same positions. Contact_ID
      // and Contact_detail occur once, so plain lookups find them.
      final int _cursorIndexOfId_2 = joinedColumnIndex(_cursor, "Id", true);
      final int _cursorIndexOfContactGroupID_2 = joinedColumnIndex(_cursor, "Contact_group_ID", true);
      final int _cursorIndexOfContactDescEn_2 = joinedColumnIndex(_cursor, "Contact_desc_en", true);
      final int _cursorIndexOfContactDescZh_2 = joinedColumnIndex(_cursor, "Contact_desc_zh", true);
      final int _cursorIndexOfSortOrder_2 = joinedColumnIndex(_cursor, "Sort_order", true);
      final int _cursorIndexOfId_3 = joinedColumnIndex(_cursor, "Id", true);
      final int _cursorIndexOfContactID = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_ID");
      final int _cursorIndexOfContactGroupID_3 = joinedColumnIndex(_cursor, "Contact_group_ID", true);
      final int _cursorIndexOfContactDescEn_3 = joinedColumnIndex(_cursor, "Contact_desc_en", true);
      final int _cursorIndexOfContactDescZh_3 = joinedColumnIndex(_cursor, "Contact_desc_zh", true);
      final int _cursorIndexOfContactDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_detail");
      final int _cursorIndexOfSortOrder_3 = joinedColumnIndex(_cursor, "Sort_order", true);
      // LinkedHashMap keeps the groups in the order their first row appears in the cursor.
      final Map<ContactGeneralGroupModel, List<ContactGeneralModel>> _result = new LinkedHashMap<ContactGeneralGroupModel, List<ContactGeneralModel>>();
      while(_cursor.moveToNext()) {
        final ContactGeneralGroupModel _key;
        final int _tmpId;
        // Key fields come from the group-side positions found by the front scan.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpContactGroupID;
        if (_cursor.isNull(_cursorIndexOfContactGroupID)) {
          _tmpContactGroupID = null;
        } else {
          _tmpContactGroupID = _cursor.getInt(_cursorIndexOfContactGroupID);
        }
        final Integer _tmpContactGroupType;
        if (_cursor.isNull(_cursorIndexOfContactGroupType)) {
          _tmpContactGroupType = null;
        } else {
          _tmpContactGroupType = _cursor.getInt(_cursorIndexOfContactGroupType);
        }
        final String _tmpContactDescEn;
        if (_cursor.isNull(_cursorIndexOfContactDescEn)) {
          _tmpContactDescEn = null;
        } else {
          _tmpContactDescEn = _cursor.getString(_cursorIndexOfContactDescEn);
        }
        final String _tmpContactDescZh;
        if (_cursor.isNull(_cursorIndexOfContactDescZh)) {
          _tmpContactDescZh = null;
        } else {
          _tmpContactDescZh = _cursor.getString(_cursorIndexOfContactDescZh);
        }
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final int _tmpId_1;
        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
        final Integer _tmpContactGroupID_1;
        if (_cursor.isNull(_cursorIndexOfContactGroupID_1)) {
          _tmpContactGroupID_1 = null;
        } else {
          _tmpContactGroupID_1 = _cursor.getInt(_cursorIndexOfContactGroupID_1);
        }
        final String _tmpContactDescEn_1;
        if (_cursor.isNull(_cursorIndexOfContactDescEn_1)) {
          _tmpContactDescEn_1 = null;
        } else {
          _tmpContactDescEn_1 = _cursor.getString(_cursorIndexOfContactDescEn_1);
        }
        final String _tmpContactDescZh_1;
        if (_cursor.isNull(_cursorIndexOfContactDescZh_1)) {
          _tmpContactDescZh_1 = null;
        } else {
          _tmpContactDescZh_1 = _cursor.getString(_cursorIndexOfContactDescZh_1);
        }
        final Integer _tmpSortOrder_1;
        if (_cursor.isNull(_cursorIndexOfSortOrder_1)) {
          _tmpSortOrder_1 = null;
        } else {
          _tmpSortOrder_1 = _cursor.getInt(_cursorIndexOfSortOrder_1);
        }
        // The key is built only from group-side values, so the contact columns on the same row
        // never affect which list a contact joins.
        _key = new ContactGeneralGroupModel(_tmpId,_tmpContactGroupID,_tmpContactGroupType,_tmpContactDescEn,_tmpContactDescZh,_tmpSortOrder);
        List<ContactGeneralModel> _tmpList = null;
        // The containsKey and get calls rely on ContactGeneralGroupModel's equals and hashCode.
        // With value equality, a group spread over five rows gets one key and a five-item list.
        // With identity equality, each row would add its own key.
        if (_result.containsKey(_key)) {
          _tmpList = _result.get(_key);
        } else {
          // A new key gets its list before the contact side is checked, so a group whose row
          // carries no contact still appears in the map with an empty list.
          _tmpList = new ArrayList<ContactGeneralModel>();
          _result.put(_key, _tmpList);
        }
        // A joined row with only NULL contact columns carries no contact
        if(!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfContactGroupID_2) && _cursor.isNull(_cursorIndexOfContactDescEn_2) && _cursor.isNull(_cursorIndexOfContactDescZh_2) && _cursor.isNull(_cursorIndexOfSortOrder_2) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfContactID) && _cursor.isNull(_cursorIndexOfContactGroupID_3) && _cursor.isNull(_cursorIndexOfContactDescEn_3) && _cursor.isNull(_cursorIndexOfContactDescZh_3) && _cursor.isNull(_cursorIndexOfContactDetail) && _cursor.isNull(_cursorIndexOfSortOrder_3))) {
          final ContactGeneralModel _item_1;
          final int _tmpId_2;
          // Contact values come from the back-scanned positions, which point at the contact
          // table's columns.
          _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
          final Integer _tmpContactGroupID_2;
          if (_cursor.isNull(_cursorIndexOfContactGroupID_2)) {
            _tmpContactGroupID_2 = null;
          } else {
            _tmpContactGroupID_2 = _cursor.getInt(_cursorIndexOfContactGroupID_2);
          }
          final String _tmpContactDescEn_2;
          if (_cursor.isNull(_cursorIndexOfContactDescEn_2)) {
            _tmpContactDescEn_2 = null;
          } else {
            _tmpContactDescEn_2 = _cursor.getString(_cursorIndexOfContactDescEn_2);
          }
          final String _tmpContactDescZh_2;
          if (_cursor.isNull(_cursorIndexOfContactDescZh_2)) {
            _tmpContactDescZh_2 = null;
          } else {
            _tmpContactDescZh_2 = _cursor.getString(_cursorIndexOfContactDescZh_2);
          }
          final Integer _tmpSortOrder_2;
          if (_cursor.isNull(_cursorIndexOfSortOrder_2)) {
            _tmpSortOrder_2 = null;
          } else {
            _tmpSortOrder_2 = _cursor.getInt(_cursorIndexOfSortOrder_2);
          }
          final int _tmpId_3;
          _tmpId_3 = _cursor.getInt(_cursorIndexOfId_3);
          final Integer _tmpContactID;
          if (_cursor.isNull(_cursorIndexOfContactID)) {
            _tmpContactID = null;
          } else {
            _tmpContactID = _cursor.getInt(_cursorIndexOfContactID);
          }
          final Integer _tmpContactGroupID_3;
          if (_cursor.isNull(_cursorIndexOfContactGroupID_3)) {
            _tmpContactGroupID_3 = null;
          } else {
            _tmpContactGroupID_3 = _cursor.getInt(_cursorIndexOfContactGroupID_3);
          }
          final String _tmpContactDescEn_3;
          if (_cursor.isNull(_cursorIndexOfContactDescEn_3)) {
            _tmpContactDescEn_3 = null;
          } else {
            _tmpContactDescEn_3 = _cursor.getString(_cursorIndexOfContactDescEn_3);
          }
          final String _tmpContactDescZh_3;
          if (_cursor.isNull(_cursorIndexOfContactDescZh_3)) {
            _tmpContactDescZh_3 = null;
          } else {
            _tmpContactDescZh_3 = _cursor.getString(_cursorIndexOfContactDescZh_3);
          }
          final String _tmpContactDetail;
          if (_cursor.isNull(_cursorIndexOfContactDetail)) {
            _tmpContactDetail = null;
          } else {
            _tmpContactDetail = _cursor.getString(_cursorIndexOfContactDetail);
          }
          final Integer _tmpSortOrder_3;
          if (_cursor.isNull(_cursorIndexOfSortOrder_3)) {
            _tmpSortOrder_3 = null;
          } else {
            _tmpSortOrder_3 = _cursor.getInt(_cursorIndexOfSortOrder_3);
          }
          // The contact's group id and descriptions come from the _2 positions; Contact_ID and
          // Contact_detail come from their single-copy columns.
          _item_1 = new ContactGeneralModel(_tmpId_2,_tmpContactID,_tmpContactGroupID_2,_tmpContactDescEn_2,_tmpContactDescZh_2,_tmpContactDetail,_tmpSortOrder_2);
          _tmpList.add(_item_1);
        }
      }
      // Returns an empty map when the join produces no rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one flattened CommonContactModel per joined group-contact row, for the same three
   * group ids as getCommonContact2, selecting seven aliased columns instead of whole rows.
   */
  @Override
  public List<CommonContactModel> getCommonContact() {
    final String _sql = "SELECT Migrated_GeneralContactGroup.Contact_group_ID as contactGroupID ,Migrated_GeneralContactGroup.Contact_group_type as contactGroupType,Migrated_GeneralContactGroup.Contact_desc_en as contactGroupDescEn, Migrated_GeneralContactGroup.Contact_desc_zh as contactGroupDescZh,MIGRATED_GENERALCONTACT.Contact_desc_en as contactDescEn,MIGRATED_GENERALCONTACT.Contact_desc_zh as contactDescZh , MIGRATED_GENERALCONTACT.Contact_detail as contactDetail FROM Migrated_GeneralContactGroup,MIGRATED_GENERALCONTACT ON Migrated_GeneralContactGroup.Contact_group_ID = MIGRATED_GENERALCONTACT.Contact_group_ID  WHERE Migrated_GeneralContactGroup.Contact_group_ID IN ('1','3','13')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position 0 to 6, in the order of the select list. The aliases are
      // never looked up, so reordering the select list would shift values into the wrong fields
      // without any error.
      final List<CommonContactModel> _result = new ArrayList<CommonContactModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommonContactModel _item;
        final Integer _tmpContactGroupID;
        // Group id and group type are read as Integer, with NULL mapped to null.
        if (_cursor.isNull(0)) {
          _tmpContactGroupID = null;
        } else {
          _tmpContactGroupID = _cursor.getInt(0);
        }
        final Integer _tmpContactGroupType;
        if (_cursor.isNull(1)) {
          _tmpContactGroupType = null;
        } else {
          _tmpContactGroupType = _cursor.getInt(1);
        }
        final String _tmpContactGroupDescEn;
        if (_cursor.isNull(2)) {
          _tmpContactGroupDescEn = null;
        } else {
          _tmpContactGroupDescEn = _cursor.getString(2);
        }
        final String _tmpContactGroupDescZh;
        if (_cursor.isNull(3)) {
          _tmpContactGroupDescZh = null;
        } else {
          _tmpContactGroupDescZh = _cursor.getString(3);
        }
        // Positions 4 and 5 hold the contact-table descriptions, kept apart from the group
        // descriptions at 2 and 3 because the select list qualifies each with its table.
        final String _tmpContactDescEn;
        if (_cursor.isNull(4)) {
          _tmpContactDescEn = null;
        } else {
          _tmpContactDescEn = _cursor.getString(4);
        }
        final String _tmpContactDescZh;
        if (_cursor.isNull(5)) {
          _tmpContactDescZh = null;
        } else {
          _tmpContactDescZh = _cursor.getString(5);
        }
        final String _tmpContactDetail;
        if (_cursor.isNull(6)) {
          _tmpContactDetail = null;
        } else {
          _tmpContactDetail = _cursor.getString(6);
        }
        // The seven constructor arguments follow the select-list order: group id, type, the two
        // group descriptions, the two contact descriptions, then the detail.
        _item = new CommonContactModel(_tmpContactGroupID,_tmpContactGroupType,_tmpContactGroupDescEn,_tmpContactGroupDescZh,_tmpContactDescEn,_tmpContactDescZh,_tmpContactDetail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stations whose Line equals lineName, passing the value as a bound parameter. A
   * null lineName binds SQL NULL, and since Line = NULL is never true in SQL, that call returns an
   * empty list.
   */
  @Override
  public List<ContactStationModel> getStationByLineName(final String lineName) {
    final String _sql = "SELECT * FROM Migrated_StationContact WHERE Line = ?";
    // One bind slot for the single ? placeholder; bind positions start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null and non-null arguments need separate bind calls.
    if (lineName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lineName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_ID");
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_Number");
      final int _cursorIndexOfStationNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_Name_EN");
      final int _cursorIndexOfStationNameTC = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_Name_TC");
      final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "Line");
      // Same mapping as getAllStationContact, applied only to the rows that pass the Line filter.
      final List<ContactStationModel> _result = new ArrayList<ContactStationModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactStationModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStationID;
        if (_cursor.isNull(_cursorIndexOfStationID)) {
          _tmpStationID = null;
        } else {
          _tmpStationID = _cursor.getString(_cursorIndexOfStationID);
        }
        final String _tmpContactNumber;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpStationNameEN;
        if (_cursor.isNull(_cursorIndexOfStationNameEN)) {
          _tmpStationNameEN = null;
        } else {
          _tmpStationNameEN = _cursor.getString(_cursorIndexOfStationNameEN);
        }
        final String _tmpStationNameTC;
        if (_cursor.isNull(_cursorIndexOfStationNameTC)) {
          _tmpStationNameTC = null;
        } else {
          _tmpStationNameTC = _cursor.getString(_cursorIndexOfStationNameTC);
        }
        final String _tmpLine;
        if (_cursor.isNull(_cursorIndexOfLine)) {
          _tmpLine = null;
        } else {
          _tmpLine = _cursor.getString(_cursorIndexOfLine);
        }
        _item = new ContactStationModel(_tmpId,_tmpStationID,_tmpContactNumber,_tmpStationNameEN,_tmpStationNameTC,_tmpLine);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stations whose Station_ID equals stationID, compared as text. A null stationID
   * yields no rows, for the same reason as in getStationByLineName. The result is a list, so every
   * matching row comes back, not just the first.
   */
  @Override
  public List<ContactStationModel> getStationByStationID(final String stationID) {
    final String _sql = "SELECT * FROM Migrated_StationContact WHERE Station_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stationID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfStationID = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_ID");
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "Contact_Number");
      final int _cursorIndexOfStationNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_Name_EN");
      final int _cursorIndexOfStationNameTC = CursorUtil.getColumnIndexOrThrow(_cursor, "Station_Name_TC");
      final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "Line");
      // Capacity hint from the filtered row count; no match gives an empty list.
      final List<ContactStationModel> _result = new ArrayList<ContactStationModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactStationModel _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStationID;
        if (_cursor.isNull(_cursorIndexOfStationID)) {
          _tmpStationID = null;
        } else {
          _tmpStationID = _cursor.getString(_cursorIndexOfStationID);
        }
        final String _tmpContactNumber;
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpStationNameEN;
        if (_cursor.isNull(_cursorIndexOfStationNameEN)) {
          _tmpStationNameEN = null;
        } else {
          _tmpStationNameEN = _cursor.getString(_cursorIndexOfStationNameEN);
        }
        final String _tmpStationNameTC;
        if (_cursor.isNull(_cursorIndexOfStationNameTC)) {
          _tmpStationNameTC = null;
        } else {
          _tmpStationNameTC = _cursor.getString(_cursorIndexOfStationNameTC);
        }
        final String _tmpLine;
        if (_cursor.isNull(_cursorIndexOfLine)) {
          _tmpLine = null;
        } else {
          _tmpLine = _cursor.getString(_cursorIndexOfLine);
        }
        // Same constructor order as in getAllStationContact.
        _item = new ContactStationModel(_tmpId,_tmpStationID,_tmpContactNumber,_tmpStationNameEN,_tmpStationNameTC,_tmpLine);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each distinct Line value once. Each non-null value names at least one row that
   * getStationByLineName will then find. A NULL Line shows up as a single null entry, and the
   * order is whatever SQLite yields, since there is no ORDER BY.
   */
  @Override
  public List<String> getLineType() {
    // The lower-case table name still resolves, because SQLite matches table names regardless of
    // case.
    final String _sql = "SELECT DISTINCT Line FROM migrated_stationcontact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only column this DISTINCT select returns.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
