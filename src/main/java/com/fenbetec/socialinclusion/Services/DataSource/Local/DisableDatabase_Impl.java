/*
 * Defines the Room database at schema version 1, holding the Migrated_Disabled and
 * Migrated_Disabled_Type tables, and hands out the DAO that queries them. createOpenHelper wires a
 * RoomOpenHelper delegate whose callbacks Room invokes while opening the file: createAllTables for
 * a new file, onValidateSchema to compare the tables on disk with the expected columns,
 * dropAllTables for a destructive migration, and onOpen once the file is ready. onOpen stores the
 * open database and starts the invalidation tracker that watches both tables. clearAllTables
 * empties both tables in one transaction, and disableDaoService lazily builds one DAO bound to
 * this database.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DisableDatabase_Impl extends DisableDatabase {
  // volatile lets threads that read the field without taking the lock see a DAO that was fully
  // built inside the synchronized block.
  private volatile DisableDaoService _disableDaoService;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first hash string passed after the delegate must
    // equal the one written into room_master_table by createAllTables, because Room compares the
    // two when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run without error when a table is already present. The column
        // names, types and NOT NULL Id must match what onValidateSchema expects, or the open
        // fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_Disabled` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Station_No` TEXT, `Key` TEXT, `Value` TEXT, `AJTextEn` TEXT, `AJTextZh` TEXT, `Exit_Coordinate_X_Y` TEXT, `Station Name (Eng)` TEXT, `Station Name (Chi)` TEXT, `Item (Eng)` TEXT, `Item (Chi)` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_Disabled_Type` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Item_Code` TEXT, `Category_Id` TEXT, `Category_Zh` TEXT, `Facility_En` TEXT, `Facility_Zh` TEXT, `Sorting_Order` TEXT)");
        // room_master_table keeps the schema identity hash in one fixed row; INSERT OR REPLACE
        // keeps that single row current instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6aa2750ee5dbf8f8f3ad5a505030f896')");
      }

      // Drops only the two data tables and leaves room_master_table in place. Registered callbacks
      // are told about the destructive migration after the tables are dropped.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Migrated_Disabled`");
        _db.execSQL("DROP TABLE IF EXISTS `Migrated_Disabled_Type`");
        // mCallbacks may be null, so it is checked before each loop over the registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is set up on it before any
        // registered callback's onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes Room's FTS sync triggers; neither table here
        // is declared as FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read from the
      // file. The first mismatch returns a failure that names the entity and prints the Expected
      // and Found schemas, and the database is not opened. For example, if Sorting_Order were
      // INTEGER on disk, the Migrated_Disabled_Type comparison would fail.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMigratedDisabled = new HashMap<String, TableInfo.Column>(11);
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (1 for Id, 0 for every other column), default value, and origin.
        _columnsMigratedDisabled.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("Station_No", new TableInfo.Column("Station_No", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("Key", new TableInfo.Column("Key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("AJTextEn", new TableInfo.Column("AJTextEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("AJTextZh", new TableInfo.Column("AJTextZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("Exit_Coordinate_X_Y", new TableInfo.Column("Exit_Coordinate_X_Y", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("Station Name (Eng)", new TableInfo.Column("Station Name (Eng)", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("Station Name (Chi)", new TableInfo.Column("Station Name (Chi)", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("Item (Eng)", new TableInfo.Column("Item (Eng)", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabled.put("Item (Chi)", new TableInfo.Column("Item (Chi)", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Neither table declares foreign keys or indices, so empty sets are expected; an index
        // created on disk would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigratedDisabled = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigratedDisabled = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMigratedDisabled = new TableInfo("Migrated_Disabled", _columnsMigratedDisabled, _foreignKeysMigratedDisabled, _indicesMigratedDisabled);
        final TableInfo _existingMigratedDisabled = TableInfo.read(_db, "Migrated_Disabled");
        if (! _infoMigratedDisabled.equals(_existingMigratedDisabled)) {
          return new RoomOpenHelper.ValidationResult(false, "Migrated_Disabled(com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledDataBaseModel).\n"
                  + " Expected:\n" + _infoMigratedDisabled + "\n"
                  + " Found:\n" + _existingMigratedDisabled);
        }
        final HashMap<String, TableInfo.Column> _columnsMigratedDisabledType = new HashMap<String, TableInfo.Column>(7);
        _columnsMigratedDisabledType.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabledType.put("Item_Code", new TableInfo.Column("Item_Code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabledType.put("Category_Id", new TableInfo.Column("Category_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabledType.put("Category_Zh", new TableInfo.Column("Category_Zh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabledType.put("Facility_En", new TableInfo.Column("Facility_En", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabledType.put("Facility_Zh", new TableInfo.Column("Facility_Zh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedDisabledType.put("Sorting_Order", new TableInfo.Column("Sorting_Order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigratedDisabledType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigratedDisabledType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMigratedDisabledType = new TableInfo("Migrated_Disabled_Type", _columnsMigratedDisabledType, _foreignKeysMigratedDisabledType, _indicesMigratedDisabledType);
        final TableInfo _existingMigratedDisabledType = TableInfo.read(_db, "Migrated_Disabled_Type");
        if (! _infoMigratedDisabledType.equals(_existingMigratedDisabledType)) {
          return new RoomOpenHelper.ValidationResult(false, "Migrated_Disabled_Type(com.fenbetec.socialinclusion.Services.Model.DisableDatabase.DisabledTypeDataBaseModel).\n"
                  + " Expected:\n" + _infoMigratedDisabledType + "\n"
                  + " Found:\n" + _existingMigratedDisabledType);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6aa2750ee5dbf8f8f3ad5a505030f896", "f1e6955e1883d2fafbbd9b3f2a7b5877");
    // The helper is built from the configured database name and the callback above, and
    // configuration.sqliteOpenHelperFactory creates it, so whichever factory Room was configured
    // with is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // only the two named tables, and their observers are notified after writes to them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Migrated_Disabled","Migrated_Disabled_Type");
  }

  @Override
  public void clearAllTables() {
    // This is blocking work, so it throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or, if one delete
      // fails, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Migrated_Disabled`");
      _db.execSQL("DELETE FROM `Migrated_Disabled_Type`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure and rolls back when setTransactionSuccessful was
      // not reached.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when the caller still holds an outer
      // transaction the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the converter classes it needs; the single DAO here needs none.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DisableDaoService.class, DisableDaoService_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the second check
  // inside synchronized ensures only one DAO is built when two threads race on the first call.
  @Override
  public DisableDaoService disableDaoService() {
    if (_disableDaoService != null) {
      return _disableDaoService;
    } else {
      synchronized(this) {
        if(_disableDaoService == null) {
          _disableDaoService = new DisableDaoService_Impl(this);
        }
        return _disableDaoService;
      }
    }
  }
}
