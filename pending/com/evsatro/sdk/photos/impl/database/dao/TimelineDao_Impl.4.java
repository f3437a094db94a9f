package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;
import collections.LongKeyedMap;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import queries.QueryPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<PhotoMasterEntity> __deletionAdapterOfPhotoMasterEntity;

  private final EntityDeletionOrUpdateAdapter<PhotoAttributeEntity> __deletionAdapterOfPhotoAttributeEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearFilter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalOnlyPhotosIfNoFilesAssociated;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalOnlyPhotos;

  private final SharedSQLiteStatement __preparedStmtOfCleanInvalidReferencesInPhotoAttributes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOrphanPhotoAttributes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaAttribute;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalFileById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLeakedLocalFiles;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoExtensionsByPhotoId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhotoExtensions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPhotos;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAttrs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFiles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNonExistedFaces;

  @Override
  public void deletePhoto(final PhotoMasterEntity photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhotoMasterEntity.handle(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhotoAttrs(final PhotoAttributeEntity attrs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhotoAttributeEntity.handle(attrs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearFilter() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilter.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearFilter.release(_stmt);
    }
  }

  @Override
  public void deleteMediaById(final long photoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, photoId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMediaById.release(_stmt);
    }
  }

  @Override
  public void deleteLocalOnlyPhotosIfNoFilesAssociated() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalOnlyPhotosIfNoFilesAssociated.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLocalOnlyPhotosIfNoFilesAssociated.release(_stmt);
    }
  }

  @Override
  public void deleteLocalOnlyPhotos() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalOnlyPhotos.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLocalOnlyPhotos.release(_stmt);
    }
  }

  @Override
  public void cleanInvalidReferencesInPhotoAttributes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanInvalidReferencesInPhotoAttributes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCleanInvalidReferencesInPhotoAttributes.release(_stmt);
    }
  }

  @Override
  public void deleteOrphanPhotoAttributes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrphanPhotoAttributes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOrphanPhotoAttributes.release(_stmt);
    }
  }

  @Override
  public void deleteMediaAttribute(final long attrId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaAttribute.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, attrId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMediaAttribute.release(_stmt);
    }
  }

  @Override
  public int deleteLocalFileById(final long fileId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalFileById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fileId);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLocalFileById.release(_stmt);
    }
  }

  @Override
  public void deleteLeakedLocalFiles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLeakedLocalFiles.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLeakedLocalFiles.release(_stmt);
    }
  }

  @Override
  public void deletePhotoExtensionsByPhotoId(final String photoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoExtensionsByPhotoId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, photoId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePhotoExtensionsByPhotoId.release(_stmt);
    }
  }

  @Override
  public void deletePhotoExtensions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhotoExtensions.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePhotoExtensions.release(_stmt);
    }
  }

  @Override
  public void deleteAllPhotos() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPhotos.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllPhotos.release(_stmt);
    }
  }

  @Override
  public void deleteAllAttrs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAttrs.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllAttrs.release(_stmt);
    }
  }

  @Override
  public void deleteAllFiles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFiles.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFiles.release(_stmt);
    }
  }

  @Override
  public void deleteNonExistedFaces(final long photoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonExistedFaces.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, photoId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNonExistedFaces.release(_stmt);
    }
  }

  @Override
  public List<Long> getAllLocalFileLocalIds() {
    final String _sql = "SELECT local_id FROM local_file";
    final RoomSQLiteQuery _statement = QueryPool.acquire(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteLocalFilesByLocalIds(final List<Long> localIds) {
    final String _sql = K_2.m(localIds, K_2.n(__db, "DELETE FROM local_file WHERE local_id IN ("), ")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : localIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow getAllTimelineItems() {
    final String _sql = "\n        SELECT * FROM photo_master\n            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n            LEFT JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n            LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n        WHERE\n            is_deleted = 0\n            AND\n            (bucket.is_enabled = 1 OR photo_master.backend_id IS NOT NULL)\n            AND \n            photo_master.is_my_own_photo = 1\n        ORDER BY created_orig_at DESC \n    ";
    final RoomSQLiteQuery _statement = QueryPool.acquire(0, _sql);
    return CoroutinesRoom.createFlow(__db, true, new String[] {}, new Callable<List<PhotoKitDto>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<PhotoKitDto> call() throws Exception {
        TimelineDao_Impl.getDb(TimelineDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(TimelineDao_Impl.getDb(TimelineDao_Impl.this), _statement, true);
          try {
            final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
            final int _cursorIndexOfAttrIdP = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
            final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
            final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_orig_at");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "self_url");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_url");
            final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_url");
            final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "album_thumb_url");
            final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
            final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url");
            final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url_template");
            final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_created_at");
            final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_modified_at");
            final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_is_exist");
            final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_trash_is_exist");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own_photo");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final LongKeyedMap _collectionPhotoAttributes = new LongKeyedMap(null);
            final LongKeyedMap _collectionMediaUploads = new LongKeyedMap(null);
            final ArrayMap _collectionRelated = new ArrayMap(0);
            // First pass collects the keys of the related rows, which are then loaded in bulk.
            while (_cursor.moveToNext()) {
              _collectionPhotoAttributes.put(_cursor.getLong(_cursorIndexOfAttrIdP), null);
              _collectionMediaUploads.put(_cursor.getLong(_cursorIndexOfPhotoAutoid), null);
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfBackendId);
              }
              if (_tmpKey != null && !_collectionRelated.containsKey(_tmpKey)) {
                _collectionRelated.put(_tmpKey, new ArrayList<>());
              }
            }
            _cursor.moveToPosition(-1);
            TimelineDao_Impl.fetchPhotoAttributes(TimelineDao_Impl.this, _collectionPhotoAttributes);
            TimelineDao_Impl.fetchMediaUploads(TimelineDao_Impl.this, _collectionMediaUploads);
            TimelineDao_Impl.fetchRelatedByBackendId(TimelineDao_Impl.this, _collectionRelated);
            final List<PhotoKitDto> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final long _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              final long _tmpAttrIdP = _cursor.getLong(_cursorIndexOfAttrIdP);
              final String _tmpBackendId = _cursor.isNull(_cursorIndexOfBackendId) ? null : _cursor.getString(_cursorIndexOfBackendId);
              final Long _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUserId));
              final Long _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
              final Long _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt));
              final Long _tmpDeletedAt = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDeletedAt));
              final long _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
              final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
              final String _tmpSelfUrl = _cursor.isNull(_cursorIndexOfSelfUrl) ? null : _cursor.getString(_cursorIndexOfSelfUrl);
              final String _tmpPreviewUrl = _cursor.isNull(_cursorIndexOfPreviewUrl) ? null : _cursor.getString(_cursorIndexOfPreviewUrl);
              final String _tmpSmallUrl = _cursor.isNull(_cursorIndexOfSmallUrl) ? null : _cursor.getString(_cursorIndexOfSmallUrl);
              final String _tmpMiddleUrl = _cursor.isNull(_cursorIndexOfMiddleUrl) ? null : _cursor.getString(_cursorIndexOfMiddleUrl);
              final String _tmpAlbumThumbUrl = _cursor.isNull(_cursorIndexOfAlbumThumbUrl) ? null : _cursor.getString(_cursorIndexOfAlbumThumbUrl);
              final String _tmpContentUrl = _cursor.isNull(_cursorIndexOfContentUrl) ? null : _cursor.getString(_cursorIndexOfContentUrl);
              final String _tmpExtensionsUrl = _cursor.isNull(_cursorIndexOfExtensionsUrl) ? null : _cursor.getString(_cursorIndexOfExtensionsUrl);
              final String _tmpExtensionsUrlTemplate = _cursor.isNull(_cursorIndexOfExtensionsUrlTemplate) ? null : _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
              final Long _tmpClientCreatedAt = _cursor.isNull(_cursorIndexOfClientCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientCreatedAt));
              final Long _tmpClientModifiedAt = _cursor.isNull(_cursorIndexOfClientModifiedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfClientModifiedAt));
              final boolean _tmpBackendIsExist = _cursor.getInt(_cursorIndexOfBackendIsExist) != 0;
              final boolean _tmpBackendTrashIsExist = _cursor.getInt(_cursorIndexOfBackendTrashIsExist) != 0;
              final String _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
              final boolean _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
              final boolean _tmpIsMyOwnPhoto = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto) != 0;
              final boolean _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
              final PhotoMasterEntity _tmpPhoto = new PhotoMasterEntity(_tmpPhotoAutoid, _tmpAttrIdP, _tmpBackendId,
                  _tmpUserId, _tmpCreatedAt, _tmpUpdatedAt, _tmpDeletedAt, _tmpCreatedOrigAt, _tmpDescription,
                  _tmpSelfUrl, _tmpPreviewUrl, _tmpSmallUrl, _tmpMiddleUrl, _tmpAlbumThumbUrl, _tmpContentUrl,
                  _tmpExtensionsUrl, _tmpExtensionsUrlTemplate, _tmpClientCreatedAt, _tmpClientModifiedAt,
                  _tmpBackendIsExist, _tmpBackendTrashIsExist, _tmpUploadStatus, _tmpIsDeleted, _tmpIsMyOwnPhoto,
                  _tmpIsFavorite);
              final PhotoAttributeEntity _tmpAttributes = (PhotoAttributeEntity) _collectionPhotoAttributes.get(_cursor.getLong(_cursorIndexOfAttrIdP));
              final EntityMediaUpload _tmpUpload = (EntityMediaUpload) _collectionMediaUploads.get(_cursor.getLong(_cursorIndexOfPhotoAutoid));
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfBackendId);
              }
              final ArrayList _tmpRelated = _tmpKey != null ? (ArrayList) _collectionRelated.get(_tmpKey) : new ArrayList<>();
              _result.add(new PhotoKitDto(_tmpPhoto, _tmpAttributes, _tmpUpload, _tmpRelated));
            }
            TimelineDao_Impl.getDb(TimelineDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          TimelineDao_Impl.getDb(TimelineDao_Impl.this).endTransaction();
        }
      }
    });
  }
}
