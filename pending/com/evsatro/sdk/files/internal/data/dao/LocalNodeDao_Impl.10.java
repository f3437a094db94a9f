package com.evsatro.sdk.files.internal.data.dao;

import query.RoomQueryFactory;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  @Override
  public Flow<List<LocalNodeKit>> getNodesOfParentSortByModifiedDateAsFlow(final String parentId,
      final Boolean isShared, final boolean isMyOwn, final boolean isOpened,
      final boolean isSearchResult, final int limit) {
    final String _sql = "\n"
        + "        SELECT * FROM local_node \n"
        + "        WHERE is_trashed = 0 \n"
        + "        AND (? IS NULL OR parent_id = ?)\n"
        + "        AND (? IS NULL OR is_shared = ?)\n"
        + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
        + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
        + "        AND is_my_own = ?\n"
        + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
        + "        entry_type ASC, updated_at DESC\n"
        + "        LIMIT ?\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(10, _sql);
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
    final Integer _tmp = isShared == null ? null : (isShared ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1 = isShared == null ? null : (isShared ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    final int _tmp_2 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isSearchResult ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    final int _tmp_5 = isMyOwn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9;
    final int _tmp_6 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[] {}, new Callable<List<LocalNodeKit>>() {
      @Override
      public void finalize() {
        _statement.i();
      }

      @Override
      public List<LocalNodeKit> call() throws Exception {
        LocalNodeDao_Impl.accessDatabase(LocalNodeDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.accessDatabase(LocalNodeDao_Impl.this), _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndex(_cursor, "entry_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
            final int _cursorIndexOfLinks = CursorUtil.getColumnIndex(_cursor, "_links");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
            final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndex(_cursor, "is_trashed");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndex(_cursor, "is_shared");
            final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndex(_cursor, "");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndex(_cursor, "share_id");
            final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndex(_cursor, "is_explicitly_trashed");
            final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndex(_cursor, "created_at_ordered");
            final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndex(_cursor, "modified_at_ordered");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndex(_cursor, "is_for_deletion");
            final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndex(_cursor, "open_time");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndex(_cursor, "client_data__created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndex(_cursor, "client_data__modified_at");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(_cursor, "client_data__device_id");
            final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndex(_cursor, "client_data__device_ref");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "file_info__id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "file_info__size");
            final int _cursorIndexOfMime = CursorUtil.getColumnIndex(_cursor, "file_info__mime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "file_info__type");
            final int _cursorIndexOfChecksum = CursorUtil.getColumnIndex(_cursor, "file_info__checksum");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndex(_cursor, "thumbnails__small");
            final int _cursorIndexOfMiddle = CursorUtil.getColumnIndex(_cursor, "thumbnails__middle");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndex(_cursor, "thumbnails__preview");
            final ArrayMap<String, FileUploadEntity> _collectionUpload = new ArrayMap<String, FileUploadEntity>(0);
            final ArrayMap<String, FileDownloadEntity> _collectionDownload = new ArrayMap<String, FileDownloadEntity>(0);
            final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>(0);
            final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>(0);
            final ArrayMap<String, SharedLinkEntity> _collectionSharedLink = new ArrayMap<String, SharedLinkEntity>(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              _collectionUpload.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _collectionDownload.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _collectionOfflineInfo.put(_tmpKey_2, null);
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _collectionCache.put(_tmpKey_3, null);
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_4 != null) {
                _collectionSharedLink.put(_tmpKey_4, null);
              }
            }
            _cursor.moveToPosition(-1);
            LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUpload);
            LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
            LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionOfflineInfo);
            LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCache);
            LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionSharedLink);
            final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalNodeEntity _tmpPk;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final LocalNodeEntity.EntryType _tmpEntryType;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfEntryType);
              _tmpEntryType = LocalNodeDao_Impl.__LocalNodeEntity_EntryType_stringToEnum(LocalNodeDao_Impl.this, _tmp_7);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpParentId;
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              final Links _tmpLinks;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfLinks)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfLinks);
              }
              _tmpLinks = LocalNodeDao_Impl.accessConverters(LocalNodeDao_Impl.this).toLinks(_tmp_8);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final boolean _tmpIsTrashed;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsTrashed);
              _tmpIsTrashed = _tmp_9 != 0;
              final boolean _tmpIsShared;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsShared);
              _tmpIsShared = _tmp_10 != 0;
              final boolean _tmpIsMyOwn;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyOwn);
              _tmpIsMyOwn = _tmp_11 != 0;
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              final boolean _tmpIsExplicitlyTrashed;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
              _tmpIsExplicitlyTrashed = _tmp_12 != 0;
              final long _tmpCreatedAtOrdered;
              _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
              final long _tmpModifiedAtOrdered;
              _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
              final boolean _tmpIsForDeletion;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsForDeletion);
              _tmpIsForDeletion = _tmp_13 != 0;
              final long _tmpOpenTime;
              _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
              final ClientDataEmb _tmpClientData;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpClientData = null;
              } else {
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
              }
              final FileInfoEmb _tmpFileInfo;
              if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum)) {
                _tmpFileInfo = null;
              } else {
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
                  final String _tmp_14;
                  _tmp_14 = _cursor.getString(_cursorIndexOfType);
                  _tmpType = LocalNodeDao_Impl.__FileInfoEmb_Type_stringToEnum(LocalNodeDao_Impl.this, _tmp_14);
                }
                final String _tmpChecksum;
                _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
              }
              final ThumbnailsEmb _tmpThumbnails;
              if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview)) {
                _tmpThumbnails = null;
              } else {
                final String _tmpSmall;
                _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                final String _tmpMiddle;
                _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
                final String _tmpPreview;
                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
              }
              _tmpPk = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
              final FileUploadEntity _tmpUpload;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpUpload = _collectionUpload.get(_tmpKey_5);
              final FileDownloadEntity _tmpDownload;
              final String _tmpKey_6;
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
              _tmpDownload = _collectionDownload.get(_tmpKey_6);
              final OfflineInfoEntity _tmpOfflineInfo;
              final String _tmpKey_7;
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpOfflineInfo = _collectionOfflineInfo.get(_tmpKey_7);
              final CacheEntity _tmpCache;
              final String _tmpKey_8;
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
              _tmpCache = _collectionCache.get(_tmpKey_8);
              final SharedLinkEntity _tmpSharedLink;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_9 != null) {
                _tmpSharedLink = _collectionSharedLink.get(_tmpKey_9);
              } else {
                _tmpSharedLink = null;
              }
              _result.add(new LocalNodeKit(_tmpPk,_tmpUpload,_tmpDownload,_tmpOfflineInfo,_tmpCache,_tmpSharedLink));
            }
            LocalNodeDao_Impl.accessDatabase(LocalNodeDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          LocalNodeDao_Impl.accessDatabase(LocalNodeDao_Impl.this).endTransaction();
        }
      }
    });
  }

  @Override
  public Flow<List<LocalNodeKit>> getNodesOfParentSortByNameAsFlow(final String parentId,
      final Boolean isShared, final boolean isMyOwn, final boolean isOpened,
      final boolean isSearchResult, final int limit) {
    final String _sql = "\n"
        + "        SELECT * FROM local_node \n"
        + "        WHERE is_trashed = 0 \n"
        + "        AND (? IS NULL OR parent_id = ?)\n"
        + "        AND (? IS NULL OR is_shared = ?)\n"
        + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
        + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
        + "        AND is_my_own = ?\n"
        + "        ORDER BY \n"
        + "        CASE WHEN ? THEN open_time END DESC,\n"
        + "        entry_type ASC, name ASC\n"
        + "        LIMIT ?\n"
        + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(10, _sql);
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
    final Integer _tmp = isShared == null ? null : (isShared ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1 = isShared == null ? null : (isShared ? 1 : 0);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    final int _tmp_2 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6;
    final int _tmp_3 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7;
    final int _tmp_4 = isSearchResult ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8;
    final int _tmp_5 = isMyOwn ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9;
    final int _tmp_6 = isOpened ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[] {}, new Callable<List<LocalNodeKit>>() {
      @Override
      public void finalize() {
        _statement.i();
      }

      @Override
      public List<LocalNodeKit> call() throws Exception {
        LocalNodeDao_Impl.accessDatabase(LocalNodeDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.accessDatabase(LocalNodeDao_Impl.this), _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "");
            final int _cursorIndexOfEntryType = CursorUtil.getColumnIndex(_cursor, "entry_type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parent_id");
            final int _cursorIndexOfLinks = CursorUtil.getColumnIndex(_cursor, "_links");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
            final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndex(_cursor, "is_trashed");
            final int _cursorIndexOfIsShared = CursorUtil.getColumnIndex(_cursor, "is_shared");
            final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndex(_cursor, "");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndex(_cursor, "share_id");
            final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndex(_cursor, "is_explicitly_trashed");
            final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndex(_cursor, "created_at_ordered");
            final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndex(_cursor, "modified_at_ordered");
            final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndex(_cursor, "is_for_deletion");
            final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndex(_cursor, "open_time");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndex(_cursor, "client_data__created_at");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndex(_cursor, "client_data__modified_at");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndex(_cursor, "client_data__device_id");
            final int _cursorIndexOfDeviceRef = CursorUtil.getColumnIndex(_cursor, "client_data__device_ref");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "file_info__id");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "file_info__size");
            final int _cursorIndexOfMime = CursorUtil.getColumnIndex(_cursor, "file_info__mime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "file_info__type");
            final int _cursorIndexOfChecksum = CursorUtil.getColumnIndex(_cursor, "file_info__checksum");
            final int _cursorIndexOfSmall = CursorUtil.getColumnIndex(_cursor, "thumbnails__small");
            final int _cursorIndexOfMiddle = CursorUtil.getColumnIndex(_cursor, "thumbnails__middle");
            final int _cursorIndexOfPreview = CursorUtil.getColumnIndex(_cursor, "thumbnails__preview");
            final ArrayMap<String, FileUploadEntity> _collectionUpload = new ArrayMap<String, FileUploadEntity>(0);
            final ArrayMap<String, FileDownloadEntity> _collectionDownload = new ArrayMap<String, FileDownloadEntity>(0);
            final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>(0);
            final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>(0);
            final ArrayMap<String, SharedLinkEntity> _collectionSharedLink = new ArrayMap<String, SharedLinkEntity>(0);
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              _collectionUpload.put(_tmpKey, null);
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _collectionDownload.put(_tmpKey_1, null);
              final String _tmpKey_2;
              _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              _collectionOfflineInfo.put(_tmpKey_2, null);
              final String _tmpKey_3;
              _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _collectionCache.put(_tmpKey_3, null);
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_4 != null) {
                _collectionSharedLink.put(_tmpKey_4, null);
              }
            }
            _cursor.moveToPosition(-1);
            LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUpload);
            LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
            LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionOfflineInfo);
            LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCache);
            LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionSharedLink);
            final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalNodeEntity _tmpPk;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final LocalNodeEntity.EntryType _tmpEntryType;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfEntryType);
              _tmpEntryType = LocalNodeDao_Impl.__LocalNodeEntity_EntryType_stringToEnum(LocalNodeDao_Impl.this, _tmp_7);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpParentId;
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              final Links _tmpLinks;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfLinks)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfLinks);
              }
              _tmpLinks = LocalNodeDao_Impl.accessConverters(LocalNodeDao_Impl.this).toLinks(_tmp_8);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final boolean _tmpIsTrashed;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsTrashed);
              _tmpIsTrashed = _tmp_9 != 0;
              final boolean _tmpIsShared;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsShared);
              _tmpIsShared = _tmp_10 != 0;
              final boolean _tmpIsMyOwn;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyOwn);
              _tmpIsMyOwn = _tmp_11 != 0;
              final String _tmpShareId;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpShareId = null;
              } else {
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
              }
              final boolean _tmpIsExplicitlyTrashed;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
              _tmpIsExplicitlyTrashed = _tmp_12 != 0;
              final long _tmpCreatedAtOrdered;
              _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
              final long _tmpModifiedAtOrdered;
              _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
              final boolean _tmpIsForDeletion;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsForDeletion);
              _tmpIsForDeletion = _tmp_13 != 0;
              final long _tmpOpenTime;
              _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
              final ClientDataEmb _tmpClientData;
              if (_cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfModifiedAt) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfDeviceRef)) {
                _tmpClientData = null;
              } else {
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
              }
              final FileInfoEmb _tmpFileInfo;
              if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfMime) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfChecksum)) {
                _tmpFileInfo = null;
              } else {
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
                  final String _tmp_14;
                  _tmp_14 = _cursor.getString(_cursorIndexOfType);
                  _tmpType = LocalNodeDao_Impl.__FileInfoEmb_Type_stringToEnum(LocalNodeDao_Impl.this, _tmp_14);
                }
                final String _tmpChecksum;
                _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
                _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
              }
              final ThumbnailsEmb _tmpThumbnails;
              if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMiddle) && _cursor.isNull(_cursorIndexOfPreview)) {
                _tmpThumbnails = null;
              } else {
                final String _tmpSmall;
                _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                final String _tmpMiddle;
                _tmpMiddle = _cursor.getString(_cursorIndexOfMiddle);
                final String _tmpPreview;
                _tmpPreview = _cursor.getString(_cursorIndexOfPreview);
                _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
              }
              _tmpPk = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
              final FileUploadEntity _tmpUpload;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpUpload = _collectionUpload.get(_tmpKey_5);
              final FileDownloadEntity _tmpDownload;
              final String _tmpKey_6;
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
              _tmpDownload = _collectionDownload.get(_tmpKey_6);
              final OfflineInfoEntity _tmpOfflineInfo;
              final String _tmpKey_7;
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpOfflineInfo = _collectionOfflineInfo.get(_tmpKey_7);
              final CacheEntity _tmpCache;
              final String _tmpKey_8;
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
              _tmpCache = _collectionCache.get(_tmpKey_8);
              final SharedLinkEntity _tmpSharedLink;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_9 != null) {
                _tmpSharedLink = _collectionSharedLink.get(_tmpKey_9);
              } else {
                _tmpSharedLink = null;
              }
              _result.add(new LocalNodeKit(_tmpPk,_tmpUpload,_tmpDownload,_tmpOfflineInfo,_tmpCache,_tmpSharedLink));
            }
            LocalNodeDao_Impl.accessDatabase(LocalNodeDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          LocalNodeDao_Impl.accessDatabase(LocalNodeDao_Impl.this).endTransaction();
        }
      }
    });
  }

}
