/*
 * Builds and manages the SQLite store behind three contact tables: general contact groups, general
 * contacts and station contacts. createOpenHelper gives Room a delegate that creates, drops and
 * validates these tables against their expected column layout, then asks the factory from the
 * DatabaseConfiguration for a helper wired to that delegate. createInvalidationTracker registers
 * the same three table names so change observers are notified, and clearAllTables empties them
 * inside one transaction. contactDaoService lazily builds one DAO bound to this database and
 * shares it across threads through a volatile field and a double-checked lock.
 */
package com.fenbetec.socialinclusion.Services.DataSource.Local;

import androidx.annotation.NonNull;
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
public final class ContactDatabase_Impl extends ContactDatabase {
  // Cached DAO instance; volatile so a thread reading it outside the lock in contactDaoService
  // sees an instance fully built by another thread.
  private volatile ContactDaoService _contactDaoService;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // In each table Id is the only non-null column and the autoincrementing primary key; every
        // other column is nullable, which onValidateSchema mirrors with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_GeneralContactGroup` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Contact_group_ID` INTEGER, `Contact_group_type` INTEGER, `Contact_desc_en` TEXT, `Contact_desc_zh` TEXT, `Sort_order` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_GeneralContact` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Contact_ID` INTEGER, `Contact_group_ID` INTEGER, `Contact_desc_en` TEXT, `Contact_desc_zh` TEXT, `Contact_detail` TEXT, `Sort_order` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Migrated_StationContact` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Station_ID` TEXT, `Contact_Number` TEXT, `Station_Name_EN` TEXT, `Station_Name_TC` TEXT, `Line` TEXT)");
        // room_master_table keeps a single row under the fixed id 42, and INSERT OR REPLACE keeps
        // it single; its hash string is the same literal passed as the first hash to
        // RoomOpenHelper below, so later opens can compare the two.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c033a65b9bbbb0467a5457cb3f236a8c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table survives and is rewritten by
        // the INSERT OR REPLACE in createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `Migrated_GeneralContactGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `Migrated_GeneralContact`");
        _db.execSQL("DROP TABLE IF EXISTS `Migrated_StationContact`");
        // Registered callbacks hear about the destructive migration only after the drops, and the
        // null check lets a database with no callbacks skip this step.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        // Runs once a new file has been created; it only forwards the event to callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker so the tracker works on
        // this connection, and callbacks run last so they see a fully initialised database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration SQL runs, so that SQL does
        // not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No post-migration work is done here; onValidateSchema checks the migrated layout
      // afterwards.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Each table is checked the same way: build the expected TableInfo, read the real one with
        // TableInfo.read, and return a failure at the first mismatch, in the order group, contact,
        // station. Column arguments are name, type, notNull, primary key position (1 for Id, 0
        // otherwise) and a null default.
        final HashMap<String, TableInfo.Column> _columnsMigratedGeneralContactGroup = new HashMap<String, TableInfo.Column>(6);
        _columnsMigratedGeneralContactGroup.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContactGroup.put("Contact_group_ID", new TableInfo.Column("Contact_group_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContactGroup.put("Contact_group_type", new TableInfo.Column("Contact_group_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContactGroup.put("Contact_desc_en", new TableInfo.Column("Contact_desc_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContactGroup.put("Contact_desc_zh", new TableInfo.Column("Contact_desc_zh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContactGroup.put("Sort_order", new TableInfo.Column("Sort_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected foreign key and index sets are empty, so a stored table that has any
        // foreign key or index will not equal the expected info and fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigratedGeneralContactGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigratedGeneralContactGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMigratedGeneralContactGroup = new TableInfo("Migrated_GeneralContactGroup", _columnsMigratedGeneralContactGroup, _foreignKeysMigratedGeneralContactGroup, _indicesMigratedGeneralContactGroup);
        final TableInfo _existingMigratedGeneralContactGroup = TableInfo.read(_db, "Migrated_GeneralContactGroup");
        if (!_infoMigratedGeneralContactGroup.equals(_existingMigratedGeneralContactGroup)) {
          // The message names the table and its model class, then prints both layouts. For
          // example, a Migrated_StationContact missing Line would show six expected columns and
          // five found.
          return new RoomOpenHelper.ValidationResult(false, "Migrated_GeneralContactGroup(com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralGroupModel).\n"
                  + " Expected:\n" + _infoMigratedGeneralContactGroup + "\n"
                  + " Found:\n" + _existingMigratedGeneralContactGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsMigratedGeneralContact = new HashMap<String, TableInfo.Column>(7);
        _columnsMigratedGeneralContact.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContact.put("Contact_ID", new TableInfo.Column("Contact_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContact.put("Contact_group_ID", new TableInfo.Column("Contact_group_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContact.put("Contact_desc_en", new TableInfo.Column("Contact_desc_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContact.put("Contact_desc_zh", new TableInfo.Column("Contact_desc_zh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContact.put("Contact_detail", new TableInfo.Column("Contact_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedGeneralContact.put("Sort_order", new TableInfo.Column("Sort_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigratedGeneralContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigratedGeneralContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMigratedGeneralContact = new TableInfo("Migrated_GeneralContact", _columnsMigratedGeneralContact, _foreignKeysMigratedGeneralContact, _indicesMigratedGeneralContact);
        final TableInfo _existingMigratedGeneralContact = TableInfo.read(_db, "Migrated_GeneralContact");
        if (!_infoMigratedGeneralContact.equals(_existingMigratedGeneralContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Migrated_GeneralContact(com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactGeneralModel).\n"
                  + " Expected:\n" + _infoMigratedGeneralContact + "\n"
                  + " Found:\n" + _existingMigratedGeneralContact);
        }
        final HashMap<String, TableInfo.Column> _columnsMigratedStationContact = new HashMap<String, TableInfo.Column>(6);
        _columnsMigratedStationContact.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedStationContact.put("Station_ID", new TableInfo.Column("Station_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedStationContact.put("Contact_Number", new TableInfo.Column("Contact_Number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedStationContact.put("Station_Name_EN", new TableInfo.Column("Station_Name_EN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedStationContact.put("Station_Name_TC", new TableInfo.Column("Station_Name_TC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMigratedStationContact.put("Line", new TableInfo.Column("Line", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMigratedStationContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMigratedStationContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMigratedStationContact = new TableInfo("Migrated_StationContact", _columnsMigratedStationContact, _foreignKeysMigratedStationContact, _indicesMigratedStationContact);
        final TableInfo _existingMigratedStationContact = TableInfo.read(_db, "Migrated_StationContact");
        if (!_infoMigratedStationContact.equals(_existingMigratedStationContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Migrated_StationContact(com.fenbetec.socialinclusion.Services.Model.ContactDatabase.ContactStationModel).\n"
                  + " Expected:\n" + _infoMigratedStationContact + "\n"
                  + " Found:\n" + _existingMigratedStationContact);
        }
        // Reached only when all three tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c033a65b9bbbb0467a5457cb3f236a8c", "f9f70f3e01113f1a449a456c51493e64");
    // The callback built above is what makes the helper run createAllTables, validation and
    // migration on open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker watches exactly the three listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Migrated_GeneralContactGroup","Migrated_GeneralContact","Migrated_StationContact");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are rejected because the deletes, checkpoint and VACUUM all block on disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: either all rows go, or, if a statement throws
      // before setTransactionSuccessful, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Migrated_GeneralContactGroup`");
      _db.execSQL("DELETE FROM `Migrated_GeneralContact`");
      _db.execSQL("DELETE FROM `Migrated_StationContact`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint copies logged pages into the main file
      // so VACUUM can then shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the converter classes it needs, so Room can check that each one was supplied
    // when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContactDaoService.class, ContactDaoService_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this schema declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns no auto-migrations, so any version change must be covered by migrations given in the
    // database configuration.
    return Arrays.asList();
  }

  @Override
  public ContactDaoService contactDaoService() {
    // The fast path returns the cached DAO without taking the lock.
    if (_contactDaoService != null) {
      return _contactDaoService;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if(_contactDaoService == null) {
          _contactDaoService = new ContactDaoService_Impl(this);
        }
        return _contactDaoService;
      }
    }
  }
}
