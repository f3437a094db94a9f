/*
 * Stores and reads download records in the file_download table through Room, mapping each
 * FileDownloadEntity to one row of eleven columns and back. Writes go through
 * CoroutinesRoom.execute with the transaction flag set and wrap their SQL in
 * begin/setTransactionSuccessful/end, so a failure leaves the table unchanged. Suspend reads run
 * without that flag and pass a CancellationSignal so the query can be stopped with its coroutine.
 * The insert and update adapters, four reusable statement holders and every per-call query share
 * the one RoomDatabase given to the constructor. Three enum fields are stored as their constant
 * names and two booleans as 1 or 0, converted by the private switch helpers at the end;
 * getDownloadsByIdsAsFlow returns a Flow that runs its query again when the table changes.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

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

import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity.DownloadStatus;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity.DownloadType;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity.Priority;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Implements the abstract FileDownloadDao on top of Room; every public method except
 * getDownloadsByIdsAsFlow and getRequiredConverters returns the suspend result as an Object
 * through the Continuation, as Kotlin suspend functions do when seen from Java.
 */
public final class FileDownloadDao_Impl extends FileDownloadDao {
   /**
    * Database shared by every adapter, statement and query below; all transactions and cursors are
    * opened on it.
    */
   private final RoomDatabase __db;
   /**
    * Holds the compiled INSERT OR IGNORE statement and binds one entity's eleven fields to it for
    * each insert.
    */
   private final EntityInsertionAdapter<FileDownloadEntity> __insertionAdapterOfFileDownloadEntity;
   /**
    * Binds the twelve placeholders of the UPDATE, where the last one selects the row by node_id.
    */
   private final EntityDeletionOrUpdateAdapter<FileDownloadEntity> __updateAdapterOfFileDownloadEntity;
   /**
    * Each SharedSQLiteStatement holds one compiled statement for reuse; a caller must acquire it,
    * bind, execute and then release it so the next call can take it again.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatusByNodeId;
   private final SharedSQLiteStatement __preparedStmtOfUpdateProgressByNodeId;
   private final SharedSQLiteStatement __preparedStmtOfDeleteDownloadById;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   /**
    * Builds every statement holder up front; each createQuery supplies the SQL text that Room
    * compiles when the statement is first needed.
    */
   public FileDownloadDao_Impl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfFileDownloadEntity = new EntityInsertionAdapter<FileDownloadEntity>(__db) {
         @Override
         public String createQuery() {
            // With OR IGNORE, SQLite skips a row that would break a unique or primary-key
            // constraint and reports no error, so inserting a record that clashes with an existing
            // one leaves the stored row unchanged.
            return "INSERT OR IGNORE INTO `file_download` (`node_id`,`name`,`folder_uri`,`taken_at`,`modified_at`,`download_status`,`is_need_scan`,`remove_after_complete`,`priority`,`download_progress`,`download_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final FileDownloadEntity entity) {
            // Placeholders are 1-based and follow the column list of the INSERT, so a column added
            // to the SQL needs its bind call at the same position here.
            statement.bindString(1, entity.getNodeId());
            // name is the only nullable text column, so it is the only field given bindNull; the
            // other strings are bound as they are.
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }
            statement.bindString(3, entity.getFolderUri());
            statement.bindLong(4, entity.getTakenAt());
            statement.bindLong(5, entity.getModifiedAt());
            // The enum is stored as its constant name, for example DOWNLOADING becomes the text
            // DOWNLOADING; the reading side turns that text back with the matching stringToEnum
            // helper.
            statement.bindString(6, __FileDownloadEntity_DownloadStatus_enumToString(entity.getDownloadStatus()));
            // SQLite has no boolean type, so true is stored as 1 and false as 0.
            final int _tmp = entity.isNeedScan() ? 1 : 0;
            statement.bindLong(7, _tmp);
            final int _tmp_1 = entity.getRemoveAfterComplete() ? 1 : 0;
            statement.bindLong(8, _tmp_1);
            statement.bindString(9, __FileDownloadEntity_Priority_enumToString(entity.getPriority()));
            statement.bindLong(10, entity.getProgress());
            statement.bindString(11, __FileDownloadEntity_DownloadType_enumToString(entity.getDownloadType()));
         }
      };
      this.__updateAdapterOfFileDownloadEntity = new EntityDeletionOrUpdateAdapter<FileDownloadEntity>(__db) {
         @Override
         public String createQuery() {
            // With OR ABORT, a constraint violation stops this statement and undoes its changes
            // with an exception; the surrounding transaction then ends without being marked
            // successful. A WHERE that matches no row changes nothing and raises no error.
            return "UPDATE OR ABORT `file_download` SET `node_id` = ?,`name` = ?,`folder_uri` = ?,`taken_at` = ?,`modified_at` = ?,`download_status` = ?,`is_need_scan` = ?,`remove_after_complete` = ?,`priority` = ?,`download_progress` = ?,`download_type` = ? WHERE `node_id` = ?";
         }

         @Override
         public void bind(final SupportSQLiteStatement statement, final FileDownloadEntity entity) {
            // Same bindings as the insert adapter, placeholder for placeholder, so both adapters
            // must change together when a column changes.
            statement.bindString(1, entity.getNodeId());
            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }
            statement.bindString(3, entity.getFolderUri());
            statement.bindLong(4, entity.getTakenAt());
            statement.bindLong(5, entity.getModifiedAt());
            statement.bindString(6, __FileDownloadEntity_DownloadStatus_enumToString(entity.getDownloadStatus()));
            final int _tmp = entity.isNeedScan() ? 1 : 0;
            statement.bindLong(7, _tmp);
            final int _tmp_1 = entity.getRemoveAfterComplete() ? 1 : 0;
            statement.bindLong(8, _tmp_1);
            statement.bindString(9, __FileDownloadEntity_Priority_enumToString(entity.getPriority()));
            statement.bindLong(10, entity.getProgress());
            statement.bindString(11, __FileDownloadEntity_DownloadType_enumToString(entity.getDownloadType()));
            // Placeholder 12 is the WHERE key, taken from the same nodeId bound to column 1, so
            // the update rewrites a row in place without changing its node_id.
            statement.bindString(12, entity.getNodeId());
         }
      };
      // Sets only download_status on the row whose node_id matches; the status is bound as its
      // enum name at run time.
      this.__preparedStmtOfUpdateDownloadStatusByNodeId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "UPDATE file_download SET download_status = ? WHERE node_id = ?";
            return _query;
         }
      };
      // Sets only download_progress, leaving every other column of the row as it is.
      this.__preparedStmtOfUpdateProgressByNodeId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "UPDATE file_download SET download_progress = ? WHERE node_id = ?";
            return _query;
         }
      };
      // Removes at most the rows whose node_id equals the bound value; an unknown id deletes
      // nothing.
      this.__preparedStmtOfDeleteDownloadById = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM file_download WHERE node_id = ?";
            return _query;
         }
      };
      // Has no placeholders, so the statement is executed as acquired, with nothing bound.
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM file_download";
            return _query;
         }
      };
   }

   /**
    * Returns an empty list because enum and boolean conversion is done by the private helpers in
    * this class rather than by type converter classes.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object insertDownload(final FileDownloadEntity download, final Continuation<? super Unit> $completion) {
      // The true flag tells Room this block writes inside a transaction, so it runs in Room's
      // transaction context and the caller suspends until it finishes.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The transaction is begun inside the callable so begin, the write and end all happen
            // on the thread that runs it.
            __db.beginTransaction();
            try {
               __insertionAdapterOfFileDownloadEntity.insert(download);
               // Marking success before endTransaction makes the transaction commit; if insert
               // throws, this line is skipped and endTransaction rolls the write back.
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // Runs on success and on failure, so the transaction is always closed and no later
               // call finds one left open.
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object insertDownloads(final List<FileDownloadEntity> downloads, final Continuation<? super Unit> $completion) {
      // The whole list is inserted inside one transaction, so either every row is written or, if
      // one insert throws, none of them stay; rows skipped by OR IGNORE do not cause a failure.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfFileDownloadEntity.insert(downloads);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateDownload(final FileDownloadEntity download, final Continuation<? super Unit> $completion) {
      // handle runs the UPDATE for the one entity; no row matching its node_id means the call ends
      // without error and changes nothing.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __updateAdapterOfFileDownloadEntity.handle(download);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateDownloadStatusByNodeId(final DownloadStatus newStatus,
           final String nodeId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Binding happens on the acquired statement before the transaction opens; the
            // placeholder order is status first, then node_id, as in the SQL.
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatusByNodeId.acquire();
            int _argIndex = 1;
            // A null newStatus makes the switch in the helper throw NullPointerException before
            // anything is written.
            _stmt.bindString(_argIndex, __FileDownloadEntity_DownloadStatus_enumToString(newStatus));
            _argIndex = 2;
            _stmt.bindString(_argIndex, nodeId);
            // The outer try returns the shared statement in every case, and the inner try closes
            // the transaction, so a failed update neither leaves a transaction open nor keeps the
            // statement held.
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
               // Releasing hands the compiled statement back so the next status update can reuse
               // it instead of compiling the SQL again.
               __preparedStmtOfUpdateDownloadStatusByNodeId.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object updateProgressByNodeId(final String nodeId, final int progress,
           final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Same acquire, bind, execute and release sequence as the status update; progress goes
            // to placeholder 1 and node_id to placeholder 2.
            final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgressByNodeId.acquire();
            int _argIndex = 1;
            // The int progress is widened to a long for binding; no range is checked here, so any
            // int value is written as given.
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
               __preparedStmtOfUpdateProgressByNodeId.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteDownloadById(final String nodeId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Only one placeholder is bound, the node_id of the row to remove.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadById.acquire();
            int _argIndex = 1;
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
               __preparedStmtOfDeleteDownloadById.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteDownloadsByIds(final List<String> nodeId, final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The IN list is built per call because its length depends on how many ids were
            // passed, so this statement cannot come from a shared holder.
            final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM file_download WHERE node_id IN (");
            // Whatever text this returns is compiled as the full DELETE, and it must end up with
            // one placeholder for each element of nodeId.
            final String _sql = K_2.m(nodeId, _stringBuilder, ")");
            // Compiled directly on the database for this one call rather than taken from a shared
            // holder.
            final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
            int _argIndex = 1;
            // Binds the ids in list order, index 1 upward; for the ids a and b, a goes to
            // placeholder 1 and b to placeholder 2, and a duplicate id is simply bound twice.
            for (String _item : nodeId) {
              _stmt.bindString(_argIndex, _item);
              _argIndex++;
            }
            // The bulk delete runs in one transaction, so either all listed rows go or, on
            // failure, none do.
            __db.beginTransaction();
            try {
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object deleteAll(final Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Nothing is bound because the DELETE has no WHERE clause; every row of the table is
            // removed.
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
      }, $completion);
   }

   @Override
   public Object getDownloadByNodeId(final String nodeId,
           final Continuation<? super FileDownloadEntity> $completion) {
      final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
      // LIMIT 1 caps the cursor at one row, so at most one entity is built.
      final String _sql = "SELECT * FROM file_download WHERE node_id = ? LIMIT 1";
      // Takes a pooled query object sized for one argument; it must be released after the cursor
      // is read so the pool can reuse it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // The node_id goes to placeholder 1 and the returned signal is passed to execute, letting
      // the query be cancelled with the coroutine.
      final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, nodeId);
      // The false flag means this read runs without a transaction.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileDownloadEntity>() {
         @Override
         public FileDownloadEntity call() throws Exception {
            // try-with-resources closes the cursor even when reading a column throws.
            try (Cursor _cursor = DBUtil.query(__db, _statement, false)) {
               // Column positions are looked up by name once before any row is read; a column
               // missing from the result makes getColumnIndexOrThrow throw instead of reading the
               // wrong column.
               final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfFolderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_uri");
               final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
               final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
               final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
               final int _cursorIndexOfIsNeedScan = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_scan");
               final int _cursorIndexOfRemoveAfterComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_after_complete");
               final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
               final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
               final FileDownloadEntity _result;
               // moveToFirst is false when no row has this node_id, and the method then returns
               // null rather than throwing.
               if (_cursor.moveToFirst()) {
                  final String _tmpNodeId;
                  _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                  final String _tmpName;
                  // Checked explicitly so a NULL name becomes a Java null, matching the bindNull
                  // used on write.
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpFolderUri;
                  _tmpFolderUri = _cursor.getString(_cursorIndexOfFolderUri);
                  final long _tmpTakenAt;
                  _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                  final long _tmpModifiedAt;
                  _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                  final DownloadStatus _tmpDownloadStatus;
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfDownloadStatus);
                  // Text that matches none of the five status names makes the helper throw
                  // IllegalArgumentException, which fails the whole read.
                  _tmpDownloadStatus = __FileDownloadEntity_DownloadStatus_stringToEnum(_tmp);
                  final boolean _tmpIsNeedScan;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsNeedScan);
                  // Any nonzero value reads as true, so a stored 1 becomes true, a stored 0
                  // becomes false, and a stored 2 would also read as true.
                  _tmpIsNeedScan = _tmp_1 != 0;
                  final boolean _tmpRemoveAfterComplete;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfRemoveAfterComplete);
                  _tmpRemoveAfterComplete = _tmp_2 != 0;
                  final Priority _tmpPriority;
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfPriority);
                  _tmpPriority = __FileDownloadEntity_Priority_stringToEnum(_tmp_3);
                  final int _tmpProgress;
                  _tmpProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                  final DownloadType _tmpDownloadType;
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfDownloadType);
                  _tmpDownloadType = __FileDownloadEntity_DownloadType_stringToEnum(_tmp_4);
                  // Arguments follow the entity constructor order, which differs from the column
                  // lookups only in that progress comes from the download_progress column.
                  _result = new FileDownloadEntity(_tmpNodeId,_tmpName,_tmpFolderUri,_tmpTakenAt,_tmpModifiedAt,_tmpDownloadStatus,_tmpIsNeedScan,_tmpRemoveAfterComplete,_tmpPriority,_tmpProgress,_tmpDownloadType);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               // Runs after the cursor is closed whether the read succeeded or failed, returning
               // the pooled query.
               _statement.release();
            }
          }
      }, $completion);
   }

   @Override
   public Object getAllDownloadingFiles(final DownloadStatus status,
           final Continuation<? super List<FileDownloadEntity>> $completion) {
      final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
      // Returns every row with the given status; despite the method name, which status to match is
      // up to the caller.
      final String _sql = "SELECT * FROM file_download WHERE download_status = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // The status is turned into its stored name before binding, so the comparison is against the
      // same text the write side stores.
      final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, __FileDownloadEntity_DownloadStatus_enumToString(status));
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDownloadEntity>>() {
         @Override
         public List<FileDownloadEntity> call() throws Exception {
            try (Cursor _cursor = DBUtil.query(__db, _statement, false)) {
               final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfFolderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_uri");
               final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
               final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
               final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
               final int _cursorIndexOfIsNeedScan = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_scan");
               final int _cursorIndexOfRemoveAfterComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_after_complete");
               final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
               final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
               // Presizing the list to the cursor count avoids growing it while rows are added;
               // with no matching rows the method returns an empty list, not null.
               final List<FileDownloadEntity> _result = new ArrayList<FileDownloadEntity>(_cursor.getCount());
               // moveToNext starts before the first row, so this loop visits each row once in
               // cursor order.
               while (_cursor.moveToNext()) {
                  final FileDownloadEntity _item;
                  final String _tmpNodeId;
                  _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpFolderUri;
                  _tmpFolderUri = _cursor.getString(_cursorIndexOfFolderUri);
                  final long _tmpTakenAt;
                  _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                  final long _tmpModifiedAt;
                  _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                  final DownloadStatus _tmpDownloadStatus;
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfDownloadStatus);
                  _tmpDownloadStatus = __FileDownloadEntity_DownloadStatus_stringToEnum(_tmp);
                  final boolean _tmpIsNeedScan;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsNeedScan);
                  _tmpIsNeedScan = _tmp_1 != 0;
                  final boolean _tmpRemoveAfterComplete;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfRemoveAfterComplete);
                  _tmpRemoveAfterComplete = _tmp_2 != 0;
                  final Priority _tmpPriority;
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfPriority);
                  _tmpPriority = __FileDownloadEntity_Priority_stringToEnum(_tmp_3);
                  final int _tmpProgress;
                  _tmpProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                  final DownloadType _tmpDownloadType;
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfDownloadType);
                  _tmpDownloadType = __FileDownloadEntity_DownloadType_stringToEnum(_tmp_4);
                  _item = new FileDownloadEntity(_tmpNodeId,_tmpName,_tmpFolderUri,_tmpTakenAt,_tmpModifiedAt,_tmpDownloadStatus,_tmpIsNeedScan,_tmpRemoveAfterComplete,_tmpPriority,_tmpProgress,_tmpDownloadType);
                  _result.add(_item);
               }
               return _result;
            } finally {
               _statement.release();
            }
          }
      }, $completion);
   }

   @Override
   public Object getDownloadsByStates(final List<? extends DownloadStatus> states,
           final Continuation<? super List<FileDownloadEntity>> $completion) {
      // The IN list length follows the size of states, so the query text is built per call.
      final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM file_download WHERE download_status IN (");
      // The returned value is used as the argument count of the pooled query, so it must equal the
      // number of values bound in the loop below.
      final int _inputSize = K_2.b(states, _stringBuilder, ")");
      final String _sql = _stringBuilder.toString();
      final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
      final int _argCount = _inputSize;
      // Takes a pooled query with room for one argument per requested status.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Binds each status name in list order, index 1 upward; for PENDING and ERROR, PENDING goes
      // to placeholder 1 and ERROR to placeholder 2.
      for (DownloadStatus _item : states) {
        _statement.bindString(_argIndex, __FileDownloadEntity_DownloadStatus_enumToString(_item));
        _argIndex++;
      }
      // A fresh signal is created here because the bindings were already made in the loop above;
      // passing it to execute still ties the query to coroutine cancellation.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDownloadEntity>>() {
         @Override
         public List<FileDownloadEntity> call() throws Exception {
            try (Cursor _cursor = DBUtil.query(__db, _statement, false)) {
               final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfFolderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_uri");
               final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
               final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
               final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
               final int _cursorIndexOfIsNeedScan = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_scan");
               final int _cursorIndexOfRemoveAfterComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_after_complete");
               final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
               final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
               final List<FileDownloadEntity> _result = new ArrayList<FileDownloadEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final FileDownloadEntity _item_1;
                  final String _tmpNodeId;
                  _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpFolderUri;
                  _tmpFolderUri = _cursor.getString(_cursorIndexOfFolderUri);
                  final long _tmpTakenAt;
                  _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                  final long _tmpModifiedAt;
                  _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                  final DownloadStatus _tmpDownloadStatus;
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfDownloadStatus);
                  _tmpDownloadStatus = __FileDownloadEntity_DownloadStatus_stringToEnum(_tmp);
                  final boolean _tmpIsNeedScan;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsNeedScan);
                  _tmpIsNeedScan = _tmp_1 != 0;
                  final boolean _tmpRemoveAfterComplete;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfRemoveAfterComplete);
                  _tmpRemoveAfterComplete = _tmp_2 != 0;
                  final Priority _tmpPriority;
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfPriority);
                  _tmpPriority = __FileDownloadEntity_Priority_stringToEnum(_tmp_3);
                  final int _tmpProgress;
                  _tmpProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                  final DownloadType _tmpDownloadType;
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfDownloadType);
                  _tmpDownloadType = __FileDownloadEntity_DownloadType_stringToEnum(_tmp_4);
                  _item_1 = new FileDownloadEntity(_tmpNodeId,_tmpName,_tmpFolderUri,_tmpTakenAt,_tmpModifiedAt,_tmpDownloadStatus,_tmpIsNeedScan,_tmpRemoveAfterComplete,_tmpPriority,_tmpProgress,_tmpDownloadType);
                  _result.add(_item_1);
               }
               return _result;
            } finally {
               _statement.release();
            }
          }
      }, $completion);
   }

   @Override
   public Object getDownloadingFilesCount(final DownloadStatus status,
           final Continuation<? super Integer> $completion) {
      final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
      // COUNT(*) returns a single row even when no record matches, holding 0 in that case.
      final String _sql = "SELECT COUNT(*) FROM file_download WHERE download_status = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, __FileDownloadEntity_DownloadStatus_enumToString(status));
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            try (Cursor _cursor = DBUtil.query(__db, _statement, false)) {
               final Integer _result;
               // The count is in column 0 because the query selects only COUNT(*).
               if (_cursor.moveToFirst()) {
                  final int _tmp;
                  _tmp = _cursor.getInt(0);
                  _result = _tmp;
               } else {
                  // Falls back to 0 if the cursor has no row, so the caller always gets a number
                  // and never null.
                  _result = 0;
               }
               return _result;
            } finally {
               _statement.release();
            }
          }
      }, $completion);
   }

   @Override
   public Flow getDownloadsByIdsAsFlow(final List<String> nodeIds) {
      // The ids are bound once here, so the Flow keeps querying for the same ids on every
      // emission.
      final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM file_download WHERE node_id IN (");
      // Used below as the argument count of the pooled query, so it must match the number of ids
      // bound in the loop.
      final int _inputSize = K_2.b(nodeIds, _stringBuilder, ")");
      final String _sql = _stringBuilder.toString();
      final TreeMap _queryPool = RoomSQLiteQuery.queryPool;
      final int _argCount = _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : nodeIds) {
        _statement.bindString(_argIndex, _item);
        _argIndex++;
      }
      // Not a suspend call; Room runs this callable when the Flow is collected and again whenever
      // the file_download table changes, emitting the new list each time. A change to any row of
      // that table triggers a new run, even for rows outside nodeIds.
      return CoroutinesRoom.createFlow(__db, false, new String[]{"file_download"}, new Callable<List<FileDownloadEntity>>() {
         @Override
         public List<FileDownloadEntity> call() throws Exception {
            try (Cursor _cursor = DBUtil.query(__db, _statement, false)) {
               final int _cursorIndexOfNodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "node_id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfFolderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_uri");
               final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
               final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
               final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
               final int _cursorIndexOfIsNeedScan = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_scan");
               final int _cursorIndexOfRemoveAfterComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "remove_after_complete");
               final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
               final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
               final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "download_type");
               // Each emission is a new list built from a new cursor; ids with no row are simply
               // absent, so the list may be shorter than nodeIds or empty.
               final List<FileDownloadEntity> _result = new ArrayList<FileDownloadEntity>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                  final FileDownloadEntity _item_1;
                  final String _tmpNodeId;
                  _tmpNodeId = _cursor.getString(_cursorIndexOfNodeId);
                  final String _tmpName;
                  if (_cursor.isNull(_cursorIndexOfName)) {
                     _tmpName = null;
                  } else {
                     _tmpName = _cursor.getString(_cursorIndexOfName);
                  }
                  final String _tmpFolderUri;
                  _tmpFolderUri = _cursor.getString(_cursorIndexOfFolderUri);
                  final long _tmpTakenAt;
                  _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
                  final long _tmpModifiedAt;
                  _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                  final DownloadStatus _tmpDownloadStatus;
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfDownloadStatus);
                  _tmpDownloadStatus = __FileDownloadEntity_DownloadStatus_stringToEnum(_tmp);
                  final boolean _tmpIsNeedScan;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsNeedScan);
                  _tmpIsNeedScan = _tmp_1 != 0;
                  final boolean _tmpRemoveAfterComplete;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfRemoveAfterComplete);
                  _tmpRemoveAfterComplete = _tmp_2 != 0;
                  final Priority _tmpPriority;
                  final String _tmp_3;
                  _tmp_3 = _cursor.getString(_cursorIndexOfPriority);
                  _tmpPriority = __FileDownloadEntity_Priority_stringToEnum(_tmp_3);
                  final int _tmpProgress;
                  _tmpProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                  final DownloadType _tmpDownloadType;
                  final String _tmp_4;
                  _tmp_4 = _cursor.getString(_cursorIndexOfDownloadType);
                  _tmpDownloadType = __FileDownloadEntity_DownloadType_stringToEnum(_tmp_4);
                  _item_1 = new FileDownloadEntity(_tmpNodeId,_tmpName,_tmpFolderUri,_tmpTakenAt,_tmpModifiedAt,_tmpDownloadStatus,_tmpIsNeedScan,_tmpRemoveAfterComplete,_tmpPriority,_tmpProgress,_tmpDownloadType);
                  _result.add(_item_1);
               }
               return _result;
            }
         }

         // The pooled query cannot be released after one run because each table change runs it
         // again, so it is released here instead of in a finally block.
         @Override
         public void finalize() {
            _statement.release();
         }
      });
   }

   /**
    * Maps each status constant to the text stored in download_status; the default branch only runs
    * for a constant this switch does not list, and a null value throws NullPointerException from
    * the switch itself.
    */
   private String __FileDownloadEntity_DownloadStatus_enumToString(final DownloadStatus _value) {
      switch (_value) {
        case PENDING: return "PENDING";
        case DOWNLOADING: return "DOWNLOADING";
        case INTERRUPTED: return "INTERRUPTED";
        case DONE: return "DONE";
        case ERROR: return "ERROR";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
   }

   /**
    * Inverse of the helper above; the match is exact and case-sensitive, so the text pending is
    * rejected with IllegalArgumentException.
    */
   private DownloadStatus __FileDownloadEntity_DownloadStatus_stringToEnum(final String _value) {
      switch (_value) {
        case "PENDING": return DownloadStatus.PENDING;
        case "DOWNLOADING": return DownloadStatus.DOWNLOADING;
        case "INTERRUPTED": return DownloadStatus.INTERRUPTED;
        case "DONE": return DownloadStatus.DONE;
        case "ERROR": return DownloadStatus.ERROR;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
   }

   /**
    * Stores each download type under its constant name; adding a constant to DownloadType without
    * a case here makes writing it throw IllegalArgumentException.
    */
   private String __FileDownloadEntity_DownloadType_enumToString(final DownloadType _value) {
      switch (_value) {
        case CACHE_UNSPECIFIC: return "CACHE_UNSPECIFIC";
        case CACHE_OPEN_WITH: return "CACHE_OPEN_WITH";
        case CACHE_EXPORT: return "CACHE_EXPORT";
        case OFFLINE: return "OFFLINE";
        case DOWNLOAD: return "DOWNLOAD";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
   }

   /**
    * Reads download_type back; an unlisted or null text stops the read with an exception rather
    * than yielding a default type.
    */
   private DownloadType __FileDownloadEntity_DownloadType_stringToEnum(final String _value) {
      switch (_value) {
        case "CACHE_UNSPECIFIC": return DownloadType.CACHE_UNSPECIFIC;
        case "CACHE_OPEN_WITH": return DownloadType.CACHE_OPEN_WITH;
        case "CACHE_EXPORT": return DownloadType.CACHE_EXPORT;
        case "OFFLINE": return DownloadType.OFFLINE;
        case "DOWNLOAD": return DownloadType.DOWNLOAD;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
   }

   /**
    * Handles only the two priorities NORMAL and HIGH; any other constant reaching it makes the
    * insert or update throw.
    */
   private String __FileDownloadEntity_Priority_enumToString(final Priority _value) {
      switch (_value) {
        case NORMAL: return "NORMAL";
        case HIGH: return "HIGH";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
   }

   /**
    * Turns stored priority text back into the enum; text other than NORMAL or HIGH makes the whole
    * query fail.
    */
   private Priority __FileDownloadEntity_Priority_stringToEnum(final String _value) {
      switch (_value) {
        case "NORMAL": return Priority.NORMAL;
        case "HIGH": return Priority.HIGH;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
   }
}
