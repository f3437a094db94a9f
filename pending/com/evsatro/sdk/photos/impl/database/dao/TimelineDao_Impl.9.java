package com.evsatro.sdk.photos.impl.database.dao;

import sparse.LongKeyedMap;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import queries.RoomQueryFactory;
import androidx.room.util.DBUtil;
import strings.BundleHelper;

import com.evsatro.sdk.photos.impl.database.dto.AttributeWithLocalFile;
import com.evsatro.sdk.photos.impl.database.dto.MediaUploadKit;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocking DAO over photo_master and photo_attr. Every method runs on the caller's thread and
 * takes a pooled statement. It binds parameters starting at index 1, then closes the cursor and
 * releases the statement in finally. The local-only and not-uploaded queries all select rows whose
 * backend_id is NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  @NonNull
  @Override
  public List<MediaUploadKit> getLocalMediaForUpload(@NonNull final List<Long> ids) {
    // Example: ids [7, 9, 12] gives three placeholders inside IN (...) and _argCount 3. It binds
    // 7, 9 and 12 to parameters 1, 2 and 3. Rows that already have a backend_id are left out, so
    // such ids produce no kit.
    final StringBuilder _stringBuilder = BundleHelper.builderOf("SELECT * FROM photo_master WHERE photo_autoid IN (");
    // Appends one placeholder per id plus the closing text; returns the number of placeholders
    final int _argCount = K_2.b(ids, _stringBuilder, ") AND backend_id IS NULL");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_argCount, _sql);
    // SQLite parameters are numbered from 1. Values are bound in list order, matching the
    // placeholder order, so _argIndex ends at _argCount + 1. A null element throws
    // NullPointerException when unboxed to long.
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // This query blocks, and the call throws if made while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    // Only this query passes true, and it is the only one whose cursor is walked twice.
    final Cursor _cursor = DBUtil.query(__db, _statement, true);
    try {
      // Indexes are resolved by column name once, before the row loop, so the column order of
      // SELECT * does not matter.
      final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndex(_cursor, "photo_autoid");
      final int _cursorIndexOfAttrIdP = CursorUtil.getColumnIndex(_cursor, "attr_id_p");
      final int _cursorIndexOfBackendId = CursorUtil.getColumnIndex(_cursor, "backend_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndex(_cursor, "deleted_at");
      final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndex(_cursor, "created_orig_at");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndex(_cursor, "self_url");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndex(_cursor, "preview_url");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndex(_cursor, "small_url");
      final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndex(_cursor, "middle_url");
      final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndex(_cursor, "album_thumb_url");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndex(_cursor, "content_url");
      final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndex(_cursor, "extensions_url");
      final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndex(_cursor, "extensions_url_template");
      final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndex(_cursor, "client_created_at");
      final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndex(_cursor, "client_modified_at");
      final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndex(_cursor, "backend_is_exist");
      final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndex(_cursor, "backend_trash_is_exist");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndex(_cursor, "upload_status");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "is_deleted");
      final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndex(_cursor, "is_my_own_photo");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
      // Keys are collected first with null values, and the two fetch calls below fill in the
      // related rows. Every key must therefore be present before they run. The maps are keyed by
      // long, so a photo seen twice, or two photos sharing one attr_id_p, yields one entry and one
      // lookup.
      final LongKeyedMap<AttributeWithLocalFile> _collectionPhotoAttr = new LongKeyedMap<AttributeWithLocalFile>(null);
      final LongKeyedMap<EntityMediaUpload> _collectionPhotoUpload = new LongKeyedMap<EntityMediaUpload>(null);
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
        _collectionPhotoAttr.put(_tmpKey, null);
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
        _collectionPhotoUpload.put(_tmpKey_1, null);
      }
      // Rewinds to before the first row so the second loop starts again at row 0. Without this,
      // moveToNext would return false at once and the result would always be empty.
      _cursor.moveToPosition(-1);
      // Both relationship maps are filled before any kit is built, because the second pass only
      // reads from them.
      __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseDtoAttributeWithLocalFile(_collectionPhotoAttr);
      __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload_1(_collectionPhotoUpload);
      // Rows come back in database order, not in the order of ids. Ids with no matching row are
      // absent, and a duplicated id does not duplicate its row.
      final List<MediaUploadKit> _result = new ArrayList<MediaUploadKit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhotoMasterEntity _item_1;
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
        // created_orig_at is read as a primitive with no null check, so a NULL there would read as
        // 0.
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
        // Flags are stored as integers: any non-zero value reads as true, and 0 or NULL reads as
        // false.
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
        // Arguments are positional and must follow the constructor's declared order. Swapping two
        // Long or two String arguments still compiles but silently mislabels the data.
        _item_1 = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
        final AttributeWithLocalFile _tmpPhotoAttrCollection;
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_cursorIndexOfAttrIdP);
        // The attribute is looked up by attr_id_p and the upload by photo_autoid. If a fetch left
        // a key's value null, the kit holds null for that part.
        _tmpPhotoAttrCollection = _collectionPhotoAttr.get(_tmpKey_2);
        final EntityMediaUpload _tmpPhotoUploadCollection;
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
        _tmpPhotoUploadCollection = _collectionPhotoUpload.get(_tmpKey_3);
        _result.add(new MediaUploadKit(_item_1,_tmpPhotoAttrCollection,_tmpPhotoUploadCollection));
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool, on both the normal
      // and the exception path. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public Long getLocalOnlyMediaIdByAttributeId(final long attrId) {
    // IS acts like = here because the bound attrId is a primitive long and never NULL. There is no
    // ORDER BY, so if several rows match, whichever the database returns first wins.
    final String _sql = "SELECT photo_autoid FROM photo_master WHERE attr_id_p IS ? AND backend_id IS NULL";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attrId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        // A NULL photo_autoid and no matching row both give null, so callers cannot tell the two
        // cases apart.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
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
  @Nullable
  public PhotoMasterEntity getLocalOnlyPhotoByAttrId(final long attrId) {
    // Same filter as getLocalOnlyMediaIdByAttributeId, but this returns the whole row. Here = ?
    // matches the same rows as IS ? for a non-null long. Only the first matching row is mapped.
    final String _sql = "SELECT * FROM photo_master\n"
            + "        WHERE\n"
            + "            backend_id IS NULL\n"
            + "        AND\n"
            + "            attr_id_p = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attrId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndex(_cursor, "photo_autoid");
      final int _cursorIndexOfAttrIdP = CursorUtil.getColumnIndex(_cursor, "attr_id_p");
      final int _cursorIndexOfBackendId = CursorUtil.getColumnIndex(_cursor, "backend_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndex(_cursor, "deleted_at");
      final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndex(_cursor, "created_orig_at");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndex(_cursor, "self_url");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndex(_cursor, "preview_url");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndex(_cursor, "small_url");
      final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndex(_cursor, "middle_url");
      final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndex(_cursor, "album_thumb_url");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndex(_cursor, "content_url");
      final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndex(_cursor, "extensions_url");
      final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndex(_cursor, "extensions_url_template");
      final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndex(_cursor, "client_created_at");
      final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndex(_cursor, "client_modified_at");
      final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndex(_cursor, "backend_is_exist");
      final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndex(_cursor, "backend_trash_is_exist");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndex(_cursor, "upload_status");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "is_deleted");
      final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndex(_cursor, "is_my_own_photo");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
      final PhotoMasterEntity _result;
      if (_cursor.moveToFirst()) {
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
        _result = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public List<String> getMediaBackendIds(@NonNull final List<Long> ids) {
    // There is no backend_id filter here, so a matching row whose backend_id is NULL adds a null
    // entry. Ids with no row add nothing, so the list can be shorter than ids and is not aligned
    // with it by position.
    final StringBuilder _stringBuilder = BundleHelper.builderOf("SELECT backend_id FROM photo_master WHERE photo_autoid IN (");
    final int _argCount = K_2.b(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public PhotoMasterEntity getMediaByAttributeId(final long attrId) {
    // Unlike the local-only lookups, this has no backend_id filter, so it returns a row whether or
    // not backend_id is set. With several matches only the first is mapped.
    final String _sql = "SELECT * FROM photo_master WHERE attr_id_p IS ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attrId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndex(_cursor, "photo_autoid");
      final int _cursorIndexOfAttrIdP = CursorUtil.getColumnIndex(_cursor, "attr_id_p");
      final int _cursorIndexOfBackendId = CursorUtil.getColumnIndex(_cursor, "backend_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "user_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndex(_cursor, "deleted_at");
      final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndex(_cursor, "created_orig_at");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndex(_cursor, "self_url");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndex(_cursor, "preview_url");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndex(_cursor, "small_url");
      final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndex(_cursor, "middle_url");
      final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndex(_cursor, "album_thumb_url");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndex(_cursor, "content_url");
      final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndex(_cursor, "extensions_url");
      final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndex(_cursor, "extensions_url_template");
      final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndex(_cursor, "client_created_at");
      final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndex(_cursor, "client_modified_at");
      final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndex(_cursor, "backend_is_exist");
      final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndex(_cursor, "backend_trash_is_exist");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndex(_cursor, "upload_status");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "is_deleted");
      final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndex(_cursor, "is_my_own_photo");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
      final PhotoMasterEntity _result;
      if (_cursor.moveToFirst()) {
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
        _result = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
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
  public int getNonDeletedPhotoCountByAttrId(final long attrId) {
    // Only rows with is_deleted = 0 are counted; any non-zero value counts as deleted.
    final String _sql = "SELECT COUNT(*) FROM photo_master\n"
            + "        WHERE is_deleted = 0\n"
            + "        AND attr_id_p = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attrId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 branch is only a fallback for an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public List<Long> getNotUploadedPhotoIds(@NonNull final List<Long> ids) {
    // Returns the subset of ids whose row has a NULL backend_id. Example: for ids [7, 9, 12] where
    // only 9 has a backend_id, the result holds 7 and 12 in database order. Ids with no row at all
    // are dropped as well.
    final StringBuilder _stringBuilder = BundleHelper.builderOf("SELECT photo_autoid FROM photo_master WHERE photo_autoid IN (");
    final int _argCount = K_2.b(ids, _stringBuilder, ") AND backend_id IS NULL");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The capacity is only a size hint; the loop adds exactly one entry per returned row.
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
  @Nullable
  public PhotoAttributeEntity getPhotoAttrByAutoId(final long photoId) {
    // photoId is matched against attr_autoid, the photo_attr key, so a photo_autoid passed here
    // would look up the wrong row or none.
    final String _sql = "SELECT * FROM photo_attr WHERE attr_autoid = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, photoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfAttrAutoid = CursorUtil.getColumnIndex(_cursor, "attr_autoid");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "file_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "file_path");
      final int _cursorIndexOfFileLocalId = CursorUtil.getColumnIndex(_cursor, "file_local_id");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndex(_cursor, "media_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndex(_cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndex(_cursor, "latitude");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndex(_cursor, "checksum");
      final int _cursorIndexOfMotionPhotoFullChecksum = CursorUtil.getColumnIndex(_cursor, "motion_photo_full_checksum");
      final int _cursorIndexOfMotionVideoLength = CursorUtil.getColumnIndex(_cursor, "motion_video_length");
      // The column is named is_bucket_enabled_a while the constructor argument is isBucketEnabled.
      // Renaming the column means changing this string too.
      final int _cursorIndexOfIsBucketEnabled = CursorUtil.getColumnIndex(_cursor, "is_bucket_enabled_a");
      final PhotoAttributeEntity _result;
      if (_cursor.moveToFirst()) {
        final long _tmpAttrAutoid;
        _tmpAttrAutoid = _cursor.getLong(_cursorIndexOfAttrAutoid);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final Long _tmpFileLocalId;
        if (_cursor.isNull(_cursorIndexOfFileLocalId)) {
          _tmpFileLocalId = null;
        } else {
          _tmpFileLocalId = _cursor.getLong(_cursorIndexOfFileLocalId);
        }
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final double _tmpLongitude;
        // Longitude and latitude have no null check, so a NULL reads as 0.0 and looks the same as
        // a real zero coordinate. Width, height and size likewise read NULL as 0.
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpChecksum;
        // checksum, media_type and mime_type are read without a null check, unlike
        // motion_photo_full_checksum below.
        _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
        final String _tmpMotionPhotoFullChecksum;
        if (_cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
          _tmpMotionPhotoFullChecksum = null;
        } else {
          _tmpMotionPhotoFullChecksum = _cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
        }
        final int _tmpMotionVideoLength;
        // motion_video_length is a primitive int, so a NULL reads as 0.
        _tmpMotionVideoLength = _cursor.getInt(_cursorIndexOfMotionVideoLength);
        final boolean _tmpIsBucketEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBucketEnabled);
        _tmpIsBucketEnabled = _tmp != 0;
        _result = new PhotoAttributeEntity(_tmpAttrAutoid,_tmpFileId,_tmpFilePath,_tmpFileLocalId,_tmpMediaType,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotionPhotoFullChecksum,_tmpMotionVideoLength,_tmpIsBucketEnabled);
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
