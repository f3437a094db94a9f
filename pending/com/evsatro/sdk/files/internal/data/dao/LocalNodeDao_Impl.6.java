package com.evsatro.sdk.files.internal.data.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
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

import kotlinx.coroutines.flow.Flow;

import roomsupport.RoomQueries;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public final class LocalNodeDao_Impl extends LocalNodeDao {
    private final RoomDatabase __db;

    @Override
    public Flow getNodesOfParentAsFlow(String parentId, Boolean isShared, boolean isMyOwn, boolean recentOnly,
            boolean searchOnly, int limit) {
        TreeMap map = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomQueries.acquire(10,
                "\n        SELECT *\n        FROM local_node\n        WHERE is_trashed = 0\n        AND (? IS NULL OR parent_id = ?)\n        AND (? IS NULL OR is_shared = ?)\n        AND (? IS NULL OR ? = 0 OR open_time > 0)\n        AND (? = 0 OR id IN (SELECT node_id FROM file_search_result))\n        AND is_my_own = ?\n        ORDER BY \n        CASE WHEN ? THEN open_time END DESC\n        LIMIT ?\n    ");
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
        Integer _tmp_1 = null;
        Integer _tmp;
        if (isShared == null) {
            _tmp = null;
        } else {
            _tmp = isShared.booleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp.intValue());
        }
        if (isShared != null) {
            _tmp_1 = isShared.booleanValue() ? 1 : 0;
        }
        if (_tmp_1 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, _tmp_1.intValue());
        }
        long _recentFlag = (long) (recentOnly ? 1 : 0);
        _statement.bindLong(5, _recentFlag);
        _statement.bindLong(6, _recentFlag);
        _statement.bindLong(7, (long) (searchOnly ? 1 : 0));
        _statement.bindLong(8, (long) (isMyOwn ? 1 : 0));
        _statement.bindLong(9, _recentFlag);
        _statement.bindLong(10, limit);
        return CoroutinesRoom.createFlow(__db, true, new String[]{}, new Callable<List<LocalNodeKit>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<LocalNodeKit> call() throws Exception {
                LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).beginTransaction();
                ArrayList<LocalNodeKit> _result;
                try {
                    final Cursor _cursor = DBUtil.query(LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this), _statement, true);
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
                        final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
                        final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
                        final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
                        final ArrayMap _collectionUpload = new ArrayMap(0);
                        final ArrayMap _collectionDownload = new ArrayMap(0);
                        final ArrayMap _collectionInfo = new ArrayMap(0);
                        final ArrayMap _collectionCache = new ArrayMap(0);
                        final ArrayMap _collectionLinkInfo = new ArrayMap(0);
                        // First pass: collect the keys of the related rows
                        while (_cursor.moveToNext()) {
                            _collectionUpload.put(_cursor.getString(_cursorIndexOfId), null);
                            _collectionDownload.put(_cursor.getString(_cursorIndexOfId), null);
                            _collectionInfo.put(_cursor.getString(_cursorIndexOfId), null);
                            _collectionCache.put(_cursor.getString(_cursorIndexOfId), null);
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfShareId)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfShareId);
                            }
                            if (_tmpKey != null) {
                                _collectionLinkInfo.put(_tmpKey, null);
                            }
                        }
                        _cursor.moveToPosition(-1);
                        LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUpload);
                        LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
                        LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionInfo);
                        LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCache);
                        LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionLinkInfo);
                        _result = new ArrayList<>(_cursor.getCount());
                        // Second pass: build the kits
                        while (_cursor.moveToNext()) {
                            final String _tmpId = _cursor.getString(_cursorIndexOfId);
                            final LocalNodeEntity.EntryType _tmpEntryType = LocalNodeDao_Impl.stringToEntryType(LocalNodeDao_Impl.this,
                                    _cursor.getString(_cursorIndexOfEntryType));
                            final String _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            final String _tmp_links = _cursor.isNull(_cursorIndexOfLinks) ? null : _cursor.getString(_cursorIndexOfLinks);
                            final Links _tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp_links);
                            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                            final boolean _tmpIsTrashed = _cursor.getInt(_cursorIndexOfIsTrashed) != 0;
                            final boolean _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                            final boolean _tmpIsMyOwn = _cursor.getInt(_cursorIndexOfIsMyOwn) != 0;
                            final String _tmpShareId = _cursor.isNull(_cursorIndexOfShareId) ? null : _cursor.getString(_cursorIndexOfShareId);
                            final boolean _tmpIsExplicitlyTrashed = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed) != 0;
                            final long _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                            final long _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                            final boolean _tmpIsForDeletion;
                            if (_cursor.getInt(_cursorIndexOfIsForDeletion) != 0) {
                                _tmpIsForDeletion = true;
                            } else {
                                _tmpIsForDeletion = false;
                            }
                            final long _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
                            final ClientDataEmb _tmpClientData;
                            if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt) && _cursor.isNull(_cursorIndexOfClientDataModifiedAt) && _cursor.isNull(_cursorIndexOfClientDataDeviceId) && _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                                _tmpClientData = null;
                            } else {
                                final Long _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getLong(_cursorIndexOfClientDataCreatedAt);
                                }
                                final Long _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getLong(_cursorIndexOfClientDataModifiedAt);
                                }
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfClientDataDeviceId);
                                }
                                final String _tmp_9;
                                if (_cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                                    _tmp_9 = null;
                                } else {
                                    _tmp_9 = _cursor.getString(_cursorIndexOfClientDataDeviceRef);
                                }
                                _tmpClientData = new ClientDataEmb(_tmp_6, _tmp_7, _tmp_8, _tmp_9);
                            }
                            final FileInfoEmb _tmpFileInfo;
                            if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize) && _cursor.isNull(_cursorIndexOfFileInfoMime) && _cursor.isNull(_cursorIndexOfFileInfoType) && _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
                                _tmpFileInfo = null;
                            } else {
                                final String _tmp_10 = _cursor.isNull(_cursorIndexOfFileInfoId) ? null : _cursor.getString(_cursorIndexOfFileInfoId);
                                final long _tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
                                final String _tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
                                final FileInfoEmb.Type _tmpType;
                                if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = LocalNodeDao_Impl.stringToFileInfoType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfFileInfoType));
                                }
                                final String _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
                                _tmpFileInfo = new FileInfoEmb(_tmp_10, _tmpSize, _tmpMime, _tmpType, _tmpChecksum);
                            }
                            final ThumbnailsEmb _tmpThumbnails;
                            if (_cursor.isNull(_cursorIndexOfThumbnailsSmall) && _cursor.isNull(_cursorIndexOfThumbnailsMiddle) && _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
                                _tmpThumbnails = null;
                            } else {
                                final String _tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
                                final String _tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
                                final String _tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
                                _tmpThumbnails = new ThumbnailsEmb(_tmpSmall, _tmpMiddle, _tmpPreview);
                            }
                            final LocalNodeEntity _item = new LocalNodeEntity(_tmpId, _tmpEntryType, _tmpName, _tmpParentId, _tmpLinks, _tmpCreatedAt, _tmpUpdatedAt,
                                    _tmpIsTrashed, _tmpIsShared, _tmpIsMyOwn, _tmpShareId, _tmpIsExplicitlyTrashed, _tmpClientData, _tmpFileInfo, _tmpThumbnails,
                                    _tmpCreatedAtOrdered, _tmpModifiedAtOrdered, _tmpIsForDeletion, _tmpOpenTime);
                            final FileUploadEntity _tmpUploadEntity = (FileUploadEntity) _collectionUpload.get(_cursor.getString(_cursorIndexOfId));
                            final FileDownloadEntity _tmpDownloadEntity = (FileDownloadEntity) _collectionDownload.get(_cursor.getString(_cursorIndexOfId));
                            final OfflineInfoEntity _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionInfo.get(_cursor.getString(_cursorIndexOfId));
                            final CacheEntity _tmpCacheEntity = (CacheEntity) _collectionCache.get(_cursor.getString(_cursorIndexOfId));
                            final String _tmpKey_5;
                            if (_cursor.isNull(_cursorIndexOfShareId)) {
                                _tmpKey_5 = null;
                            } else {
                                _tmpKey_5 = _cursor.getString(_cursorIndexOfShareId);
                            }
                            final SharedLinkEntity _tmpSharedLinkEntity = _tmpKey_5 != null ? (SharedLinkEntity) _collectionLinkInfo.get(_tmpKey_5) : null;
                            _result.add(new LocalNodeKit(_item, _tmpUploadEntity, _tmpDownloadEntity, _tmpOfflineInfoEntity, _tmpCacheEntity, _tmpSharedLinkEntity));
                        }
                        LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    LocalNodeDao_Impl.getDb(LocalNodeDao_Impl.this).endTransaction();
                }
                return _result;
            }
        });
    }

    @Override
    public PagingSource getNodesOfParentPagingSource(String parentId, Boolean isShared, boolean isMyOwn, boolean recentOnly,
            int limit) {
        TreeMap map = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery _statement = RoomQueries.acquire(9,
                "\n        SELECT * \n        FROM local_node \n        WHERE is_trashed = 0\n        AND (? IS NULL OR parent_id = ?)\n        AND (? IS NULL OR is_shared = ?)\n        AND (? IS NULL OR ? = 0 OR open_time > 0)\n        AND is_my_own = ?\n        ORDER BY CASE WHEN ? THEN open_time END DESC\n        LIMIT ?\n    ");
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
        Integer _tmp_1 = null;
        Integer _tmp;
        if (isShared == null) {
            _tmp = null;
        } else {
            _tmp = isShared.booleanValue() ? 1 : 0;
        }
        if (_tmp == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp.intValue());
        }
        if (isShared != null) {
            _tmp_1 = isShared.booleanValue() ? 1 : 0;
        }
        if (_tmp_1 == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindLong(4, _tmp_1.intValue());
        }
        long _recentFlag = (long) (recentOnly ? 1 : 0);
        _statement.bindLong(5, _recentFlag);
        _statement.bindLong(6, _recentFlag);
        _statement.bindLong(7, (long) (isMyOwn ? 1 : 0));
        _statement.bindLong(8, _recentFlag);
        _statement.bindLong(9, limit);
        return new LimitOffsetPagingSource<LocalNodeKit>(_statement, __db, "file_upload", "file_download", "offline_info", "file_cache",
                "shared_link", "local_node") {
            @Override
            public List<LocalNodeKit> convertRows(Cursor _cursor) {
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
                final int _cursorIndexOfThumbnailsSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__small");
                final int _cursorIndexOfThumbnailsMiddle = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__middle");
                final int _cursorIndexOfThumbnailsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnails__preview");
                final ArrayMap _collectionUpload = new ArrayMap();
                final ArrayMap _collectionDownload = new ArrayMap();
                final ArrayMap _collectionInfo = new ArrayMap();
                final ArrayMap _collectionCache = new ArrayMap();
                final ArrayMap _collectionLinkInfo = new ArrayMap();
                // First pass: collect the keys of the related rows
                while (_cursor.moveToNext()) {
                    _collectionDownload.put(K_2.f(_cursor, _cursorIndexOfId, _collectionUpload, null, _cursorIndexOfId), null);
                    _collectionCache.put(K_2.f(_cursor, _cursorIndexOfId, _collectionInfo, null, _cursorIndexOfId), null);
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfShareId);
                    }
                    if (_tmpKey != null) {
                        _collectionLinkInfo.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                LocalNodeDao_Impl.fetchUploadRelationship(LocalNodeDao_Impl.this, _collectionUpload);
                LocalNodeDao_Impl.fetchDownloadRelationship(LocalNodeDao_Impl.this, _collectionDownload);
                LocalNodeDao_Impl.fetchOfflineInfoRelationship(LocalNodeDao_Impl.this, _collectionInfo);
                LocalNodeDao_Impl.fetchCacheRelationship(LocalNodeDao_Impl.this, _collectionCache);
                LocalNodeDao_Impl.fetchSharedLinkRelationship(LocalNodeDao_Impl.this, _collectionLinkInfo);
                ArrayList<LocalNodeKit> _result = new ArrayList<>(_cursor.getCount());
                // Second pass: build the kits
                while (_cursor.moveToNext()) {
                    final String _tmpId = _cursor.getString(_cursorIndexOfId);
                    final LocalNodeEntity.EntryType _tmpEntryType = LocalNodeDao_Impl.stringToEntryType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfEntryType));
                    final String _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                    final String _tmp_links = _cursor.isNull(_cursorIndexOfLinks) ? null : _cursor.getString(_cursorIndexOfLinks);
                    final Links _tmpLinks = LocalNodeDao_Impl.getConverters(LocalNodeDao_Impl.this).toLinks(_tmp_links);
                    final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                    final boolean _tmpIsTrashed = _cursor.getInt(_cursorIndexOfIsTrashed) != 0;
                    final boolean _tmpIsShared = _cursor.getInt(_cursorIndexOfIsShared) != 0;
                    final boolean _tmpIsMyOwn = _cursor.getInt(_cursorIndexOfIsMyOwn) != 0;
                    final String _tmpShareId = _cursor.isNull(_cursorIndexOfShareId) ? null : _cursor.getString(_cursorIndexOfShareId);
                    final boolean _tmpIsExplicitlyTrashed = _cursor.getInt(_cursorIndexOfIsExplicitlyTrashed) != 0;
                    final long _tmpCreatedAtOrdered = _cursor.getLong(_cursorIndexOfCreatedAtOrdered);
                    final long _tmpModifiedAtOrdered = _cursor.getLong(_cursorIndexOfModifiedAtOrdered);
                    final boolean _tmpIsForDeletion;
                    if (_cursor.getInt(_cursorIndexOfIsForDeletion) != 0) {
                        _tmpIsForDeletion = true;
                    } else {
                        _tmpIsForDeletion = false;
                    }
                    final long _tmpOpenTime = _cursor.getLong(_cursorIndexOfOpenTime);
                    final ClientDataEmb _tmpClientData;
                    if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt) && _cursor.isNull(_cursorIndexOfClientDataModifiedAt) && _cursor.isNull(_cursorIndexOfClientDataDeviceId) && _cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                        _tmpClientData = null;
                    } else {
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfClientDataCreatedAt)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfClientDataCreatedAt);
                        }
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfClientDataModifiedAt)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfClientDataModifiedAt);
                        }
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfClientDataDeviceId)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfClientDataDeviceId);
                        }
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfClientDataDeviceRef)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfClientDataDeviceRef);
                        }
                        _tmpClientData = new ClientDataEmb(_tmp_6, _tmp_7, _tmp_8, _tmp_9);
                    }
                    final FileInfoEmb _tmpFileInfo;
                    if (_cursor.isNull(_cursorIndexOfFileInfoId) && _cursor.isNull(_cursorIndexOfFileInfoSize) && _cursor.isNull(_cursorIndexOfFileInfoMime) && _cursor.isNull(_cursorIndexOfFileInfoType) && _cursor.isNull(_cursorIndexOfFileInfoChecksum)) {
                        _tmpFileInfo = null;
                    } else {
                        final String _tmp_10 = _cursor.isNull(_cursorIndexOfFileInfoId) ? null : _cursor.getString(_cursorIndexOfFileInfoId);
                        final long _tmpSize = _cursor.getLong(_cursorIndexOfFileInfoSize);
                        final String _tmpMime = _cursor.getString(_cursorIndexOfFileInfoMime);
                        final FileInfoEmb.Type _tmpType;
                        if (_cursor.isNull(_cursorIndexOfFileInfoType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = LocalNodeDao_Impl.stringToFileInfoType(LocalNodeDao_Impl.this, _cursor.getString(_cursorIndexOfFileInfoType));
                        }
                        final String _tmpChecksum = _cursor.getString(_cursorIndexOfFileInfoChecksum);
                        _tmpFileInfo = new FileInfoEmb(_tmp_10, _tmpSize, _tmpMime, _tmpType, _tmpChecksum);
                    }
                    final ThumbnailsEmb _tmpThumbnails;
                    if (_cursor.isNull(_cursorIndexOfThumbnailsSmall) && _cursor.isNull(_cursorIndexOfThumbnailsMiddle) && _cursor.isNull(_cursorIndexOfThumbnailsPreview)) {
                        _tmpThumbnails = null;
                    } else {
                        final String _tmpSmall = _cursor.getString(_cursorIndexOfThumbnailsSmall);
                        final String _tmpMiddle = _cursor.getString(_cursorIndexOfThumbnailsMiddle);
                        final String _tmpPreview = _cursor.getString(_cursorIndexOfThumbnailsPreview);
                        _tmpThumbnails = new ThumbnailsEmb(_tmpSmall, _tmpMiddle, _tmpPreview);
                    }
                    final LocalNodeEntity _item = new LocalNodeEntity(_tmpId, _tmpEntryType, _tmpName, _tmpParentId, _tmpLinks, _tmpCreatedAt, _tmpUpdatedAt,
                            _tmpIsTrashed, _tmpIsShared, _tmpIsMyOwn, _tmpShareId, _tmpIsExplicitlyTrashed, _tmpClientData, _tmpFileInfo, _tmpThumbnails,
                            _tmpCreatedAtOrdered, _tmpModifiedAtOrdered, _tmpIsForDeletion, _tmpOpenTime);
                    final FileUploadEntity _tmpUploadEntity = (FileUploadEntity) _collectionUpload.get(_cursor.getString(_cursorIndexOfId));
                    final FileDownloadEntity _tmpDownloadEntity = (FileDownloadEntity) _collectionDownload.get(_cursor.getString(_cursorIndexOfId));
                    final OfflineInfoEntity _tmpOfflineInfoEntity = (OfflineInfoEntity) _collectionInfo.get(_cursor.getString(_cursorIndexOfId));
                    final CacheEntity _tmpCacheEntity = (CacheEntity) _collectionCache.get(_cursor.getString(_cursorIndexOfId));
                    final String _tmpKey_5;
                    if (_cursor.isNull(_cursorIndexOfShareId)) {
                        _tmpKey_5 = null;
                    } else {
                        _tmpKey_5 = _cursor.getString(_cursorIndexOfShareId);
                    }
                    final SharedLinkEntity _tmpSharedLinkEntity = _tmpKey_5 != null ? (SharedLinkEntity) _collectionLinkInfo.get(_tmpKey_5) : null;
                    _result.add(new LocalNodeKit(_item, _tmpUploadEntity, _tmpDownloadEntity, _tmpOfflineInfoEntity, _tmpCacheEntity, _tmpSharedLinkEntity));
                }
                return _result;
            }
        };
    }
}
