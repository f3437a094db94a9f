package com.evsatro.sdk.files.internal.data.dao;

import androidx.room.util.CursorUtil;
import roomquery.RoomQueryFactory;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  @Override
  public PagingSource<Integer, LocalNodeKit> getNodesOfParentPagingSourceSortByType(String parentId,
      Boolean isShared, boolean isMyOwn, boolean openTimeFirst, int limit) {
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM local_node \n"
            + "        WHERE is_trashed = 0\n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY \n"
            + "        CASE WHEN ? THEN open_time END DESC,\n"
            + "        entry_type ASC, file_info__mime ASC, name ASC\n"
            + "        LIMIT ?\n"
            + "    ";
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
    _argIndex = 5;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 6;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 7;
    _statement.bindLong(_argIndex, isMyOwn ? 1L : 0L);
    _argIndex = 8;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 9;
    _statement.bindLong(_argIndex, limit);
    return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache", "shared_link", "local_node") {
      @Override
      public List<LocalNodeKit> convertRows(final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "");
        final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
        final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
        final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
        final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "");
        final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
        final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
        final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
        final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
        final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
        final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
        final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
        final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
        final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
        final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
        final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
        final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
        final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
        final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
        final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
        final int _cursorIndexOfThumbSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
        final int _cursorIndexOfThumbMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
        final int _cursorIndexOfThumbPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
        final ArrayMap<String, FileUploadEntity> _collectionUploads = new ArrayMap<String, FileUploadEntity>();
        final ArrayMap<String, FileDownloadEntity> _collectionDownloads = new ArrayMap<String, FileDownloadEntity>();
        final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>();
        final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>();
        final ArrayMap<String, SharedLinkEntity> _collectionSharedLink = new ArrayMap<String, SharedLinkEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = K_2.f(_cursor, _cursorIndexOfId, _collectionUploads, null, _cursorIndexOfId);
          _collectionDownloads.put(_tmpKey, null);
          final String _tmpKey_2 = K_2.f(_cursor, _cursorIndexOfId, _collectionOfflineInfo, null, _cursorIndexOfId);
          _collectionCache.put(_tmpKey_2, null);
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_1 != null) {
            _collectionSharedLink.put(_tmpKey_1, null);
          }
        }
        _cursor.moveToPosition(-1);
        LocalNodeDao_Impl.__fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(LocalNodeDao_Impl.this, _collectionUploads);
        LocalNodeDao_Impl.__fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(LocalNodeDao_Impl.this, _collectionDownloads);
        LocalNodeDao_Impl.__fetchRelationshipoffineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(LocalNodeDao_Impl.this, _collectionOfflineInfo);
        LocalNodeDao_Impl.__fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(LocalNodeDao_Impl.this, _collectionCache);
        LocalNodeDao_Impl.__fetchRelationshipsharedlnkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(LocalNodeDao_Impl.this, _collectionSharedLink);
        final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LocalNodeKit _item;
          final LocalNodeEntity _tmpNode;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final LocalNodeEntity.EntryType _tmpEntryType;
          _tmpEntryType = LocalNodeDao_Impl.stringToEntryType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfEntryType));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          final String _tmpLinksJson;
          if (_cursor.isNull(_cursorIndexOfLinks)) {
            _tmpLinksJson = null;
          } else {
            _tmpLinksJson = _cursor.getString(_cursorIndexOfLinks);
          }
          final Links _tmpLinks;
          _tmpLinks = LocalNodeDao_Impl.accessConverters(LocalNodeDao_Impl.this).toLinks(_tmpLinksJson);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final boolean _tmpIsTrashed;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsTrashed);
          _tmpIsTrashed = _tmp != 0;
          final boolean _tmpIsShared;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
          _tmpIsShared = _tmp_1 != 0;
          final boolean _tmpIsMyOwn;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
          _tmpIsMyOwn = _tmp_2 != 0;
          final String _tmpShareId;
          if (_cursor.isNull(_cursorIndexOfShareId)) {
            _tmpShareId = null;
          } else {
            _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
          }
          final boolean _tmpIsExplicitlyTrashed;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
          _tmpIsExplicitlyTrashed = _tmp_3 != 0;
          final long _tmpCreatedAtOrdered;
          _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
          final long _tmpModifiedAtOrdered;
          _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
          final boolean _tmpIsForDeletion;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsForDeletion);
          _tmpIsForDeletion = _tmp_4 != 0;
          final long _tmpOpenTime;
          _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
          final ClientDataEmb _tmpClientData;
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
          if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize) && _cursor.isNull(_cursorIndexOfFileInfoMime) && _cursor.isNull(_cursorIndexOfFileInfoType) && _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
            _tmpFileInfo = null;
          } else {
            final String _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfFileInfoId)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getString(_cursorIndexOfFileInfoId);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
            final String _tmpMime;
            _tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
            final FileInfoEmb.Type _tmpType;
            if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
              _tmpType = null;
            } else {
              _tmpType = LocalNodeDao_Impl.stringToFileInfoType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfFileInfoType));
            }
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
            _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
          }
          final ThumbnailsEmb _tmpThumbnails;
          if (_cursor.isNull(_cursorIndexOfThumbSmall) && _cursor.isNull(_cursorIndexOfThumbMiddle) && _cursor.isNull(_cursorIndexOfThumbPreview)) {
            _tmpThumbnails = null;
          } else {
            final String _tmpSmall;
            _tmpSmall = _cursor.getString(_cursorIndexOfThumbSmall);
            final String _tmpMiddle;
            _tmpMiddle = _cursor.getString(_cursorIndexOfThumbMiddle);
            final String _tmpPreview;
            _tmpPreview = _cursor.getString(_cursorIndexOfThumbPreview);
            _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
          }
          _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
          final FileUploadEntity _tmpReltionshipFileUploadEntity;
          _tmpReltionshipFileUploadEntity = _collectionUploads.get(_cursor.getString(_cursorIndexOfId));
          final FileDownloadEntity _tmpReltionshipFileDownloadEntity;
          _tmpReltionshipFileDownloadEntity = _collectionDownloads.get(_cursor.getString(_cursorIndexOfId));
          final OfflineInfoEntity _tmpReltionshipOfflineInfoEntity;
          _tmpReltionshipOfflineInfoEntity = _collectionOfflineInfo.get(_cursor.getString(_cursorIndexOfId));
          final CacheEntity _tmpReltionshipCacheEntity;
          _tmpReltionshipCacheEntity = _collectionCache.get(_cursor.getString(_cursorIndexOfId));
          final SharedLinkEntity _tmpReltionshipSharedLinkEntity;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfShareId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
          }
          if (_tmpKey_4 != null) {
            _tmpReltionshipSharedLinkEntity = _collectionSharedLink.get(_tmpKey_4);
          } else {
            _tmpReltionshipSharedLinkEntity = null;
          }
          _item = new LocalNodeKit(_tmpNode,_tmpReltionshipFileUploadEntity,_tmpReltionshipFileDownloadEntity,_tmpReltionshipOfflineInfoEntity,_tmpReltionshipCacheEntity,_tmpReltionshipSharedLinkEntity);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Flow<List<LocalNodeKit>> getNodesOfParentSortByCreatedDateAsFlow(String parentId,
      Boolean isShared, boolean isMyOwn, boolean openTimeFirst, boolean searchResultsOnly,
      int limit) {
    final String _sql = "\n"
            + "        SELECT * FROM local_node \n"
            + "        WHERE is_trashed = 0 \n"
            + "        AND (? IS NULL OR parent_id = ?)\n"
            + "        AND (? IS NULL OR is_shared = ?)\n"
            + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
            + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
            + "        AND is_my_own = ?\n"
            + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
            + "        entry_type ASC, created_at DESC\n"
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
    _argIndex = 5;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 6;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 7;
    _statement.bindLong(_argIndex, searchResultsOnly ? 1L : 0L);
    _argIndex = 8;
    _statement.bindLong(_argIndex, isMyOwn ? 1L : 0L);
    _argIndex = 9;
    _statement.bindLong(_argIndex, openTimeFirst ? 1L : 0L);
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, true, new String[]{},
        new Callable<List<LocalNodeKit>>() {
          @Override
          public void finalize() {
            _statement.i();
          }

          @Override
          public List<LocalNodeKit> call() throws Exception {
            LocalNodeDao_Impl.accessDb(LocalNodeDao_Impl.this).beginTransaction();
            try {
              final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.accessDb(LocalNodeDao_Impl.this), _statement, true);
              try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "");
                final int _cursorIndexOfEntryType = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "_links");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                final int _cursorIndexOfIsTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trashed");
                final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
                final int _cursorIndexOfIsMyOwn = CursorUtil.getColumnIndexOrThrow(_cursor, "");
                final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_id");
                final int _cursorIndexOfIsExplicitlyTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_explicitly_trashed");
                final int _cursorIndexOfCreatedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_ordered");
                final int _cursorIndexOfModifiedAtOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_ordered");
                final int _cursorIndexOfIsForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "is_for_deletion");
                final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "open_time");
                final int _cursorIndexOfClientDataCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__created_at");
                final int _cursorIndexOfClientDataModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__modified_at");
                final int _cursorIndexOfClientDataDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_id");
                final int _cursorIndexOfClientDataDeviceRef = CursorUtil.getColumnIndexOrThrow(_cursor, "client_data__device_ref");
                final int _cursorIndexOfFileInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__id");
                final int _cursorIndexOfFileInfoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__size");
                final int _cursorIndexOfFileInfoMime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__mime");
                final int _cursorIndexOfFileInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__type");
                final int _cursorIndexOfFileInfoChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "file_info__checksum");
                final int _cursorIndexOfThumbSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
                final int _cursorIndexOfThumbMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
                final int _cursorIndexOfThumbPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
                final ArrayMap<String, FileUploadEntity> _collectionUploads = new ArrayMap<String, FileUploadEntity>(0);
                final ArrayMap<String, FileDownloadEntity> _collectionDownloads = new ArrayMap<String, FileDownloadEntity>(0);
                final ArrayMap<String, OfflineInfoEntity> _collectionOfflineInfo = new ArrayMap<String, OfflineInfoEntity>(0);
                final ArrayMap<String, CacheEntity> _collectionCache = new ArrayMap<String, CacheEntity>(0);
                final ArrayMap<String, SharedLinkEntity> _collectionSharedLink = new ArrayMap<String, SharedLinkEntity>(0);
                while (_cursor.moveToNext()) {
                  final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                  _collectionUploads.put(_tmpKey, null);
                  final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
                  _collectionDownloads.put(_tmpKey_2, null);
                  final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
                  _collectionOfflineInfo.put(_tmpKey_3, null);
                  final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
                  _collectionCache.put(_tmpKey_4, null);
                  final String _tmpKey_1;
                  if (_cursor.isNull(_cursorIndexOfShareId)) {
                    _tmpKey_1 = null;
                  } else {
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfShareId);
                  }
                  if (_tmpKey_1 != null) {
                    _collectionSharedLink.put(_tmpKey_1, null);
                  }
                }
                _cursor.moveToPosition(-1);
                LocalNodeDao_Impl.__fetchRelationshipfileUploadAscomEvsatroSdkFilesInternalDataEntityFileUploadEntity(LocalNodeDao_Impl.this, _collectionUploads);
                LocalNodeDao_Impl.__fetchRelationshipfileDownloadAscomEvsatroSdkFilesInternalDataEntityFileDownloadEntity(LocalNodeDao_Impl.this, _collectionDownloads);
                LocalNodeDao_Impl.__fetchRelationshipoffineInfoAscomEvsatroSdkFilesInternalDataEntityOfflineInfoEntity(LocalNodeDao_Impl.this, _collectionOfflineInfo);
                LocalNodeDao_Impl.__fetchRelationshipfileCacheAscomEvsatroSdkFilesInternalDataEntityCacheEntity(LocalNodeDao_Impl.this, _collectionCache);
                LocalNodeDao_Impl.__fetchRelationshipsharedlnkAscomEvsatroSdkFilesInternalDataEntityShareSharedLinkEntity(LocalNodeDao_Impl.this, _collectionSharedLink);
                final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                  final LocalNodeKit _item;
                  final LocalNodeEntity _tmpNode;
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                  final LocalNodeEntity.EntryType _tmpEntryType;
                  _tmpEntryType = LocalNodeDao_Impl.stringToEntryType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfEntryType));
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                  final String _tmpParentId;
                  _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                  final String _tmpLinksJson;
                  if (_cursor.isNull(_cursorIndexOfLinks)) {
                    _tmpLinksJson = null;
                  } else {
                    _tmpLinksJson = _cursor.getString(_cursorIndexOfLinks);
                  }
                  final Links _tmpLinks;
                  _tmpLinks = LocalNodeDao_Impl.accessConverters(LocalNodeDao_Impl.this).toLinks(_tmpLinksJson);
                  final long _tmpCreatedAt;
                  _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  final long _tmpUpdatedAt;
                  _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                  final boolean _tmpIsTrashed;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsTrashed);
                  _tmpIsTrashed = _tmp != 0;
                  final boolean _tmpIsShared;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsShared);
                  _tmpIsShared = _tmp_1 != 0;
                  final boolean _tmpIsMyOwn;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyOwn);
                  _tmpIsMyOwn = _tmp_2 != 0;
                  final String _tmpShareId;
                  if (_cursor.isNull(_cursorIndexOfShareId)) {
                    _tmpShareId = null;
                  } else {
                    _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                  }
                  final boolean _tmpIsExplicitlyTrashed;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed);
                  _tmpIsExplicitlyTrashed = _tmp_3 != 0;
                  final long _tmpCreatedAtOrdered;
                  _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                  final long _tmpModifiedAtOrdered;
                  _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                  final boolean _tmpIsForDeletion;
                  final int _tmp_4;
                  _tmp_4 = _cursor.getInt(_cursorIndexOfIsForDeletion);
                  _tmpIsForDeletion = _tmp_4 != 0;
                  final long _tmpOpenTime;
                  _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
                  final ClientDataEmb _tmpClientData;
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
                  if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize) && _cursor.isNull(_cursorIndexOfFileInfoMime) && _cursor.isNull(_cursorIndexOfFileInfoType) && _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
                    _tmpFileInfo = null;
                  } else {
                    final String _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfFileInfoId)) {
                      _tmpId_1 = null;
                    } else {
                      _tmpId_1 = _cursor.getString(_cursorIndexOfFileInfoId);
                    }
                    final long _tmpSize;
                    _tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
                    final String _tmpMime;
                    _tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
                    final FileInfoEmb.Type _tmpType;
                    if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
                      _tmpType = null;
                    } else {
                      _tmpType = LocalNodeDao_Impl.stringToFileInfoType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfFileInfoType));
                    }
                    final String _tmpChecksum;
                    _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
                    _tmpFileInfo = new FileInfoEmb(_tmpId_1,_tmpSize,_tmpMime,_tmpType,_tmpChecksum);
                  }
                  final ThumbnailsEmb _tmpThumbnails;
                  if (_cursor.isNull(_cursorIndexOfThumbSmall) && _cursor.isNull(_cursorIndexOfThumbMiddle) && _cursor.isNull(_cursorIndexOfThumbPreview)) {
                    _tmpThumbnails = null;
                  } else {
                    final String _tmpSmall;
                    _tmpSmall = _cursor.getString(_cursorIndexOfThumbSmall);
                    final String _tmpMiddle;
                    _tmpMiddle = _cursor.getString(_cursorIndexOfThumbMiddle);
                    final String _tmpPreview;
                    _tmpPreview = _cursor.getString(_cursorIndexOfThumbPreview);
                    _tmpThumbnails = new ThumbnailsEmb(_tmpSmall,_tmpMiddle,_tmpPreview);
                  }
                  _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
                  final FileUploadEntity _tmpReltionshipFileUploadEntity;
                  _tmpReltionshipFileUploadEntity = _collectionUploads.get(_cursor.getString(_cursorIndexOfId));
                  final FileDownloadEntity _tmpReltionshipFileDownloadEntity;
                  _tmpReltionshipFileDownloadEntity = _collectionDownloads.get(_cursor.getString(_cursorIndexOfId));
                  final OfflineInfoEntity _tmpReltionshipOfflineInfoEntity;
                  _tmpReltionshipOfflineInfoEntity = _collectionOfflineInfo.get(_cursor.getString(_cursorIndexOfId));
                  final CacheEntity _tmpReltionshipCacheEntity;
                  _tmpReltionshipCacheEntity = _collectionCache.get(_cursor.getString(_cursorIndexOfId));
                  final SharedLinkEntity _tmpReltionshipSharedLinkEntity;
                  final String _tmpKey_5;
                  if (_cursor.isNull(_cursorIndexOfShareId)) {
                    _tmpKey_5 = null;
                  } else {
                    _tmpKey_5 = _cursor.getString(_cursorIndexOfShareId);
                  }
                  if (_tmpKey_5 != null) {
                    _tmpReltionshipSharedLinkEntity = _collectionSharedLink.get(_tmpKey_5);
                  } else {
                    _tmpReltionshipSharedLinkEntity = null;
                  }
                  _item = new LocalNodeKit(_tmpNode,_tmpReltionshipFileUploadEntity,_tmpReltionshipFileDownloadEntity,_tmpReltionshipOfflineInfoEntity,_tmpReltionshipCacheEntity,_tmpReltionshipSharedLinkEntity);
                  _result.add(_item);
                }
                LocalNodeDao_Impl.accessDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
                return _result;
              } finally {
                _cursor.close();
              }
            } finally {
              LocalNodeDao_Impl.accessDb(LocalNodeDao_Impl.this).endTransaction();
            }
          }
        });
  }

}
