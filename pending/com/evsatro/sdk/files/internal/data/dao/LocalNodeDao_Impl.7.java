package com.evsatro.sdk.files.internal.data.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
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

import androidx.collection.ArrayMap;
import cursorutil.CursorColumns;
import queryutil.RoomQueryFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the LocalNodeDao queries that page local nodes together with their upload, download,
 * offline, cache and shared-link rows.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  // Pages the non-trashed children of a folder, directories and files grouped by entry_type,
  // newest created first. A null parentId or isShared drops that filter; isMyOwn is always
  // applied.
  @Override
  public PagingSource<Integer, LocalNodeKit> getNodesOfParentPagingSourceSortByCreatedDate(
      final String parentId, final Boolean isShared, final boolean isMyOwn, final boolean opened,
      final int limit) {
    // Nine placeholders, in order: parentId twice, isShared twice, opened twice, isMyOwn, opened,
    // limit. Each ? takes its own binding, so a value used twice in the SQL is bound twice.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM local_node \n"
            + "        WHERE is_trashed = 0\n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
            + "        entry_type ASC, created_at DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    // The 9 here must equal the number of ? in _sql; the bindings below fill indices 1 to 9.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(9, _sql);
    int _argIndex = 1;
    // Indices 1 and 2 both carry parentId. Binding NULL makes "? IS NULL" true, so the parent_id
    // test is skipped and nodes of every parent match.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Indices 3 and 4 carry isShared as 1, 0 or NULL. NULL keeps shared and unshared nodes alike;
    // 1 or 0 must match the stored is_shared value.
    _argIndex = 3;
    final Integer _tmp;
    if (isShared == null) {
      _tmp = null;
    } else {
      _tmp = isShared ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1;
    if (isShared == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isShared ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // Indices 5 and 6 carry opened as 1 or 0, never NULL. With 0 the open_time test passes for
    // every row; with 1 only rows with open_time > 0 remain.
    _argIndex = 5;
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 6;
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 7;
    // isMyOwn is primitive, so this filter always applies: 1 keeps only is_my_own = 1 rows, 0 only
    // is_my_own = 0 rows.
    _statement.bindLong(_argIndex, isMyOwn ? 1L : 0L);
    _argIndex = 8;
    // Index 8 drives the first sort key. When opened is 0 the CASE yields NULL for every row, so
    // all rows tie and the order falls through to entry_type, then created_at. When it is 1, the
    // most recently opened come first.
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 9;
    // This LIMIT sits inside the query that the paging source pages over, so it caps the total
    // number of rows across all pages, not the size of one page.
    _statement.bindLong(_argIndex, limit);
    // A write to any table in this list invalidates the source and triggers a reload. The related
    // tables are listed so that a change in, for example, upload state refreshes the page, not
    // only a change in local_node itself.
    return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node") {
      // Maps one page of local_node rows to LocalNodeKit. It makes two passes over the cursor: the
      // first gathers keys for the related tables, the second builds the results.
      @Override
      public List<LocalNodeKit> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorColumns.columnIndex(cursor, "id");
        final int _cursorIndexOfEntryType = CursorColumns.columnIndex(cursor, "entry_type");
        final int _cursorIndexOfName = CursorColumns.columnIndex(cursor, "name");
        final int _cursorIndexOfParentId = CursorColumns.columnIndex(cursor, "parent_id");
        final int _cursorIndexOfLinks = CursorColumns.columnIndex(cursor, "_links");
        final int _cursorIndexOfCreatedAt = CursorColumns.columnIndex(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorColumns.columnIndex(cursor, "updated_at");
        final int _cursorIndexOfIsTrashed = CursorColumns.columnIndex(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorColumns.columnIndex(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorColumns.columnIndex(cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorColumns.columnIndex(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorColumns.columnIndex(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorColumns.columnIndex(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorColumns.columnIndex(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorColumns.columnIndex(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorColumns.columnIndex(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorColumns.columnIndex(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorColumns.columnIndex(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorColumns.columnIndex(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorColumns.columnIndex(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorColumns.columnIndex(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorColumns.columnIndex(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorColumns.columnIndex(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorColumns.columnIndex(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorColumns.columnIndex(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = CursorColumns.columnIndex(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = CursorColumns.columnIndex(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = CursorColumns.columnIndex(cursor, "thumbnails__preview");
        // One map per relation. Upload, download, offline info and cache are keyed by node id;
        // shared links are keyed by share_id.
        final ArrayMap<String, FileUploadEntity> _collectionUpload = new ArrayMap<String, FileUploadEntity>();
        final ArrayMap<String, FileDownloadEntity> _collectionDownload = new ArrayMap<String, FileDownloadEntity>();
        final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>();
        final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>();
        final ArrayMap<String, SharedLinkEntity> _collectionLink = new ArrayMap<String, SharedLinkEntity>();
        // Collect the keys first so each related table is loaded in one batch
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfId);
          // Each key is seeded with null. The fetch calls below store the related rows under these
          // keys.
          _collectionUpload.put(_tmpKey, null);
          final String _tmpKey_1;
          _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          _collectionDownload.put(_tmpKey_1, null);
          final String _tmpKey_2;
          _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          _collectionOfflineInfo.put(_tmpKey_2, null);
          final String _tmpKey_3;
          _tmpKey_3 = cursor.getString(_cursorIndexOfId);
          _collectionCache.put(_tmpKey_3, null);
          final String _tmpKey_4;
          // A node without a share_id gets no shared-link key. Rows with the same share_id put the
          // same key, so that link is fetched once.
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_4 != null) {
            _collectionLink.put(_tmpKey_4, null);
          }
        }
        // Rewind to before the first row. Without this the second moveToNext loop would start past
        // the end and return an empty list.
        cursor.moveToPosition(-1);
        // The related rows are loaded only after every key is known, so each relation is read once
        // per page rather than once per node.
        LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUpload);
        LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
        LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionOfflineInfo);
        LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCache);
        LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionLink);
        // The capacity is presized to the row count, since each row adds exactly one LocalNodeKit.
        final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LocalNodeEntity _item;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          final String _tmp_5;
          _tmp_5 = cursor.getString(_cursorIndexOfEntryType);
          _tmpEntryType = LocalNodeDao_Impl.entryTypeFromString(LocalNodeDao_Impl.this, _tmp_5);
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = cursor.getString(_cursorIndexOfParentId);
          final Links _tmpLinks;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfLinks);
          }
          // A NULL _links value is still handed to the converter, so the converter decides what a
          // missing value becomes.
          _tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp_6);
          final long _tmpCreatedAt;
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsTrashed);
          // Flags are stored as integers; any non-zero value reads as true.
          _tmpIsTrashed = _tmp_7 != 0;
          final boolean _tmpIsShared;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_8 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_9 != 0;
          final String _tmpShareId;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_10 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_11 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
          // The embedded client data is null only when all four of its columns are NULL. If any
          // one is set, the object is built and the NULL columns become null fields.
          if (cursor.isNull(_cursorIndexOfClientDataCreatedAt) && cursor.isNull(_cursorIndexOfClientDataModifiedAt) && cursor.isNull(_cursorIndexOfClientDataDeviceId) && cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
            _tmpClientData = null;
          } else {
            final Long _tmpCreatedAt_1;
            if (cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfClientDataCreatedAt);
            }
            final Long _tmpModifiedAt;
            if (cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfClientDataModifiedAt);
            }
            final String _tmpDeviceId;
            if (cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = cursor.getString(_cursorIndexOfClientDataDeviceId);
            }
            final String _tmpDeviceRef;
            if (cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
              _tmpDeviceRef = null;
            } else {
              _tmpDeviceRef = cursor.getString(_cursorIndexOfClientDataDeviceRef);
            }
            _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
          }
          final FileInfoEmb _tmpFileInfo;
          // The same all-NULL rule applies to file info across its five columns. Only the id and
          // type columns are null-checked here; size, mime and checksum are read as they are.
          if (cursor.isNull(_cursorIndexOfFileInfoId) && cursor.isNull(_cursorIndexOfFileInfoSize) && cursor.isNull(_cursorIndexOfFileInfoMime) && cursor.isNull(_cursorIndexOfFileInfoType) && cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
            _tmpFileInfo = null;
          } else {
            final String _tmpId_1;
            if (cursor.isNull(_cursorIndexOfFileInfoId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = cursor.getString(_cursorIndexOfFileInfoId);
            }
            final long _tmpSize;
            _tmpSize = cursor.getLong(_cursorIndexOfFileInfoSize);
            final String _tmpMime;
            _tmpMime = cursor.getString(_cursorIndexOfFileInfoMime);
            final FileInfoEmb.Type _tmpType;
            if (cursor.isNull(_cursorIndexOfFileInfoType)) {
              _tmpType = null;
            } else {
              // A non-NULL type string goes through fileInfoTypeFromString; a NULL type gives a
              // null Type.
              _tmpType = LocalNodeDao_Impl.fileInfoTypeFromString(LocalNodeDao_Impl.this, cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          }
          final ThumbnailsEmb _tmpThumbnails;
          // Thumbnails are null only when small, middle and preview are all NULL. Otherwise all
          // three are read and stored as they are.
          if (cursor.isNull(_cursorIndexOfThumbnailsSmall) && cursor.isNull(_cursorIndexOfThumbnailsMiddle) && cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
            _tmpThumbnails = null;
          } else {
            final String _tmpSmall;
            _tmpSmall = cursor.getString(_cursorIndexOfThumbnailsSmall);
            final String _tmpMiddle;
            _tmpMiddle = cursor.getString(_cursorIndexOfThumbnailsMiddle);
            final String _tmpPreview;
            _tmpPreview = cursor.getString(_cursorIndexOfThumbnailsPreview);
            _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
          }
          _item = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          final FileUploadEntity _tmpUploadEntity;
          // The related entities are read back by the same node id used as the key in the first
          // pass.
          _tmpUploadEntity = _collectionUpload.get(cursor.getString(_cursorIndexOfId));
          final FileDownloadEntity _tmpDownloadEntity;
          _tmpDownloadEntity = _collectionDownload.get(cursor.getString(_cursorIndexOfId));
          final OfflineInfoEntity _tmpOfflineInfoEntity;
          _tmpOfflineInfoEntity = _collectionOfflineInfo.get(cursor.getString(_cursorIndexOfId));
          final CacheEntity _tmpCacheEntity;
          _tmpCacheEntity = _collectionCache.get(cursor.getString(_cursorIndexOfId));
          final SharedLinkEntity _tmpSharedLinkEntity;
          final String _tmpKey_5;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getString(_cursorIndexOfShareId);
          }
          // Without a share_id there is no key to look up, so the link is null without a map
          // access.
          if (_tmpKey_5 != null) {
            _tmpSharedLinkEntity = _collectionLink.get(_tmpKey_5);
          } else {
            _tmpSharedLinkEntity = null;
          }
          // The related entities are passed as the maps return them, so the kit may carry null for
          // any relation.
          _result.add(new LocalNodeKit(_item,_tmpUploadEntity,_tmpDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity));
        }
        return _result;
      }
    };
  }

  // Same filters, bindings and related loads as the created-date query. The only difference is
  // that the last sort key is updated_at DESC, so the newest modified come first within each
  // entry_type.
  @Override
  public PagingSource<Integer, LocalNodeKit> getNodesOfParentPagingSourceSortByModifiedDate(
      final String parentId, final Boolean isShared, final boolean isMyOwn, final boolean opened,
      final int limit) {
    // Placeholder order matches the created-date query: parentId ×2, isShared ×2, opened ×2,
    // isMyOwn, opened, limit.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM local_node \n"
            + "        WHERE is_trashed = 0\n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
            + "        entry_type ASC, updated_at DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    // The 9 must match the ? count in _sql.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(9, _sql);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 3;
    final Integer _tmp;
    if (isShared == null) {
      _tmp = null;
    } else {
      _tmp = isShared ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1;
    if (isShared == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isShared ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // opened is never NULL, so "? IS NULL" is always false. With 0 every row passes; with 1 only
    // rows with open_time > 0 pass.
    _argIndex = 5;
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 6;
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 7;
    _statement.bindLong(_argIndex, isMyOwn ? 1L : 0L);
    _argIndex = 8;
    // When opened is 0 the CASE is NULL for all rows, so it has no effect and ordering is
    // entry_type, then updated_at.
    _statement.bindLong(_argIndex, opened ? 1L : 0L);
    _argIndex = 9;
    // This caps the total row count across all pages.
    _statement.bindLong(_argIndex, limit);
    // Any change to these tables, not only local_node, invalidates the source.
    return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node") {
      @Override
      public List<LocalNodeKit> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorColumns.columnIndex(cursor, "id");
        final int _cursorIndexOfEntryType = CursorColumns.columnIndex(cursor, "entry_type");
        final int _cursorIndexOfName = CursorColumns.columnIndex(cursor, "name");
        final int _cursorIndexOfParentId = CursorColumns.columnIndex(cursor, "parent_id");
        final int _cursorIndexOfLinks = CursorColumns.columnIndex(cursor, "_links");
        final int _cursorIndexOfCreatedAt = CursorColumns.columnIndex(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorColumns.columnIndex(cursor, "updated_at");
        final int _cursorIndexOfIsTrashed = CursorColumns.columnIndex(cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorColumns.columnIndex(cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorColumns.columnIndex(cursor, "is_my_own");
        final int _cursorIndexOfShareId = CursorColumns.columnIndex(cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorColumns.columnIndex(cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorColumns.columnIndex(cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorColumns.columnIndex(cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorColumns.columnIndex(cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorColumns.columnIndex(cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorColumns.columnIndex(cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorColumns.columnIndex(cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorColumns.columnIndex(cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorColumns.columnIndex(cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorColumns.columnIndex(cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorColumns.columnIndex(cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorColumns.columnIndex(cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorColumns.columnIndex(cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorColumns.columnIndex(cursor, "file_info__checksum");
        final int _cursorIndexOfThumbnailsSmall = CursorColumns.columnIndex(cursor, "thumbnails__small");
        final int _cursorIndexOfThumbnailsMiddle = CursorColumns.columnIndex(cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbnailsPreview = CursorColumns.columnIndex(cursor, "thumbnails__preview");
        final ArrayMap<String, FileUploadEntity> _collectionUpload = new ArrayMap<String, FileUploadEntity>();
        final ArrayMap<String, FileDownloadEntity> _collectionDownload = new ArrayMap<String, FileDownloadEntity>();
        final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>();
        final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>();
        final ArrayMap<String, SharedLinkEntity> _collectionLink = new ArrayMap<String, SharedLinkEntity>();
        // Collect the keys first so each related table is loaded in one batch
        while (cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = cursor.getString(_cursorIndexOfId);
          _collectionUpload.put(_tmpKey, null);
          final String _tmpKey_1;
          _tmpKey_1 = cursor.getString(_cursorIndexOfId);
          _collectionDownload.put(_tmpKey_1, null);
          final String _tmpKey_2;
          _tmpKey_2 = cursor.getString(_cursorIndexOfId);
          _collectionOfflineInfo.put(_tmpKey_2, null);
          final String _tmpKey_3;
          _tmpKey_3 = cursor.getString(_cursorIndexOfId);
          _collectionCache.put(_tmpKey_3, null);
          final String _tmpKey_4;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_4 != null) {
            _collectionLink.put(_tmpKey_4, null);
          }
        }
        // Rewind so the second pass starts again at the first row.
        cursor.moveToPosition(-1);
        LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUpload);
        LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
        LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionOfflineInfo);
        LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCache);
        LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionLink);
        // One result per cursor row.
        final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(cursor.getCount());
        while (cursor.moveToNext()) {
          final LocalNodeEntity _item;
          final String _tmpId;
          _tmpId = cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          final String _tmp_5;
          _tmp_5 = cursor.getString(_cursorIndexOfEntryType);
          _tmpEntryType = LocalNodeDao_Impl.entryTypeFromString(LocalNodeDao_Impl.this, _tmp_5);
          final String _tmpName;
          _tmpName = cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = cursor.getString(_cursorIndexOfParentId);
          final Links _tmpLinks;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfLinks)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfLinks);
          }
          _tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp_6);
          final long _tmpCreatedAt;
          _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(_cursorIndexOfIsTrashed);
          _tmpIsTrashed = _tmp_7 != 0;
          final boolean _tmpIsShared;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_8 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_9 != 0;
          final String _tmpShareId;
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_10 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_11 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
          if (cursor.isNull(_cursorIndexOfClientDataCreatedAt) && cursor.isNull(_cursorIndexOfClientDataModifiedAt) && cursor.isNull(_cursorIndexOfClientDataDeviceId) && cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
            _tmpClientData = null;
          } else {
            final Long _tmpCreatedAt_1;
            if (cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = cursor.getLong(_cursorIndexOfClientDataCreatedAt);
            }
            final Long _tmpModifiedAt;
            if (cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
              _tmpModifiedAt = null;
            } else {
              _tmpModifiedAt = cursor.getLong(_cursorIndexOfClientDataModifiedAt);
            }
            final String _tmpDeviceId;
            if (cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = cursor.getString(_cursorIndexOfClientDataDeviceId);
            }
            final String _tmpDeviceRef;
            if (cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
              _tmpDeviceRef = null;
            } else {
              _tmpDeviceRef = cursor.getString(_cursorIndexOfClientDataDeviceRef);
            }
            _tmpClientData = new ClientDataEmb(_tmpCreatedAt_1,_tmpModifiedAt,_tmpDeviceId,_tmpDeviceRef);
          }
          final FileInfoEmb _tmpFileInfo;
          if (cursor.isNull(_cursorIndexOfFileInfoId) && cursor.isNull(_cursorIndexOfFileInfoSize) && cursor.isNull(_cursorIndexOfFileInfoMime) && cursor.isNull(_cursorIndexOfFileInfoType) && cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
            _tmpFileInfo = null;
          } else {
            final String _tmpId_1;
            if (cursor.isNull(_cursorIndexOfFileInfoId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = cursor.getString(_cursorIndexOfFileInfoId);
            }
            final long _tmpSize;
            _tmpSize = cursor.getLong(_cursorIndexOfFileInfoSize);
            final String _tmpMime;
            _tmpMime = cursor.getString(_cursorIndexOfFileInfoMime);
            final FileInfoEmb.Type _tmpType;
            if (cursor.isNull(_cursorIndexOfFileInfoType)) {
              _tmpType = null;
            } else {
              _tmpType = LocalNodeDao_Impl.fileInfoTypeFromString(LocalNodeDao_Impl.this, cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          }
          final ThumbnailsEmb _tmpThumbnails;
          if (cursor.isNull(_cursorIndexOfThumbnailsSmall) && cursor.isNull(_cursorIndexOfThumbnailsMiddle) && cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
            _tmpThumbnails = null;
          } else {
            final String _tmpSmall;
            _tmpSmall = cursor.getString(_cursorIndexOfThumbnailsSmall);
            final String _tmpMiddle;
            _tmpMiddle = cursor.getString(_cursorIndexOfThumbnailsMiddle);
            final String _tmpPreview;
            _tmpPreview = cursor.getString(_cursorIndexOfThumbnailsPreview);
            _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
          }
          _item = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          final FileUploadEntity _tmpUploadEntity;
          _tmpUploadEntity = _collectionUpload.get(cursor.getString(_cursorIndexOfId));
          final FileDownloadEntity _tmpDownloadEntity;
          _tmpDownloadEntity = _collectionDownload.get(cursor.getString(_cursorIndexOfId));
          final OfflineInfoEntity _tmpOfflineInfoEntity;
          _tmpOfflineInfoEntity = _collectionOfflineInfo.get(cursor.getString(_cursorIndexOfId));
          final CacheEntity _tmpCacheEntity;
          _tmpCacheEntity = _collectionCache.get(cursor.getString(_cursorIndexOfId));
          final SharedLinkEntity _tmpSharedLinkEntity;
          final String _tmpKey_5;
          // A NULL share_id gives a null link, with no map lookup.
          if (cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_5 != null) {
            _tmpSharedLinkEntity = _collectionLink.get(_tmpKey_5);
          } else {
            _tmpSharedLinkEntity = null;
          }
          _result.add(new LocalNodeKit(_item,_tmpUploadEntity,_tmpDownloadEntity,_tmpOfflineInfoEntity,_tmpCacheEntity,_tmpSharedLinkEntity));
        }
        return _result;
      }
    };
  }
}
