/*
 * Stores upload records in the file_upload table, keyed by node_id, and reads them back for Kotlin
 * callers through Room. Each write goes through CoroutinesRoom.execute with inTransaction set to
 * true and opens its own explicit transaction, so the caller suspends until the change commits or
 * rolls back. Each read runs outside a transaction, looks up column positions by name, and maps
 * each cursor row into a FileUploadEntity. The type and upload_status columns hold enum constant
 * names, written and parsed by the four private switch converters at the end, which reads and
 * writes must share. All adapters and shared statements are built once in the constructor over the
 * one RoomDatabase, and every later call reuses them.
 */
package com.evsatro.sdk.files.internal.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb.Type;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity.UploadStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.util.StringUtil;

/**
 * Implements the abstract FileUploadDao. Each Object-returning method with a trailing Continuation
 * is the Java form of a Kotlin suspend function: it returns the result once the work finishes, or
 * a suspension marker while the Room executor runs it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileUploadDao_Impl extends FileUploadDao {
  // The single database that every adapter, shared statement, query and transaction in this class
  // runs against.
  private final RoomDatabase __db;

  // Writes with INSERT OR IGNORE. A row that would break a uniqueness constraint, such as a
  // node_id that is already stored, is skipped without error, and the existing row keeps its old
  // values.
  private final EntityInsertionAdapter<FileUploadEntity> __insertionAdapterOfFileUploadEntity;

  // Deletes by node_id alone, so only the key of the passed entity matters; its other fields are
  // never read.
  private final EntityDeletionOrUpdateAdapter<FileUploadEntity> __deletionAdapterOfFileUploadEntity;

  // Rewrites all sixteen columns of the row whose node_id matches. OR ABORT makes a constraint
  // violation throw and undo just this statement, which then causes the surrounding transaction to
  // roll back.
  private final EntityDeletionOrUpdateAdapter<FileUploadEntity> __updateAdapterOfFileUploadEntity;

  // Changes only upload_status, matching on node_id. Like every SharedSQLiteStatement here, each
  // acquire must be paired with a release in a finally block so the compiled statement can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadStatusById;

  // Changes only upload_progress. Despite the method name, the row is matched on node_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgressByUploadId;

  // Changes only work_id, matching the row by node_id.
  private final SharedSQLiteStatement __preparedStmtOfSetWorkIdByUploadId;

  // Deletes one row by node_id without needing a full entity, unlike the deletion adapter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadById;

  // Deletes every row of the table. It takes no arguments, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Deletes every row whose status differs from the one bound when the statement is used.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotCompleted;

  // Only builds the adapter and statement objects over the database; each supplies its SQL through
  // createQuery and binds values when it is used.
  public FileUploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileUploadEntity = new EntityInsertionAdapter<FileUploadEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixteen column names here fix the placeholder order. The bind method below must use
        // indexes 1 to 16 in exactly this order, or values land in the wrong columns.
        return "INSERT OR IGNORE INTO `file_upload` (`node_id`,`user_id`,`name`,`parent_id`,`path`,`uri`,`mime`,`type`,`file_length`,`taken_at`,`modified_at`,`proxy_upload_id`,`is_new_file_version`,`upload_status`,`upload_progress`,`work_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileUploadEntity entity) {
        statement.bindString(1, entity.getNodeId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindString(4, entity.getParentId());
        if (entity.getPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPath());
        }
        statement.bindString(6, entity.getUri());
        statement.bindString(7, entity.getMime());
        // A null type is stored as NULL. The converter is called only for a non-null value,
        // because a switch on a null enum throws NullPointerException.
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          String _tmp = __Type_enumToString(entity.getType());
          statement.bindString(8, _tmp);
        }
        if (entity.getFileLength() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getFileLength());
        }
        statement.bindLong(10, entity.getTakenAt());
        statement.bindLong(11, entity.getModifiedAt());
        if (entity.getProxyUploadId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProxyUploadId());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read paths turn any
        // nonzero value back into true.
        final int _tmp_1 = entity.isNewFileVersion() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        // Status is converted without a null check, so an entity with no status fails here, and
        // the insert fails with it.
        final String _tmp_2 = __UploadStatus_enumToString(entity.getUploadStatus());
        statement.bindString(14, _tmp_2);
        statement.bindLong(15, entity.getProgress());
        if (entity.getWorkId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getWorkId());
        }
      }
    };
    this.__deletionAdapterOfFileUploadEntity = new EntityDeletionOrUpdateAdapter<FileUploadEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `file_upload` WHERE `node_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileUploadEntity entity) {
        // Binds only the key. This matches the single placeholder in the DELETE text above.
        statement.bindString(1, entity.getNodeId());
      }
    };
    this.__updateAdapterOfFileUploadEntity = new EntityDeletionOrUpdateAdapter<FileUploadEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `file_upload` SET `node_id` = ?,`user_id` = ?,`name` = ?,`parent_id` = ?,`path` = ?,`uri` = ?,`mime` = ?,`type` = ?,`file_length` = ?,`taken_at` = ?,`modified_at` = ?,`proxy_upload_id` = ?,`is_new_file_version` = ?,`upload_status` = ?,`upload_progress` = ?,`work_id` = ? WHERE `node_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FileUploadEntity entity) {
        // Indexes 1 to 16 mirror the insertion adapter's order, so the same entity produces the
        // same column values on insert and on update.
        statement.bindString(1, entity.getNodeId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindString(4, entity.getParentId());
        if (entity.getPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPath());
        }
        statement.bindString(6, entity.getUri());
        statement.bindString(7, entity.getMime());
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          String _tmp = __Type_enumToString(entity.getType());
          statement.bindString(8, _tmp);
        }
        if (entity.getFileLength() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getFileLength());
        }
        statement.bindLong(10, entity.getTakenAt());
        statement.bindLong(11, entity.getModifiedAt());
        if (entity.getProxyUploadId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getProxyUploadId());
        }
        final int _tmp_1 = entity.isNewFileVersion() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final String _tmp_2 = __UploadStatus_enumToString(entity.getUploadStatus());
        statement.bindString(14, _tmp_2);
        statement.bindLong(15, entity.getProgress());
        if (entity.getWorkId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getWorkId());
        }
        // Index 17 fills the WHERE clause with the same node_id as index 1. An update therefore
        // never moves a row to a new key, and an entity whose node_id has no row changes nothing.
        statement.bindString(17, entity.getNodeId());
      }
    };
    this.__preparedStmtOfUpdateUploadStatusById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the status name and placeholder 2 takes the node_id. The caller
        // binds them in that order.
        final String _query = "UPDATE file_upload SET upload_status = ? WHERE node_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgressByUploadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the progress value as an integer and placeholder 2 takes the
        // node_id.
        final String _query = "UPDATE file_upload SET upload_progress = ? WHERE node_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetWorkIdByUploadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the work id and placeholder 2 takes the node_id.
        final String _query = "UPDATE file_upload SET work_id = ? WHERE node_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the one row whose node_id matches. An unknown id removes nothing.
        final String _query = "DELETE FROM file_upload WHERE node_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM file_upload";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNotCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For example, binding DONE removes the PENDING, UPLOADING, INTERRUPTED and ERROR rows and
        // keeps the DONE rows.
        final String _query = "DELETE FROM file_upload WHERE upload_status != ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertUpload(final FileUploadEntity file, final Continuation<? super Unit> p1) {
    // Passing true runs the callable on Room's transaction executor. Inside it,
    // setTransactionSuccessful must come before endTransaction for the insert to commit. If the
    // insert throws, the finally block ends the transaction without that mark, and the change
    // rolls back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFileUploadEntity.insert(file);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insertUploads(final List<FileUploadEntity> files,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in within one transaction, so a failure partway leaves none of them
          // written. Rows skipped by OR IGNORE do not count as failures.
          __insertionAdapterOfFileUploadEntity.insert(files);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteUpload(final FileUploadEntity file, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle removes the row matching the entity's node_id. A missing row is not an error;
          // nothing is deleted.
          __deletionAdapterOfFileUploadEntity.handle(file);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object updateUpload(final FileUploadEntity file, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE OR ABORT statement for this one entity. If it aborts, the
          // exception skips setTransactionSuccessful and the transaction rolls back.
          __updateAdapterOfFileUploadEntity.handle(file);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object updateUploadStatusById(final FileUploadEntity.UploadStatus newStatus,
      final String nodeId, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Values are bound in SQL order, status name at 1 and node_id at 2, before the transaction
        // opens. The outer finally then returns the statement whether or not the update succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadStatusById.acquire();
        int _argIndex = 1;
        final String _tmp = __UploadStatus_enumToString(newStatus);
        _stmt.bindString(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, nodeId);
        try {
          __db.beginTransaction();
          try {
            // The count of changed rows is discarded, so an unknown node_id finishes normally
            // without any change.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateUploadStatusById.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object updateProgressByUploadId(final String nodeId, final int progress,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgressByUploadId.acquire();
        int _argIndex = 1;
        // Progress is stored exactly as given. Nothing here limits it to a range such as 0 to 100.
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindString(_argIndex, nodeId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateProgressByUploadId.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object setWorkIdByUploadId(final String nodeId, final String workId,
      final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetWorkIdByUploadId.acquire();
        int _argIndex = 1;
        // The work id is bound with bindString and has no null branch, so a non-null value is
        // required; clearing work_id to NULL is not possible through this method.
        _stmt.bindString(_argIndex, workId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, nodeId);
        try {
          __db.beginTransaction();
          try {
            // The outer try releases the shared statement after the inner transaction has ended,
            // in both the success and the failure case.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetWorkIdByUploadId.release(_stmt);
        }
      }
    }, p2);
  }

  @Override
  public Object deleteUploadById(final String nodeId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadById.acquire();
        int _argIndex = 1;
        // Only the node_id is bound. It fills the single placeholder of the delete statement.
        _stmt.bindString(_argIndex, nodeId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteUploadById.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object deleteUploadsByIds(final List<String> nodesIds, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is compiled anew on every call instead of being shared, because its number
        // of placeholders depends on the size of the list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("DELETE FROM file_upload WHERE node_id IN (");
        final String _sql = K_2.m(nodesIds, _stringBuilder, ")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order from index 1. For example, three ids fill placeholders 1, 2
        // and 3, which must match the placeholders written into the SQL just above.
        for (String _item : nodesIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The transaction covers one statement, so either all listed rows are deleted or, if it
        // fails, none are.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments are bound because the statement has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  @Override
  public Object deleteAllNotCompleted(final UploadStatus doneStatus,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotCompleted.acquire();
        int _argIndex = 1;
        // The kept status is converted to its stored name before binding, the same way it was
        // written, so the != comparison matches the stored text exactly.
        final String _tmp = __UploadStatus_enumToString(doneStatus);
        _stmt.bindString(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllNotCompleted.release(_stmt);
        }
      }
    }, p1);
  }

  @Override
  public Object getAllUploadingFiles(final Continuation<? super List<FileUploadEntity>> p0) {
    // The query object is taken from Room's pool here and then used inside the callable. The
    // finally block in the callable gives it back after the rows have been read.
    final String _sql = "SELECT * FROM file_upload";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal is passed to execute so that cancelling the calling coroutine can also cancel
    // the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means no transaction, since the method only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileUploadEntity>>() {
      @Override
      public List<FileUploadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are located by name once per query, so the order of SELECT * does not matter.
          // getColumnIndexOrThrow fails at once if a column is missing, instead of reading the
          // wrong one later.
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_length");
          final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final int _cursorIndexOfProxyUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_upload_id");
          final int _cursorIndexOfIsNewFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_file_version");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_progress");
          final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
          // The list is sized from the row count up front. An empty table gives an empty list,
          // never null.
          final List<FileUploadEntity> _result = new ArrayList<FileUploadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileUploadEntity _item;
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final Long _tmpUserId;
            // Columns that may hold NULL are checked with isNull first. Otherwise getLong would
            // turn NULL into 0 and getString would return null even for a boxed Long.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final String _tmpMime;
            _tmpMime = _cursor.getString(_cursorIndexOfMime);
            final Type _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              final String _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __Type_stringToEnum(_tmp);
            }
            final Long _tmpFileLength;
            if (_cursor.isNull(_cursorIndexOfFileLength)) {
              _tmpFileLength = null;
            } else {
              _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
            }
            final long _tmpTakenAt;
            _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            final String _tmpProxyUploadId;
            if (_cursor.isNull(_cursorIndexOfProxyUploadId)) {
              _tmpProxyUploadId = null;
            } else {
              _tmpProxyUploadId = _cursor.getString(_cursorIndexOfProxyUploadId);
            }
            final boolean _tmpIsNewFileVersion;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNewFileVersion);
            // Any nonzero stored value reads back as true. It is the reverse of the 1 or 0 written
            // by the adapters.
            _tmpIsNewFileVersion = _tmp_1 != 0;
            final UploadStatus _tmpUploadStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUploadStatus);
            // A stored status that matches no known name, or NULL, throws from the converter and
            // fails the whole read, not just this one row.
            _tmpUploadStatus = __UploadStatus_stringToEnum(_tmp_2);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
            final String _tmpWorkId;
            if (_cursor.isNull(_cursorIndexOfWorkId)) {
              _tmpWorkId = null;
            } else {
              _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
            }
            // Constructor arguments follow the entity's field order, which here matches the
            // table's column order.
            _item = new FileUploadEntity(_tmpNodeId,_tmpUserId,_tmpName,_tmpParentId,_tmpPath,_tmpUri,_tmpMime,_tmpType,_tmpFileLength,_tmpTakenAt,_tmpModifiedAt,_tmpProxyUploadId,_tmpIsNewFileVersion,_tmpUploadStatus,_tmpProgress,_tmpWorkId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, so the pooled object is
          // never reused while a cursor still reads it.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public Object getUploadById(final String nodeId, final Continuation<? super FileUploadEntity> p1) {
    // LIMIT 1 stops the scan at the first match. The method yields one entity or null.
    final String _sql = "SELECT * FROM file_upload WHERE node_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, nodeId);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileUploadEntity>() {
      @Override
      public FileUploadEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_length");
          final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final int _cursorIndexOfProxyUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_upload_id");
          final int _cursorIndexOfIsNewFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_file_version");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_progress");
          final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
          final FileUploadEntity _result;
          // moveToFirst is false when no row has this node_id, which leads to the null result
          // below.
          if (_cursor.moveToFirst()) {
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final String _tmpMime;
            _tmpMime = _cursor.getString(_cursorIndexOfMime);
            final Type _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              final String _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __Type_stringToEnum(_tmp);
            }
            final Long _tmpFileLength;
            if (_cursor.isNull(_cursorIndexOfFileLength)) {
              _tmpFileLength = null;
            } else {
              _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
            }
            final long _tmpTakenAt;
            _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            final String _tmpProxyUploadId;
            if (_cursor.isNull(_cursorIndexOfProxyUploadId)) {
              _tmpProxyUploadId = null;
            } else {
              _tmpProxyUploadId = _cursor.getString(_cursorIndexOfProxyUploadId);
            }
            final boolean _tmpIsNewFileVersion;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNewFileVersion);
            _tmpIsNewFileVersion = _tmp_1 != 0;
            final UploadStatus _tmpUploadStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUploadStatus);
            _tmpUploadStatus = __UploadStatus_stringToEnum(_tmp_2);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
            final String _tmpWorkId;
            if (_cursor.isNull(_cursorIndexOfWorkId)) {
              _tmpWorkId = null;
            } else {
              _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
            }
            _result = new FileUploadEntity(_tmpNodeId,_tmpUserId,_tmpName,_tmpParentId,_tmpPath,_tmpUri,_tmpMime,_tmpType,_tmpFileLength,_tmpTakenAt,_tmpModifiedAt,_tmpProxyUploadId,_tmpIsNewFileVersion,_tmpUploadStatus,_tmpProgress,_tmpWorkId);
          } else {
            // No match is reported as null rather than an exception, so callers of the Kotlin
            // signature must treat the result as nullable.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object getUploadsByStates(final List<? extends UploadStatus> states,
      final Continuation<? super List<FileUploadEntity>> p1) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM file_upload WHERE upload_status IN (");
    // The argument count that sizes the pooled query must equal the number of statuses bound in
    // the loop below.
    final int _argCount = K_2.b(states, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each status is bound as its stored name in list order. For example, PENDING and ERROR bind
    // "PENDING" at 1 and "ERROR" at 2, and the query returns rows in either state.
    for (UploadStatus _item : states) {
      final String _tmp = __UploadStatus_enumToString(_item);
      _statement.bindString(_argIndex, _tmp);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Binding happens before execute on the caller's thread. Only the cursor reading runs inside
    // the callable.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileUploadEntity>>() {
      @Override
      public List<FileUploadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_length");
          final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final int _cursorIndexOfProxyUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_upload_id");
          final int _cursorIndexOfIsNewFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_file_version");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_progress");
          final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
          final List<FileUploadEntity> _result = new ArrayList<FileUploadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileUploadEntity _item_1;
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final String _tmpMime;
            _tmpMime = _cursor.getString(_cursorIndexOfMime);
            final Type _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              final String _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = __Type_stringToEnum(_tmp);
            }
            final Long _tmpFileLength;
            if (_cursor.isNull(_cursorIndexOfFileLength)) {
              _tmpFileLength = null;
            } else {
              _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
            }
            final long _tmpTakenAt;
            _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            final String _tmpProxyUploadId;
            if (_cursor.isNull(_cursorIndexOfProxyUploadId)) {
              _tmpProxyUploadId = null;
            } else {
              _tmpProxyUploadId = _cursor.getString(_cursorIndexOfProxyUploadId);
            }
            final boolean _tmpIsNewFileVersion;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNewFileVersion);
            _tmpIsNewFileVersion = _tmp_1 != 0;
            final UploadStatus _tmpUploadStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUploadStatus);
            _tmpUploadStatus = __UploadStatus_stringToEnum(_tmp_2);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
            final String _tmpWorkId;
            if (_cursor.isNull(_cursorIndexOfWorkId)) {
              _tmpWorkId = null;
            } else {
              _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
            }
            _item_1 = new FileUploadEntity(_tmpNodeId,_tmpUserId,_tmpName,_tmpParentId,_tmpPath,_tmpUri,_tmpMime,_tmpType,_tmpFileLength,_tmpTakenAt,_tmpModifiedAt,_tmpProxyUploadId,_tmpIsNewFileVersion,_tmpUploadStatus,_tmpProgress,_tmpWorkId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Flow<List<FileUploadEntity>> getActiveUploadsByIdsAsFlow(final List<String> ids,
      final UploadStatus doneStatus) {
    // The placeholder count follows the list size. For example, three ids produce "?,?,?", an
    // argument count of 4, and the status bound at index 4.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM file_upload WHERE node_id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes one comma-separated question mark for each id. The loop below must
    // bind exactly that many values before the status.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final String _sql = _stringBuilder.append(") AND upload_status != ").append("?").toString();
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The status comes after every id placeholder, so its index is the id count plus one, whatever
    // the loop left in the index.
    _argIndex = 1 + _inputSize;
    // Rows whose status equals the given one are left out, so the flow lists only rows in any
    // other state.
    final String _tmp = __UploadStatus_enumToString(doneStatus);
    _statement.bindString(_argIndex, _tmp);
    // createFlow watches file_upload. Each write that invalidates that table reruns this callable
    // and emits a fresh list. The query is run again each time, so it must stay bound and
    // unreleased for the flow's whole life.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"file_upload"}, new Callable<List<FileUploadEntity>>() {
      @Override
      public List<FileUploadEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileLength = CursorUtil.getColumnIndexOrThrow(_cursor, "file_length");
          final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
          final int _cursorIndexOfProxyUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy_upload_id");
          final int _cursorIndexOfIsNewFileVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_file_version");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
          final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_progress");
          final int _cursorIndexOfWorkId = CursorUtil.getColumnIndexOrThrow(_cursor, "work_id");
          final List<FileUploadEntity> _result = new ArrayList<FileUploadEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileUploadEntity _item_1;
            final String _tmpNodeId;
            _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpUri;
            _tmpUri = _cursor.getString(_cursorIndexOfUri);
            final String _tmpMime;
            _tmpMime = _cursor.getString(_cursorIndexOfMime);
            final Type _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              final String _tmp_1 = _cursor.getString(_cursorIndexOfType);
              _tmpType = __Type_stringToEnum(_tmp_1);
            }
            final Long _tmpFileLength;
            if (_cursor.isNull(_cursorIndexOfFileLength)) {
              _tmpFileLength = null;
            } else {
              _tmpFileLength = _cursor.getLong(_cursorIndexOfFileLength);
            }
            final long _tmpTakenAt;
            _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
            final long _tmpModifiedAt;
            _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
            final String _tmpProxyUploadId;
            if (_cursor.isNull(_cursorIndexOfProxyUploadId)) {
              _tmpProxyUploadId = null;
            } else {
              _tmpProxyUploadId = _cursor.getString(_cursorIndexOfProxyUploadId);
            }
            final boolean _tmpIsNewFileVersion;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNewFileVersion);
            _tmpIsNewFileVersion = _tmp_2 != 0;
            final UploadStatus _tmpUploadStatus;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUploadStatus);
            _tmpUploadStatus = __UploadStatus_stringToEnum(_tmp_3);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
            final String _tmpWorkId;
            if (_cursor.isNull(_cursorIndexOfWorkId)) {
              _tmpWorkId = null;
            } else {
              _tmpWorkId = _cursor.getString(_cursorIndexOfWorkId);
            }
            _item_1 = new FileUploadEntity(_tmpNodeId,_tmpUserId,_tmpName,_tmpParentId,_tmpPath,_tmpUri,_tmpMime,_tmpType,_tmpFileLength,_tmpTakenAt,_tmpModifiedAt,_tmpProxyUploadId,_tmpIsNewFileVersion,_tmpUploadStatus,_tmpProgress,_tmpWorkId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The pooled query stays alive because a later
          // invalidation runs it again.
          _cursor.close();
        }
      }

      // The query is released only when this callable is finalized, because the flow may need it
      // for any number of reruns until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getUploadingFilesCount(final UploadStatus uploadingStatus,
      final Continuation<? super Integer> p1) {
    // Counts the rows in exactly one status, not every row in the table.
    final String _sql = "SELECT COUNT(*) FROM file_upload WHERE upload_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, __UploadStatus_enumToString(uploadingStatus));
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) always returns one row. The fallback to 0 covers a cursor that is empty
          // anyway.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Index 0 is the only column of a COUNT result.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Maps each type constant to its own name as stored text. A null argument throws
  // NullPointerException from the switch, so callers check for null first. The default case is
  // reached only by a constant that is not listed here.
  private String __Type_enumToString(final Type _value) {
    switch (_value) {
      case APPLICATION: return "APPLICATION";
      case ARCHIVE: return "ARCHIVE";
      case AUDIO: return "AUDIO";
      case BINARY: return "BINARY";
      case CODE: return "CODE";
      case DATABASE: return "DATABASE";
      case DOCUMENT: return "DOCUMENT";
      case DOCUMENT_OFFICE: return "DOCUMENT_OFFICE";
      case DOCUMENT_TEXT: return "DOCUMENT_TEXT";
      case EBOOK: return "EBOOK";
      case EBOOK_ADOBE: return "EBOOK_ADOBE";
      case EMAIL_DATA: return "EMAIL_DATA";
      case FONT: return "FONT";
      case IMAGE: return "IMAGE";
      case INTERNET: return "INTERNET";
      case PRESENTATION: return "PRESENTATION";
      case PRESENTATION_OFFICE: return "PRESENTATION_OFFICE";
      case SETTING: return "SETTING";
      case SPREADSHEET: return "SPREADSHEET";
      case SPREADSHEET_OFFICE: return "SPREADSHEET_OFFICE";
      case SYSTEM: return "SYSTEM";
      case VECTOR: return "VECTOR";
      case VIDEO: return "VIDEO";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // The inverse of the converter above. The text must match a listed name exactly, including case,
  // or an IllegalArgumentException is thrown. A null string throws NullPointerException, so the
  // read paths check isNull first.
  private Type __Type_stringToEnum(final String _value) {
    switch (_value) {
      case "APPLICATION": return Type.APPLICATION;
      case "ARCHIVE": return Type.ARCHIVE;
      case "AUDIO": return Type.AUDIO;
      case "BINARY": return Type.BINARY;
      case "CODE": return Type.CODE;
      case "DATABASE": return Type.DATABASE;
      case "DOCUMENT": return Type.DOCUMENT;
      case "DOCUMENT_OFFICE": return Type.DOCUMENT_OFFICE;
      case "DOCUMENT_TEXT": return Type.DOCUMENT_TEXT;
      case "EBOOK": return Type.EBOOK;
      case "EBOOK_ADOBE": return Type.EBOOK_ADOBE;
      case "EMAIL_DATA": return Type.EMAIL_DATA;
      case "FONT": return Type.FONT;
      case "IMAGE": return Type.IMAGE;
      case "INTERNET": return Type.INTERNET;
      case "PRESENTATION": return Type.PRESENTATION;
      case "PRESENTATION_OFFICE": return Type.PRESENTATION_OFFICE;
      case "SETTING": return Type.SETTING;
      case "SPREADSHEET": return Type.SPREADSHEET;
      case "SPREADSHEET_OFFICE": return Type.SPREADSHEET_OFFICE;
      case "SYSTEM": return Type.SYSTEM;
      case "VECTOR": return Type.VECTOR;
      case "VIDEO": return Type.VIDEO;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Writes every status as its constant name. Unlike type, status has no null branch at any call
  // site.
  private String __UploadStatus_enumToString(final UploadStatus _value) {
    switch (_value) {
      case PENDING: return "PENDING";
      case UPLOADING: return "UPLOADING";
      case INTERRUPTED: return "INTERRUPTED";
      case DONE: return "DONE";
      case ERROR: return "ERROR";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Parses a stored status name back into its constant. It is called without a null check, so a
  // NULL upload_status fails with NullPointerException.
  private UploadStatus __UploadStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "PENDING": return UploadStatus.PENDING;
      case "UPLOADING": return UploadStatus.UPLOADING;
      case "INTERRUPTED": return UploadStatus.INTERRUPTED;
      case "DONE": return UploadStatus.DONE;
      case "ERROR": return UploadStatus.ERROR;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Enum columns are handled by the private converters above, so no external converter classes are
  // needed and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
