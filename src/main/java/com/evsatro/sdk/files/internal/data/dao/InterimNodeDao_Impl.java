/*
 * Stores, reads and deletes interim node rows in the Room table interim_node. Each entity is
 * flattened into 25 columns by the bind methods of the insertion and update adapters, and rebuilt
 * column by column in getNodeById; private switch helpers turn enums into their constant names and
 * back. The suspending methods hand a Callable and the caller's Continuation to
 * CoroutinesRoom.execute. deleteNode and updateNode run on the calling thread. Every write runs in
 * its own transaction, which commits only if setTransactionSuccessful is reached before
 * endTransaction in the finally block.
 */
package com.evsatro.sdk.files.internal.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.util.CursorUtil;


import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.evsatro.sdk.files.internal.data.db.Converters;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.InterimNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class InterimNodeDao_Impl extends InterimNodeDao {
  /**
   * Database that every adapter, shared statement and query in this class is bound to; it also
   * supplies the transaction calls.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by insertNode and insertNodes; it binds all 25 columns of an entity.
   */
  private final EntityInsertionAdapter<InterimNodeEntity> __insertionAdapterOfInterimNodeEntity;

  /**
   * Turns the entity's Links value into the text stored in the _links column and back; a null
   * result is stored as SQL NULL.
   */
  private final Converters __converters = new Converters();

  /**
   * Used only by deleteNode; it matches rows by id alone, so the entity's other fields play no
   * part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<InterimNodeEntity> __deletionAdapterOfInterimNodeEntity;

  /**
   * Used only by updateNode; it rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<InterimNodeEntity> __updateAdapterOfInterimNodeEntity;

  /**
   * Compiled table-wide delete shared across calls; each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled filtered delete with one placeholder for an upload status; each use must pair acquire
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithExclude;

  public InterimNodeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Column order in createQuery defines placeholder indexes 1 to 25 used by bind below, so
    // adding or moving a column means changing both together.
    this.__insertionAdapterOfInterimNodeEntity = new EntityInsertionAdapter<InterimNodeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that breaks a uniqueness constraint be skipped without an error,
        // so inserting an existing node leaves the stored row as it was instead of replacing it.
        return "INSERT OR IGNORE INTO `interim_node` (`id`,`entry_type`,`name`,`parent_id`,`_links`,`created_at`,`updated_at`,`is_trashed`,`is_shared`,`is_my_own`,`is_explicitly_trashed`,`created_at_ordered`,`modified_at_ordered`,`client_data__created_at`,`client_data__modified_at`,`client_data__device_id`,`client_data__device_ref`,`file_info__id`,`file_info__size`,`file_info__mime`,`file_info__type`,`file_info__checksum`,`thumbnails__small`,`thumbnails__middle`,`thumbnails__preview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final InterimNodeEntity value) {
        stmt.bindString(1, value.getId());
        // The entry type is stored as its constant name, "FILE" or "DIR"; it is read back through
        // __EntryType_stringToEnum.
        final String _tmp = __EntryType_enumToString(value.getEntryType());
        stmt.bindString(2, _tmp);
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParentId());
        // Links is serialized to text by the converter; when the converter returns null the column
        // gets NULL instead of bindString being called with null.
        final String _tmp_1 = __converters.fromLinks(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
        // Booleans are stored as integers, 1 for true and 0 for false; getNodeById reads any
        // non-zero value as true.
        final int _tmp_2 = value.isTrashed() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isShared() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.isMyOwn() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5 = value.isExplicitlyTrashed() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        stmt.bindLong(12, value.getCreatedAtOrdered());
        stmt.bindLong(13, value.getModifiedAtOrdered());
        // An embedded value that is null spreads into NULL in each of its columns; otherwise each
        // nullable field is checked on its own so only the missing ones become NULL.
        final ClientDataEmb _tmpClientData = value.getClientData();
        if (_tmpClientData != null) {
          if (_tmpClientData.getCreatedAt() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpClientData.getCreatedAt());
          }
          if (_tmpClientData.getModifiedAt() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpClientData.getModifiedAt());
          }
          if (_tmpClientData.getDeviceId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpClientData.getDeviceId());
          }
          if (_tmpClientData.getDeviceRef() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpClientData.getDeviceRef());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // File info fills columns 18 to 22; size, mime and checksum are bound without a null
        // check, so they must be present whenever the file info object itself is not null.
        final FileInfoEmb _tmpFileInfo = value.getFileInfo();
        if (_tmpFileInfo != null) {
          if (_tmpFileInfo.getCurrentVersionId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpFileInfo.getCurrentVersionId());
          }
          stmt.bindLong(19, _tmpFileInfo.getSize());
          stmt.bindString(20, _tmpFileInfo.getMime());
          if (_tmpFileInfo.getType() == null) {
            stmt.bindNull(21);
          } else {
            // The file type is stored as its constant name, for example IMAGE as "IMAGE", and is
            // only converted when it is not null.
            final String _tmp_6 = __Type_enumToString(_tmpFileInfo.getType());
            stmt.bindString(21, _tmp_6);
          }
          stmt.bindString(22, _tmpFileInfo.getChecksum());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Thumbnail URLs are bound without per-field null checks, so each one must be non-null
        // whenever the thumbnails object exists.
        final ThumbnailsEmb _tmpThumbnails = value.getThumbnails();
        if (_tmpThumbnails != null) {
          stmt.bindString(23, _tmpThumbnails.getSmall());
          stmt.bindString(24, _tmpThumbnails.getMiddle());
          stmt.bindString(25, _tmpThumbnails.getPreview());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
      }
    };
    this.__deletionAdapterOfInterimNodeEntity = new EntityDeletionOrUpdateAdapter<InterimNodeEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id placeholder is bound, so a node whose id has no row deletes nothing and
        // raises no error.
        return "DELETE FROM `interim_node` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final InterimNodeEntity value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfInterimNodeEntity = new EntityDeletionOrUpdateAdapter<InterimNodeEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses the same 25-column order as the insert, and a 26th placeholder in
        // WHERE picks the row. OR ABORT makes a constraint violation fail the statement with an
        // exception rather than skip it.
        return "UPDATE OR ABORT `interim_node` SET `id` = ?,`entry_type` = ?,`name` = ?,`parent_id` = ?,`_links` = ?,`created_at` = ?,`updated_at` = ?,`is_trashed` = ?,`is_shared` = ?,`is_my_own` = ?,`is_explicitly_trashed` = ?,`created_at_ordered` = ?,`modified_at_ordered` = ?,`client_data__created_at` = ?,`client_data__modified_at` = ?,`client_data__device_id` = ?,`client_data__device_ref` = ?,`file_info__id` = ?,`file_info__size` = ?,`file_info__mime` = ?,`file_info__type` = ?,`file_info__checksum` = ?,`thumbnails__small` = ?,`thumbnails__middle` = ?,`thumbnails__preview` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final InterimNodeEntity value) {
        // Placeholders 1 to 25 are bound exactly as in the insertion adapter; only the final WHERE
        // index differs.
        stmt.bindString(1, value.getId());
        final String _tmp = __EntryType_enumToString(value.getEntryType());
        stmt.bindString(2, _tmp);
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getParentId());
        final String _tmp_1 = __converters.fromLinks(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
        final int _tmp_2 = value.isTrashed() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isShared() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4 = value.isMyOwn() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5 = value.isExplicitlyTrashed() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        stmt.bindLong(12, value.getCreatedAtOrdered());
        stmt.bindLong(13, value.getModifiedAtOrdered());
        final ClientDataEmb _tmpClientData = value.getClientData();
        if (_tmpClientData != null) {
          if (_tmpClientData.getCreatedAt() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpClientData.getCreatedAt());
          }
          if (_tmpClientData.getModifiedAt() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpClientData.getModifiedAt());
          }
          if (_tmpClientData.getDeviceId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpClientData.getDeviceId());
          }
          if (_tmpClientData.getDeviceRef() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpClientData.getDeviceRef());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        final FileInfoEmb _tmpFileInfo = value.getFileInfo();
        if (_tmpFileInfo != null) {
          if (_tmpFileInfo.getCurrentVersionId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpFileInfo.getCurrentVersionId());
          }
          stmt.bindLong(19, _tmpFileInfo.getSize());
          stmt.bindString(20, _tmpFileInfo.getMime());
          if (_tmpFileInfo.getType() == null) {
            stmt.bindNull(21);
          } else {
            final String _tmp_6 = __Type_enumToString(_tmpFileInfo.getType());
            stmt.bindString(21, _tmp_6);
          }
          stmt.bindString(22, _tmpFileInfo.getChecksum());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final ThumbnailsEmb _tmpThumbnails = value.getThumbnails();
        if (_tmpThumbnails != null) {
          stmt.bindString(23, _tmpThumbnails.getSmall());
          stmt.bindString(24, _tmpThumbnails.getMiddle());
          stmt.bindString(25, _tmpThumbnails.getPreview());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Index 26 binds the WHERE id. Since column 1 is set to the same id, an update never moves
        // a row to another id.
        stmt.bindString(26, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with no condition; the surrounding whitespace and newlines have no
        // effect on the SQL.
        final String _query = "\n"
                + "        DELETE FROM interim_node\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllWithExclude = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes each node unless it joins a file_upload row with node_id equal to its id and
        // upload_status different from the bound value. Example with DONE bound: a node with a
        // PENDING upload is kept, while a node whose only upload is DONE, or which has no upload,
        // is deleted.
        final String _query = "\n"
                + "        DELETE FROM interim_node \n"
                + "        WHERE id NOT IN (\n"
                + "        SELECT id FROM interim_node \n"
                + "        INNER JOIN file_upload \n"
                + "        WHERE node_id = id \n"
                + "        AND upload_status != ?)\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * Suspends until the single insert has committed; because of OR IGNORE, a conflicting row is
   * dropped quietly and the call still completes normally.
   */
  @Override
  public Object insertNode(final InterimNodeEntity node,
                           final Continuation<? super Unit> continuation) {
    // The true argument marks the work as a transaction, so Room runs it on its transaction
    // dispatcher instead of the query dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An exception from insert skips setTransactionSuccessful, so endTransaction in finally
        // rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfInterimNodeEntity.insert(node);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking call, so it must not run on the main thread when Room's main-thread check is on.
   */
  @Override
  public void deleteNode(final InterimNodeEntity node) {
    // Throws if the current thread is inside a suspending transaction; a blocking transaction
    // begun there could deadlock with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInterimNodeEntity.handle(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking call that writes every column of the matching row. A node whose id has no row changes
   * nothing, and the count from handle is discarded.
   */
  @Override
  public void updateNode(final InterimNodeEntity node) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If OR ABORT raises on a constraint, the exception escapes before setTransactionSuccessful
      // and the update is rolled back.
      __updateAdapterOfInterimNodeEntity.handle(node);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All nodes are inserted inside one transaction, so if an exception stops the batch part way,
   * none of the rows are kept. Rows that only hit a uniqueness conflict are skipped by OR IGNORE
   * without stopping the rest.
   */
  @Override
  public Object insertNodes(final List<InterimNodeEntity> nodes,
                            final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInterimNodeEntity.insert(nodes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired outside the transaction and released in the outer
        // finally, so it is returned even when the delete or the commit throws.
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
    }, continuation);
  }

  @Override
  public Object deleteAllWithExclude(final FileUploadEntity.UploadStatus includeUploadState,
                                     final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithExclude.acquire();
        int _argIndex = 1;
        // The status is bound by constant name at the single placeholder, for example UPLOADING as
        // "UPLOADING", so stored upload_status values must use the same names to compare.
        final String _tmp = __UploadStatus_enumToString(includeUploadState);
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
          // Releasing in the outer finally hands the compiled statement back for the next call
          // whatever happened inside.
          __preparedStmtOfDeleteAllWithExclude.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getNodeById(final String id,
                            final Continuation<? super InterimNodeEntity> continuation) {
    TreeMap map = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM interim_node\n"
            + "        WHERE\n"
            + "            id = ?\n"
            + "    ";
    // The second argument is the number of bind arguments, one here for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, id);
    // false means no transaction is opened for this read. The cancellation signal lets coroutine
    // cancellation stop the query while it runs.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InterimNodeEntity>() {
      @Override
      public InterimNodeEntity call() throws Exception {
        // Column positions are looked up by name before reading, and getColumnIndexOrThrow throws
        // if the table lacks any of the 25 columns, so schema and entity must stay in step.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
          final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
          final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own");
          final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
          final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
          final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
          final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
          final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
          final int _cursorIndexOfFileInfoCurrentVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
          final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
          final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
          final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
          final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
          final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
          final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
          final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
          final InterimNodeEntity _result;
          // Only the first row is read; with no row the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final LocalNodeEntity.EntryType _tmpEntryType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfEntryType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfEntryType);
            }
            // A stored value other than "FILE" or "DIR" makes this conversion throw instead of
            // returning a default.
            _tmpEntryType = __EntryType_stringToEnum(_tmp);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final Links _tmpLinks;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLinks);
            }
            // A NULL _links column reaches the converter as null.
            _tmpLinks = __converters.toLinks(_tmp_1);
            final long _tmpCreatedAt;
            // Plain long columns are read without a null check, and Cursor.getLong gives 0 for SQL
            // NULL.
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrashed);
            // Any non-zero integer counts as true, so only 0 reads back as false.
            _tmpIsTrashed = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_4 != 0;
            final boolean _tmpIsExplicitlyTrashed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
            _tmpIsExplicitlyTrashed = _tmp_5 != 0;
            final long _tmpCreatedAtOrdered;
            _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
            final long _tmpModifiedAtOrdered;
            _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
            final ClientDataEmb _tmpClientData;
            // The embedded client data is rebuilt as null only when all four of its columns are
            // NULL. A non-null object whose four fields were all null was stored as four NULLs, so
            // it reads back as null, not as an empty object.
            if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt) && _cursor.isNull(_cursorIndexOfClientDataModifiedAt) && _cursor.isNull(_cursorIndexOfClientDataDeviceId) && _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
              _tmpClientData = null;
            } else {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfClientDataCreatedAt);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfClientDataModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfClientDataDeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfClientDataDeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            }
            final FileInfoEmb _tmpFileInfo;
            // File info is null only if all five columns are NULL; if any one has a value, the
            // object is rebuilt with the others as stored.
            if (_cursor.isNull(_cursorIndexOfFileInfoCurrentVersionId) && _cursor.isNull(_cursorIndexOfFileInfoSize) && _cursor.isNull(_cursorIndexOfFileInfoMime) && _cursor.isNull(_cursorIndexOfFileInfoType) && _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
              _tmpFileInfo = null;
            } else {
              final String _tmpCurrentVersionId;
              if (_cursor.isNull(_cursorIndexOfFileInfoCurrentVersionId)) {
                _tmpCurrentVersionId = null;
              } else {
                _tmpCurrentVersionId = _cursor.getString(_cursorIndexOfFileInfoCurrentVersionId);
              }
              final long _tmpSize;
              // Size has no null check: if it is NULL while another file info column has a value,
              // it reads as 0.
              _tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
              final String _tmpMime;
              if (_cursor.isNull(_cursorIndexOfFileInfoMime)) {
                _tmpMime = null;
              } else {
                _tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
              }
              final FileInfoEmb.Type _tmpType;
              if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
                _tmpType = null;
              } else {
                // Type text is converted only when present, and a name unknown to
                // __Type_stringToEnum throws.
                _tmpType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfFileInfoType));
              }
              final String _tmpChecksum;
              if (_cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
                _tmpChecksum = null;
              } else {
                _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
              }
              _tmpFileInfo = new FileInfoEmb(_tmpCurrentVersionId,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            }
            final ThumbnailsEmb _tmpThumbnails;
            // Thumbnails follow the same rule: null only when all three URL columns are NULL.
            if (_cursor.isNull(_cursorIndexOfThumbnailsSmall) && _cursor.isNull(_cursorIndexOfThumbnailsMiddle) && _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
              _tmpThumbnails = null;
            } else {
              final String _tmpSmall;
              if (_cursor.isNull(_cursorIndexOfThumbnailsSmall)) {
                _tmpSmall = null;
              } else {
                _tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
              }
              final String _tmpMiddle;
              if (_cursor.isNull(_cursorIndexOfThumbnailsMiddle)) {
                _tmpMiddle = null;
              } else {
                _tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
              }
              final String _tmpPreview;
              if (_cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
                _tmpPreview = null;
              } else {
                _tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
              }
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            }
            // Constructor order differs from the column order: the embedded objects come before
            // created_at_ordered and modified_at_ordered, so those two arguments must stay last.
            _result = new InterimNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, whether the mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getMaxUpdateTime(final Continuation<? super Long> continuation) {
    TreeMap map = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT MAX(updated_at) FROM interim_node\n"
            + "    ";
    // No placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
          // MAX over an empty table still returns one row holding NULL, so an empty table yields
          // null through the isNull check rather than through the missing-row branch.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Maps each entry type to its constant name. The default branch throws for any constant not
   * listed, and a null argument fails in the switch itself.
   */
  private String __EntryType_enumToString(final LocalNodeEntity.EntryType _value) {
    switch (_value) {
      case FILE:
      return "FILE";
      case DIR:
      return "DIR";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of __EntryType_enumToString; matching is exact and case-sensitive, so "file" throws.
   */
  private LocalNodeEntity.EntryType __EntryType_stringToEnum(final String _value) {
    switch (_value) {
      case "FILE":
      return LocalNodeEntity.EntryType.FILE;
      case "DIR":
      return LocalNodeEntity.EntryType.DIR;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Each type is stored as its exact constant name, so renaming a constant leaves rows already
   * written unreadable by __Type_stringToEnum.
   */
  private String __Type_enumToString(final FileInfoEmb.Type _value) {
    switch (_value) {
      case IMAGE:
      return "IMAGE";
      case VIDEO:
      return "VIDEO";
      case VECTOR:
      return "VECTOR";
      case AUDIO:
      return "AUDIO";
      case INTERNET:
      return "INTERNET";
      case DOCUMENT:
      return "DOCUMENT";
      case PRESENTATION:
      return "PRESENTATION";
      case SPREADSHEET:
      return "SPREADSHEET";
      case CODE:
      return "CODE";
      case FONT:
      return "FONT";
      case EBOOK:
      return "EBOOK";
      case EMAIL_DATA:
      return "EMAIL_DATA";
      case APPLICATION:
      return "APPLICATION";
      case ARCHIVE:
      return "ARCHIVE";
      case DOCUMENT_TEXT:
      return "DOCUMENT_TEXT";
      case DOCUMENT_OFFICE:
      return "DOCUMENT_OFFICE";
      case SPREADSHEET_OFFICE:
      return "SPREADSHEET_OFFICE";
      case PRESENTATION_OFFICE:
      return "PRESENTATION_OFFICE";
      case DATABASE:
      return "DATABASE";
      case EBOOK_ADOBE:
      return "EBOOK_ADOBE";
      case SETTING:
      return "SETTING";
      case SYSTEM:
      return "SYSTEM";
      case BINARY:
      return "BINARY";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of __Type_enumToString with the same 23 names; any other text, including different
   * case, throws IllegalArgumentException.
   */
  private FileInfoEmb.Type __Type_stringToEnum(final String _value) {
    switch (_value) {
      case "IMAGE":
      return FileInfoEmb.Type.IMAGE;
      case "VIDEO":
      return FileInfoEmb.Type.VIDEO;
      case "VECTOR":
      return FileInfoEmb.Type.VECTOR;
      case "AUDIO":
      return FileInfoEmb.Type.AUDIO;
      case "INTERNET":
      return FileInfoEmb.Type.INTERNET;
      case "DOCUMENT":
      return FileInfoEmb.Type.DOCUMENT;
      case "PRESENTATION":
      return FileInfoEmb.Type.PRESENTATION;
      case "SPREADSHEET":
      return FileInfoEmb.Type.SPREADSHEET;
      case "CODE":
      return FileInfoEmb.Type.CODE;
      case "FONT":
      return FileInfoEmb.Type.FONT;
      case "EBOOK":
      return FileInfoEmb.Type.EBOOK;
      case "EMAIL_DATA":
      return FileInfoEmb.Type.EMAIL_DATA;
      case "APPLICATION":
      return FileInfoEmb.Type.APPLICATION;
      case "ARCHIVE":
      return FileInfoEmb.Type.ARCHIVE;
      case "DOCUMENT_TEXT":
      return FileInfoEmb.Type.DOCUMENT_TEXT;
      case "DOCUMENT_OFFICE":
      return FileInfoEmb.Type.DOCUMENT_OFFICE;
      case "SPREADSHEET_OFFICE":
      return FileInfoEmb.Type.SPREADSHEET_OFFICE;
      case "PRESENTATION_OFFICE":
      return FileInfoEmb.Type.PRESENTATION_OFFICE;
      case "DATABASE":
      return FileInfoEmb.Type.DATABASE;
      case "EBOOK_ADOBE":
      return FileInfoEmb.Type.EBOOK_ADOBE;
      case "SETTING":
      return FileInfoEmb.Type.SETTING;
      case "SYSTEM":
      return FileInfoEmb.Type.SYSTEM;
      case "BINARY":
      return FileInfoEmb.Type.BINARY;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Upload statuses are written as their constant names so they can be compared with the
   * upload_status text in deleteAllWithExclude.
   */
  private String __UploadStatus_enumToString(final FileUploadEntity.UploadStatus _value) {
    switch (_value) {
      case PENDING:
      return "PENDING";
      case UPLOADING:
      return "UPLOADING";
      case INTERRUPTED:
      return "INTERRUPTED";
      case DONE:
      return "DONE";
      case ERROR:
      return "ERROR";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Returns an empty list because __converters is built inside this class, so no converter
   * instance has to be supplied to the database for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
