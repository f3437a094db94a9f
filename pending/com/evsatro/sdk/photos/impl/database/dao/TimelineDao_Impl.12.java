package com.evsatro.sdk.photos.impl.database.dao;

import bundles.BundleHelper;

import androidx.collection.ArrayMap;
import collections.LongKeyedMap;

import cursors.CursorColumns;

import androidx.room.util.DBUtil;

import io.reactivex.Observable;

import roomquery.RoomQueryFactory;

import textutil.ViewFinder;

import android.database.Cursor;
import androidx.room.L_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads timeline entries from photo_master joined with photo_attr. Each row is wrapped in a
 * PhotoKitDto together with its attribute, upload and extension relations.
 */
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  /**
   * Looks up one entry by backend id. Returns the first joined row with its relations, or null
   * when nothing matches.
   */
  @Override
  public PhotoKitDto getTimelineItemByBackendId(final String backendId) {
    final String _sql = "\n"
            + "        SELECT * FROM photo_master\n"
            + "            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "        WHERE\n"
            + "            backend_id = ?\n"
            + "    ";
    // The count of 1 matches the single placeholder in the query. Adding a parameter to the SQL
    // means raising this number and binding it below.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, backendId);
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed on every path, so everything that reads it sits inside the try
    // whose finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, true);
    try {
      final int _cursorIndexOfPhotoAutoid = CursorColumns.indexOf(_cursor, "photo_autoid");
      final int _cursorIndexOfAttrIdP = CursorColumns.indexOf(_cursor, "attr_id_p");
      final int _cursorIndexOfBackendId = CursorColumns.indexOf(_cursor, "backend_id");
      final int _cursorIndexOfUserId = CursorColumns.indexOf(_cursor, "user_id");
      final int _cursorIndexOfCreatedAt = CursorColumns.indexOf(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorColumns.indexOf(_cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorColumns.indexOf(_cursor, "deleted_at");
      final int _cursorIndexOfCreatedOrigAt = CursorColumns.indexOf(_cursor, "created_orig_at");
      final int _cursorIndexOfDescription = CursorColumns.indexOf(_cursor, "description");
      final int _cursorIndexOfSelfUrl = CursorColumns.indexOf(_cursor, "self_url");
      final int _cursorIndexOfPreviewUrl = CursorColumns.indexOf(_cursor, "preview_url");
      final int _cursorIndexOfSmallUrl = CursorColumns.indexOf(_cursor, "small_url");
      final int _cursorIndexOfMiddleUrl = CursorColumns.indexOf(_cursor, "middle_url");
      final int _cursorIndexOfAlbumThumbUrl = CursorColumns.indexOf(_cursor, "album_thumb_url");
      final int _cursorIndexOfContentUrl = CursorColumns.indexOf(_cursor, "content_url");
      final int _cursorIndexOfExtensionsUrl = CursorColumns.indexOf(_cursor, "extensions_url");
      final int _cursorIndexOfExtensionsUrlTemplate = CursorColumns.indexOf(_cursor, "extensions_url_template");
      final int _cursorIndexOfClientCreatedAt = CursorColumns.indexOf(_cursor, "client_created_at");
      final int _cursorIndexOfClientModifiedAt = CursorColumns.indexOf(_cursor, "client_modified_at");
      final int _cursorIndexOfBackendIsExist = CursorColumns.indexOf(_cursor, "backend_is_exist");
      final int _cursorIndexOfBackendTrashIsExist = CursorColumns.indexOf(_cursor, "backend_trash_is_exist");
      final int _cursorIndexOfUploadStatus = CursorColumns.indexOf(_cursor, "upload_status");
      final int _cursorIndexOfIsDeleted = CursorColumns.indexOf(_cursor, "is_deleted");
      final int _cursorIndexOfIsMyOwnPhoto = CursorColumns.indexOf(_cursor, "is_my_own_photo");
      final int _cursorIndexOfIsFavorite = CursorColumns.indexOf(_cursor, "is_favorite");
      // Each map starts with one null-valued entry per key found in the key pass; the three fetch
      // calls below fill in the values. Duplicate keys from several rows collapse into one entry,
      // so each related row is loaded once.
      final LongKeyedMap<PhotoAttributeEntity> _collectionAttr = new LongKeyedMap<PhotoAttributeEntity>(null);
      final LongKeyedMap<EntityMediaUpload> _collectionUpload = new LongKeyedMap<EntityMediaUpload>(null);
      final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>(0);
      // Collect the relation keys first so the related rows can be loaded in bulk
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
        _collectionAttr.put(_tmpKey, null);
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
        _collectionUpload.put(_tmpKey_1, null);
        final String _tmpKey_2;
        if (_cursor.isNull(_cursorIndexOfBackendId)) {
          _tmpKey_2 = null;
        } else {
          _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
        }
        if (_tmpKey_2 != null) {
          // The guard keeps an already created list from being replaced when two rows carry the
          // same backend id. That is what makes those rows share one list later.
          if (!_collectionExtensions.containsKey(_tmpKey_2)) {
            _collectionExtensions.put(_tmpKey_2, new ArrayList<PhotoExtensionEntity>());
          }
        }
      }
      // The rewind is needed because the key pass left the cursor after the last row. In the
      // list-building versions, the moveToNext loop below would otherwise see no rows and return
      // an empty list. Here moveToFirst repositions the cursor anyway, but the rewind keeps this
      // code in step with the other two methods.
      _cursor.moveToPosition(-1);
      __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(_collectionAttr);
      __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(_collectionUpload);
      // All three relations are filled before any result is built, because each item looks its
      // related rows up in these maps by key.
      __fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity(_collectionExtensions);
      final PhotoKitDto _result;
      // Only the first row is turned into a result; any further rows matching the same backend id
      // are dropped, though their relations were still fetched. An empty cursor yields null, not
      // an exception.
      if (_cursor.moveToFirst()) {
        final PhotoMasterEntity _tmp;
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
        // created_orig_at and the flag columns are read without a null check, as primitives. Only
        // columns that map to nullable fields get the isNull test first.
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBackendIsExist);
        // Flags are stored as integers and read as true for any non-zero value; a stored 2 gives
        // true, just as 1 does.
        _tmpBackendIsExist = _tmp_1 != 0;
        final boolean _tmpBackendTrashIsExist;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
        _tmpBackendTrashIsExist = _tmp_2 != 0;
        final String _tmpUploadStatus;
        // upload_status is passed on as the raw string from the column, with no null check and no
        // mapping.
        _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
        final boolean _tmpIsDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_3 != 0;
        final boolean _tmpIsMyOwnPhoto;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
        _tmpIsMyOwnPhoto = _tmp_4 != 0;
        final boolean _tmpIsFavorite;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp_5 != 0;
        // The constructor takes its arguments by position, so their order must match
        // PhotoMasterEntity exactly. Neighbours of the same type are easy to swap unnoticed: there
        // are five Long timestamps, nine Strings and five booleans.
        _tmp = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
        // The attribute is whatever the relation fetch above left under this key. Every key starts
        // out mapped to null, so a key the fetch did not fill yields null here. Several rows with
        // the same attr_id_p share one attribute object.
        final PhotoAttributeEntity _tmpAttrObject = _collectionAttr.get(_cursor.getLong(_cursorIndexOfAttrIdP));
        // The upload relation is keyed by photo_autoid, not by attr_id_p. Swapping the two lookups
        // would still compile but would attach the wrong rows.
        final EntityMediaUpload _tmpUploadObject = _collectionUpload.get(_cursor.getLong(_cursorIndexOfPhotoAutoid));
        final ArrayList<PhotoExtensionEntity> _tmpExtensionsObject;
        final String _tmpKey_3;
        if (_cursor.isNull(_cursorIndexOfBackendId)) {
          _tmpKey_3 = null;
        } else {
          _tmpKey_3 = _cursor.getString(_cursorIndexOfBackendId);
        }
        if (_tmpKey_3 != null) {
          // Rows with the same backend id get the very same list instance, because the key pass
          // adds a list only for a new key. Changing the extensions of one returned item therefore
          // changes them for every item that shares that id.
          _tmpExtensionsObject = _collectionExtensions.get(_tmpKey_3);
        } else {
          // This branch only runs when backend_id is null. A fresh empty list keeps the item's
          // extensions non-null and unshared, since no entry was made for a null key in the key
          // pass.
          _tmpExtensionsObject = new ArrayList<PhotoExtensionEntity>();
        }
        _result = new PhotoKitDto(_tmp,_tmpAttrObject,_tmpUploadObject,_tmpExtensionsObject);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.i();
    }
  }

  /**
   * Looks up all entries whose backend id is in the given list. Deleted rows are included, and the
   * result is empty when nothing matches.
   */
  @Override
  public List<PhotoKitDto> getTimelineItemsByBackendIds(final List<String> backendIds) {
    final StringBuilder _stringBuilder = BundleHelper.newBuilder("\n"
            + "        SELECT * FROM photo_master\n"
            + "            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "        WHERE\n"
            + "            backend_id IN (");
    final int _inputSize = backendIds.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The argument count passed here must equal the number of placeholders appended above; both
    // come from _inputSize. The list size is also bounded by SQLite's limit on host parameters in
    // one statement.
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_inputSize, _sql);
    int _argIndex = 1;
    // Bind indexes start at 1, and each element fills the next placeholder in list order. A
    // backend id listed twice is bound twice, but IN still returns each matching row once. With
    // three ids, indexes 1, 2 and 3 are used and _argIndex ends at 4.
    for (String _item : backendIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The main query and the three relation fetches run inside one transaction, so they read the
    // same state of the tables. If anything throws before setTransactionSuccessful, the finally
    // block still ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true);
      try {
        final int _cursorIndexOfPhotoAutoid = CursorColumns.indexOf(_cursor, "photo_autoid");
        final int _cursorIndexOfAttrIdP = CursorColumns.indexOf(_cursor, "attr_id_p");
        final int _cursorIndexOfBackendId = CursorColumns.indexOf(_cursor, "backend_id");
        final int _cursorIndexOfUserId = CursorColumns.indexOf(_cursor, "user_id");
        final int _cursorIndexOfCreatedAt = CursorColumns.indexOf(_cursor, "created_at");
        final int _cursorIndexOfUpdatedAt = CursorColumns.indexOf(_cursor, "updated_at");
        final int _cursorIndexOfDeletedAt = CursorColumns.indexOf(_cursor, "deleted_at");
        final int _cursorIndexOfCreatedOrigAt = CursorColumns.indexOf(_cursor, "created_orig_at");
        final int _cursorIndexOfDescription = CursorColumns.indexOf(_cursor, "description");
        final int _cursorIndexOfSelfUrl = CursorColumns.indexOf(_cursor, "self_url");
        final int _cursorIndexOfPreviewUrl = CursorColumns.indexOf(_cursor, "preview_url");
        final int _cursorIndexOfSmallUrl = CursorColumns.indexOf(_cursor, "small_url");
        final int _cursorIndexOfMiddleUrl = CursorColumns.indexOf(_cursor, "middle_url");
        final int _cursorIndexOfAlbumThumbUrl = CursorColumns.indexOf(_cursor, "album_thumb_url");
        final int _cursorIndexOfContentUrl = CursorColumns.indexOf(_cursor, "content_url");
        final int _cursorIndexOfExtensionsUrl = CursorColumns.indexOf(_cursor, "extensions_url");
        final int _cursorIndexOfExtensionsUrlTemplate = CursorColumns.indexOf(_cursor, "extensions_url_template");
        final int _cursorIndexOfClientCreatedAt = CursorColumns.indexOf(_cursor, "client_created_at");
        final int _cursorIndexOfClientModifiedAt = CursorColumns.indexOf(_cursor, "client_modified_at");
        final int _cursorIndexOfBackendIsExist = CursorColumns.indexOf(_cursor, "backend_is_exist");
        final int _cursorIndexOfBackendTrashIsExist = CursorColumns.indexOf(_cursor, "backend_trash_is_exist");
        final int _cursorIndexOfUploadStatus = CursorColumns.indexOf(_cursor, "upload_status");
        final int _cursorIndexOfIsDeleted = CursorColumns.indexOf(_cursor, "is_deleted");
        final int _cursorIndexOfIsMyOwnPhoto = CursorColumns.indexOf(_cursor, "is_my_own_photo");
        final int _cursorIndexOfIsFavorite = CursorColumns.indexOf(_cursor, "is_favorite");
        final LongKeyedMap<PhotoAttributeEntity> _collectionAttr = new LongKeyedMap<PhotoAttributeEntity>(null);
        final LongKeyedMap<EntityMediaUpload> _collectionUpload = new LongKeyedMap<EntityMediaUpload>(null);
        final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>(0);
        // Collect the relation keys first so the related rows can be loaded in bulk
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
          _collectionAttr.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
          _collectionUpload.put(_tmpKey_1, null);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionExtensions.containsKey(_tmpKey_2)) {
              _collectionExtensions.put(_tmpKey_2, new ArrayList<PhotoExtensionEntity>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(_collectionAttr);
        __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(_collectionUpload);
        __fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity(_collectionExtensions);
        // The list is sized to the row count. Items come in cursor order, which need not match the
        // order of backendIds, and an id with no matching row simply adds nothing.
        final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PhotoKitDto _item_1;
          final PhotoMasterEntity _tmp;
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
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfBackendIsExist);
          _tmpBackendIsExist = _tmp_1 != 0;
          final boolean _tmpBackendTrashIsExist;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
          _tmpBackendTrashIsExist = _tmp_2 != 0;
          final String _tmpUploadStatus;
          _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
          final boolean _tmpIsDeleted;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
          _tmpIsDeleted = _tmp_3 != 0;
          final boolean _tmpIsMyOwnPhoto;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
          _tmpIsMyOwnPhoto = _tmp_4 != 0;
          final boolean _tmpIsFavorite;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp_5 != 0;
          _tmp = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
          final PhotoAttributeEntity _tmpAttrObject = _collectionAttr.get(_cursor.getLong(_cursorIndexOfAttrIdP));
          final EntityMediaUpload _tmpUploadObject = _collectionUpload.get(_cursor.getLong(_cursorIndexOfPhotoAutoid));
          final ArrayList<PhotoExtensionEntity> _tmpExtensionsObject;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfBackendId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfBackendId);
          }
          if (_tmpKey_3 != null) {
            _tmpExtensionsObject = _collectionExtensions.get(_tmpKey_3);
          } else {
            _tmpExtensionsObject = new ArrayList<PhotoExtensionEntity>();
          }
          // The four parts are again passed by position, so their order must match the PhotoKitDto
          // constructor.
          _item_1 = new PhotoKitDto(_tmp,_tmpAttrObject,_tmpUploadObject,_tmpExtensionsObject);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the outer finally ends the transaction. This keeps the read
        // inside the transaction for as long as the cursor is open.
        _cursor.close();
        _statement.i();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds a stream of the entries for the given backend ids, leaving out rows marked deleted. The
   * bound query is kept for the life of the stream and run again on each call.
   */
  @Override
  public Observable<List<PhotoKitDto>> getTimelineItemsObservableByBackendIds(
      final List<String> backendIds) {
    // Unlike the two plain lookups, this query skips rows whose is_deleted is not 0. Every item
    // built from it therefore has isDeleted false, and a lookup through the other methods can
    // return rows this stream never shows.
    final StringBuilder _stringBuilder = BundleHelper.newBuilder("\n"
            + "        SELECT * FROM photo_master\n"
            + "            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "        WHERE\n"
            + "            is_deleted = 0\n"
            + "            AND\n"
            + "            backend_id IN (");
    final int _inputSize = backendIds.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_inputSize, _sql);
    int _argIndex = 1;
    for (String _item : backendIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The array names the two joined tables and the tables behind the upload and extensions
    // relations. Keep it in step with the tables call() reads; a table added to the query or to a
    // relation fetch belongs here too.
    return L_2.a(__db, true, new String[] {"photo_attr",
        "photo_upload",
        "photo_extensions",
        "photo_master"}, new Callable<List<PhotoKitDto>>() {
      // The query is released once the callable itself is collected
      @Override
      public void finalize() {
        _statement.i();
      }

      @Override
      public List<PhotoKitDto> call() throws Exception {
        // Each run opens its own transaction around the query and the three relation fetches, so
        // one emitted list reads a single state of the tables.
        __db.beginTransaction();
        try {
          // The same bound statement serves every run of this callable, so only the cursor is
          // closed after each run. The statement is released in finalize, not in a finally block.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfPhotoAutoid = CursorColumns.indexOf(_cursor, "photo_autoid");
            final int _cursorIndexOfAttrIdP = CursorColumns.indexOf(_cursor, "attr_id_p");
            final int _cursorIndexOfBackendId = CursorColumns.indexOf(_cursor, "backend_id");
            final int _cursorIndexOfUserId = CursorColumns.indexOf(_cursor, "user_id");
            final int _cursorIndexOfCreatedAt = CursorColumns.indexOf(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorColumns.indexOf(_cursor, "updated_at");
            final int _cursorIndexOfDeletedAt = CursorColumns.indexOf(_cursor, "deleted_at");
            final int _cursorIndexOfCreatedOrigAt = CursorColumns.indexOf(_cursor, "created_orig_at");
            final int _cursorIndexOfDescription = CursorColumns.indexOf(_cursor, "description");
            final int _cursorIndexOfSelfUrl = CursorColumns.indexOf(_cursor, "self_url");
            final int _cursorIndexOfPreviewUrl = CursorColumns.indexOf(_cursor, "preview_url");
            final int _cursorIndexOfSmallUrl = CursorColumns.indexOf(_cursor, "small_url");
            final int _cursorIndexOfMiddleUrl = CursorColumns.indexOf(_cursor, "middle_url");
            final int _cursorIndexOfAlbumThumbUrl = CursorColumns.indexOf(_cursor, "album_thumb_url");
            final int _cursorIndexOfContentUrl = CursorColumns.indexOf(_cursor, "content_url");
            final int _cursorIndexOfExtensionsUrl = CursorColumns.indexOf(_cursor, "extensions_url");
            final int _cursorIndexOfExtensionsUrlTemplate = CursorColumns.indexOf(_cursor, "extensions_url_template");
            final int _cursorIndexOfClientCreatedAt = CursorColumns.indexOf(_cursor, "client_created_at");
            final int _cursorIndexOfClientModifiedAt = CursorColumns.indexOf(_cursor, "client_modified_at");
            final int _cursorIndexOfBackendIsExist = CursorColumns.indexOf(_cursor, "backend_is_exist");
            final int _cursorIndexOfBackendTrashIsExist = CursorColumns.indexOf(_cursor, "backend_trash_is_exist");
            final int _cursorIndexOfUploadStatus = CursorColumns.indexOf(_cursor, "upload_status");
            final int _cursorIndexOfIsDeleted = CursorColumns.indexOf(_cursor, "is_deleted");
            final int _cursorIndexOfIsMyOwnPhoto = CursorColumns.indexOf(_cursor, "is_my_own_photo");
            final int _cursorIndexOfIsFavorite = CursorColumns.indexOf(_cursor, "is_favorite");
            final LongKeyedMap<PhotoAttributeEntity> _collectionAttr = new LongKeyedMap<PhotoAttributeEntity>(null);
            final LongKeyedMap<EntityMediaUpload> _collectionUpload = new LongKeyedMap<EntityMediaUpload>(null);
            final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _collectionExtensions = new ArrayMap<String, ArrayList<PhotoExtensionEntity>>(0);
            // Collect the relation keys first so the related rows can be loaded in bulk
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
              _collectionAttr.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _collectionUpload.put(_tmpKey_1, null);
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionExtensions.containsKey(_tmpKey_2)) {
                  _collectionExtensions.put(_tmpKey_2, new ArrayList<PhotoExtensionEntity>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(_collectionAttr);
            __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(_collectionUpload);
            __fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity(_collectionExtensions);
            final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoKitDto _item_1;
              final PhotoMasterEntity _tmp;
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
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBackendIsExist);
              _tmpBackendIsExist = _tmp_1 != 0;
              final boolean _tmpBackendTrashIsExist;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfBackendTrashIsExist);
              _tmpBackendTrashIsExist = _tmp_2 != 0;
              final String _tmpUploadStatus;
              _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
              final boolean _tmpIsDeleted;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_3 != 0;
              final boolean _tmpIsMyOwnPhoto;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsMyOwnPhoto);
              _tmpIsMyOwnPhoto = _tmp_4 != 0;
              final boolean _tmpIsFavorite;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpIsFavorite = _tmp_5 != 0;
              _tmp = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
              final PhotoAttributeEntity _tmpAttrObject = _collectionAttr.get(_cursor.getLong(_cursorIndexOfAttrIdP));
              final EntityMediaUpload _tmpUploadObject = _collectionUpload.get(_cursor.getLong(_cursorIndexOfPhotoAutoid));
              final ArrayList<PhotoExtensionEntity> _tmpExtensionsObject;
              final String _tmpKey_3;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(_cursorIndexOfBackendId);
              }
              if (_tmpKey_3 != null) {
                _tmpExtensionsObject = _collectionExtensions.get(_tmpKey_3);
              } else {
                _tmpExtensionsObject = new ArrayList<PhotoExtensionEntity>();
              }
              _item_1 = new PhotoKitDto(_tmp,_tmpAttrObject,_tmpUploadObject,_tmpExtensionsObject);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
