/*
 * Implements the deleted-photo queries against the mgr_34_35_deleted_photo table through Room's
 * runtime helpers. Each read method acquires a pooled RoomSQLiteQuery, runs it with DBUtil.query
 * and maps the cursor. It then closes the cursor and releases the query in a finally block. clear
 * instead reuses one shared DELETE statement inside a transaction. Rows map the columns
 * local_path, file_name, file_size and backend_id, in that order, into a DeletedPhoto_Mgr_34_35
 * constructor call.
 */
package com.evsatro.sdk.photos.impl.database.migration.m_34_35;

import androidx.room.util.CursorUtil;


import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MgrDao_34_35_Impl extends MgrDao_34_35 {
  private final RoomDatabase __db;

  // Built once per DAO and shared between calls; each use acquires it and must release it
  // afterwards so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MgrDao_34_35_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mgr_34_35_deleted_photo";
        return _query;
      }
    };
  }

  // Reports no type converters; every mapped column is read as a plain String or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even when execute or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      // setTransactionSuccessful is reached only if execute did not throw, so endTransaction
      // commits the delete in that case and rolls it back otherwise.
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<DeletedPhoto_Mgr_34_35> getAll() {
    final String _sql = "SELECT * FROM mgr_34_35_deleted_photo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<DeletedPhoto_Mgr_34_35> _result = new ArrayList<DeletedPhoto_Mgr_34_35>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeletedPhoto_Mgr_34_35 _item;
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpBackendId;
        _tmpBackendId = _cursor.getString(_cursorIndexOfBackendId);
        _item = new DeletedPhoto_Mgr_34_35(_tmpLocalPath,_tmpFileName,_tmpFileSize,_tmpBackendId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the normal and the exceptional path, so the cursor is closed and the pooled
      // query returned in every case.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM mgr_34_35_deleted_photo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) returns one row even for an empty table, so the zero fallback only covers a
      // cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DeletedPhoto_Mgr_34_35 getDeletedPhotoByPathOrFileNameAndSize(final String path,
      final String fileName, final long fileSize) {
    // Matches a row by equal path, or by equal name and size together; for example path /x/a.jpg,
    // name a.jpg and size 1200 also finds a row stored at /y/a.jpg whose size is 1200.
    final String _sql = "SELECT * FROM mgr_34_35_deleted_photo\n"
            + "        WHERE local_path = ?\n"
            + "        OR (file_name = ? AND file_size = ?)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholders are 1-based and bound in textual order: path, then fileName, then fileSize.
    int _argIndex = 1;
    _statement.bindString(_argIndex, path);
    _argIndex = 2;
    _statement.bindString(_argIndex, fileName);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fileSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
      final DeletedPhoto_Mgr_34_35 _result;
      // With no ORDER BY or LIMIT, only the first row the cursor yields is used when several
      // match; no match returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final String _tmpBackendId;
        _tmpBackendId = _cursor.getString(_cursorIndexOfBackendId);
        _result = new DeletedPhoto_Mgr_34_35(_tmpLocalPath,_tmpFileName,_tmpFileSize,_tmpBackendId);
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
  public boolean isEmpty() {
    // NOT EXISTS gives 1 for an empty table and 0 otherwise; three stored rows give 0, so the
    // method returns false.
    final String _sql = "SELECT NOT EXISTS (SELECT 1 FROM mgr_34_35_deleted_photo)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // A cursor with no row is treated as not empty.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
