/*
 * Stores and reads tasks, the documents linked to them and their download metadata in a
 * Room-managed SQLite database. It offers coroutine methods that return through a Continuation,
 * blocking list queries and observable Flows. Coroutine methods hand a Callable to
 * CoroutinesRoom.execute, and every write runs inside a transaction on the shared RoomDatabase, as
 * do several reads. Insert adapters and shared statements are built once in the constructor and
 * reused on every call. getTaskDownloadKitByTaskId reads a task row first and then fills in its
 * metadata through fetchDownloadTaskMeta, which batches task ids into IN-list queries.
 */
package com.evsatro.sdk.documentwallet.impl.database.dao;


import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocument;
import com.evsatro.sdk.documentwallet.impl.database.entities.references.EntityTaskToDocument;
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityDownloadTaskMeta;
import com.evsatro.sdk.documentwallet.impl.database.entities.tasks.EntityTask;
import com.evsatro.sdk.documentwallet.impl.database.relations.TaskDownloadKit;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TaskDao over four tables: tasks, documents, task_to_document and download_task_meta;
 * the only state it holds is the database handle and the prepared helpers built from it.
 */
@SuppressWarnings("unchecked")
public final class TaskDao_Impl implements TaskDao {
  /**
   * Shared database handle that every method queries, compiles statements on and opens
   * transactions on.
   */
  private final RoomDatabase __db;

  /**
   * Inserts task rows with the id taken as given; a conflicting row is skipped, not replaced.
   */
  private final EntityInsertionAdapter<EntityTask> __insertionAdapterOfEntityTask;

  /**
   * Inserts document rows; an id of 0 is turned into NULL by the SQL, so the database picks the
   * key in that case.
   */
  private final EntityInsertionAdapter<EntityDocument> __insertionAdapterOfEntityDocument;

  /**
   * Inserts link rows between a task and a document; a task id of 0 is written as NULL because of
   * nullif.
   */
  private final EntityInsertionAdapter<EntityTaskToDocument> __insertionAdapterOfEntityTaskToDocument;

  /**
   * Inserts download metadata rows; an id of 0 is written as NULL so the database can choose the
   * key.
   */
  private final EntityInsertionAdapter<EntityDownloadTaskMeta> __insertionAdapterOfEntityDownloadTaskMeta;

