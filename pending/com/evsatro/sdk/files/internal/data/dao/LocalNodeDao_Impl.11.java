package com.evsatro.sdk.files.internal.data.dao;

import roomquery.RoomQueryFactory;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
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
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class LocalNodeDao_Impl extends LocalNodeDao {
  private final RoomDatabase __db;

  @Override
  public kotlinx.coroutines.flow.Flow getNodesOfParentSortBySizeAsFlow(String parentId, Boolean isMyProperty,
      boolean isMyOwn, boolean isOnlyOpened, boolean isFavourite, int limit) {
    final String _sql = "\n"
        + "        SELECT * FROM local_node \n"
        + "        WHERE is_trashed = 0 \n"
        + "        AND (? IS NULL OR parent_id = ?)\n"
        + "        AND (? IS NULL OR is_shared = ?)\n"
        + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
        + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
        + "        AND is_my_own = ? \n"
        + "        ORDER BY CASE WHEN ? THEN open_time END DESC, \n"
        + "        entry_type ASC, file_info__size DESC  \n"
        + "        LIMIT ?\n"
        + "    ";
    TreeMap map = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(10, _sql);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    if (parentId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, parentId);
    }
    final Integer _tmp;
    if (isMyProperty == null) {
      _tmp = null;
    } else {
      _tmp = isMyProperty ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp);
    }
    final Integer _tmp_1;
    if (isMyProperty == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isMyProperty ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, _tmp_1);
    }
    final int _tmp_2 = isOnlyOpened ? 1 : 0;
    _statement.bindLong(5, _tmp_2);
    _statement.bindLong(6, _tmp_2);
    final int _tmp_3 = isFavourite ? 1 : 0;
    _statement.bindLong(7, _tmp_3);
    final int _tmp_4 = isMyOwn ? 1 : 0;
    _statement.bindLong(8, _tmp_4);
    _statement.bindLong(9, _tmp_2);
    _statement.bindLong(10, limit);
    return androidx.room.d_2.a(__db, true, new String[] {}, new Callable<List<LocalNodeKit>>() {
      @Override
      public List<LocalNodeKit> call() throws Exception {
        LocalNodeDao_Impl.getDatabase(LocalNodeDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDatabase(LocalNodeDao_Impl.this), _statement, true);
          try {
            final int _cursorIndexOfId = B.d_2.w(_cursor, "");
            final int _cursorIndexOfEntryType = B.d_2.w(_cursor, "entry_type");
            final int _cursorIndexOfName = B.d_2.w(_cursor, "name");
            final int _cursorIndexOfParentId = B.d_2.w(_cursor, "parent_id");
            final int _cursorIndexOfLinks = B.d_2.w(_cursor, "_links");
            final int _cursorIndexOfCreatedAt = B.d_2.w(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = B.d_2.w(_cursor, "updated_at");
            final int _cursorIndexOfIsTrashed = B.d_2.w(_cursor, "is_trashed");
            final int _cursorIndexOfIsShared = B.d_2.w(_cursor, "is_shared");
            final int _cursorIndexOfIsMyOwn = B.d_2.w(_cursor, "");
            final int _cursorIndexOfShareId = B.d_2.w(_cursor, "share_id");
            final int _cursorIndexOfIsExplicitlyTrashed = B.d_2.w(_cursor, "is_explicitly_trashed");
            final int _cursorIndexOfCreatedAtOrdered = B.d_2.w(_cursor, "created_at_ordered");
            final int _cursorIndexOfModifiedAtOrdered = B.d_2.w(_cursor, "modified_at_ordered");
            final int _cursorIndexOfIsForDeletion = B.d_2.w(_cursor, "is_for_deletion");
            final int _cursorIndexOfOpenTime = B.d_2.w(_cursor, "open_time");
            final int _cursorIndexOfCreatedAt_1 = B.d_2.w(_cursor, "client_data__created_at");
            final int _cursorIndexOfModifiedAt = B.d_2.w(_cursor, "client_data__modified_at");
            final int _cursorIndexOfDeviceId = B.d_2.w(_cursor, "client_data__device_id");
            final int _cursorIndexOfDeviceRef = B.d_2.w(_cursor, "client_data__device_ref");
            final int _cursorIndexOfId_1 = B.d_2.w(_cursor, "file_info__id");
            final int _cursorIndexOfSize = B.d_2.w(_cursor, "file_info__size");
            final int _cursorIndexOfMime = B.d_2.w(_cursor, "file_info__mime");
            final int _cursorIndexOfType = B.d_2.w(_cursor, "file_info__type");
            final int _cursorIndexOfChecksum = B.d_2.w(_cursor, "file_info__checksum");
            final int _cursorIndexOfSmall = B.d_2.w(_cursor, "thumbnails__small");
            final int _cursorIndexOfMiddle = B.d_2.w(_cursor, "thumbnails__middle");
            final int _cursorIndexOfPreview = B.d_2.w(_cursor, "thumbnails__preview");
            final androidx.collection.ArrayMap _collectionUpload = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionDownload = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionCache = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionToSharedLink = new androidx.collection.ArrayMap(0);
            while (_cursor.moveToNext()) {
              _collectionUpload.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionDownload.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionOfflineInfo.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionCache.put(_cursor.getString(_cursorIndexOfId), null);
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_4 != null) {
                _collectionToSharedLink.put(_tmpKey_4, null);
              }
            }
            _cursor.moveToPosition(-1);
            LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUpload);
            LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
            LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionOfflineInfo);
            LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCache);
            LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionToSharedLink);
            final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalNodeKit _item;
              final LocalNodeEntity _tmpNode;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final LocalNodeEntity.EntryType _tmpEntryType;
              _tmpEntryType = LocalNodeDao_Impl.__EntryType_stringToEntryType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfEntryType));
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpParentId;
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              final Links _tmpLinks;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfLinks)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfLinks);
              }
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
                  _tmpType = LocalNodeDao_Impl.__Type_stringToType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfType));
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
              _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
              final FileUploadEntity _tmpUploadFile;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpUploadFile = (FileUploadEntity) _collectionUpload.get(_tmpKey_5);
              final FileDownloadEntity _tmpDownloadFile;
              final String _tmpKey_6;
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
              _tmpDownloadFile = (FileDownloadEntity) _collectionDownload.get(_tmpKey_6);
              final OfflineInfoEntity _tmpOfflineInfo;
              final String _tmpKey_7;
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpOfflineInfo = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
              final CacheEntity _tmpCache;
              final String _tmpKey_8;
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
              _tmpCache = (CacheEntity) _collectionCache.get(_tmpKey_8);
              final SharedLinkEntity _tmpShareLink;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_9 != null) {
                _tmpShareLink = (SharedLinkEntity) _collectionToSharedLink.get(_tmpKey_9);
              } else {
                _tmpShareLink = null;
              }
              _item = new LocalNodeKit(_tmpNode,_tmpUploadFile,_tmpDownloadFile,_tmpOfflineInfo,_tmpCache,_tmpShareLink);
              _result.add(_item);
            }
            LocalNodeDao_Impl.getDatabase(LocalNodeDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          LocalNodeDao_Impl.getDatabase(LocalNodeDao_Impl.this).endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public kotlinx.coroutines.flow.Flow getNodesOfParentSortByTypeAsFlow(String parentId,
      Boolean isMyProperty, boolean isMyOwn, boolean isOnlyOpened, boolean isFavourite, int limit) {
    final String _sql = "\n"
        + "        SELECT * FROM local_node \n"
        + "        WHERE is_trashed = 0 \n"
        + "        AND (? IS NULL OR parent_id = ?)\n"
        + "        AND (? IS NULL OR is_shared = ?)\n"
        + "        AND (? IS NULL OR ? = 0 OR open_time > 0)\n"
        + "        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n"
        + "        AND is_my_own = ? \n"
        + "        ORDER BY \n"
        + "        CASE WHEN ? THEN open_time END DESC, \n"
        + "        entry_type ASC, file_info__mime ASC, name ASC\n"
        + "        LIMIT ?\n"
        + "    ";
    TreeMap map = RoomSQLiteQuery.queryPool;
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(10, _sql);
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    if (parentId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, parentId);
    }
    final Integer _tmp;
    if (isMyProperty == null) {
      _tmp = null;
    } else {
      _tmp = isMyProperty ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, _tmp);
    }
    final Integer _tmp_1;
    if (isMyProperty == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isMyProperty ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, _tmp_1);
    }
    final int _tmp_2 = isOnlyOpened ? 1 : 0;
    _statement.bindLong(5, _tmp_2);
    _statement.bindLong(6, _tmp_2);
    final int _tmp_3 = isFavourite ? 1 : 0;
    _statement.bindLong(7, _tmp_3);
    final int _tmp_4 = isMyOwn ? 1 : 0;
    _statement.bindLong(8, _tmp_4);
    _statement.bindLong(9, _tmp_2);
    _statement.bindLong(10, limit);
    return androidx.room.d_2.a(__db, true, new String[] {}, new Callable<List<LocalNodeKit>>() {
      @Override
      public List<LocalNodeKit> call() throws Exception {
        LocalNodeDao_Impl.getDatabase(LocalNodeDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDatabase(LocalNodeDao_Impl.this), _statement, true);
          try {
            final int _cursorIndexOfId = B.d_2.w(_cursor, "");
            final int _cursorIndexOfEntryType = B.d_2.w(_cursor, "entry_type");
            final int _cursorIndexOfName = B.d_2.w(_cursor, "name");
            final int _cursorIndexOfParentId = B.d_2.w(_cursor, "parent_id");
            final int _cursorIndexOfLinks = B.d_2.w(_cursor, "_links");
            final int _cursorIndexOfCreatedAt = B.d_2.w(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = B.d_2.w(_cursor, "updated_at");
            final int _cursorIndexOfIsTrashed = B.d_2.w(_cursor, "is_trashed");
            final int _cursorIndexOfIsShared = B.d_2.w(_cursor, "is_shared");
            final int _cursorIndexOfIsMyOwn = B.d_2.w(_cursor, "");
            final int _cursorIndexOfShareId = B.d_2.w(_cursor, "share_id");
            final int _cursorIndexOfIsExplicitlyTrashed = B.d_2.w(_cursor, "is_explicitly_trashed");
            final int _cursorIndexOfCreatedAtOrdered = B.d_2.w(_cursor, "created_at_ordered");
            final int _cursorIndexOfModifiedAtOrdered = B.d_2.w(_cursor, "modified_at_ordered");
            final int _cursorIndexOfIsForDeletion = B.d_2.w(_cursor, "is_for_deletion");
            final int _cursorIndexOfOpenTime = B.d_2.w(_cursor, "open_time");
            final int _cursorIndexOfCreatedAt_1 = B.d_2.w(_cursor, "client_data__created_at");
            final int _cursorIndexOfModifiedAt = B.d_2.w(_cursor, "client_data__modified_at");
            final int _cursorIndexOfDeviceId = B.d_2.w(_cursor, "client_data__device_id");
            final int _cursorIndexOfDeviceRef = B.d_2.w(_cursor, "client_data__device_ref");
            final int _cursorIndexOfId_1 = B.d_2.w(_cursor, "file_info__id");
            final int _cursorIndexOfSize = B.d_2.w(_cursor, "file_info__size");
            final int _cursorIndexOfMime = B.d_2.w(_cursor, "file_info__mime");
            final int _cursorIndexOfType = B.d_2.w(_cursor, "file_info__type");
            final int _cursorIndexOfChecksum = B.d_2.w(_cursor, "file_info__checksum");
            final int _cursorIndexOfSmall = B.d_2.w(_cursor, "thumbnails__small");
            final int _cursorIndexOfMiddle = B.d_2.w(_cursor, "thumbnails__middle");
            final int _cursorIndexOfPreview = B.d_2.w(_cursor, "thumbnails__preview");
            final androidx.collection.ArrayMap _collectionUpload = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionDownload = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionOfflineInfo = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionCache = new androidx.collection.ArrayMap(0);
            final androidx.collection.ArrayMap _collectionToSharedLink = new androidx.collection.ArrayMap(0);
            while (_cursor.moveToNext()) {
              _collectionUpload.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionDownload.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionOfflineInfo.put(_cursor.getString(_cursorIndexOfId), null);
              _collectionCache.put(_cursor.getString(_cursorIndexOfId), null);
              final String _tmpKey_4;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_4 != null) {
                _collectionToSharedLink.put(_tmpKey_4, null);
              }
            }
            _cursor.moveToPosition(-1);
            LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUpload);
            LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
            LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionOfflineInfo);
            LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCache);
            LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionToSharedLink);
            final List<LocalNodeKit> _result = new ArrayList<LocalNodeKit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final LocalNodeKit _item;
              final LocalNodeEntity _tmpNode;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final LocalNodeEntity.EntryType _tmpEntryType;
              _tmpEntryType = LocalNodeDao_Impl.__EntryType_stringToEntryType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfEntryType));
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpParentId;
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              final Links _tmpLinks;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfLinks)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfLinks);
              }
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
                  _tmpType = LocalNodeDao_Impl.__Type_stringToType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfType));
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
              _tmpNode = new LocalNodeEntity(_tmpId,_tmpEntryType,_tmpName,_tmpParentId,_tmpLinks,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsTrashed,_tmpIsShared,_tmpIsMyOwn,_tmpShareId,_tmpIsExplicitlyTrashed,_tmpClientData,_tmpFileInfo,_tmpThumbnails,_tmpCreatedAtOrdered,_tmpModifiedAtOrdered,_tmpIsForDeletion,_tmpOpenTime);
              final FileUploadEntity _tmpUploadFile;
              final String _tmpKey_5;
              _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpUploadFile = (FileUploadEntity) _collectionUpload.get(_tmpKey_5);
              final FileDownloadEntity _tmpDownloadFile;
              final String _tmpKey_6;
              _tmpKey_6 = _cursor.getString(_cursorIndexOfId);
              _tmpDownloadFile = (FileDownloadEntity) _collectionDownload.get(_tmpKey_6);
              final OfflineInfoEntity _tmpOfflineInfo;
              final String _tmpKey_7;
              _tmpKey_7 = _cursor.getString(_cursorIndexOfId);
              _tmpOfflineInfo = (OfflineInfoEntity) _collectionOfflineInfo.get(_tmpKey_7);
              final CacheEntity _tmpCache;
              final String _tmpKey_8;
              _tmpKey_8 = _cursor.getString(_cursorIndexOfId);
              _tmpCache = (CacheEntity) _collectionCache.get(_tmpKey_8);
              final SharedLinkEntity _tmpShareLink;
              final String _tmpKey_9;
              if (_cursor.isNull(_cursorIndexOfShareId)) {
                _tmpKey_9 = null;
              } else {
                _tmpKey_9 = _cursor.getString(_cursorIndexOfShareId);
              }
              if (_tmpKey_9 != null) {
                _tmpShareLink = (SharedLinkEntity) _collectionToSharedLink.get(_tmpKey_9);
              } else {
                _tmpShareLink = null;
              }
              _item = new LocalNodeKit(_tmpNode,_tmpUploadFile,_tmpDownloadFile,_tmpOfflineInfo,_tmpCache,_tmpShareLink);
              _result.add(_item);
            }
            LocalNodeDao_Impl.getDatabase(LocalNodeDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          LocalNodeDao_Impl.getDatabase(LocalNodeDao_Impl.this).endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.i();
      }
    });
  }
}
