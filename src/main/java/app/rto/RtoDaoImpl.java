/*
 * Stores RTO rows in the rtos table through Room. Writes use a reusable insert-or-replace adapter
 * or a shared delete statement, each inside its own transaction. Every read maps rows through
 * readAll. fetchAll and findByName run once on the caller's thread and return their pooled query
 * when done. observeAll and getAll hand the query to Room, which reruns it whenever rtos changes.
 */
package app.rto;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.drarovia.quickinsure.model.constants.RTOEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class RtoDaoImpl implements RtoDao {
  /**
   * Newest click first: a row with last_click 900 comes before one at 300.
   */
  private static final String SELECT_ALL = "SELECT * FROM rtos ORDER BY last_click DESC";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RTOEntity> __insertionAdapterOfRTOEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RtoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRTOEntity = new EntityInsertionAdapter<RTOEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that collides on a unique key overwrite the stored one instead of
        // failing, so updateAll can send rows that are already saved.
        return "INSERT OR REPLACE INTO `rtos` (`id`,`name`,`city`,`state`,`zone`,`custom_zone`,`last_click`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, RTOEntity entity) {
        // Positions are 1-based and follow the column order above; id is bound with no null check,
        // so it must be set.
        statement.bindString(1, entity.getId());
        bindNullable(statement, 2, entity.getName());
        bindNullable(statement, 3, entity.getCity());
        bindNullable(statement, 4, entity.getState());
        bindNullable(statement, 5, entity.getZone());
        bindNullable(statement, 6, entity.getCustom_zone());
        statement.bindLong(7, entity.getLastClick());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM rtos";
      }
    };
  }

  /**
   * bindString does not take null, so a missing text value is written as SQL NULL through bindNull
   * instead.
   */
  private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void insert(final RTOEntity rto) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // The transaction ends in finally, so a failing insert skips setTransactionSuccessful and
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRTOEntity.insert(rto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<RTOEntity> rtos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if the fifth of ten fails, none of the ten stay written.
      __insertionAdapterOfRTOEntity.insert(rtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction and returned in the outer finally,
    // so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RTOEntity> fetchAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RTOEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    // Room reruns the callable whenever the rtos table is invalidated, so observers get a new list
    // after each write; every run reuses the query bound here.
    return __db.getInvalidationTracker().createLiveData(new String[] {"rtos"}, false, new Callable<List<RTOEntity>>() {
      @Override
      public List<RTOEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query outlives each call, so it returns to the pool only when the callable is
        // garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RTOEntity>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_ALL, 0);
    // Same reruns as observeAll, delivered as a Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rtos"}, new Callable<List<RTOEntity>>() {
      @Override
      public List<RTOEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public RTOEntity findByName(final String name) {
    // NOCASE folds ASCII letters only, so "pune" matches "Pune"; LIMIT 1 keeps a single row when
    // several match, and no match gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rtos WHERE name = ? COLLATE NOCASE LIMIT 1", 1);
    _statement.bindString(1, name);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RTOEntity> _rows = readAll(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<RTOEntity> readAll(Cursor _cursor) {
    // Columns are looked up by name once per cursor, so a missing column throws before any row is
    // read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "zone");
    final int _cursorIndexOfCustomZone = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_zone");
    final int _cursorIndexOfLastClick = CursorUtil.getColumnIndexOrThrow(_cursor, "last_click");
    final List<RTOEntity> _result = new ArrayList<RTOEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // Only the five text columns after id are checked for NULL; id and last_click are read as
      // they are.
      _result.add(new RTOEntity(
          _cursor.getString(_cursorIndexOfId),
          _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
          _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity),
          _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState),
          _cursor.isNull(_cursorIndexOfZone) ? null : _cursor.getString(_cursorIndexOfZone),
          _cursor.isNull(_cursorIndexOfCustomZone) ? null : _cursor.getString(_cursorIndexOfCustomZone),
          _cursor.getLong(_cursorIndexOfLastClick)));
    }
    return _result;
  }

  /**
   * Empty because every column is bound and read as a plain string or long, so no type converter
   * is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
