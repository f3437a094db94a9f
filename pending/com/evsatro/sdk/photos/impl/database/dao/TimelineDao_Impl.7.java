package com.evsatro.sdk.photos.impl.database.dao;

import androidx.collection.ArrayMap;
import collections.LongKeyedMap;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.L_2;
import androidx.room.paging.LimitOffsetPagingSource;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFilterEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;

import androidx.room.util.CursorUtil;
import queries.RoomQueryFactory;
import androidx.room.util.DBUtil;
import strings.BundleHelper;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  @Override
  public List<Long> getBackendMediaByMediaSelfLinks(final List<String> mediaSelfLinks) {
    final StringBuilder _stringBuilder = BundleHelper.newStringBuilder("SELECT photo_autoid FROM photo_master WHERE self_url IN (");
    // Appends one placeholder per link plus the closing clause and returns the argument count
    final int _argCount = K_2.b(mediaSelfLinks, _stringBuilder, ") AND backend_id IS NOT NULL");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_argCount, _sql);
    // Placeholders are bound from index 1 in list order, so the list must not change between
    // building the SQL and binding, or the count will not match.
    int _argIndex = 1;
    for (String _item : mediaSelfLinks) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // This is a blocking query, so it must not run while a suspending transaction is open on this
    // database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_1;
        _item_1 = _cursor.getLong(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getBackendPhotosCount() {
    // Counts backend photos not marked deleted. Rows without backend_id are never counted.
    final String _sql = "SELECT COUNT(*) FROM photo_master \n"
            + "        WHERE backend_id IS NOT NULL\n"
            + "        AND is_deleted = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) yields one row; the else branch returns 0 only if no row is read.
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
  public int getBackendTrashPhotosCount() {
    // Counts backend photos in trash; returns 0 when no row is read.
    final String _sql = "SELECT COUNT(*) FROM photo_master \n"
            + "        WHERE backend_id IS NOT NULL\n"
            + "            AND is_deleted != 0\n"
            + "            AND deleted_at > 0  -- photo is in trash\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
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
  public PhotoFaceEntity getFaceById(final String faceId) {
    // IS rather than = makes the comparison treat NULL as an ordinary value.
    final String _sql = "SELECT * FROM photo_faces WHERE id IS ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, faceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indices are looked up by name once, so the column order of SELECT * does not
      // matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
      final int _cursorIndexOfVector = CursorUtil.getColumnIndexOrThrow(_cursor, "vector");
      final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
      final int _cursorIndexOfLinkFindFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "link_find_faces");
      final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
      final PhotoFaceEntity _result;
      // Only the first matching row is used; the method returns null when no face has this id.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpCoordinates;
        _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
        final String _tmpVector;
        // Only vector is read with a NULL check; the other text columns are read directly.
        if (_cursor.isNull(_cursorIndexOfVector)) {
          _tmpVector = null;
        } else {
          _tmpVector = _cursor.getString(_cursorIndexOfVector);
        }
        final String _tmpLinkSelf;
        _tmpLinkSelf = _cursor.getString(_cursorIndexOfLinkSelf);
        final String _tmpLinkFindFaces;
        _tmpLinkFindFaces = _cursor.getString(_cursorIndexOfLinkFindFaces);
        final boolean _tmpIsExists;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExists);
        // Any non-zero stored value reads as true.
        _tmpIsExists = _tmp != 0;
        _result = new PhotoFaceEntity(_tmpId,_tmpDescription,_tmpCoordinates,_tmpVector,_tmpLinkSelf,_tmpLinkFindFaces,_tmpIsExists);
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
  public PagingSource<Integer, PhotoKitDto> getFacePhotosItemPagingSource(final String faceId) {
    // The inner JOIN drops photos with no photo_attr row. The LEFT JOINs keep backend-only photos,
    // whose bucket columns are then NULL. The OR keeps such a photo and hides a local-only photo
    // whose bucket is disabled. IS in the subquery matches NULL as a value, unlike =.
    final String _sql = "\n"
            + "        SELECT * FROM photo_master\n"
            + "            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "            LEFT JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n"
            + "            LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n"
            + "        WHERE\n"
            + "            is_deleted = 0\n"
            + "            AND\n"
            + "            (bucket.is_enabled = 1 OR photo_master.backend_id IS NOT NULL)\n"
            + "            AND \n"
            + "            photo_master.is_my_own_photo = 1\n"
            + "            AND\n"
            + "            photo_autoid IN (SELECT id_photo FROM face_to_photo WHERE id_face IS ?)\n"
            + "        ORDER BY created_orig_at DESC \n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, faceId);
    // The table list includes photo_upload and photo_extensions, which the SQL never reads but the
    // batch loads do, so a change in any of them also affects this source.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement,__db,"photo_attr","photo_upload","photo_extensions","photo_master","local_file","bucket","face_to_photo") {
      @Override
      public List<PhotoKitDto> convertRows(final Cursor _cursor) {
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
        // Maps from key to related row, filled by the batch loads before the items are built.
        final LongKeyedMap _collectionPhotoAttribute = new LongKeyedMap();
        final LongKeyedMap _collectionMediaUpload = new LongKeyedMap();
        final ArrayMap _collectionMediaExtension = new ArrayMap();
        // The first pass only collects keys for the batch loads. Putting a null value makes
        // repeated keys collapse to one entry, so each related row is loaded once.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
          _collectionPhotoAttribute.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
          _collectionMediaUpload.put(_tmpKey_1, null);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
          }
          // Only rows with a backend_id get an extensions entry. Rows without one get a fresh
          // empty list when items are built.
          if (_tmpKey_2 != null) {
            if (!_collectionMediaExtension.containsKey(_tmpKey_2)) {
              _collectionMediaExtension.put(_tmpKey_2, new ArrayList<>());
            }
          }
        }
        // Rewinds to before the first row so the second loop's first moveToNext lands on row 0.
        // Without it the first pass leaves the cursor past the end and the method returns an empty
        // list.
        _cursor.moveToPosition(-1);
        // Related rows are loaded once for all collected keys. The building loop below then reads
        // them back from the same maps by key.
        TimelineDao_Impl.loadPhotoAttributes(TimelineDao_Impl.this, _collectionPhotoAttribute);
        TimelineDao_Impl.loadPhotoUploads(TimelineDao_Impl.this, _collectionMediaUpload);
        TimelineDao_Impl.loadPhotoExtensions(TimelineDao_Impl.this, _collectionMediaExtension);
        final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PhotoKitDto _item;
          final PhotoMasterEntity _tmpPhotoMaster;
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
          // created_orig_at and upload_status are read without a NULL check, unlike the other
          // nullable columns.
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
          _tmpPhotoMaster = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
          final PhotoAttributeEntity _tmpAttrEntity;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttrIdP);
          // The attribute is looked up by attr_id_p and the upload by photo_autoid, the same keys
          // collected in the first pass.
          _tmpAttrEntity = (PhotoAttributeEntity) _collectionPhotoAttribute.get(_tmpKey_3);
          final EntityMediaUpload _tmpUploadEntity;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
          _tmpUploadEntity = (EntityMediaUpload) _collectionMediaUpload.get(_tmpKey_4);
          final ArrayList _tmpExtensionsEntities;
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
          }
          // A row with no backend_id always gets an empty list rather than null.
          _tmpExtensionsEntities = _tmpKey_5 != null ? (ArrayList) _collectionMediaExtension.get(_tmpKey_5) : new ArrayList<>();
          _item = new PhotoKitDto(_tmpPhotoMaster,_tmpAttrEntity,_tmpUploadEntity,_tmpExtensionsEntities);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public PhotoFilterEntity getFilter() {
    final String _sql = "SELECT * FROM photo_filter LIMIT 1";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFilterAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_autoid");
      final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfIsFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorites");
      final PhotoFilterEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpFilterAutoid;
        _tmpFilterAutoid = _cursor.getLong(_cursorIndexOfFilterAutoid);
        final Boolean _tmpIsUploaded;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsUploaded)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
        }
        // Null stays null here, so an unset filter is kept distinct from false; the queries treat
        // a NULL column as no filtering.
        _tmpIsUploaded = _tmp == null ? null : _tmp != 0;
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        final Boolean _tmpIsFavorites;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsFavorites)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorites);
        }
        _tmpIsFavorites = _tmp_1 == null ? null : _tmp_1 != 0;
        _result = new PhotoFilterEntity(_tmpFilterAutoid,_tmpIsUploaded,_tmpMediaType,_tmpIsFavorites);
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
  public Observable<List<PhotoKitDto>> getFilteredTimelineItemsInRangeAsync(final long from,
      final long to) {
    // Each CASE reads the single photo_filter row through a subquery. If the table is empty or the
    // column is NULL, the subquery yields NULL, the CASE falls to ELSE 1, and that filter is off.
    // The range is inclusive at both ends: from=100, to=200 keeps rows with created_orig_at 100
    // and 200. With from greater than to, nothing matches.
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
            + "            AND\n"
            + "            created_orig_at >= ?\n"
            + "            AND\n"
            + "            created_orig_at <= ?\n"
            + "            AND\n"
            + "            is_my_own_photo = 1\n"
            + "        ORDER BY created_orig_at DESC \n"
            + "    ";
    // Two arguments: the lower and upper created_orig_at bounds, in that order.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(2, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    // photo_filter is listed with the joined tables because the query reads it in subqueries.
    // photo_upload and photo_extensions are listed because the batch loads read them, not the SQL.
    return L_2.a(__db, true, new String[]{"photo_attr",
        "photo_upload",
        "photo_extensions",
        "photo_master",
        "local_file",
        "bucket",
        "photo_filter"}, new Callable<List<PhotoKitDto>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<PhotoKitDto> call() throws Exception {
        // The main query and the three batch loads run in one transaction, so the rows and their
        // attributes, uploads and extensions are read from the same database state. The
        // transaction is marked successful only after every item is built; endTransaction runs in
        // the finally block either way.
        getDb(TimelineDao_Impl.this).beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(getDb(TimelineDao_Impl.this), _statement, true);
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
            final LongKeyedMap _collectionPhotoAttribute = new LongKeyedMap(null);
            final LongKeyedMap _collectionMediaUpload = new LongKeyedMap(null);
            final ArrayMap _collectionMediaExtension = new ArrayMap(0);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
              _collectionPhotoAttribute.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _collectionMediaUpload.put(_tmpKey_1, null);
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionMediaExtension.containsKey(_tmpKey_2)) {
                  _collectionMediaExtension.put(_tmpKey_2, new ArrayList<>());
                }
              }
            }
            // Same rewind as the paging source: the key-collecting pass has consumed the cursor,
            // and the building loop needs to start again at row 0.
            _cursor.moveToPosition(-1);
            TimelineDao_Impl.loadPhotoAttributes(TimelineDao_Impl.this, _collectionPhotoAttribute);
            TimelineDao_Impl.loadPhotoUploads(TimelineDao_Impl.this, _collectionMediaUpload);
            TimelineDao_Impl.loadPhotoExtensions(TimelineDao_Impl.this, _collectionMediaExtension);
            // The list is sized from the row count, which the first pass already established.
            final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoKitDto _item;
              final PhotoMasterEntity _tmpPhotoMaster;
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
              _tmpPhotoMaster = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
              final PhotoAttributeEntity _tmpAttrEntity;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttrIdP);
              _tmpAttrEntity = (PhotoAttributeEntity) _collectionPhotoAttribute.get(_tmpKey_3);
              final EntityMediaUpload _tmpUploadEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _tmpUploadEntity = (EntityMediaUpload) _collectionMediaUpload.get(_tmpKey_4);
              final ArrayList _tmpExtensionsEntities;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
              }
              _tmpExtensionsEntities = _tmpKey_5 != null ? (ArrayList) _collectionMediaExtension.get(_tmpKey_5) : new ArrayList<>();
              _item = new PhotoKitDto(_tmpPhotoMaster,_tmpAttrEntity,_tmpUploadEntity,_tmpExtensionsEntities);
              _result.add(_item);
            }
            // Marked successful only after every row has been turned into an item. An exception
            // before this line ends the transaction without it.
            getDb(TimelineDao_Impl.this).setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally, before endTransaction in the outer one.
            _cursor.close();
          }
        } finally {
          getDb(TimelineDao_Impl.this).endTransaction();
        }
      }
    });
  }

}
