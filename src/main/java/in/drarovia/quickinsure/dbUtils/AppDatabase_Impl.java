/*
 * Backs the app database with a single table, rtos, through Room. createOpenHelper wires a
 * delegate that creates, drops and validates the schema at version 1 and hands the configured
 * callback to the platform open-helper factory. The invalidation tracker watches only rtos.
 * clearAllTables empties it inside a transaction, then checkpoints and vacuums the file. getDao
 * builds one RtoDaoImpl lazily and returns that same instance afterwards.
 */
package in.drarovia.quickinsure.dbUtils;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.rto.RtoDao;
import app.rto.RtoDaoImpl;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * This field is volatile so that the unlocked read in getDao sees a fully built DAO written by
   * another thread.
   */
  private volatile RtoDao _rtoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version. The first trailing hash string equals the one written into
    // room_master_table below, and RoomOpenHelper compares the stored value with these on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags must stay in step with the expected map built in
        // onValidateSchema
        // below, or the check there fails on a fresh database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rtos` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT, `state` TEXT, `zone` TEXT, `custom_zone` TEXT, `last_click` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This index must match the index_rtos_name_city entry that onValidateSchema expects,
        // including column order name then city.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_rtos_name_city` ON `rtos` (`name`, `city`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row. INSERT OR REPLACE overwrites that row, rather than
        // adding a second one, when the tables are recreated.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '375745e0ad951e8b5b030d96227b9bdf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only rtos is dropped here; room_master_table stays. Registered callbacks are told of the
        // destructive migration after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `rtos`");
        // mCallbacks is null when no callback was registered, so the loops check it first.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker(_db) and the callbacks run,
        // so they see an open database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration and removes full-text-search sync triggers from the database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes name, type, notNull, primary-key position, default value and origin.
        // Here id has position 1 and NOT NULL, matching PRIMARY KEY(`id`). The other columns have
        // position 0, and only last_click is also NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRtos = new HashMap<String, TableInfo.Column>(7);
        _columnsRtos.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRtos.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRtos.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsRtos.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsRtos.put("zone", new TableInfo.Column("zone", "TEXT", false, 0, null, 1));
        _columnsRtos.put("custom_zone", new TableInfo.Column("custom_zone", "TEXT", false, 0, null, 1));
        _columnsRtos.put("last_click", new TableInfo.Column("last_click", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRtos = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesRtos = new HashSet<TableInfo.Index>(1);
        _indicesRtos.add(new TableInfo.Index("index_rtos_name_city", false, Arrays.asList("name", "city"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRtos = new TableInfo("rtos", _columnsRtos, _foreignKeysRtos, _indicesRtos);
        final TableInfo _existingRtos = TableInfo.read(_db, "rtos");
        // The expected table description is compared with the one read from the live database. A
        // mismatch returns an invalid result whose message shows both, and RoomOpenHelper then
        // refuses to open the database.
        if (!_infoRtos.equals(_existingRtos)) {
          return new RoomOpenHelper.ValidationResult(false, "rtos(in.drarovia.quickinsure.model.constants.RTOEntity).\n"
                  + " Expected:\n" + _infoRtos + "\n"
                  + " Found:\n" + _existingRtos);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "375745e0ad951e8b5b030d96227b9bdf", "39536038f2d3cef9bee041b3290006a6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only rtos is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rtos");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread before any disk work begins.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting inside the transaction means a failure rolls back and the rows are kept, since
      // endTransaction runs without setTransactionSuccessful.
      _db.execSQL("DELETE FROM `rtos`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file.
      // VACUUM is then run only when no outer transaction is still open, because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records the converter classes that RtoDaoImpl reports it needs, keyed by the DAO type.
    _typeConvertersMap.put(RtoDao.class, RtoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs and, below, no auto-migrations, so both results are empty.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public RtoDao getDao() {
    // Fast path without the lock. The second null check inside the lock makes two racing threads
    // end up with one DAO.
    if (_rtoDao != null) {
      return _rtoDao;
    } else {
      synchronized(this) {
        if(_rtoDao == null) {
          _rtoDao = new RtoDaoImpl(this);
        }
        return _rtoDao;
      }
    }
  }
}
