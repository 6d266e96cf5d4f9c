/*
 * Defines the Room database implementation for a version-2 schema of four tables: Migrated_Exit,
 * Migrated_Transfer, Migrated_PublicHoliday and Migrated_ExitMapping. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SQLite helper factory. On first open that delegate
 * creates the tables, and after a migration it checks that the on-disk schema matches the expected
 * columns. createInvalidationTracker registers the same four table names so observers hear about
 * writes. clearAllTables empties those tables in one transaction. fastExitDaoService lazily builds
 * a single DAO bound to this database and shares it across threads.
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

public final class FastExitDatabase_Impl extends FastExitDatabase {
  /**
   * Holds the lazily created DAO. It is volatile so that a thread reading it outside the lock in
   * fastExitDaoService sees a fully constructed instance.
   */
  private volatile FastExitDaoService _fastExitDaoService;

  /**
   * Builds the helper that opens the SQLite file. The delegate passed to RoomOpenHelper declares
   * schema version 2, and RoomOpenHelper uses it to create, migrate and validate the schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the first hash string with the row written into room_master_table by
    // createAllTables. The two literals must stay identical, or opening an existing file is
    // reported as a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only when the file has no schema yet. Every CREATE uses IF NOT EXISTS, so re-running
      // it over existing tables leaves them and their rows alone.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column except Id is nullable TEXT, so times, days and flags are stored as strings.
        // Any change here must be mirrored in the expected columns built in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_Exit` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StationID` TEXT, `Station` TEXT, `Line` TEXT, `Direction` TEXT, `Platform` TEXT, `Day` TEXT, `StartTime` TEXT, `EndTime` TEXT, `Fleet` TEXT, `Car` TEXT, `Door` TEXT, `Facility` TEXT, `Active` TEXT, `Exit` TEXT, `EscalatorNo` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_Transfer` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StationID` TEXT, `Station` TEXT, `ToLine` TEXT, `ToDirection` TEXT, `ToPlatform` TEXT, `EnterToCar` TEXT, `EnterToDoor` TEXT, `FromLine` TEXT, `FromDirection` TEXT, `FromPlatform` TEXT, `ExitFromFleet` TEXT, `ExitFromCar` TEXT, `ExitFromDoor` TEXT, `Facility` TEXT, `Active` TEXT, `Day` TEXT, `StartTime` TEXT, `EndTime` TEXT, `EscalatorNo` TEXT)");
        // Date is the only non-Id column declared NOT NULL, which is why its TableInfo.Column
        // below passes true for notNull.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_PublicHoliday` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Date` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_ExitMapping` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `StationID` TEXT, `Station` TEXT, `OriginalExit` TEXT, `ClosestAlternateExitToPOI` TEXT, `ClosestAlternateExitFromPOI` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id. Recreating tables therefore
        // overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '802af8ddc4bc9562b267da4ad11f3f55')");
      }

      // Used when Room falls back to a destructive migration. It drops the four data tables but
      // not room_master_table, and only then tells registered callbacks, so they see the database
      // already emptied.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Migrated_Exit`");
        db.execSQL("DROP TABLE IF EXISTS `Migrated_Transfer`");
        db.execSQL("DROP TABLE IF EXISTS `Migrated_PublicHoliday`");
        db.execSQL("DROP TABLE IF EXISTS `Migrated_ExitMapping`");
        // mCallbacks is null when no callbacks were added on the builder, so the null check skips
        // notification in that case.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Fires once, after createAllTables, on a brand-new file. It only forwards the event to
      // builder callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase must be assigned before the invalidation tracker is initialised, because the
      // tracker works through this open connection. User callbacks run last, so they see a fully
      // wired database.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Clears synchronisation triggers for full-text tables before any migration step runs, so
      // that migrations can alter tables without stale triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migration here. Schema checking happens separately in
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks the four tables in order and returns on the first mismatch. Later tables are not
      // examined once one fails. A false result makes Room treat the migration as broken rather
      // than open a file with the wrong shape.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map capacity equals the column count, 16. Each TableInfo.Column takes name, declared
        // type, notNull, primary-key position (1 for Id, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsMigrated_Exit = new HashMap<String, TableInfo.Column>(16);
        _columnsMigrated_Exit.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("StationID", new TableInfo.Column("StationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Station", new TableInfo.Column("Station", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Line", new TableInfo.Column("Line", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Direction", new TableInfo.Column("Direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Platform", new TableInfo.Column("Platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Day", new TableInfo.Column("Day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("StartTime", new TableInfo.Column("StartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("EndTime", new TableInfo.Column("EndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Fleet", new TableInfo.Column("Fleet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Car", new TableInfo.Column("Car", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Door", new TableInfo.Column("Door", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Facility", new TableInfo.Column("Facility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Active", new TableInfo.Column("Active", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("Exit", new TableInfo.Column("Exit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Exit.put("EscalatorNo", new TableInfo.Column("EscalatorNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigrated_Exit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigrated_Exit = new HashSet<TableInfo.Index>(0);
        // No foreign keys or indices are expected, so the expected table is just its columns.
        // Equality compares columns by name, so column order in the CREATE statement does not
        // matter.
        final TableInfo _infoMigrated_Exit = new TableInfo("Migrated_Exit", _columnsMigrated_Exit, _foreignKeysMigrated_Exit, _indicesMigrated_Exit);
        // Reads the real structure from the open file. For example, if an upgraded file lacked
        // EscalatorNo, the two column maps would differ and the branch below would return a
        // failure.
        final TableInfo _existingMigrated_Exit = TableInfo.read(db, "Migrated_Exit");
        if (!_infoMigrated_Exit.equals(_existingMigrated_Exit)) {
          // The message names the table and its entity class, then prints the Expected and Found
          // descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "Migrated_Exit(com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitModel).\n"
                  + " Expected:\n" + _infoMigrated_Exit + "\n"
                  + " Found:\n" + _existingMigrated_Exit);
        }
        // Same check for the transfer table, which has 20 columns matching the second CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsMigrated_Transfer = new HashMap<String, TableInfo.Column>(20);
        _columnsMigrated_Transfer.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("StationID", new TableInfo.Column("StationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("Station", new TableInfo.Column("Station", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("ToLine", new TableInfo.Column("ToLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("ToDirection", new TableInfo.Column("ToDirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("ToPlatform", new TableInfo.Column("ToPlatform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("EnterToCar", new TableInfo.Column("EnterToCar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("EnterToDoor", new TableInfo.Column("EnterToDoor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("FromLine", new TableInfo.Column("FromLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("FromDirection", new TableInfo.Column("FromDirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("FromPlatform", new TableInfo.Column("FromPlatform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("ExitFromFleet", new TableInfo.Column("ExitFromFleet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("ExitFromCar", new TableInfo.Column("ExitFromCar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("ExitFromDoor", new TableInfo.Column("ExitFromDoor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("Facility", new TableInfo.Column("Facility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("Active", new TableInfo.Column("Active", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("Day", new TableInfo.Column("Day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("StartTime", new TableInfo.Column("StartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("EndTime", new TableInfo.Column("EndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_Transfer.put("EscalatorNo", new TableInfo.Column("EscalatorNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigrated_Transfer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigrated_Transfer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMigrated_Transfer = new TableInfo("Migrated_Transfer", _columnsMigrated_Transfer, _foreignKeysMigrated_Transfer, _indicesMigrated_Transfer);
        final TableInfo _existingMigrated_Transfer = TableInfo.read(db, "Migrated_Transfer");
        if (!_infoMigrated_Transfer.equals(_existingMigrated_Transfer)) {
          return new RoomOpenHelper.ValidationResult(false, "Migrated_Transfer(com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitTransferModel).\n"
                  + " Expected:\n" + _infoMigrated_Transfer + "\n"
                  + " Found:\n" + _existingMigrated_Transfer);
        }
        // Only two columns here. Date is expected as notNull=true, matching its NOT NULL
        // declaration.
        final HashMap<String, TableInfo.Column> _columnsMigrated_PublicHoliday = new HashMap<String, TableInfo.Column>(2);
        _columnsMigrated_PublicHoliday.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_PublicHoliday.put("Date", new TableInfo.Column("Date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigrated_PublicHoliday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigrated_PublicHoliday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMigrated_PublicHoliday = new TableInfo("Migrated_PublicHoliday", _columnsMigrated_PublicHoliday, _foreignKeysMigrated_PublicHoliday, _indicesMigrated_PublicHoliday);
        final TableInfo _existingMigrated_PublicHoliday = TableInfo.read(db, "Migrated_PublicHoliday");
        if (!_infoMigrated_PublicHoliday.equals(_existingMigrated_PublicHoliday)) {
          return new RoomOpenHelper.ValidationResult(false, "Migrated_PublicHoliday(com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitPublicHolidayModel).\n"
                  + " Expected:\n" + _infoMigrated_PublicHoliday + "\n"
                  + " Found:\n" + _existingMigrated_PublicHoliday);
        }
        // Six columns, matching the fourth CREATE statement; all except Id are nullable.
        final HashMap<String, TableInfo.Column> _columnsMigrated_ExitMapping = new HashMap<String, TableInfo.Column>(6);
        _columnsMigrated_ExitMapping.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_ExitMapping.put("StationID", new TableInfo.Column("StationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_ExitMapping.put("Station", new TableInfo.Column("Station", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_ExitMapping.put("OriginalExit", new TableInfo.Column("OriginalExit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_ExitMapping.put("ClosestAlternateExitToPOI", new TableInfo.Column("ClosestAlternateExitToPOI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigrated_ExitMapping.put("ClosestAlternateExitFromPOI", new TableInfo.Column("ClosestAlternateExitFromPOI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigrated_ExitMapping = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigrated_ExitMapping = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMigrated_ExitMapping = new TableInfo("Migrated_ExitMapping", _columnsMigrated_ExitMapping, _foreignKeysMigrated_ExitMapping, _indicesMigrated_ExitMapping);
        final TableInfo _existingMigrated_ExitMapping = TableInfo.read(db, "Migrated_ExitMapping");
        if (!_infoMigrated_ExitMapping.equals(_existingMigrated_ExitMapping)) {
          return new RoomOpenHelper.ValidationResult(false, "Migrated_ExitMapping(com.fenbetec.socialinclusion.Services.Model.FastExitDatabase.FastExitExitMapping).\n"
                  + " Expected:\n" + _infoMigrated_ExitMapping + "\n"
                  + " Found:\n" + _existingMigrated_ExitMapping);
        }
        // Reached only when all four tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "802af8ddc4bc9562b267da4ad11f3f55", "b2dfa4e69626bbdc7dd8fb1692d81395");
    // The database file name comes from the Room configuration. A null name, as set up by an
    // in-memory builder, yields a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory on the configuration decides which SQLite implementation backs the helper; this
    // class only supplies the name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes notify observers. The names must match the CREATE statements
   * exactly. The empty maps mean there are no shadow tables and no views to track.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Migrated_Exit","Migrated_Transfer","Migrated_PublicHoliday","Migrated_ExitMapping");
  }

  /**
   * Empties all four tables but keeps their schema and the room_master_table row. It refuses to
   * run on the main thread unless the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction, so a failure part-way leaves every table as it was
      // rather than half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Migrated_Exit`");
      _db.execSQL("DELETE FROM `Migrated_Transfer`");
      _db.execSQL("DELETE FROM `Migrated_PublicHoliday`");
      _db.execSQL("DELETE FROM `Migrated_ExitMapping`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, including when a
      // DELETE throws.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If this call was nested in an outer
      // transaction that is still open, the file is left unshrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Pairs the DAO with the converters that its implementation reports. Room uses this map to check
   * that those converters were supplied when the database was built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FastExitDaoService.class, FastExitDaoService_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, since no auto-migration specs are required.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so no automatic migrations exist. Moving from an older schema version
   * depends on migrations or fallback settings given on the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Uses double-checked locking. The unsynchronised read serves the common case once the DAO
   * exists, and the second null check inside the lock stops two racing threads from each building
   * one.
   */
  @Override
  public FastExitDaoService fastExitDaoService() {
    if (_fastExitDaoService != null) {
      return _fastExitDaoService;
    } else {
      synchronized(this) {
        if(_fastExitDaoService == null) {
          _fastExitDaoService = new FastExitDaoService_Impl(this);
        }
        return _fastExitDaoService;
      }
    }
  }
}
