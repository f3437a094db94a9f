package com.evsatro.sdk.files.internal.data.dao;

import androidx.collection.ArrayMap;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import roomutil.RoomQueryFactory;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.evsatro.sdk.files.internal.data.entity.CacheEntity;
import com.evsatro.sdk.files.internal.data.entity.ClientDataEmb;
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity;
import com.evsatro.sdk.files.internal.data.entity.FileInfoEmb;
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity;
import com.evsatro.sdk.files.internal.data.entity.LocalNodeKit;
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity;
import com.evsatro.sdk.files.internal.data.entity.ThumbnailsEmb;
import com.evsatro.sdk.files.internal.data.entity.share.SharedLinkEntity;
import com.evsatro.sdk.files.internal.rest.dto.Links;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the local_node table. Each query maps the same 28 columns into a
 * LocalNodeEntity: 16 plain columns plus three embedded groups prefixed client_data__, file_info__
 * and thumbnails__. Each group collapses to null when all of its columns are NULL.
 */
public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  /**
   * Looks up a node by id. It completes with the mapped entity, or with null when no row matches.
   */
  @Override
  public Object getNodeById(final String id,
      final Continuation<? super LocalNodeEntity> $completion) {
    // Unused reference to the shared statement pool
    TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM local_node\n"
            + "        WHERE id = ?\n"
            + "    ";
    // The first argument is the number of ? placeholders in the SQL. It must change whenever the
    // placeholders do.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquireQuery(1, _sql);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, id);
    // The false flag runs this read outside a transaction. The Callable does the cursor work, and
    // its result is delivered through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalNodeEntity>() {
      @Override
      public LocalNodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this), _statement, false);
        try {
          // Columns are resolved by name, not by position, because SELECT * returns them in the
          // table's column order, and that order can change with the schema.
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
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
          final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
          final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
          final LocalNodeEntity _result;
          // Only the first row is mapped, and any further rows are ignored. When nothing matches,
          // the method completes with null rather than throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final LocalNodeEntity.EntryType _tmpEntryType;
            _tmpEntryType = LocalNodeDao_Impl.entryTypeFromString(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfEntryType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmp;
            // A NULL _links column is handed to the converter as null rather than read as text.
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            // The converter turns the stored _links text into a Links value. It also receives null
            // for a NULL column.
            _tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
            // SQLite has no boolean type, so flags are read as integers. Any non-zero value counts
            // as true: both 1 and 2 give true, and only 0 gives false.
            _tmpIsTrashed = _tmp_1 != 0;
            final boolean _tmpIsShared;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_2 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_3 != 0;
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final boolean _tmpIsExplicitlyTrashed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
            _tmpIsExplicitlyTrashed = _tmp_4 != 0;
            final long _tmpCreatedAtOrdered;
            _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
            final long _tmpModifiedAtOrdered;
            _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
            final boolean _tmpIsForDeletion;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsForDeletion);
            _tmpIsForDeletion = _tmp_5 != 0;
            final long _tmpOpenTime;
            _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
            final ClientDataEmb _tmpClientData;
            // The embedded client data is null only when all four of its columns are NULL. If any
            // one is set, the object is built and the others stay null. For example, only
            // client_data__device_id set gives ClientDataEmb(null, null, thatId, null).
            if (!(_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef))) {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            } else {
              _tmpClientData = null;
            }
            final FileInfoEmb _tmpFileInfo;
            // File info follows the same rule: one non-NULL column among the five is enough to
            // build the object. A NULL file_info__type becomes a null type and is never passed to
            // the converter.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final String _tmpMime;
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
              final FileInfoEmb.Type _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = LocalNodeDao_Impl.fileInfoTypeFromString(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfType));
              }
              final String _tmpChecksum;
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
              _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            } else {
              _tmpFileInfo = null;
            }
            final ThumbnailsEmb _tmpThumbnails;
            // Thumbnails use the same any-non-NULL rule across their three columns. All three NULL
            // gives a null ThumbnailsEmb.
            if (!(_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview))) {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
              final String _tmpMiddle;
              _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            } else {
              _tmpThumbnails = null;
            }
            // The constructor order differs from the column order: the three embedded groups come
            // before the two *_ordered values, is_for_deletion and open_time. This list must stay
            // in step with LocalNodeEntity's constructor.
            _result = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.i();
        }
      }
    }, $completion);
  }

  /**
   * Looks up a node whose share_id and parent_id both match. It completes with the first matching
   * row, or with null. A node with the right share_id under another parent is not returned.
   */
  @Override
  public Object getNodeByShareId(final String shareId, final String parentId,
      final Continuation<? super LocalNodeEntity> $completion) {
    // Unused reference to the shared statement pool
    TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM local_node\n"
            + "        WHERE share_id = ?\n"
            + "        AND parent_id = ?\n"
            + "    ";
    // Two placeholders here, which matches the two bind calls below.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquireQuery(2, _sql);
    int _argIndex = 1;
    // Bind indices start at 1 and follow the placeholder order: share_id first, then parent_id.
    // Swapping them would test each value against the wrong column and silently match nothing.
    _statement.bindString(_argIndex, shareId);
    _argIndex = 2;
    _statement.bindString(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The cancellation signal is handed to Room along with the query, so the read can be cancelled
    // together with the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalNodeEntity>() {
      @Override
      public LocalNodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this), _statement, false);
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
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
          final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
          final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
          final LocalNodeEntity _result;
          // Mapping is identical to getNodeById, so any change to the column handling must be made
          // in both places.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final LocalNodeEntity.EntryType _tmpEntryType;
            _tmpEntryType = LocalNodeDao_Impl.entryTypeFromString(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfEntryType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            _tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
            _tmpIsTrashed = _tmp_1 != 0;
            final boolean _tmpIsShared;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_2 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_3 != 0;
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final boolean _tmpIsExplicitlyTrashed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
            _tmpIsExplicitlyTrashed = _tmp_4 != 0;
            final long _tmpCreatedAtOrdered;
            _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
            final long _tmpModifiedAtOrdered;
            _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
            final boolean _tmpIsForDeletion;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsForDeletion);
            _tmpIsForDeletion = _tmp_5 != 0;
            final long _tmpOpenTime;
            _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
            final ClientDataEmb _tmpClientData;
            // Same all-NULL rule as in getNodeById for the client data group.
            if (!(_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef))) {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            } else {
              _tmpClientData = null;
            }
            final FileInfoEmb _tmpFileInfo;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final String _tmpMime;
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
              final FileInfoEmb.Type _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = LocalNodeDao_Impl.fileInfoTypeFromString(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfType));
              }
              final String _tmpChecksum;
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
              _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            } else {
              _tmpFileInfo = null;
            }
            final ThumbnailsEmb _tmpThumbnails;
            if (!(_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview))) {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
              final String _tmpMiddle;
              _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            } else {
              _tmpThumbnails = null;
            }
            // Same constructor order as in getNodeById.
            _result = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.i();
        }
      }
    }, $completion);
  }

  /**
   * Loads a node by id together with its upload, download, offline-info, cache and shared-link
   * rows. It completes with null when no node has that id, and each relation is null when it has
   * no row.
   */
  @Override
  public Object getNodeKitById(final String id,
      final Continuation<? super LocalNodeKit> $completion) {
    // Unused reference to the shared statement pool
    TreeMap _queryPool = RoomSQLiteQuery.queryPool;
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM local_node\n"
            + "        WHERE id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquireQuery(1, _sql);
    int _argIndex = 1;
    final CancellationSignal _cancellationSignal = K_2.d(_statement, _argIndex, id);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LocalNodeKit>() {
      @Override
      public LocalNodeKit call() throws Exception {
        final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this), _statement, true);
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
          final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
          final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
          final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
          final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
          final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
          final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
          final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
          final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
          final int _cursorIndexOfMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
          // The maps are created fresh for each call with no preset capacity, so they hold only
          // this query's keys.
          final ArrayMap<String, FileUploadEntity> _collectionUploads = new ArrayMap<String, FileUploadEntity>(0);
          final ArrayMap<String, FileDownloadEntity> _collectionDownloads = new ArrayMap<String, FileDownloadEntity>(0);
          final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfos = new ArrayMap<String, OfflineInfoEntity>(0);
          final ArrayMap<String, CacheEntity> _collectionCaches = new ArrayMap<String, CacheEntity>(0);
          final ArrayMap<String, SharedLinkEntity> _collectionSharedLinks = new ArrayMap<String, SharedLinkEntity>(0);
          // The first pass reads every row but only gathers keys. Each map gets the key with a
          // null value, so each fetch call below can load the related rows for all collected keys
          // at once instead of once per row.
          while (_cursor.moveToNext()) {
            // Uploads, downloads, offline info and caches are all keyed by the node id. The shared
            // link is keyed by share_id instead.
            _collectionUploads.put(_cursor.getString(_cursorIndexOfId), null);
            _collectionDownloads.put(_cursor.getString(_cursorIndexOfId), null);
            _collectionOfflineInfos.put(_cursor.getString(_cursorIndexOfId), null);
            _collectionCaches.put(_cursor.getString(_cursorIndexOfId), null);
            final String _tmpKey_4;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpKey_4 = null;
            } else {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
            }
            // A row with a NULL share_id adds no key, so the shared-link fetch is only asked about
            // real share ids. For example, rows with share ids "a" and NULL put only "a" into the
            // map.
            if (_tmpKey_4 != null) {
              _collectionSharedLinks.put(_tmpKey_4, null);
            }
          }
          // Rewinds the cursor to before the first row once the key-collection pass is done. The
          // same cursor is then read a second time below to build the result.
          _cursor.moveToPosition(-1);
          // All five relation maps are filled here, before any row is mapped, so the lookups
          // further down see the fetched values. A key the fetch leaves unset stays mapped to
          // null, and that relation comes out null in the kit.
          LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUploads);
          LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownloads);
          LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionOfflineInfos);
          LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCaches);
          LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionSharedLinks);
          final LocalNodeKit _result;
          if (_cursor.moveToFirst()) {
            final LocalNodeEntity _tmpNode;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final LocalNodeEntity.EntryType _tmpEntryType;
            _tmpEntryType = LocalNodeDao_Impl.entryTypeFromString(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfEntryType));
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLinks);
            }
            final Links _tmpLinks;
            _tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsTrashed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrashed);
            _tmpIsTrashed = _tmp_1 != 0;
            final boolean _tmpIsShared;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
            _tmpIsShared = _tmp_2 != 0;
            final boolean _tmpIsMyOwn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwn);
            _tmpIsMyOwn = _tmp_3 != 0;
            final String _tmpShareId;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpShareId = null;
            } else {
              _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
            }
            final boolean _tmpIsExplicitlyTrashed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
            _tmpIsExplicitlyTrashed = _tmp_4 != 0;
            final long _tmpCreatedAtOrdered;
            _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
            final long _tmpModifiedAtOrdered;
            _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
            final boolean _tmpIsForDeletion;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsForDeletion);
            _tmpIsForDeletion = _tmp_5 != 0;
            final long _tmpOpenTime;
            _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
            final ClientDataEmb _tmpClientData;
            if (!(_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef))) {
              final Long _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              }
              final Long _tmpModifiedAt;
              if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                _tmpModifiedAt = null;
              } else {
                _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
              }
              final String _tmpDeviceId;
              if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
              }
              final String _tmpDeviceRef;
              if (_cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpDeviceRef = null;
              } else {
                _tmpDeviceRef = _cursor.getString(_cursorIndexOfDeviceRef);
              }
              _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
            } else {
              _tmpClientData = null;
            }
            final FileInfoEmb _tmpFileInfo;
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final String _tmpMime;
              _tmpMime = _cursor.getString(_cursorIndexOfMime);
              final FileInfoEmb.Type _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = LocalNodeDao_Impl.fileInfoTypeFromString(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfType));
              }
              final String _tmpChecksum;
              _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
              _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
            } else {
              _tmpFileInfo = null;
            }
            final ThumbnailsEmb _tmpThumbnails;
            if (!(_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview))) {
              final String _tmpSmall;
              _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
              final String _tmpMiddle;
              _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
              final String _tmpPreview;
              _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
              _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
            } else {
              _tmpThumbnails = null;
            }
            // The node is built exactly as in getNodeById. The relations are looked up separately
            // and attached next to it in the kit.
            _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
            final FileUploadEntity _tmpUploadsCollection;
            final String _tmpKey_5;
            // Each relation lookup uses the same id column that supplied its key during the first
            // pass.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpUploadsCollection = _collectionUploads.get(_tmpKey_5);
            final FileDownloadEntity _tmpDownloadsCollection;
            final String _tmpKey_6;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_6 = null;
            } else {
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpDownloadsCollection = _collectionDownloads.get(_tmpKey_6);
            final OfflineInfoEntity _tmpOfflineInfoCollection;
            final String _tmpKey_7;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_7 = null;
            } else {
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpOfflineInfoCollection = _collectionOfflineInfos.get(_tmpKey_7);
            final CacheEntity _tmpCachesCollection;
            final String _tmpKey_8;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpKey_8 = null;
            } else {
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpCachesCollection = _collectionCaches.get(_tmpKey_8);
            final SharedLinkEntity _tmpSharedLink;
            final String _tmpKey_9;
            if (_cursor.isNull(_cursorIndexOfShareId)) {
              _tmpKey_9 = null;
            } else {
              _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
            }
            // Matches the collection pass: a NULL share_id never reaches the map and gives a null
            // shared link without a lookup.
            if (_tmpKey_9 != null) {
              _tmpSharedLink = _collectionSharedLinks.get(_tmpKey_9);
            } else {
              _tmpSharedLink = null;
            }
            // Kit arguments are in this order: node, upload, download, offline info, cache, shared
            // link. Any of the last five may be null.
            _result = new LocalNodeKit(_tmpNode,_tmpUploadsCollection,_tmpDownloadsCollection,_tmpOfflineInfoCollection,_tmpCachesCollection,_tmpSharedLink);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.i();
        }
      }
    }, $completion);
  }

}
