package com.evsatro.sdk.photos.impl.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import roomquery.RoomQueryFactory;

/**
 * Room-backed reads of photo_master and photo_attr rows. Each method binds its arguments, maps at
 * most the first row and returns null when nothing matches; the count method returns 0 instead.
 * Blocking methods assert they are not inside a suspending transaction. The suspend ones go
 * through Room's coroutine executor and skip that check.
 */
public final class TimelineDao_Impl extends TimelineDao {
  /**
   * Every query runs against this database, including the Callables created by the suspend
   * methods.
   */
  private final RoomDatabase __db;

  @Override
  public Object getPhotoAttrByAutoIdSuspend(final long autoId,
      Continuation<? super PhotoAttributeEntity> continuation) {
    final String _sql = "SELECT * FROM photo_attr WHERE attr_autoid = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The read runs through Room's coroutine executor instead of on the caller's thread, and false
    // means no transaction wraps it. The signal lets Room abort the running query when the
    // coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PhotoAttributeEntity>() {
      @Override
      public PhotoAttributeEntity call() throws Exception {
        // The query runs inside call() on the thread Room chooses, not when the enclosing method
        // is invoked.
        final Cursor cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are looked up by column name once, before any row is read, so the column order
          // SELECT * produces does not matter.
          final int _cursorIndexOfAutoid = CursorUtil.getColumnIndexOrThrow(cursor, "attr_autoid");
          final int _cursorIndexOfFileid = CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
          final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
          final int _cursorIndexOfFilelocalid = CursorUtil.getColumnIndexOrThrow(cursor, "file_local_id");
          final int _cursorIndexOfMediatype = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
          final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
          final int _cursorIndexOfMotionPhotoFullChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "motion_photo_full_checksum");
          final int _cursorIndexOfMotionVideoLength = CursorUtil.getColumnIndexOrThrow(cursor, "motion_video_length");
          final int _cursorIndexOfIsBucketEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "is_bucket_enabled_a");
          final PhotoAttributeEntity _result;
          // Only the first row is mapped and any further matches are ignored. An empty result
          // gives null, not an exception.
          if (cursor.moveToFirst()) {
            final long _tmpAutoid;
            _tmpAutoid = cursor.getLong(_cursorIndexOfAutoid);
            final long _tmpFileId;
            _tmpFileId = cursor.getLong(_cursorIndexOfFileid);
            final String _tmpFilePath;
            // Only file_path, file_local_id and motion_photo_full_checksum get an isNull check.
            // file_local_id is a boxed Long, so NULL stays null instead of turning into 0.
            if (cursor.isNull(_cursorIndexOfFilepath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = cursor.getString(_cursorIndexOfFilepath);
            }
            final Long _tmpFileLocalId;
            if (cursor.isNull(_cursorIndexOfFilelocalid)) {
              _tmpFileLocalId = null;
            } else {
              _tmpFileLocalId = cursor.getLong(_cursorIndexOfFilelocalid);
            }
            final String _tmpMediaType;
            // media_type, mime_type and checksum are read without a null check, and the entity
            // receives whatever getString returns.
            _tmpMediaType = cursor.getString(_cursorIndexOfMediatype);
            final String _tmpMimeType;
            _tmpMimeType = cursor.getString(_cursorIndexOfMimetype);
            final int _tmpWidth;
            _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
            final double _tmpLongitude;
            _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpLatitude;
            _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
            final long _tmpSize;
            _tmpSize = cursor.getLong(_cursorIndexOfSize);
            final String _tmpChecksum;
            _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
            final String _tmpMotionPhotoFullChecksum;
            if (cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
              _tmpMotionPhotoFullChecksum = null;
            } else {
              _tmpMotionPhotoFullChecksum = cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
            }
            final int _tmpMotionVideoLength;
            _tmpMotionVideoLength = cursor.getInt(_cursorIndexOfMotionVideoLength);
            final boolean _tmpIsBucketEnabled;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfIsBucketEnabled);
            // Booleans are stored as integers. 0 maps to false and any other value to true, so
            // both 1 and 2 give true.
            _tmpIsBucketEnabled = _tmp != 0;
            // Arguments are positional and must follow the constructor's parameter order.
            // Neighbours with the same type (width/height, longitude/latitude) would still compile
            // if swapped, and the values would be mixed up without any error.
            _result = new PhotoAttributeEntity(_tmpAutoid,_tmpFileId,_tmpFilePath,_tmpFileLocalId,_tmpMediaType,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotionPhotoFullChecksum,_tmpMotionVideoLength,_tmpIsBucketEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // These run on every exit, including a throw while mapping, so neither the cursor nor
          // the statement is left open. The cursor is closed before the statement it was read from
          // is released.
          cursor.close();
          // The statement is released inside call(), not after execute() returns, because
          // execute() can suspend before call() runs. Releasing it outside would free the
          // statement while the query still needs it.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public PhotoAttributeEntity getPhotoAttrByChecksum(final String checksum) {
    final String _sql = "SELECT * FROM photo_attr WHERE checksum = ? " +
            "OR motion_photo_full_checksum = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(2, _sql);
    int _argIndex = 1;
    // The same value goes into both placeholders. The 2 passed to acquire must stay equal to the
    // number of ? marks in _sql.
    _statement.bindString(_argIndex, checksum);
    _argIndex = 2;
    _statement.bindString(_argIndex, checksum);
    // This is a blocking read. It fails fast when called from inside a suspending transaction, so
    // callers there need a suspend query instead.
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfAutoid = CursorUtil.getColumnIndexOrThrow(cursor, "attr_autoid");
      final int _cursorIndexOfFileid = CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
      final int _cursorIndexOfFilelocalid = CursorUtil.getColumnIndexOrThrow(cursor, "file_local_id");
      final int _cursorIndexOfMediatype = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
      final int _cursorIndexOfMimetype = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "checksum");
      final int _cursorIndexOfMotionPhotoFullChecksum = CursorUtil.getColumnIndexOrThrow(cursor, "motion_photo_full_checksum");
      final int _cursorIndexOfMotionVideoLength = CursorUtil.getColumnIndexOrThrow(cursor, "motion_video_length");
      final int _cursorIndexOfIsBucketEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "is_bucket_enabled_a");
      final PhotoAttributeEntity _result;
      if (cursor.moveToFirst()) {
        final long _tmpAutoid;
        _tmpAutoid = cursor.getLong(_cursorIndexOfAutoid);
        final long _tmpFileId;
        _tmpFileId = cursor.getLong(_cursorIndexOfFileid);
        final String _tmpFilePath;
        if (cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = cursor.getString(_cursorIndexOfFilepath);
        }
        final Long _tmpFileLocalId;
        if (cursor.isNull(_cursorIndexOfFilelocalid)) {
          _tmpFileLocalId = null;
        } else {
          _tmpFileLocalId = cursor.getLong(_cursorIndexOfFilelocalid);
        }
        final String _tmpMediaType;
        _tmpMediaType = cursor.getString(_cursorIndexOfMediatype);
        final String _tmpMimeType;
        _tmpMimeType = cursor.getString(_cursorIndexOfMimetype);
        final int _tmpWidth;
        _tmpWidth = cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight;
        _tmpHeight = cursor.getInt(_cursorIndexOfHeight);
        final double _tmpLongitude;
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
        final double _tmpLatitude;
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
        final long _tmpSize;
        _tmpSize = cursor.getLong(_cursorIndexOfSize);
        final String _tmpChecksum;
        _tmpChecksum = cursor.getString(_cursorIndexOfChecksum);
        final String _tmpMotionPhotoFullChecksum;
        if (cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
          _tmpMotionPhotoFullChecksum = null;
        } else {
          _tmpMotionPhotoFullChecksum = cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
        }
        final int _tmpMotionVideoLength;
        _tmpMotionVideoLength = cursor.getInt(_cursorIndexOfMotionVideoLength);
        final boolean _tmpIsBucketEnabled;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfIsBucketEnabled);
        _tmpIsBucketEnabled = _tmp != 0;
        _result = new PhotoAttributeEntity(_tmpAutoid,_tmpFileId,_tmpFilePath,_tmpFileLocalId,_tmpMediaType,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotionPhotoFullChecksum,_tmpMotionVideoLength,_tmpIsBucketEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getPhotoBackendId(final long photoAutoId) {
    // IS also matches when both sides are NULL, but the bound value is a primitive long and can
    // never be NULL, so here it acts like =. A null result means either that no row matched or
    // that the row's backend_id is NULL, and callers cannot tell these cases apart.
    final String _sql = "SELECT backend_id FROM photo_master WHERE photo_autoid IS ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, photoAutoId);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if (cursor.moveToFirst()) {
        // The single selected column is read by position 0 rather than by name.
        if (cursor.isNull(0)) {
          _result = null;
        } else {
          _result = cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  @Override
  public PhotoMasterEntity getPhotoByAutoId(final long photoAutoId) {
    final String _sql = "SELECT * FROM photo_master WHERE photo_autoid = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, photoAutoId);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _statement, false);
    try {
      // Same name-based index lookup as for photo_attr, here over all 25 photo_master columns read
      // below.
      final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(cursor, "photo_autoid");
      final int _cursorIndexOfAttrIdP = CursorUtil.getColumnIndexOrThrow(cursor, "attr_id_p");
      final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(cursor, "backend_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
      final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_orig_at");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "self_url");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(cursor, "preview_url");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(cursor, "small_url");
      final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(cursor, "middle_url");
      final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "album_thumb_url");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
      final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url");
      final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url_template");
      final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_created_at");
      final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_modified_at");
      final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_is_exist");
      final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_trash_is_exist");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "upload_status");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
      final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own_photo");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
      final PhotoMasterEntity _result;
      if (cursor.moveToFirst()) {
        final long _tmpPhotoAutoId;
        _tmpPhotoAutoId = cursor.getLong(_cursorIndexOfPhotoAutoid);
        final long _tmpAttrIdP;
        _tmpAttrIdP = cursor.getLong(_cursorIndexOfAttrIdP);
        final String _tmpBackendId;
        // Nullable here: backend_id, user_id, created_at, updated_at, deleted_at, description,
        // every URL column and both client timestamps. created_orig_at, attr_id_p and the id are
        // read straight into primitives.
        if (cursor.isNull(_cursorIndexOfBackendId)) {
          _tmpBackendId = null;
        } else {
          _tmpBackendId = cursor.getString(_cursorIndexOfBackendId);
        }
        // user_id and the timestamps come back as boxed Long, so NULL stays distinct from 0.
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
        // The five flags below follow the same rule: 0 is false and anything else is true.
        final boolean _tmpBackendIsExist;
        final int _tmp;
        _tmp = cursor.getInt(_cursorIndexOfBackendIsExist);
        _tmpBackendIsExist = _tmp != 0;
        final boolean _tmpBackendTrashIsExist;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfBackendTrashIsExist);
        _tmpBackendTrashIsExist = _tmp_1 != 0;
        final String _tmpUploadStatus;
        // upload_status gets no isNull check, unlike the other strings in this row.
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
        // This positional call passes 25 values, and many adjacent ones share a type: nine
        // nullable URL or text strings, several Long timestamps and five booleans. If the entity's
        // fields are reordered without updating this list, values get mixed with no compile error.
        _result = new PhotoMasterEntity(_tmpPhotoAutoId,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getPhotoByAutoIdSuspend(final long autoId, Continuation<? super PhotoMasterEntity> continuation) {
    // Same query as getPhotoByAutoId, but it suspends instead of blocking, so it carries no
    // suspending-transaction assertion.
    final String _sql = "SELECT * FROM photo_master WHERE photo_autoid = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PhotoMasterEntity>() {
      @Override
      public PhotoMasterEntity call() throws Exception {
        // Like the attr variant, the cursor is opened only when Room runs this Callable, and the
        // statement was already bound before execute was called.
        final Cursor cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(cursor, "photo_autoid");
          final int _cursorIndexOfAttrIdP = CursorUtil.getColumnIndexOrThrow(cursor, "attr_id_p");
          final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(cursor, "backend_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
          final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_orig_at");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "self_url");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(cursor, "preview_url");
          final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(cursor, "small_url");
          final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(cursor, "middle_url");
          final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "album_thumb_url");
          final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
          final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url");
          final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url_template");
          final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_created_at");
          final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_modified_at");
          final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_is_exist");
          final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_trash_is_exist");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "upload_status");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
          final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own_photo");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
          final PhotoMasterEntity _result;
          if (cursor.moveToFirst()) {
            final long _tmpPhotoAutoId;
            _tmpPhotoAutoId = cursor.getLong(_cursorIndexOfPhotoAutoid);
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
            _result = new PhotoMasterEntity(_tmpPhotoAutoId,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public PhotoMasterEntity getPhotoByBackendId(final String backendId) {
    // Plain = never matches a NULL backend_id. If several rows share the id, only the first one
    // returned is used.
    final String _sql = "SELECT * FROM photo_master WHERE backend_id = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, backendId);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(cursor, "photo_autoid");
      final int _cursorIndexOfAttrIdP = CursorUtil.getColumnIndexOrThrow(cursor, "attr_id_p");
      final int _cursorIndexOfBackendId = CursorUtil.getColumnIndexOrThrow(cursor, "backend_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_at");
      final int _cursorIndexOfCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_orig_at");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int _cursorIndexOfSelfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "self_url");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(cursor, "preview_url");
      final int _cursorIndexOfSmallUrl = CursorUtil.getColumnIndexOrThrow(cursor, "small_url");
      final int _cursorIndexOfMiddleUrl = CursorUtil.getColumnIndexOrThrow(cursor, "middle_url");
      final int _cursorIndexOfAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "album_thumb_url");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(cursor, "content_url");
      final int _cursorIndexOfExtensionsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url");
      final int _cursorIndexOfExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(cursor, "extensions_url_template");
      final int _cursorIndexOfClientCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_created_at");
      final int _cursorIndexOfClientModifiedAt = CursorUtil.getColumnIndexOrThrow(cursor, "client_modified_at");
      final int _cursorIndexOfBackendIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_is_exist");
      final int _cursorIndexOfBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(cursor, "backend_trash_is_exist");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "upload_status");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
      final int _cursorIndexOfIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "is_my_own_photo");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
      final PhotoMasterEntity _result;
      if (cursor.moveToFirst()) {
        final long _tmpPhotoAutoId;
        _tmpPhotoAutoId = cursor.getLong(_cursorIndexOfPhotoAutoid);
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
        _result = new PhotoMasterEntity(_tmpPhotoAutoId,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPhotoCountByAttrId(final long attrId) {
    // COUNT(*) always yields exactly one row, so the else branch is only a fallback. When no
    // photo_master row references attrId the result is 0, not null.
    final String _sql = "SELECT COUNT(*) FROM photo_master WHERE attr_id_p = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attrId);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // getInt reads the count. An empty cursor, which COUNT(*) never produces, would fall through
      // to 0.
      if (cursor.moveToFirst()) {
        _result = cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }
}
