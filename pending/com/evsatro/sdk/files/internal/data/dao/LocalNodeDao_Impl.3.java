package com.evsatro.sdk.files.internal.data.dao;

import query.RoomQueryFactory;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

import strings.BundleHelper;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.rest.dto.Links;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<LocalNodeEntity> __updateAdapterOfLocalNodeEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOpenTime;

  private final SharedSQLiteStatement __preparedStmtOfResetOpenTimeNodes;

  private final SharedSQLiteStatement __preparedStmtOfMarkNodesForDeletionByParentId;

  @Override
  public Object countByNameAndParentId(final String name, final String parentId,
      final Continuation<? super Integer> $completion) {
    TreeMap map = RoomSQLiteQuery.queryPool;
    // Name is matched with LIKE, so SQLite compares ASCII letters without regard to case and
    // treats % and _ in the name as wildcards. Trashed rows are not counted.
    final String _sql = "SELECT COUNT(*) FROM local_node WHERE name LIKE ? AND parent_id = ? AND is_trashed = 0";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(2,_sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    _argIndex = 2;
    _statement.bindString(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.d_2.d(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when nothing matches, so a zero count comes from the row
          // itself; the else branch only covers a cursor with no row.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so a released query is never read
          // through a live cursor. After release the query must not be bound or run again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return androidx.room.d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          // The delete runs in its own transaction. If executeUpdateDelete throws,
          // setTransactionSuccessful is skipped and endTransaction rolls the change back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Pb.g_2.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The shared statement is released in the outer finally, so it goes back for reuse
          // whether the delete commits or fails.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllWithExclude(final FileUploadEntity.UploadStatus includeUploadState,
      final Continuation<? super Unit> $completion) {
    return androidx.room.d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithExclude.acquire();
        int _argIndex = 1;
        // The status is stored as text, so it is converted to its string form before binding.
        final String _tmp = __UploadStatus_enumToString(includeUploadState);
        _stmt.bindString(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Pb.g_2.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllWithExclude.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNodeById(final String id, final Continuation<? super Unit> $completion) {
    return androidx.room.d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNodeById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Pb.g_2.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteNodeById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNodesByIds(final List<String> ids, final Continuation<? super Unit> $completion) {
    return androidx.room.d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is rebuilt on every call because the IN list grows with the number of ids. Such
        // a statement cannot come from a shared prepared statement and is compiled fresh each
        // time.
        final StringBuilder _stringBuilder = BundleHelper.newStringBuilder("DELETE FROM local_node WHERE id IN (");
        final String _sql = K_2.m(ids, _stringBuilder, ")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids bind from index 1 in list order, one parameter per id. For example, three ids bind
        // indices 1, 2 and 3. Every id counts against SQLite's limit on bound parameters.
        for (String _item : ids) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Pb.g_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteNotExistingNodes(final Continuation<? super Unit> $completion) {
    return androidx.room.d_2.c(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotExistingNodes.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Pb.g_2.a;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteNotExistingNodes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllNodesOfParent(final String parentId,
      final Continuation<? super List<LocalNodeEntity>> $completion) {
    TreeMap map = RoomSQLiteQuery.queryPool;
    // Only nodes owned by the user are returned. Trashed and for-deletion rows are not filtered
    // out here.
    final String _sql = "\n        SELECT *\n        FROM local_node\n        WHERE\n            parent_id = ?\n            AND is_my_own = 1\n    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1,_sql);
    final CancellationSignal _cancellationSignal = K_2.d(_statement, 1, parentId);
    return androidx.room.d_2.d(__db, false, _cancellationSignal, new Callable<List<LocalNodeEntity>>() {
      @Override
      public List<LocalNodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are worked out once, before the row loop, and reused for every row.
          final int _cursorIndexOfId = B.d_2.w(_cursor, "id");
          final int _cursorIndexOfEntryType = B.d_2.w(_cursor, "entry_type");
          final int _cursorIndexOfName = B.d_2.w(_cursor, "name");
          final int _cursorIndexOfParentId = B.d_2.w(_cursor, "parent_id");
          final int _cursorIndexOfLinks = B.d_2.w(_cursor, "_links");
          final int _cursorIndexOfCreatedAt = B.d_2.w(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = B.d_2.w(_cursor, "updated_at");
          final int _cursorIndexOfIsTrashed = B.d_2.w(_cursor, "is_trashed");
          final int _cursorIndexOfIsShared = B.d_2.w(_cursor, "is_shared");
          final int _cursorIndexOfIsMyOwn = B.d_2.w(_cursor, "is_my_own");
          final int _cursorIndexOfShareId = B.d_2.w(_cursor, "share_id");
          final int _cursorIndexOfIsExplicitlyTrashed = B.d_2.w(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = B.d_2.w(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = B.d_2.w(_cursor, "modified_at_ordered");
          final int _cursorIndexOfIsForDeletion = B.d_2.w(_cursor, "is_for_deletion");
          final int _cursorIndexOfOpenTime = B.d_2.w(_cursor, "open_time");
          final int _cursorIndexOfClientData_CreatedAt = B.d_2.w(_cursor, "client_data__created_at");
          final int _cursorIndexOfClientData_ModifiedAt = B.d_2.w(_cursor, "client_data__modified_at");
          final int _cursorIndexOfClientData_DeviceId = B.d_2.w(_cursor, "client_data__device_id");
          final int _cursorIndexOfClientData_DeviceRef = B.d_2.w(_cursor, "client_data__device_ref");
          final int _cursorIndexOfFileInfo_Id = B.d_2.w(_cursor, "file_info__id");
          final int _cursorIndexOfFileInfo_Size = B.d_2.w(_cursor, "file_info__size");
          final int _cursorIndexOfFileInfo_Mime = B.d_2.w(_cursor, "file_info__mime");
          final int _cursorIndexOfFileInfo_Type = B.d_2.w(_cursor, "file_info__type");
          final int _cursorIndexOfFileInfo_Checksum = B.d_2.w(_cursor, "file_info__checksum");
          final int _cursorIndexOfThumbnails_Small = B.d_2.w(_cursor, "thumbnails__small");
          final int _cursorIndexOfThumbnails_Middle = B.d_2.w(_cursor, "thumbnails__middle");
          final int _cursorIndexOfThumbnails_Preview = B.d_2.w(_cursor, "thumbnails__preview");
          // The list is sized to the cursor's row count, so it does not grow while rows are added.
          final List<LocalNodeEntity> _result = new ArrayList<LocalNodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalNodeEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final LocalNodeEntity.EntryType _tmpEntryType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEntryType);
            _tmpEntryType = __EntryType_stringToEnum(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final Links _tmpLinks;
            final String _tmp_1;
            // The links column may be NULL, and the converter is then given null.
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLinks);
            }
            _tmpLinks = __converters.toLinks(_tmp_1);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrashed);
            // Flags are stored as integers, and any non-zero value reads as true.
            _tmpIsTrashed = _tmp_2 != 0;
            final boolean _tmpIsShared;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_3 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_4 != 0;
            final String _tmpShareId;
            // A NULL share id stays null.
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final boolean _tmpIsExplicitlyTrashed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
            _tmpIsExplicitlyTrashed = _tmp_5 != 0;
            final long _tmpCreatedAtOrdered;
            _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
            final long _tmpModifiedAtOrdered;
            _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
            final boolean _tmpIsForDeletion;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsForDeletion);
            _tmpIsForDeletion = _tmp_6 != 0;
            final long _tmpOpenTime;
            _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
            final ClientDataEmb _tmpClientData;
            // The embedded client data is null only when all four of its columns are NULL; if any
            // one is set, the object is built and each NULL column becomes a null member.
            if (_cursor.isNull(_cursorIndexOfClientData_CreatedAt) && _cursor.isNull(_cursorIndexOfClientData_ModifiedAt) && _cursor.isNull(_cursorIndexOfClientData_DeviceId) && _cursor.isNull(_cursorIndexOfClientData_DeviceRef)) {
              _tmpClientData = null;
            } else {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfClientData_CreatedAt)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfClientData_CreatedAt);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfClientData_ModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfClientData_ModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfClientData_DeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfClientData_DeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfClientData_DeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfClientData_DeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            }
            final FileInfoEmb _tmpFileInfo;
            // File info is dropped only when all five columns are NULL. Otherwise id and type keep
            // NULL as null, while size, mime and checksum are read directly.
            if (_cursor.isNull(_cursorIndexOfFileInfo_Id) && _cursor.isNull(_cursorIndexOfFileInfo_Size) && _cursor.isNull(_cursorIndexOfFileInfo_Mime) && _cursor.isNull(_cursorIndexOfFileInfo_Type) && _cursor.isNull(_cursorIndexOfFileInfo_Checksum)) {
              _tmpFileInfo = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfFileInfo_Id)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfFileInfo_Id);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfFileInfo_Size);
              final String _tmpMime;
              _tmpMime = _cursor.getString(_cursorIndexOfFileInfo_Mime);
              final FileInfoEmb.Type _tmpType;
              // The type string is mapped to the enum only when present, so a NULL column gives a
              // null type.
              if (_cursor.isNull(_cursorIndexOfFileInfo_Type)) {
                _tmpType = null;
              } else {
                final String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfFileInfo_Type);
                _tmpType = __Type_stringToEnum(_tmp_7);
              }
              final String _tmpChecksum;
              _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfo_Checksum);
              _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            }
            final ThumbnailsEmb _tmpThumbnails;
            // Thumbnails are null only when small, middle and preview are all NULL.
            if (_cursor.isNull(_cursorIndexOfThumbnails_Small) && _cursor.isNull(_cursorIndexOfThumbnails_Middle) && _cursor.isNull(_cursorIndexOfThumbnails_Preview)) {
              _tmpThumbnails = null;
            } else {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfThumbnails_Small);
              final String _tmpMiddle;
              _tmpMiddle = _cursor.getString(_cursorIndexOfThumbnails_Middle);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfThumbnails_Preview);
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            }
            // Arguments must follow the LocalNodeEntity constructor order, which differs from the
            // column order: the three embedded objects come before the ordered timestamps,
            // deletion flag and open time.
            _item = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMaxUpdateTime(final Continuation<? super Long> $completion) {
    TreeMap map = RoomSQLiteQuery.queryPool;
    // This reads interim_node, not local_node. MAX over an empty table still returns one row
    // holding NULL, so an empty interim_node yields null rather than 0.
    final String _sql = "\n        SELECT MAX(updated_at) FROM interim_node\n    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0,_sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return androidx.room.d_2.d(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Long _result;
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
    }, $completion);
  }
}
