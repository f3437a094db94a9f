package com.evsatro.sdk.photos.impl.database.dao;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import android.database.Cursor;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.L_2;
import androidx.room.paging.LimitOffsetPagingSource;
import com.evsatro.sdk.photos.impl.database.dto.LocalFileWithChecksumDto;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;
import cursors.CursorIndexes;
import androidx.room.util.DBUtil;
import queries.RoomQueryFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Observable;

/**
 * Room data access for the photo timeline: a paged and filtered timeline, the newest backend item,
 * and lookups of local files and face-search links. The multi-row methods map each photo_master
 * row together with its attributes, upload record and extensions, loaded in bulk per result set.
 */
public final class TimelineDao_Impl extends TimelineDao {
  /**
   * Every query here runs against this database. It is also the source of invalidation for the
   * paged query.
   */
  private final RoomDatabase __db;

  @Override
  public PagingSource<Integer, PhotoKitDto> getFilteredTimelineItemsPagingSource() {
    // The photo_filter subqueries read one settings row at query time. When that table is empty or
    // a column holds NULL, the CASE falls to ELSE 1 and that filter is off. For example,
    // is_uploaded = 1 keeps only rows with a backend_id and 0 keeps only rows without one. The
    // LEFT JOINs let through photos with no local file or no bucket. For those rows
    // bucket.is_enabled is NULL, so they pass only through backend_id IS NOT NULL. Only rows with
    // is_deleted = 0 and is_my_own_photo = 1 appear, newest created_orig_at first.
    final String _sql = "\n"
            + "        SELECT * FROM photo_master\n"
            + "            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "            LEFT JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n"
            + "            LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n"
            + "        WHERE\n"
            + "            is_deleted = 0\n"
            + "            AND\n"
            + "            (bucket.is_enabled = 1 OR backend_id IS NOT NULL)\n"
            + "            AND CASE (SELECT is_uploaded FROM photo_filter LIMIT 1)\n"
            + "                WHEN 1 THEN backend_id IS NOT NULL\n"
            + "                WHEN 0 THEN backend_id IS NULL \n"
            + "                ELSE 1\n"
            + "                END\n"
            + "            AND CASE\n"
            + "                WHEN (SELECT photo_filter.media_type FROM photo_filter LIMIT 1) IS NOT NULL\n"
            + "                    THEN media_type = (SELECT photo_filter.media_type FROM photo_filter LIMIT 1)\n"
            + "                ELSE 1\n"
            + "                END\n"
            + "            AND CASE (SELECT photo_filter.is_favorites FROM photo_filter LIMIT 1)\n"
            + "                WHEN 1 THEN is_favorite = 1\n"
            + "                WHEN 0 THEN is_favorite = 0 \n"
            + "                ELSE 1\n"
            + "                END\n"
            + "            AND \n"
            + "            is_my_own_photo = 1\n"
            + "        ORDER BY created_orig_at DESC \n"
            + "    ";
    // There are no bind arguments. The filter values come from the photo_filter table when the
    // query runs, not from parameters.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
    // This table list decides which writes invalidate the paging source. photo_filter is listed so
    // that changing a filter reloads the pages. photo_upload and photo_extensions are not named in
    // the SQL but are listed because convertRows reads them through the relation fetches. A table
    // added to the query or to a relation but not added here leaves pages stale after writes to
    // it.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement, __db, "photo_attr","photo_upload","photo_extensions","photo_master","local_file","bucket","photo_filter") {
      @Override
      public List<PhotoKitDto> convertRows(final Cursor cursor) {
        final int _cursorIndexOfPhotoAutoid = CursorIndexes.columnIndex(cursor, "photo_autoid");
        final int _cursorIndexOfAttrIdP = CursorIndexes.columnIndex(cursor, "attr_id_p");
        final int _cursorIndexOfBackendId = CursorIndexes.columnIndex(cursor, "backend_id");
        final int _cursorIndexOfUserId = CursorIndexes.columnIndex(cursor, "user_id");
        final int _cursorIndexOfCreatedAt = CursorIndexes.columnIndex(cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorIndexes.columnIndex(cursor, "updated_at");
        final int _cursorIndexOfDeletedAt = CursorIndexes.columnIndex(cursor, "deleted_at");
        final int _cursorIndexOfCreatedOrigAt = CursorIndexes.columnIndex(cursor, "created_orig_at");
        final int _cursorIndexOfDescription = CursorIndexes.columnIndex(cursor, "description");
        final int _cursorIndexOfSelfUrl = CursorIndexes.columnIndex(cursor, "self_url");
        final int _cursorIndexOfPreviewUrl = CursorIndexes.columnIndex(cursor, "preview_url");
        final int _cursorIndexOfSmallUrl = CursorIndexes.columnIndex(cursor, "small_url");
        final int _cursorIndexOfMiddleUrl = CursorIndexes.columnIndex(cursor, "middle_url");
        final int _cursorIndexOfAlbumThumbUrl = CursorIndexes.columnIndex(cursor, "album_thumb_url");
        final int _cursorIndexOfContentUrl = CursorIndexes.columnIndex(cursor, "content_url");
        final int _cursorIndexOfExtensionsUrl = CursorIndexes.columnIndex(cursor, "extensions_url");
        final int _cursorIndexOfExtensionsUrlTemplate = CursorIndexes.columnIndex(cursor, "extensions_url_template");
        final int _cursorIndexOfClientCreatedAt = CursorIndexes.columnIndex(cursor, "client_created_at");
        final int _cursorIndexOfClientModifiedAt = CursorIndexes.columnIndex(cursor, "client_modified_at");
        final int _cursorIndexOfBackendIsExist = CursorIndexes.columnIndex(cursor, "backend_is_exist");
        final int _cursorIndexOfBackendTrashIsExist = CursorIndexes.columnIndex(cursor, "backend_trash_is_exist");
        final int _cursorIndexOfUploadStatus = CursorIndexes.columnIndex(cursor, "upload_status");
        final int _cursorIndexOfIsDeleted = CursorIndexes.columnIndex(cursor, "is_deleted");
        final int _cursorIndexOfIsMyOwnPhoto = CursorIndexes.columnIndex(cursor, "is_my_own_photo");
        final int _cursorIndexOfIsFavorite = CursorIndexes.columnIndex(cursor, "is_favorite");
        final LongSparseArray<PhotoAttributeEntity> _collectionPhotoAttrs = new LongSparseArray<PhotoAttributeEntity>();
        final LongSparseArray<EntityMediaUpload> _collectionPhotoUpload = new LongSparseArray<EntityMediaUpload>();
        final ArrayMap<String, ArrayList> _collectionPhotoExtensions = new ArrayMap<String, ArrayList>();
        // First pass: collect relation keys so related rows can be loaded in bulk.
        while (cursor.moveToNext()) {
          final long _tmpKey = cursor.getLong(_cursorIndexOfAttrIdP);
          // The null value is a placeholder. The map keeps one entry per key, so an attr id shared
          // by several rows is fetched once. Each row later reads its entity back from this map,
          // and an entry the fetch left unset yields null.
          _collectionPhotoAttrs.put(_tmpKey, null);
          final long _tmpKey_1 = cursor.getLong(_cursorIndexOfPhotoAutoid);
          _collectionPhotoUpload.put(_tmpKey_1, null);
          final String _tmpKey_2;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = cursor.getString(_cursorIndexOfBackendId);
          }
          // Rows without a backend_id get no extensions key here. The mapping loop gives each of
          // them a new empty list instead, so those rows never get a null extensions list.
          if (_tmpKey_2 != null) {
            if (!_collectionPhotoExtensions.containsKey(_tmpKey_2)) {
              _collectionPhotoExtensions.put(_tmpKey_2, new ArrayList());
            }
          }
        }
        // Rewinds to before the first row. The key pass above leaves the cursor past the last row.
        // Without this, the mapping loop's first moveToNext would return false and every page
        // would come back empty.
        cursor.moveToPosition(-1);
        // All three fetches must run after the key pass and before the mapping loop, because the
        // mapping loop reads their results back out of these same maps.
        TimelineDao_Impl.__fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(TimelineDao_Impl.this, _collectionPhotoAttrs);
        TimelineDao_Impl.__fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(TimelineDao_Impl.this, _collectionPhotoUpload);
        TimelineDao_Impl.__fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaExtension(TimelineDao_Impl.this, _collectionPhotoExtensions);
        // The count is only a capacity hint. The list ends up with exactly one entry per cursor
        // row.
        final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(cursor.getCount());
        while(cursor.moveToNext()) {
          final PhotoKitDto _item_1;
          final PhotoMasterEntity _tmpRoot;
          final long _tmpPhotoAutoid;
          _tmpPhotoAutoid = cursor.getLong(_cursorIndexOfPhotoAutoid);
          final long _tmpAttrIdP;
          _tmpAttrIdP = cursor.getLong(_cursorIndexOfAttrIdP);
          final String _tmpBackendId;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpBackendId = null;
          } else {
            _tmpBackendId = cursor.getString(_cursorIndexOfBackendId);
          }
          final Long _tmpUserId;
          if (cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = cursor.getLong(_cursorIndexOfUserId);
          }
          final Long _tmpCreatedAt;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          final Long _tmpDeletedAt;
          if (cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = cursor.getLong(_cursorIndexOfDeletedAt);
          }
          final long _tmpCreatedOrigAt;
          _tmpCreatedOrigAt = cursor.getLong(_cursorIndexOfCreatedOrigAt);
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpSelfUrl;
          if (cursor.isNull(_cursorIndexOfSelfUrl)) {
            _tmpSelfUrl = null;
          } else {
            _tmpSelfUrl = cursor.getString(_cursorIndexOfSelfUrl);
          }
          final String _tmpPreviewUrl;
          if (cursor.isNull(_cursorIndexOfPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = cursor.getString(_cursorIndexOfPreviewUrl);
          }
          final String _tmpSmallUrl;
          if (cursor.isNull(_cursorIndexOfSmallUrl)) {
            _tmpSmallUrl = null;
          } else {
            _tmpSmallUrl = cursor.getString(_cursorIndexOfSmallUrl);
          }
          final String _tmpMiddleUrl;
          if (cursor.isNull(_cursorIndexOfMiddleUrl)) {
            _tmpMiddleUrl = null;
          } else {
            _tmpMiddleUrl = cursor.getString(_cursorIndexOfMiddleUrl);
          }
          final String _tmpAlbumThumbUrl;
          if (cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
            _tmpAlbumThumbUrl = null;
          } else {
            _tmpAlbumThumbUrl = cursor.getString(_cursorIndexOfAlbumThumbUrl);
          }
          final String _tmpContentUrl;
          if (cursor.isNull(_cursorIndexOfContentUrl)) {
            _tmpContentUrl = null;
          } else {
            _tmpContentUrl = cursor.getString(_cursorIndexOfContentUrl);
          }
          final String _tmpExtensionsUrl;
          if (cursor.isNull(_cursorIndexOfExtensionsUrl)) {
            _tmpExtensionsUrl = null;
          } else {
            _tmpExtensionsUrl = cursor.getString(_cursorIndexOfExtensionsUrl);
          }
          final String _tmpExtensionsUrlTemplate;
          if (cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
            _tmpExtensionsUrlTemplate = null;
          } else {
            _tmpExtensionsUrlTemplate = cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
          }
          final Long _tmpClientCreatedAt;
          if (cursor.isNull(_cursorIndexOfClientCreatedAt)) {
            _tmpClientCreatedAt = null;
          } else {
            _tmpClientCreatedAt = cursor.getLong(_cursorIndexOfClientCreatedAt);
          }
          final Long _tmpClientModifiedAt;
          if (cursor.isNull(_cursorIndexOfClientModifiedAt)) {
            _tmpClientModifiedAt = null;
          } else {
            _tmpClientModifiedAt = cursor.getLong(_cursorIndexOfClientModifiedAt);
          }
          final boolean _tmpBackendIsExist;
          final int _tmp;
          _tmp = cursor.getInt(_cursorIndexOfBackendIsExist);
          // Booleans are stored as integers: any nonzero value reads as true and 0 reads as false.
          _tmpBackendIsExist = _tmp != 0;
          final boolean _tmpBackendTrashIsExist;
          final int _tmp_1;
          _tmp_1 = cursor.getInt(_cursorIndexOfBackendTrashIsExist);
          _tmpBackendTrashIsExist = _tmp_1 != 0;
          final String _tmpUploadStatus;
          _tmpUploadStatus = cursor.getString(_cursorIndexOfUploadStatus);
          final boolean _tmpIsDeleted;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_2 != 0;
          final boolean _tmpIsMyOwnPhoto;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
          _tmpIsMyOwnPhoto = _tmp_3 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_4 != 0;
          _tmpRoot = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
          final PhotoAttributeEntity _tmpPhotoAttr;
          final long _tmpKey_3 = cursor.getLong(_cursorIndexOfAttrIdP);
          _tmpPhotoAttr = _collectionPhotoAttrs.get(_tmpKey_3);
          final EntityMediaUpload _tmpPhotoUpload;
          final long _tmpKey_4 = cursor.getLong(_cursorIndexOfPhotoAutoid);
          _tmpPhotoUpload = _collectionPhotoUpload.get(_tmpKey_4);
          final ArrayList _tmpPhotoExtensionsCollection;
          final String _tmpKey_5;
          if (cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getString(_cursorIndexOfBackendId);
          }
          // A non-null key was registered in the key pass, so this lookup finds the entry stored
          // for it.
          if (_tmpKey_5 != null) {
            _tmpPhotoExtensionsCollection = _collectionPhotoExtensions.get(_tmpKey_5);
          } else {
            _tmpPhotoExtensionsCollection = new ArrayList();
          }
          // Attribute and upload are null when nothing was stored for their key. Rows with the
          // same backend_id get the same list instance from the map.
          _item_1 = new PhotoKitDto(_tmpRoot,_tmpPhotoAttr,_tmpPhotoUpload,_tmpPhotoExtensionsCollection);
          _result.add(_item_1);
        }
        return _result;
      }
    };
  }

  @Override
  public String getFindFacePhotosUrl(final String id) {
    // IS compares like = for non-NULL values, but it also matches a stored NULL against a NULL
    // argument.
    final String _sql = "SELECT link_find_faces FROM photo_faces WHERE id IS ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // This method blocks the calling thread. The check throws if a suspending transaction is open,
    // rather than running this read outside it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // A missing row and a NULL link_find_faces both return null, so callers cannot tell them
      // apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  @Override
  public Observable<List<PhotoKitDto>> getLastBackendTimelineItemAsync() {
    // Unlike the paged timeline, this query has no bucket, ownership or photo_filter conditions.
    // It returns at most one row: the newest by created_orig_at that has a backend_id. The inner
    // join drops photos that have no photo_attr row.
    final String _sql = "\n"
            + "        SELECT * FROM photo_master\n"
            + "            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "        WHERE\n"
            + "            backend_id IS NOT NULL\n"
            + "            AND\n"
            + "            is_deleted = 0\n"
            + "        ORDER BY created_orig_at DESC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
    // Besides the two tables in the SQL, this list includes photo_upload and photo_extensions,
    // which only the relation fetches read.
    return L_2.a(__db, false, new String[]{"photo_attr","photo_upload","photo_extensions","photo_master"}, new Callable<List<PhotoKitDto>>() {
      @Override
      public List<PhotoKitDto> call() throws Exception {
        // The statement is not released after each call. The same statement serves every run of
        // this callable and is released only in finalize below.
        final Cursor _cursor = DBUtil.query(TimelineDao_Impl.getDatabase(TimelineDao_Impl.this), _statement, true);
        try {
          final int _cursorIndexOfPhotoAutoid = CursorIndexes.columnIndex(_cursor, "photo_autoid");
          final int _cursorIndexOfAttrIdP = CursorIndexes.columnIndex(_cursor, "attr_id_p");
          final int _cursorIndexOfBackendId = CursorIndexes.columnIndex(_cursor, "backend_id");
          final int _cursorIndexOfUserId = CursorIndexes.columnIndex(_cursor, "user_id");
          final int _cursorIndexOfCreatedAt = CursorIndexes.columnIndex(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorIndexes.columnIndex(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorIndexes.columnIndex(_cursor, "deleted_at");
          final int _cursorIndexOfCreatedOrigAt = CursorIndexes.columnIndex(_cursor, "created_orig_at");
          final int _cursorIndexOfDescription = CursorIndexes.columnIndex(_cursor, "description");
          final int _cursorIndexOfSelfUrl = CursorIndexes.columnIndex(_cursor, "self_url");
          final int _cursorIndexOfPreviewUrl = CursorIndexes.columnIndex(_cursor, "preview_url");
          final int _cursorIndexOfSmallUrl = CursorIndexes.columnIndex(_cursor, "small_url");
          final int _cursorIndexOfMiddleUrl = CursorIndexes.columnIndex(_cursor, "middle_url");
          final int _cursorIndexOfAlbumThumbUrl = CursorIndexes.columnIndex(_cursor, "album_thumb_url");
          final int _cursorIndexOfContentUrl = CursorIndexes.columnIndex(_cursor, "content_url");
          final int _cursorIndexOfExtensionsUrl = CursorIndexes.columnIndex(_cursor, "extensions_url");
          final int _cursorIndexOfExtensionsUrlTemplate = CursorIndexes.columnIndex(_cursor, "extensions_url_template");
          final int _cursorIndexOfClientCreatedAt = CursorIndexes.columnIndex(_cursor, "client_created_at");
          final int _cursorIndexOfClientModifiedAt = CursorIndexes.columnIndex(_cursor, "client_modified_at");
          final int _cursorIndexOfBackendIsExist = CursorIndexes.columnIndex(_cursor, "backend_is_exist");
          final int _cursorIndexOfBackendTrashIsExist = CursorIndexes.columnIndex(_cursor, "backend_trash_is_exist");
          final int _cursorIndexOfUploadStatus = CursorIndexes.columnIndex(_cursor, "upload_status");
          final int _cursorIndexOfIsDeleted = CursorIndexes.columnIndex(_cursor, "is_deleted");
          final int _cursorIndexOfIsMyOwnPhoto = CursorIndexes.columnIndex(_cursor, "is_my_own_photo");
          final int _cursorIndexOfIsFavorite = CursorIndexes.columnIndex(_cursor, "is_favorite");
          final LongSparseArray<PhotoAttributeEntity> _collectionPhotoAttrs = new LongSparseArray<PhotoAttributeEntity>();
          final LongSparseArray<EntityMediaUpload> _collectionPhotoUpload = new LongSparseArray<EntityMediaUpload>();
          final ArrayMap<String, ArrayList> _collectionPhotoExtensions = new ArrayMap<String, ArrayList>(0);
          // First pass: collect relation keys so related rows can be loaded in bulk.
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
            _collectionPhotoAttrs.put(_tmpKey, null);
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
            _collectionPhotoUpload.put(_tmpKey_1, null);
            final String _tmpKey_2;
            if (_cursor.isNull(_cursorIndexOfBackendId)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
            }
            if (_tmpKey_2 != null) {
              if (!_collectionPhotoExtensions.containsKey(_tmpKey_2)) {
                _collectionPhotoExtensions.put(_tmpKey_2, new ArrayList());
              }
            }
          }
          // This rewind is needed for the mapping loop below, for the same reason as in the paged
          // query.
          _cursor.moveToPosition(-1);
          TimelineDao_Impl.__fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(TimelineDao_Impl.this, _collectionPhotoAttrs);
          TimelineDao_Impl.__fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(TimelineDao_Impl.this, _collectionPhotoUpload);
          TimelineDao_Impl.__fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaExtension(TimelineDao_Impl.this, _collectionPhotoExtensions);
          final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoKitDto _item_1;
            final PhotoMasterEntity _tmpRoot;
            final long _tmpPhotoAutoid;
            _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
            final long _tmpAttrIdP;
            _tmpAttrIdP = _cursor.getLong(_cursorIndexOfAttrIdP);
            final String _tmpBackendId;
            if (_cursor.isNull(_cursorIndexOfBackendId)) {
              _tmpBackendId = null;
            } else {
              _tmpBackendId = _cursor.getString(_cursorIndexOfBackendId);
            }
            final Long _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
            }
            final long _tmpCreatedOrigAt;
            _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfCreatedOrigAt);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSelfUrl;
            if (_cursor.isNull(_cursorIndexOfSelfUrl)) {
              _tmpSelfUrl = null;
            } else {
              _tmpSelfUrl = _cursor.getString(_cursorIndexOfSelfUrl);
            }
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final String _tmpSmallUrl;
            if (_cursor.isNull(_cursorIndexOfSmallUrl)) {
              _tmpSmallUrl = null;
            } else {
              _tmpSmallUrl = _cursor.getString(_cursorIndexOfSmallUrl);
            }
            final String _tmpMiddleUrl;
            if (_cursor.isNull(_cursorIndexOfMiddleUrl)) {
              _tmpMiddleUrl = null;
            } else {
              _tmpMiddleUrl = _cursor.getString(_cursorIndexOfMiddleUrl);
            }
            final String _tmpAlbumThumbUrl;
            if (_cursor.isNull(_cursorIndexOfAlbumThumbUrl)) {
              _tmpAlbumThumbUrl = null;
            } else {
              _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfAlbumThumbUrl);
            }
            final String _tmpContentUrl;
            if (_cursor.isNull(_cursorIndexOfContentUrl)) {
              _tmpContentUrl = null;
            } else {
              _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
            }
            final String _tmpExtensionsUrl;
            if (_cursor.isNull(_cursorIndexOfExtensionsUrl)) {
              _tmpExtensionsUrl = null;
            } else {
              _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfExtensionsUrl);
            }
            final String _tmpExtensionsUrlTemplate;
            if (_cursor.isNull(_cursorIndexOfExtensionsUrlTemplate)) {
              _tmpExtensionsUrlTemplate = null;
            } else {
              _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfExtensionsUrlTemplate);
            }
            final Long _tmpClientCreatedAt;
            if (_cursor.isNull(_cursorIndexOfClientCreatedAt)) {
              _tmpClientCreatedAt = null;
            } else {
              _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfClientCreatedAt);
            }
            final Long _tmpClientModifiedAt;
            if (_cursor.isNull(_cursorIndexOfClientModifiedAt)) {
              _tmpClientModifiedAt = null;
            } else {
              _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfClientModifiedAt);
            }
            final boolean _tmpBackendIsExist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBackendIsExist);
            _tmpBackendIsExist = _tmp != 0;
            final boolean _tmpBackendTrashIsExist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
            _tmpBackendTrashIsExist = _tmp_1 != 0;
            final String _tmpUploadStatus;
            _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            final boolean _tmpIsMyOwnPhoto;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
            _tmpIsMyOwnPhoto = _tmp_3 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_4 != 0;
            _tmpRoot = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
            final PhotoAttributeEntity _tmpPhotoAttr;
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttrIdP);
            _tmpPhotoAttr = _collectionPhotoAttrs.get(_tmpKey_3);
            final EntityMediaUpload _tmpPhotoUpload;
            final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
            _tmpPhotoUpload = _collectionPhotoUpload.get(_tmpKey_4);
            final ArrayList _tmpPhotoExtensionsCollection;
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfBackendId)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
            }
            if (_tmpKey_5 != null) {
              _tmpPhotoExtensionsCollection = _collectionPhotoExtensions.get(_tmpKey_5);
            } else {
              _tmpPhotoExtensionsCollection = new ArrayList();
            }
            _item_1 = new PhotoKitDto(_tmpRoot,_tmpPhotoAttr,_tmpPhotoUpload,_tmpPhotoExtensionsCollection);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must stay usable for later runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing here rather than after each call keeps the query alive for as long as this
        // callable can still run.
        _statement.release();
      }
    });
  }

  @Override
  public LocalFileEntity getLocalFileByLocalId(final long localId) {
    // If several local_file rows share a local_id, only the first returned row is mapped. When
    // there is no match, the method returns null.
    final String _sql = "SELECT * FROM local_file WHERE local_id = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFileAutoid = CursorIndexes.columnIndex(_cursor, "file_autoid");
      final int _cursorIndexOfAttrIdF = CursorIndexes.columnIndex(_cursor, "attr_id_f");
      final int _cursorIndexOfLocalId = CursorIndexes.columnIndex(_cursor, "local_id");
      final int _cursorIndexOfPath = CursorIndexes.columnIndex(_cursor, "path");
      final int _cursorIndexOfBucketIdF = CursorIndexes.columnIndex(_cursor, "bucket_id_f");
      final int _cursorIndexOfTakenAt = CursorIndexes.columnIndex(_cursor, "taken_at");
      final int _cursorIndexOfAddedAt = CursorIndexes.columnIndex(_cursor, "added_at");
      final int _cursorIndexOfModifiedAt = CursorIndexes.columnIndex(_cursor, "modified_at");
      final int _cursorIndexOfIsBucketEnabledF = CursorIndexes.columnIndex(_cursor, "is_bucket_enabled_f");
      final LocalFileEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpFileAutoid;
        _tmpFileAutoid = _cursor.getLong(_cursorIndexOfFileAutoid);
        final long _tmpAttrIdF;
        _tmpAttrIdF = _cursor.getLong(_cursorIndexOfAttrIdF);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpBucketIdF;
        _tmpBucketIdF = _cursor.getString(_cursorIndexOfBucketIdF);
        final long _tmpTakenAt;
        _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
        final long _tmpAddedAt;
        _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        final boolean _tmpIsBucketEnabledF;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBucketEnabledF);
        _tmpIsBucketEnabledF = _tmp != 0;
        _result = new LocalFileEntity(_tmpFileAutoid,_tmpAttrIdF,_tmpLocalId,_tmpPath,_tmpBucketIdF,_tmpTakenAt,_tmpAddedAt,_tmpModifiedAt,_tmpIsBucketEnabledF);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getLocalFileCountByAttrId(final long attrId) {
    // COUNT(*) always yields exactly one row, so no matching files reads as 0 from that row. The
    // fallback below covers only an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM local_file WHERE attr_id_f = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attrId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalFileWithChecksumDto getLocalFileWithChecksumByLocalId(final long localId) {
    // Because of the inner join, a local file whose attr_id_f matches no photo_attr row gives
    // null. That is the same result as no file with that local_id.
    final String _sql = "SELECT local_file.*, photo_attr.checksum\n"
            + "        FROM local_file INNER JOIN photo_attr ON local_file.attr_id_f = photo_attr.attr_autoid\n"
            + "        WHERE local_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFileAutoid = CursorIndexes.columnIndex(_cursor, "file_autoid");
      final int _cursorIndexOfAttrIdF = CursorIndexes.columnIndex(_cursor, "attr_id_f");
      final int _cursorIndexOfLocalId = CursorIndexes.columnIndex(_cursor, "local_id");
      final int _cursorIndexOfPath = CursorIndexes.columnIndex(_cursor, "path");
      final int _cursorIndexOfBucketIdF = CursorIndexes.columnIndex(_cursor, "bucket_id_f");
      final int _cursorIndexOfTakenAt = CursorIndexes.columnIndex(_cursor, "taken_at");
      final int _cursorIndexOfAddedAt = CursorIndexes.columnIndex(_cursor, "added_at");
      final int _cursorIndexOfModifiedAt = CursorIndexes.columnIndex(_cursor, "modified_at");
      final int _cursorIndexOfIsBucketEnabledF = CursorIndexes.columnIndex(_cursor, "is_bucket_enabled_f");
      final int _cursorIndexOfChecksum = CursorIndexes.columnIndex(_cursor, "checksum");
      final LocalFileWithChecksumDto _result;
      if (_cursor.moveToFirst()) {
        final LocalFileEntity _tmpLocalFile;
        final long _tmpFileAutoid;
        _tmpFileAutoid = _cursor.getLong(_cursorIndexOfFileAutoid);
        final long _tmpAttrIdF;
        _tmpAttrIdF = _cursor.getLong(_cursorIndexOfAttrIdF);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpBucketIdF;
        _tmpBucketIdF = _cursor.getString(_cursorIndexOfBucketIdF);
        final long _tmpTakenAt;
        _tmpTakenAt = _cursor.getLong(_cursorIndexOfTakenAt);
        final long _tmpAddedAt;
        _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        final boolean _tmpIsBucketEnabledF;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBucketEnabledF);
        _tmpIsBucketEnabledF = _tmp != 0;
        _tmpLocalFile = new LocalFileEntity(_tmpFileAutoid,_tmpAttrIdF,_tmpLocalId,_tmpPath,_tmpBucketIdF,_tmpTakenAt,_tmpAddedAt,_tmpModifiedAt,_tmpIsBucketEnabledF);
        final String _tmpChecksum;
        // checksum comes from the joined photo_attr row, not from local_file.
        _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
        _result = new LocalFileWithChecksumDto(_tmpLocalFile,_tmpChecksum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
