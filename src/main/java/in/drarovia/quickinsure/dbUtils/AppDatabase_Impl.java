package in.drarovia.quickinsure.dbUtils;

import d4.q_2;
import d4.w_2;
import d4.y_2;

import app.rto.RtoDao;
import app.rto.RtoDaoImpl;

import f4.d_2;

import i4.g_2;
import i4.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile RtoDao _rtoDao;

  @Override
  protected h_2 h(d4.h_2 config) {
    final y_2 _openCallback = new y_2(config, new y_2.b_2(1) {
      @Override
      public void a(g_2 _db) {
        // Column types and NOT NULL flags must stay in step with the expected map built in g
        // below, or the check there fails on a fresh database.
        _db.F("CREATE TABLE IF NOT EXISTS `rtos` (`id` TEXT NOT NULL, `name` TEXT, `city` TEXT, `state` TEXT, `zone` TEXT, `custom_zone` TEXT, `last_click` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.F("CREATE INDEX IF NOT EXISTS `index_rtos_name_city` ON `rtos` (`name`, `city`)");
        _db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the open callback below; both change
        // together with the schema.
        _db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '375745e0ad951e8b5b030d96227b9bdf')");
      }

      @Override
      public void b(g_2 _db) {
        // Drops the only table, so all rtos rows are lost before the registered callbacks run.
        _db.F("DROP TABLE IF EXISTS `rtos`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((w_2.b_2) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(g_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((w_2.b_2) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // The handle is stored before w(_db) and the callbacks run, so they see an open database.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.w(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((w_2.b_2) AppDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        f4.b_2.b(_db);
      }

      @Override
      public y_2.c_2 g(g_2 _db) {
        final HashMap<String, d_2.a_2> _columnsRtos = new HashMap<String, d_2.a_2>(7);
        _columnsRtos.put("id", new d_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsRtos.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsRtos.put("city", new d_2.a_2("city", "TEXT", false, 0, null, 1));
        _columnsRtos.put("state", new d_2.a_2("state", "TEXT", false, 0, null, 1));
        _columnsRtos.put("zone", new d_2.a_2("zone", "TEXT", false, 0, null, 1));
        _columnsRtos.put("custom_zone", new d_2.a_2("custom_zone", "TEXT", false, 0, null, 1));
        // last_click is the only non-text column and, like id, NOT NULL; id alone has primary key
        // position 1.
        _columnsRtos.put("last_click", new d_2.a_2("last_click", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRtos = new HashSet(0);
        final HashSet<d_2.e_2> _indicesRtos = new HashSet<d_2.e_2>(1);
        _indicesRtos.add(new d_2.e_2("index_rtos_name_city", false, Arrays.asList("name", "city"), Arrays.asList("ASC", "ASC")));
        final d_2 _infoRtos = new d_2("rtos", _columnsRtos, _foreignKeysRtos, _indicesRtos);
        final d_2 _existingRtos = d_2.a(_db, "rtos");
        // Any difference in columns, index name, index column order or sort order yields a failed
        // result with both schemas in the message.
        if (!_infoRtos.equals(_existingRtos)) {
          return new y_2.c_2(false, "rtos(in.drarovia.quickinsure.model.constants.RTOEntity).\n"
                  + " Expected:\n" + _infoRtos + "\n"
                  + " Found:\n" + _existingRtos);
        }
        return new y_2.c_2(true, null);
      }
    }, "375745e0ad951e8b5b030d96227b9bdf", "39536038f2d3cef9bee041b3290006a6");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, _shadowTablesMap, _viewTables, "rtos");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RtoDao.class, RtoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set p() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<e4.a_2> j(final Map autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public RtoDao getDao() {
    // Double-checked locking: the volatile field lets the unlocked read see a fully constructed
    // RtoDaoImpl; at most one instance is created.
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
