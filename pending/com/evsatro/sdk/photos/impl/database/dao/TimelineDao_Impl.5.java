package com.evsatro.sdk.photos.impl.database.dao;

import androidx.collection.ArrayMap;
import U.m_2;

import android.database.Cursor;
import androidx.paging.PagingSource;
import androidx.room.L_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import io.reactivex.Observable;

/**
 * Room DAO implementation. Each result row becomes a PhotoKitDto combining the master row with its
 * attribute, its upload, and its extensions list.
 */
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  @Override
  public Observable<List<PhotoKitDto>> getAllTimelineItemsInRangeAsync(final long from,
      final long to) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // The inner JOIN drops master rows that have no photo_attr row. The LEFT JOINs keep photos
    // with no local file or bucket. For those, bucket.is_enabled is NULL, so only a non-null
    // backend_id lets them through. Both range ends are inclusive: from=100, to=200 keeps
    // created_orig_at 100 and 200. When from > to, nothing matches. The newest rows come first.
    final String _sql = "\n        SELECT * FROM photo_master\n            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n            LEFT JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n            LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n        WHERE\n            is_deleted = 0\n            AND\n            (bucket.is_enabled = 1  OR backend_id IS NOT NULL)\n            AND\n            created_orig_at >= ?\n            AND\n            created_orig_at <= ?\n            AND \n            is_my_own_photo = 1\n        ORDER BY created_orig_at DESC \n    ";
    final RoomSQLiteQuery _statement = B3.d_2.k(2, _sql);
    // SQLite bind indexes start at 1. Index 1 is the lower bound and index 2 the upper, matching
    // the order of the two placeholders in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    // The table list also names photo_upload and photo_extensions. The SQL never reads them; only
    // the relation loads do. Any new table read by this method belongs here too.
    return L_2.a(__db, true, new String[] {"photo_attr",
        "photo_upload",
        "photo_extensions",
        "photo_master",
        "local_file",
        "bucket"}, new Callable<List<PhotoKitDto>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<PhotoKitDto> call() throws Exception {
        // The main query and the three relation loads run in one transaction, so they all read the
        // same database state. Without it, a row changed between the queries could leave a photo
        // paired with relation data that no longer matches it.
        getDb(TimelineDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = P9.b_2.J(getDb(TimelineDao_Impl.this), _statement, true);
          try {
            final int _cursorIndexOfPhotoAutoid = B.d_2.w(_cursor, "photo_autoid");
            final int _cursorIndexOfPhotoAttrId = B.d_2.w(_cursor, "attr_id_p");
            final int _cursorIndexOfPhotoBackendId = B.d_2.w(_cursor, "backend_id");
            final int _cursorIndexOfPhotoUserId = B.d_2.w(_cursor, "user_id");
            final int _cursorIndexOfPhotoCreatedAt = B.d_2.w(_cursor, "created_at");
            final int _cursorIndexOfPhotoUpdatedAt = B.d_2.w(_cursor, "updated_at");
            final int _cursorIndexOfPhotoDeletedAt = B.d_2.w(_cursor, "deleted_at");
            final int _cursorIndexOfPhotoCreatedOrigAt = B.d_2.w(_cursor, "created_orig_at");
            final int _cursorIndexOfPhotoDescription = B.d_2.w(_cursor, "description");
            final int _cursorIndexOfPhotoSelfUrl = B.d_2.w(_cursor, "self_url");
            final int _cursorIndexOfPhotoPreviewUrl = B.d_2.w(_cursor, "preview_url");
            final int _cursorIndexOfPhotoSmallUrl = B.d_2.w(_cursor, "small_url");
            final int _cursorIndexOfPhotoMiddleUrl = B.d_2.w(_cursor, "middle_url");
            final int _cursorIndexOfPhotoAlbumThumbUrl = B.d_2.w(_cursor, "album_thumb_url");
            final int _cursorIndexOfPhotoContentUrl = B.d_2.w(_cursor, "content_url");
            final int _cursorIndexOfPhotoExtensionsUrl = B.d_2.w(_cursor, "extensions_url");
            final int _cursorIndexOfPhotoExtensionsUrlTemplate = B.d_2.w(_cursor, "extensions_url_template");
            final int _cursorIndexOfPhotoClientCreatedAt = B.d_2.w(_cursor, "client_created_at");
            final int _cursorIndexOfPhotoClientModifiedAt = B.d_2.w(_cursor, "client_modified_at");
            final int _cursorIndexOfPhotoBackendIsExist = B.d_2.w(_cursor, "backend_is_exist");
            final int _cursorIndexOfPhotoBackendTrashIsExist = B.d_2.w(_cursor, "backend_trash_is_exist");
            final int _cursorIndexOfPhotoUploadStatus = B.d_2.w(_cursor, "upload_status");
            final int _cursorIndexOfPhotoIsDeleted = B.d_2.w(_cursor, "is_deleted");
            final int _cursorIndexOfPhotoIsMyOwnPhoto = B.d_2.w(_cursor, "is_my_own_photo");
            final int _cursorIndexOfPhotoIsFavorite = B.d_2.w(_cursor, "is_favorite");
            final m_2 _collectionPhotoAttributeEntity = new m_2();
            final m_2 _collectionUploads = new m_2();
            final ArrayMap _collectionExtensions = new ArrayMap();
            // First pass collects the relation keys so related rows can be loaded in bulk.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfPhotoAttrId);
              _collectionPhotoAttributeEntity.h(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _collectionUploads.h(_tmpKey_1, null);
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfPhotoBackendId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfPhotoBackendId);
              }
              // Only the first row with a given backend id creates a list. Rows that share a
              // backend id get the same list instance. Rows with a NULL backend id add no key, so
              // no extensions are loaded for them.
              if (_tmpKey_2 != null && !_collectionExtensions.containsKey(_tmpKey_2)) {
                _collectionExtensions.put(_tmpKey_2, new ArrayList());
              }
            }
            // Rewinds to before the first row so the second loop starts again from the top.
            // Without it the cursor stays past the last row, the second loop never runs, and the
            // result is always empty.
            _cursor.moveToPosition(-1);
            loadPhotoAttributes(TimelineDao_Impl.this, _collectionPhotoAttributeEntity);
            loadPhotoUploads(TimelineDao_Impl.this, _collectionUploads);
            loadPhotoExtensions(TimelineDao_Impl.this, _collectionExtensions);
            // Sized to the row count. It holds one DTO per row, in the SQL order.
            final ArrayList<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoMasterEntity _item;
              final long _tmpPhotoAutoid;
              _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              final long _tmpAttrId;
              _tmpAttrId = _cursor.getLong(_cursorIndexOfPhotoAttrId);
              final String _tmpBackendId;
              if (_cursor.isNull(_cursorIndexOfPhotoBackendId)) {
                _tmpBackendId = null;
              } else {
                _tmpBackendId = _cursor.getString(_cursorIndexOfPhotoBackendId);
              }
              final Long _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfPhotoUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getLong(_cursorIndexOfPhotoUserId);
              }
              final Long _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfPhotoCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfPhotoCreatedAt);
              }
              final Long _tmpUpdatedAt;
              if (_cursor.isNull(_cursorIndexOfPhotoUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfPhotoUpdatedAt);
              }
              final Long _tmpDeletedAt;
              if (_cursor.isNull(_cursorIndexOfPhotoDeletedAt)) {
                _tmpDeletedAt = null;
              } else {
                _tmpDeletedAt = _cursor.getLong(_cursorIndexOfPhotoDeletedAt);
              }
              final long _tmpCreatedOrigAt;
              _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfPhotoCreatedOrigAt);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfPhotoDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfPhotoDescription);
              }
              final String _tmpSelfUrl;
              if (_cursor.isNull(_cursorIndexOfPhotoSelfUrl)) {
                _tmpSelfUrl = null;
              } else {
                _tmpSelfUrl = _cursor.getString(_cursorIndexOfPhotoSelfUrl);
              }
              final String _tmpPreviewUrl;
              if (_cursor.isNull(_cursorIndexOfPhotoPreviewUrl)) {
                _tmpPreviewUrl = null;
              } else {
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPhotoPreviewUrl);
              }
              final String _tmpSmallUrl;
              if (_cursor.isNull(_cursorIndexOfPhotoSmallUrl)) {
                _tmpSmallUrl = null;
              } else {
                _tmpSmallUrl = _cursor.getString(_cursorIndexOfPhotoSmallUrl);
              }
              final String _tmpMiddleUrl;
              if (_cursor.isNull(_cursorIndexOfPhotoMiddleUrl)) {
                _tmpMiddleUrl = null;
              } else {
                _tmpMiddleUrl = _cursor.getString(_cursorIndexOfPhotoMiddleUrl);
              }
              final String _tmpAlbumThumbUrl;
              if (_cursor.isNull(_cursorIndexOfPhotoAlbumThumbUrl)) {
                _tmpAlbumThumbUrl = null;
              } else {
                _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfPhotoAlbumThumbUrl);
              }
              final String _tmpContentUrl;
              if (_cursor.isNull(_cursorIndexOfPhotoContentUrl)) {
                _tmpContentUrl = null;
              } else {
                _tmpContentUrl = _cursor.getString(_cursorIndexOfPhotoContentUrl);
              }
              final String _tmpExtensionsUrl;
              if (_cursor.isNull(_cursorIndexOfPhotoExtensionsUrl)) {
                _tmpExtensionsUrl = null;
              } else {
                _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfPhotoExtensionsUrl);
              }
              final String _tmpExtensionsUrlTemplate;
              if (_cursor.isNull(_cursorIndexOfPhotoExtensionsUrlTemplate)) {
                _tmpExtensionsUrlTemplate = null;
              } else {
                _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfPhotoExtensionsUrlTemplate);
              }
              final Long _tmpClientCreatedAt;
              if (_cursor.isNull(_cursorIndexOfPhotoClientCreatedAt)) {
                _tmpClientCreatedAt = null;
              } else {
                _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfPhotoClientCreatedAt);
              }
              final Long _tmpClientModifiedAt;
              if (_cursor.isNull(_cursorIndexOfPhotoClientModifiedAt)) {
                _tmpClientModifiedAt = null;
              } else {
                _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfPhotoClientModifiedAt);
              }
              final boolean _tmpBackendIsExist;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPhotoBackendIsExist);
              // Booleans are stored as integers. Any non-zero value reads as true.
              _tmpBackendIsExist = _tmp != 0;
              final boolean _tmpBackendTrashIsExist;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPhotoBackendTrashIsExist);
              _tmpBackendTrashIsExist = _tmp_1 != 0;
              final String _tmpUploadStatus;
              _tmpUploadStatus = _cursor.getString(_cursorIndexOfPhotoUploadStatus);
              final boolean _tmpIsDeleted;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfPhotoIsDeleted);
              _tmpIsDeleted = _tmp_2 != 0;
              final boolean _tmpIsMyOwnPhoto;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfPhotoIsMyOwnPhoto);
              _tmpIsMyOwnPhoto = _tmp_3 != 0;
              final boolean _tmpIsFavorite;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoIsFavorite);
              _tmpIsFavorite = _tmp_4 != 0;
              // Arguments are positional. Their order must match the PhotoMasterEntity constructor
              // exactly. Adjacent Long and String parameters would accept a swap without a compile
              // error.
              _item = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrId,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
              final PhotoAttributeEntity _tmpAttributeEntity;
              // Looked up by the same attr_id_p value that was collected as a key in the first
              // pass.
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfPhotoAttrId);
              _tmpAttributeEntity = (PhotoAttributeEntity) _collectionPhotoAttributeEntity.d(_tmpKey_3);
              final EntityMediaUpload _tmpEntityMediaUpload;
              // Keyed by photo_autoid, as collected in the first pass.
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _tmpEntityMediaUpload = (EntityMediaUpload) _collectionUploads.d(_tmpKey_4);
              final ArrayList _tmpExtensions;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfPhotoBackendId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfPhotoBackendId);
              }
              // A NULL backend id gets a fresh empty list, so PhotoKitDto never gets a null
              // extensions list from that branch. A non-null id was given an entry in the first
              // pass.
              if (_tmpKey_5 != null) {
                _tmpExtensions = (ArrayList) _collectionExtensions.get(_tmpKey_5);
              } else {
                _tmpExtensions = new ArrayList();
              }
              _result.add(new PhotoKitDto(_item, _tmpAttributeEntity, _tmpEntityMediaUpload, _tmpExtensions));
            }
            // Success is marked only after the whole list is built. Any exception before this
            // point ends the transaction without it.
            getDb(TimelineDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed inside the transaction, before endTransaction, on both the
            // normal and the failing path.
            _cursor.close();
          }
        } finally {
          // Always runs, even when the query or a relation load throws, so the transaction is
          // never left open on this connection.
          getDb(TimelineDao_Impl.this).endTransaction();
        }
      }
    });
  }

  @Override
  public PagingSource<Integer, PhotoKitDto> getAllTimelineItemsPagingSource() {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // Same filters as the ranged query, without the date bounds. The fixed ORDER BY keeps row
    // positions stable across the LIMIT/OFFSET pages the paging source adds.
    final String _sql = "\n        SELECT * FROM photo_master\n            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n            LEFT JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n            LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n        WHERE\n            is_deleted = 0\n            AND\n            (bucket.is_enabled = 1 OR photo_master.backend_id IS NOT NULL)\n            AND \n            photo_master.is_my_own_photo = 1\n        ORDER BY created_orig_at DESC \n    ";
    final RoomSQLiteQuery _statement = B3.d_2.k(0, _sql);
    // LimitOffsetPagingSource invalidates itself when any listed table changes. photo_upload and
    // photo_extensions are listed because the relation loads in convertRows read them, even though
    // the SQL does not.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement, __db, "photo_attr","photo_upload","photo_extensions","photo_master","local_file","bucket") {
      @Override
      public List<PhotoKitDto> convertRows(final Cursor _cursor) {
        final int _cursorIndexOfPhotoAutoid = B.d_2.w(_cursor, "photo_autoid");
        final int _cursorIndexOfPhotoAttrId = B.d_2.w(_cursor, "attr_id_p");
        final int _cursorIndexOfPhotoBackendId = B.d_2.w(_cursor, "backend_id");
        final int _cursorIndexOfPhotoUserId = B.d_2.w(_cursor, "user_id");
        final int _cursorIndexOfPhotoCreatedAt = B.d_2.w(_cursor, "created_at");
        final int _cursorIndexOfPhotoUpdatedAt = B.d_2.w(_cursor, "updated_at");
        final int _cursorIndexOfPhotoDeletedAt = B.d_2.w(_cursor, "deleted_at");
        final int _cursorIndexOfPhotoCreatedOrigAt = B.d_2.w(_cursor, "created_orig_at");
        final int _cursorIndexOfPhotoDescription = B.d_2.w(_cursor, "description");
        final int _cursorIndexOfPhotoSelfUrl = B.d_2.w(_cursor, "self_url");
        final int _cursorIndexOfPhotoPreviewUrl = B.d_2.w(_cursor, "preview_url");
        final int _cursorIndexOfPhotoSmallUrl = B.d_2.w(_cursor, "small_url");
        final int _cursorIndexOfPhotoMiddleUrl = B.d_2.w(_cursor, "middle_url");
        final int _cursorIndexOfPhotoAlbumThumbUrl = B.d_2.w(_cursor, "album_thumb_url");
        final int _cursorIndexOfPhotoContentUrl = B.d_2.w(_cursor, "content_url");
        final int _cursorIndexOfPhotoExtensionsUrl = B.d_2.w(_cursor, "extensions_url");
        final int _cursorIndexOfPhotoExtensionsUrlTemplate = B.d_2.w(_cursor, "extensions_url_template");
        final int _cursorIndexOfPhotoClientCreatedAt = B.d_2.w(_cursor, "client_created_at");
        final int _cursorIndexOfPhotoClientModifiedAt = B.d_2.w(_cursor, "client_modified_at");
        final int _cursorIndexOfPhotoBackendIsExist = B.d_2.w(_cursor, "backend_is_exist");
        final int _cursorIndexOfPhotoBackendTrashIsExist = B.d_2.w(_cursor, "backend_trash_is_exist");
        final int _cursorIndexOfPhotoUploadStatus = B.d_2.w(_cursor, "upload_status");
        final int _cursorIndexOfPhotoIsDeleted = B.d_2.w(_cursor, "is_deleted");
        final int _cursorIndexOfPhotoIsMyOwnPhoto = B.d_2.w(_cursor, "is_my_own_photo");
        final int _cursorIndexOfPhotoIsFavorite = B.d_2.w(_cursor, "is_favorite");
        final m_2 _collectionPhotoAttributeEntity = new m_2();
        final m_2 _collectionUploads = new m_2();
        final ArrayMap _collectionExtensions = new ArrayMap();
        // First pass collects the relation keys so related rows can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfPhotoAttrId);
          _collectionPhotoAttributeEntity.h(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
          _collectionUploads.h(_tmpKey_1, null);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfPhotoBackendId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfPhotoBackendId);
          }
          // First occurrence wins. Rows sharing a backend id share one list, and NULL ids add no
          // key.
          if (_tmpKey_2 != null && !_collectionExtensions.containsKey(_tmpKey_2)) {
            _collectionExtensions.put(_tmpKey_2, new ArrayList());
          }
        }
        // Rewind so the second loop sees the page's rows again. Without it the page converts to an
        // empty list.
        _cursor.moveToPosition(-1);
        loadPhotoAttributes(TimelineDao_Impl.this, _collectionPhotoAttributeEntity);
        loadPhotoUploads(TimelineDao_Impl.this, _collectionUploads);
        loadPhotoExtensions(TimelineDao_Impl.this, _collectionExtensions);
        final ArrayList<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PhotoMasterEntity _item;
          final long _tmpPhotoAutoid;
          _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
          final long _tmpAttrId;
          _tmpAttrId = _cursor.getLong(_cursorIndexOfPhotoAttrId);
          final String _tmpBackendId;
          if (_cursor.isNull(_cursorIndexOfPhotoBackendId)) {
            _tmpBackendId = null;
          } else {
            _tmpBackendId = _cursor.getString(_cursorIndexOfPhotoBackendId);
          }
          final Long _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfPhotoUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getLong(_cursorIndexOfPhotoUserId);
          }
          final Long _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfPhotoCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfPhotoCreatedAt);
          }
          final Long _tmpUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfPhotoUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfPhotoUpdatedAt);
          }
          final Long _tmpDeletedAt;
          if (_cursor.isNull(_cursorIndexOfPhotoDeletedAt)) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfPhotoDeletedAt);
          }
          final long _tmpCreatedOrigAt;
          _tmpCreatedOrigAt = _cursor.getLong(_cursorIndexOfPhotoCreatedOrigAt);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfPhotoDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfPhotoDescription);
          }
          final String _tmpSelfUrl;
          if (_cursor.isNull(_cursorIndexOfPhotoSelfUrl)) {
            _tmpSelfUrl = null;
          } else {
            _tmpSelfUrl = _cursor.getString(_cursorIndexOfPhotoSelfUrl);
          }
          final String _tmpPreviewUrl;
          if (_cursor.isNull(_cursorIndexOfPhotoPreviewUrl)) {
            _tmpPreviewUrl = null;
          } else {
            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPhotoPreviewUrl);
          }
          final String _tmpSmallUrl;
          if (_cursor.isNull(_cursorIndexOfPhotoSmallUrl)) {
            _tmpSmallUrl = null;
          } else {
            _tmpSmallUrl = _cursor.getString(_cursorIndexOfPhotoSmallUrl);
          }
          final String _tmpMiddleUrl;
          if (_cursor.isNull(_cursorIndexOfPhotoMiddleUrl)) {
            _tmpMiddleUrl = null;
          } else {
            _tmpMiddleUrl = _cursor.getString(_cursorIndexOfPhotoMiddleUrl);
          }
          final String _tmpAlbumThumbUrl;
          if (_cursor.isNull(_cursorIndexOfPhotoAlbumThumbUrl)) {
            _tmpAlbumThumbUrl = null;
          } else {
            _tmpAlbumThumbUrl = _cursor.getString(_cursorIndexOfPhotoAlbumThumbUrl);
          }
          final String _tmpContentUrl;
          if (_cursor.isNull(_cursorIndexOfPhotoContentUrl)) {
            _tmpContentUrl = null;
          } else {
            _tmpContentUrl = _cursor.getString(_cursorIndexOfPhotoContentUrl);
          }
          final String _tmpExtensionsUrl;
          if (_cursor.isNull(_cursorIndexOfPhotoExtensionsUrl)) {
            _tmpExtensionsUrl = null;
          } else {
            _tmpExtensionsUrl = _cursor.getString(_cursorIndexOfPhotoExtensionsUrl);
          }
          final String _tmpExtensionsUrlTemplate;
          if (_cursor.isNull(_cursorIndexOfPhotoExtensionsUrlTemplate)) {
            _tmpExtensionsUrlTemplate = null;
          } else {
            _tmpExtensionsUrlTemplate = _cursor.getString(_cursorIndexOfPhotoExtensionsUrlTemplate);
          }
          final Long _tmpClientCreatedAt;
          if (_cursor.isNull(_cursorIndexOfPhotoClientCreatedAt)) {
            _tmpClientCreatedAt = null;
          } else {
            _tmpClientCreatedAt = _cursor.getLong(_cursorIndexOfPhotoClientCreatedAt);
          }
          final Long _tmpClientModifiedAt;
          if (_cursor.isNull(_cursorIndexOfPhotoClientModifiedAt)) {
            _tmpClientModifiedAt = null;
          } else {
            _tmpClientModifiedAt = _cursor.getLong(_cursorIndexOfPhotoClientModifiedAt);
          }
          final boolean _tmpBackendIsExist;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPhotoBackendIsExist);
          _tmpBackendIsExist = _tmp != 0;
          final boolean _tmpBackendTrashIsExist;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfPhotoBackendTrashIsExist);
          _tmpBackendTrashIsExist = _tmp_1 != 0;
          final String _tmpUploadStatus;
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfPhotoUploadStatus);
          final boolean _tmpIsDeleted;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfPhotoIsDeleted);
          _tmpIsDeleted = _tmp_2 != 0;
          final boolean _tmpIsMyOwnPhoto;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPhotoIsMyOwnPhoto);
          _tmpIsMyOwnPhoto = _tmp_3 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPhotoIsFavorite);
          _tmpIsFavorite = _tmp_4 != 0;
          // Positional arguments: keep the order identical to the PhotoMasterEntity constructor
          // and to the ranged query's mapping.
          _item = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrId,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
          final PhotoAttributeEntity _tmpAttributeEntity;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfPhotoAttrId);
          _tmpAttributeEntity = (PhotoAttributeEntity) _collectionPhotoAttributeEntity.d(_tmpKey_3);
          final EntityMediaUpload _tmpEntityMediaUpload;
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
          _tmpEntityMediaUpload = (EntityMediaUpload) _collectionUploads.d(_tmpKey_4);
          final ArrayList _tmpExtensions;
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfPhotoBackendId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfPhotoBackendId);
          }
          // A NULL backend id gets a new empty list. A non-null id had its entry added in the
          // first pass over this page.
          if (_tmpKey_5 != null) {
            _tmpExtensions = (ArrayList) _collectionExtensions.get(_tmpKey_5);
          } else {
            _tmpExtensions = new ArrayList();
          }
          _result.add(new PhotoKitDto(_item, _tmpAttributeEntity, _tmpEntityMediaUpload, _tmpExtensions));
        }
        return _result;
      }
    };
  }
}
