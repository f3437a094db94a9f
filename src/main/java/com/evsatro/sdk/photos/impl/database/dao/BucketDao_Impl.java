/*
 * Implements the bucket DAO on Room: each write runs one SQL statement in its own transaction, and
 * each read maps cursor rows into ids, booleans or BucketEntity objects. Fixed statements are
 * built once in the constructor as shared statements that every call acquires and releases.
 * Statements whose IN list grows with the number of ids are compiled anew per call. The is_exist
 * column supports a sweep: markAllBucketsNonExist clears every flag, markBucketsExistByIds sets it
 * again for ids still present, and deleteNonExistingBuckets removes the rest.
 */
package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evsatro.sdk.photos.impl.database.entities.media.BucketEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class BucketDao_Impl extends BucketDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BucketEntity> __insertionAdapterOfBucketEntity;

  private final SharedSQLiteStatement __preparedStmtOfSetBucketEnabledById;

  private final SharedSQLiteStatement __preparedStmtOfSetAllBucketsEnabled;

  private final SharedSQLiteStatement __preparedStmtOfMarkAllBucketsNonExist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNonExistingBuckets;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BucketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBucketEntity = new EntityInsertionAdapter<BucketEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any bucket whose key already exists, so a stored row keeps its
        // is_enabled and is_exist values when the same bucket is inserted again.
        return "INSERT OR IGNORE INTO `bucket` (`bucket_id`,`path`,`name`,`is_enabled`,`is_exist`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BucketEntity value) {
        stmt.bindString(1, value.getBucketId());
        stmt.bindString(2, value.getPath());
        stmt.bindString(3, value.getName());
        final int _tmp;
        // SQLite has no boolean type, so flags are written as 1 or 0 and read back as true when
        // nonzero.
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExist() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__preparedStmtOfSetBucketEnabledById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new flag and placeholder 2 the bucket id, and setBucketEnabledById
        // binds them in that order.
        final String _query = "UPDATE bucket\n"
                + "        SET is_enabled = ?\n"
                + "        WHERE bucket_id = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllBucketsEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row receives the same is_enabled value.
        final String _query = "UPDATE bucket\n"
                + "        SET is_enabled = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllBucketsNonExist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE bucket SET is_exist = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonExistingBuckets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows still flagged 0. Running it right after markAllBucketsNonExist without
        // re-marking any ids would therefore empty the table.
        final String _query = "DELETE FROM bucket WHERE is_exist = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bucket";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Shared statement pattern: acquire the precompiled statement and run it in a transaction that
    // rolls back if the update throws. The outer finally releases it so later calls can reuse it.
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
  public void deleteNonExistingBuckets() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonExistingBuckets.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNonExistingBuckets.release(_stmt);
    }
  }

  @Override
  public List<String> getAllBucketIds() {
    final String _sql = "SELECT bucket_id FROM bucket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The list is presized to the row count, and column 0 is read because only bucket_id is
      // selected.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release sits in the finally block so the query object goes back to Room even when reading
      // the cursor throws.
      _statement.release();
    }
  }

  @Override
  public Observable<List<BucketEntity>> getAllBucketsAsync() {
    final String _sql = "SELECT * FROM bucket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The observable watches the bucket table and reruns the callable, with a new cursor, whenever
    // Room reports that table changed, emitting a fresh list each time.
    return RxRoom.createObservable(__db, false, new String[] {"bucket"}, new Callable<List<BucketEntity>>() {
      @Override
      public List<BucketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name because SELECT * returns them in table order. A missing
          // column throws rather than letting the code read the wrong one.
          final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
          final int _cursorIndexOfIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exist");
          final List<BucketEntity> _result = new ArrayList<BucketEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BucketEntity _item;
            final String _tmpBucketId;
            _tmpBucketId = _cursor.getString(_cursorIndexOfBucketId);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            _tmpIsEnabled = _tmp != 0;
            final boolean _tmpIsExist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExist);
            _tmpIsExist = _tmp_1 != 0;
            _item = new BucketEntity(_tmpBucketId,_tmpPath,_tmpName,_tmpIsEnabled,_tmpIsExist);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every emission, so it is released only when the callable
      // itself is finalized, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public BucketEntity getBucketById(final String id) {
    final String _sql = "SELECT * FROM bucket WHERE bucket_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfBucketId = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
      final int _cursorIndexOfIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exist");
      final BucketEntity _result;
      // Only the first matching row is read, and with no match the method returns null, so callers
      // must handle a missing bucket.
      if(_cursor.moveToFirst()) {
        final String _tmpBucketId;
        _tmpBucketId = _cursor.getString(_cursorIndexOfBucketId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        _tmpIsEnabled = _tmp != 0;
        final boolean _tmpIsExist;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExist);
        _tmpIsExist = _tmp_1 != 0;
        _result = new BucketEntity(_tmpBucketId,_tmpPath,_tmpName,_tmpIsEnabled,_tmpIsExist);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getEnabledBucketIds() {
    // This follows the 1/0 encoding: any nonzero is_enabled counts as enabled.
    final String _sql = "SELECT bucket_id FROM bucket WHERE is_enabled != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertBucketsIgnoreExisting(final List<BucketEntity> buckets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written under one transaction, so a failure partway through rolls back
      // every row of this call; an empty list writes nothing.
      __insertionAdapterOfBucketEntity.insert(buckets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isBucketEnabled(final String fileBucketId) {
    final String _sql = "SELECT is_enabled FROM bucket WHERE bucket_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, fileBucketId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      // An unknown bucket id yields false, the same as a bucket that exists but is disabled.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markAllBucketsNonExist() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllBucketsNonExist.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkAllBucketsNonExist.release(_stmt);
    }
  }

  @Override
  public void markBucketsExistByIds(final List<String> bucketIds) {
    // The statement is compiled per call because the IN list length follows the id count. The loop
    // below binds one id per placeholder starting at index 1: ids "a" and "b" fill indexes 1 and
    // 2.
    final String _sql = K_2.m(bucketIds, K_2.n(__db, "UPDATE bucket SET is_exist = 1 WHERE bucket_id IN ("), ")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bucketIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Ids absent from the table simply match nothing in the IN list, so they are not an error.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAllBucketsEnabled(final boolean isEnabled) {
    __db.assertNotSuspendingTransaction();
    // This uses the same acquire, transaction and release pattern as deleteAll, with the flag
    // bound as 1 or 0 before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllBucketsEnabled.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAllBucketsEnabled.release(_stmt);
    }
  }

  @Override
  public void setBucketEnabledById(final String id, final boolean isEnabled) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetBucketEnabledById.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isEnabled ? 1 : 0;
    // Index 1 is the SET value and index 2 the WHERE id, following the placeholder order in the
    // SQL.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetBucketEnabledById.release(_stmt);
    }
  }

  @Override
  public void setMultiBucketsEnabledByIds(final List<String> bucketIds,
      final boolean isEnabled) {
    final StringBuilder _stringBuilder = K_2.n(__db, "UPDATE bucket\n"
            + "        SET is_enabled = ?\n"
            + "        WHERE bucket_id IN (");
    // Writes one comma-separated ? per id, so ids "a" and "b" give (?,?). An empty list gives (),
    // which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, bucketIds.size());
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isEnabled ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Ids start at index 2 because index 1 holds the flag: for "a" and "b" the flag goes to 1, "a"
    // to 2 and "b" to 3.
    _argIndex = 2;
    for (String _item : bucketIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