  /**
   * Reusable UPDATE statement; each call acquires it, binds state then id, and releases it
   * afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskStateByTaskId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskToDocumentByTaskId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTasks;

  /**
   * Builds every insert adapter and shared statement against the given database, so their SQL is
   * fixed for the life of this object.
   */
  public TaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEntityTask = new EntityInsertionAdapter<EntityTask>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR IGNORE, a row whose key already exists is left untouched and the insert reports
        // no new row.
        return "INSERT OR IGNORE INTO `tasks` (`id`,`id_task_dependent`,`type`,`state`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityTask entity) {
        statement.bindLong(1, entity.getId());
        // A task with no dependency stores NULL, which is the value
        // createDocumentTasksWithoutDependenciesFlow later selects on.
        if (entity.getIdTaskDependent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIdTaskDependent());
        }
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getState());
      }
    };
    this.__insertionAdapterOfEntityDocument = new EntityInsertionAdapter<EntityDocument>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) maps a bound id of 0 to NULL and passes any other id through, e.g. id 0
        // inserts NULL while id 12 inserts 12.
        return "INSERT OR IGNORE INTO `documents` (`id`,`id_document_type`,`file_path`,`is_for_deletion`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityDocument entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getIdDocumentType());
        if (entity.getFilePath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFilePath());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = entity.isForDeletion() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
    this.__insertionAdapterOfEntityTaskToDocument = new EntityInsertionAdapter<EntityTaskToDocument>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the first column goes through nullif, so an id_task of 0 becomes NULL while an
        // id_document of 0 is stored as 0.
        return "INSERT OR IGNORE INTO `task_to_document` (`id_task`,`id_document`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityTaskToDocument entity) {
        statement.bindLong(1, entity.getIdTask());
        statement.bindLong(2, entity.getIdDocument());
      }
    };
    this.__insertionAdapterOfEntityDownloadTaskMeta = new EntityInsertionAdapter<EntityDownloadTaskMeta>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `download_task_meta` (`id`,`id_task`,`document_size_name`,`user_folder_uri`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final EntityDownloadTaskMeta entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIdTask());
        statement.bindString(3, entity.getDocumentSizeName());
        // A missing folder URI is stored as NULL; the summary flow relies on that NULL to leave
        // such tasks out.
        if (entity.getUserFolderUri() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserFolderUri());
        }
      }
    };
    this.__preparedStmtOfUpdateTaskStateByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // IS compares like = for the bound long here, and also matches when both sides are NULL.
        final String _query = "UPDATE tasks SET state = ? WHERE id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskToDocumentByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM task_to_document WHERE id_task IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tasks WHERE id IS ?";
        return _query;
      }
    };
    // Removes every row of tasks; other tables are not touched by this statement.
    this.__preparedStmtOfDeleteAllTasks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tasks";
        return _query;
      }
    };
  }

  /**
   * Runs on Room's transaction executor because the second argument is true, and resumes the
   * caller with the new row id.
   */
  @Override
  public Object insert(final EntityTask task, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid of the inserted row; when OR IGNORE skips the row
          // the SQLite insert call reports -1.
          final Long _result = __insertionAdapterOfEntityTask.insertAndReturnId(task);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ending without setTransactionSuccessful rolls the insert back, which is what happens
          // if insertAndReturnId throws.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional pattern as the task insert, using the document adapter.
   */
  @Override
  public Object insert(final EntityDocument document,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfEntityDocument.insertAndReturnId(document);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional pattern, writing one task-to-document link and returning its rowid.
   */
  @Override
  public Object insert(final EntityTaskToDocument entityTaskToDocument,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfEntityTaskToDocument.insertAndReturnId(entityTaskToDocument);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transactional pattern, writing one metadata row and returning its rowid.
   */
  @Override
  public Object insert(final EntityDownloadTaskMeta entityDownloadTaskMeta,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfEntityDownloadTaskMeta.insertAndReturnId(entityDownloadTaskMeta);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateTaskStateByTaskId(final long id, final String state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and always released in the outer
        // finally, so a failed update cannot keep it held.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskStateByTaskId.acquire();
        int _argIndex = 1;
        // Parameters follow the SQL order: state is placeholder 1 and the task id is placeholder
        // 2.
        _stmt.bindString(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Zero matching rows is not an error; the call still completes with Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTaskStateByTaskId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes every link row of one task; tasks and documents rows are left in place.
   */
  @Override
  public Object deleteTaskToDocumentByTaskId(final long id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskToDocumentByTaskId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfDeleteTaskToDocumentByTaskId.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the tasks row with this id through the shared statement; a missing id changes nothing
   * and still returns Unit.
   */
  @Override
  public Object deleteTaskById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfDeleteTaskById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties the tasks table in one statement inside a transaction.
   */
  @Override
  public Object deleteAllTasks(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTasks.acquire();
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
          __preparedStmtOfDeleteAllTasks.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Builds the statement per call because the number of placeholders depends on the size of ids.
   */
  @Override
  public Object deleteTasksByIds(final List<Long> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM tasks WHERE id IN (");
        final String _sql = K_2.m(ids, _stringBuilder, ")");
        // Compiled fresh rather than taken from a shared statement, so nothing is released
        // afterwards.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in list order, e.g. ids [4, 9] bind 4 to 1 and 9 to 2.
        for (Long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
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

  /**
   * Read-only query on the query executor; the CancellationSignal lets Room cancel the cursor if
   * the calling coroutine is cancelled.
   */
  @Override
  public Object getTaskById(final long id, final Continuation<? super EntityTask> $completion) {
    final String _sql = "SELECT * FROM tasks WHERE id IS ?";
    // The pooled query is returned to Room's pool in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<EntityTask>() {
      @Override
      @Nullable
      public EntityTask call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name because SELECT * leaves their order to the table
          // definition; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdTaskDependent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_task_dependent");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final EntityTask _result;
          // Only the first row is read; no matching row resumes the caller with null.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpIdTaskDependent;
            if (_cursor.isNull(_cursorIndexOfIdTaskDependent)) {
              _tmpIdTaskDependent = null;
            } else {
              _tmpIdTaskDependent = _cursor.getLong(_cursorIndexOfIdTaskDependent);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _result = new EntityTask(_tmpId,_tmpIdTaskDependent,_tmpType,_tmpState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Finds the newest task that links this document with metadata of the given size name.
   */
  @Override
  public Object getLastSameDownloadTaskId(final long idDocument, final String documentSizeName,
      final Continuation<? super Long> $completion) {
    // Sorting task ids descending makes the first row the highest id, e.g. matching tasks 4 and 9
    // yield 9.
    final String _sql = "SELECT task_to_document.id_task FROM task_to_document\n        INNER JOIN download_task_meta ON task_to_document.id_task IS download_task_meta.id_task\n        WHERE\n            task_to_document.id_document IS ? AND\n            download_task_meta.document_size_name IS ?\n        ORDER BY task_to_document.id_task DESC\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDocument);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 2, documentSizeName);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is the only selected column; a NULL id_task there also gives null, as does
            // an empty result.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads a task and its metadata in one transaction so both parts come from the same database
   * state.
   */
  @Override
  public Object getTaskDownloadKitByTaskId(final long idTask,
      final Continuation<? super TaskDownloadKit> $completion) {
    final String _sql = "SELECT * FROM tasks WHERE id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTask);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TaskDownloadKit>() {
      @Override
      @Nullable
      public TaskDownloadKit call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIdTaskDependent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_task_dependent");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final HashMap<Long, EntityDownloadTaskMeta> _collectionDownloadTaskMeta = new HashMap<Long, EntityDownloadTaskMeta>();
            // First pass collects every task id as a key with a null value, giving
            // fetchDownloadTaskMeta the set of ids to look up.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionDownloadTaskMeta.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second pass can read the cursor again from
            // the start.
            _cursor.moveToPosition(-1);
            // Must run before the rows are turned into objects, since the lookup below reads the
            // filled map.
            fetchDownloadTaskMeta(_collectionDownloadTaskMeta);
            final TaskDownloadKit _result;
            if (_cursor.moveToFirst()) {
              final EntityTask _tmpTask;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final Long _tmpIdTaskDependent;
              if (_cursor.isNull(_cursorIndexOfIdTaskDependent)) {
                _tmpIdTaskDependent = null;
              } else {
                _tmpIdTaskDependent = _cursor.getLong(_cursorIndexOfIdTaskDependent);
              }
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpState;
              _tmpState = _cursor.getString(_cursorIndexOfState);
              _tmpTask = new EntityTask(_tmpId,_tmpIdTaskDependent,_tmpType,_tmpState);
              final EntityDownloadTaskMeta _tmpDownloadTaskMeta;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Stays null when the task has no download_task_meta row, so the kit can carry a
              // task without metadata.
              _tmpDownloadTaskMeta = _collectionDownloadTaskMeta.get(_tmpKey_1);
              _result = new TaskDownloadKit(_tmpTask,_tmpDownloadTaskMeta);
            } else {
              _result = null;
            }
            // Marked successful only after both queries, so an exception in either leaves the
            // transaction rolled back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking call; assertNotSuspendingTransaction guards against use from within a suspending Room
   * transaction on this thread.
   */
  @Override
  public List<EntityDownloadTaskMeta> getDownloadTaskMetaForTask(final long idTask) {
    final String _sql = "SELECT * FROM download_task_meta WHERE id_task IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idTask);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIdTask = CursorUtil.getColumnIndexOrThrow(_cursor, "id_task");
        final int _cursorIndexOfDocumentSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "document_size_name");
        final int _cursorIndexOfUserFolderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "user_folder_uri");
        // Presizing with getCount gives the list room for every row; no rows yields an empty list,
        // never null.
        final List<EntityDownloadTaskMeta> _result = new ArrayList<EntityDownloadTaskMeta>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EntityDownloadTaskMeta _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpIdTask;
          _tmpIdTask = _cursor.getLong(_cursorIndexOfIdTask);
          final String _tmpDocumentSizeName;
          _tmpDocumentSizeName = _cursor.getString(_cursorIndexOfDocumentSizeName);
          final String _tmpUserFolderUri;
          // user_folder_uri is nullable, so it is checked before reading; the other columns are
          // read directly.
          if (_cursor.isNull(_cursorIndexOfUserFolderUri)) {
            _tmpUserFolderUri = null;
          } else {
            _tmpUserFolderUri = _cursor.getString(_cursorIndexOfUserFolderUri);
          }
          _item = new EntityDownloadTaskMeta(_tmpId,_tmpIdTask,_tmpDocumentSizeName,_tmpUserFolderUri);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns metadata of every task linked to the document through task_to_document, read in one
   * transaction.
   */
  @Override
  public List<EntityDownloadTaskMeta> getDownloadTaskMetaForDocument(final long idDocument) {
    // The subquery collects the task ids linked to the document and the outer query keeps metadata
    // rows with those ids.
    final String _sql = "SELECT * FROM download_task_meta WHERE id_task IN (SELECT id_task FROM task_to_document WHERE id_document IS ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDocument);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIdTask = CursorUtil.getColumnIndexOrThrow(_cursor, "id_task");
        final int _cursorIndexOfDocumentSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "document_size_name");
        final int _cursorIndexOfUserFolderUri = CursorUtil.getColumnIndexOrThrow(_cursor, "user_folder_uri");
        final List<EntityDownloadTaskMeta> _result = new ArrayList<EntityDownloadTaskMeta>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EntityDownloadTaskMeta _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpIdTask;
          _tmpIdTask = _cursor.getLong(_cursorIndexOfIdTask);
          final String _tmpDocumentSizeName;
          _tmpDocumentSizeName = _cursor.getString(_cursorIndexOfDocumentSizeName);
          final String _tmpUserFolderUri;
          if (_cursor.isNull(_cursorIndexOfUserFolderUri)) {
            _tmpUserFolderUri = null;
          } else {
            _tmpUserFolderUri = _cursor.getString(_cursorIndexOfUserFolderUri);
          }
          _item = new EntityDownloadTaskMeta(_tmpId,_tmpIdTask,_tmpDocumentSizeName,_tmpUserFolderUri);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns full task rows for every task linked to the given document, or an empty list when none
   * are linked.
   */
  @Override
  public List<EntityTask> getTasksByDocumentId(final long id) {
    final String _sql = "SELECT * FROM tasks WHERE id IN (SELECT id_task FROM task_to_document WHERE id_document IS ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIdTaskDependent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_task_dependent");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final List<EntityTask> _result = new ArrayList<EntityTask>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EntityTask _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Long _tmpIdTaskDependent;
          if (_cursor.isNull(_cursorIndexOfIdTaskDependent)) {
            _tmpIdTaskDependent = null;
          } else {
            _tmpIdTaskDependent = _cursor.getLong(_cursorIndexOfIdTaskDependent);
          }
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          _item = new EntityTask(_tmpId,_tmpIdTaskDependent,_tmpType,_tmpState);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits a new list whenever tasks or download_task_meta change, since those are the tables the
   * flow observes.
   */
  @Override
  public Flow createDocumentTasksForSummaryFlow() {
    // Keeps tasks with no metadata row, where the join leaves id_task NULL, and tasks whose
    // metadata has a folder URI; tasks whose metadata has a NULL URI drop out. A task with two
    // metadata rows can match twice.
    final String _sql = "SELECT tasks.id, tasks.id_task_dependent, tasks.type, tasks.state FROM tasks\n        LEFT JOIN download_task_meta ON download_task_meta.id_task = tasks.id\n        WHERE \n            download_task_meta.id_task IS NULL \n        OR\n            download_task_meta.user_folder_uri IS NOT NULL\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tasks","download_task_meta"}, new Callable<List<EntityTask>>() {
      @Override
      @NonNull
      public List<EntityTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Fixed indexes are used because the SELECT names its four columns in this order.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfIdTaskDependent = 1;
          final int _cursorIndexOfType = 2;
          final int _cursorIndexOfState = 3;
          final List<EntityTask> _result = new ArrayList<EntityTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntityTask _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpIdTaskDependent;
            if (_cursor.isNull(_cursorIndexOfIdTaskDependent)) {
              _tmpIdTaskDependent = null;
            } else {
              _tmpIdTaskDependent = _cursor.getLong(_cursorIndexOfIdTaskDependent);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item = new EntityTask(_tmpId,_tmpIdTaskDependent,_tmpType,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is shared by every run of the flow, so it is released only when the
      // Callable is finalized, not after each query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the tasks that have no dependency, re-running the query whenever the tasks table
   * changes.
   */
  @Override
  public Flow createDocumentTasksWithoutDependenciesFlow() {
    final String _sql = "SELECT * FROM tasks WHERE id_task_dependent IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tasks"}, new Callable<List<EntityTask>>() {
      @Override
      @NonNull
      public List<EntityTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdTaskDependent = CursorUtil.getColumnIndexOrThrow(_cursor, "id_task_dependent");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final List<EntityTask> _result = new ArrayList<EntityTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final EntityTask _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpIdTaskDependent;
            if (_cursor.isNull(_cursorIndexOfIdTaskDependent)) {
              _tmpIdTaskDependent = null;
            } else {
              _tmpIdTaskDependent = _cursor.getLong(_cursorIndexOfIdTaskDependent);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item = new EntityTask(_tmpId,_tmpIdTaskDependent,_tmpType,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Adapter that lets RelationUtil call fetchDownloadTaskMeta on each chunk and get a Unit back.
   */
  private Unit runFetchDownloadTaskMeta(
      final HashMap<Long, EntityDownloadTaskMeta> _map) {
    fetchDownloadTaskMeta(_map);
    return Unit.INSTANCE;
  }

  /**
   * Fills each key of the map, a task id, with its metadata row; keys without a row keep their
   * null value.
   */
  private void fetchDownloadTaskMeta(@NonNull final HashMap<Long, EntityDownloadTaskMeta> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // No keys means no query, which also avoids running an IN list with no placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite's default cap on bound parameters is 999, so larger maps are split by RelationUtil
    // into chunks that each come back through runFetchDownloadTaskMeta.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchHashMap(_map, false, (map) -> runFetchDownloadTaskMeta(map));
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`id_task`,`document_size_name`,`user_folder_uri` FROM `download_task_meta` WHERE `id_task` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key, e.g. keys {3, 7} give IN (?,?) with 3 and 7 bound in
    // key-set order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The key column is found by name; if it were absent no rows would be matched, so the method
      // returns with the map unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_task");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes match the explicit column order in the SELECT built above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIdTask = 1;
      final int _cursorIndexOfDocumentSizeName = 2;
      final int _cursorIndexOfUserFolderUri = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ids that were asked for are stored; when several rows share an id_task, the last
        // one read overwrites the earlier ones.
        if (_map.containsKey(Long.valueOf(_tmpKey))) {
          final EntityDownloadTaskMeta _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpIdTask;
          _tmpIdTask = _cursor.getLong(_cursorIndexOfIdTask);
          final String _tmpDocumentSizeName;
          _tmpDocumentSizeName = _cursor.getString(_cursorIndexOfDocumentSizeName);
          final String _tmpUserFolderUri;
          if (_cursor.isNull(_cursorIndexOfUserFolderUri)) {
            _tmpUserFolderUri = null;
          } else {
            _tmpUserFolderUri = _cursor.getString(_cursorIndexOfUserFolderUri);
          }
          _item_1 = new EntityDownloadTaskMeta(_tmpId,_tmpIdTask,_tmpDocumentSizeName,_tmpUserFolderUri);
          _map.put(Long.valueOf(_tmpKey), _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * No type converters are needed, since every column maps to a long, a string or a boolean stored
   * as an integer.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
