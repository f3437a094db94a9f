package com.evsatro.sdk.photos.impl.database.dao;

import androidx.collection.ArrayMap;
import U.m_2;

import placeholders.ViewFinder;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import com.evsatro.sdk.photos.impl.database.dto.PhotoMasterWithChecksumDto;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;

import builders.BundleHelper;
import androidx.room.util.DBUtil;
import statements.RoomQueryFactory;
import androidx.room.util.CursorUtil;
import sqltext.SqlTextBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import io.reactivex.Maybe;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  @Override
  public List<PhotoExtensionEntity> getPhotoExtensionsByPhotoBackendId(String id) {
    final String _sql = "SELECT * FROM photo_extensions WHERE photo_backend_id IS ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "");
      final int _cursorIndexOfPhotoBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_backend_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
      final List<PhotoExtensionEntity> _result = new ArrayList<PhotoExtensionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhotoExtensionEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpPhotoBackendId;
        _tmpPhotoBackendId = _cursor.getString(_cursorIndexOfPhotoBackendId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpContentUrl;
        if (_cursor.isNull(_cursorIndexOfContentUrl)) {
          _tmpContentUrl = null;
        } else {
          _tmpContentUrl = _cursor.getString(_cursorIndexOfContentUrl);
        }
        _item = new PhotoExtensionEntity(_tmpId,_tmpPhotoBackendId,_tmpType,_tmpContentUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow getPhotoFaceItemsFlow(long photoId) {
    final String _sql = "SELECT * FROM photo_faces WHERE id IN (SELECT id_face FROM face_to_photo WHERE id_photo IS ?)";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, photoId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {},new Callable<List<PhotoFaceEntity>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<PhotoFaceEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
            final int _cursorIndexOfVector = CursorUtil.getColumnIndexOrThrow(_cursor, "vector");
            final int _cursorIndexOfLinkSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "link_self");
            final int _cursorIndexOfLinkFindFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "link_find_faces");
            final int _cursorIndexOfIsExists = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exists");
            final List<PhotoFaceEntity> _result = new ArrayList<PhotoFaceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoFaceEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpCoordinates;
              _tmpCoordinates = _cursor.getString(_cursorIndexOfCoordinates);
              final String _tmpVector;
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
              _tmpIsExists = _tmp != 0;
              _item = new PhotoFaceEntity(_tmpId,_tmpDescription,_tmpCoordinates,_tmpVector,_tmpLinkSelf,_tmpLinkFindFaces,_tmpIsExists);
              _result.add(_item);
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

  @Override
  public List<Long> getPhotoIdsByBackendIds(List<String> ids) {
    final StringBuilder _stringBuilder = BundleHelper.newBuilder("SELECT photo_autoid FROM photo_master WHERE backend_id IN (");
    final int _inputSize = K_2.b(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_inputSize, _sql);
    int _argIndex = 1;
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(Long.valueOf(_cursor.getLong(0)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getPhotoSelfUrlsByIds(List<Long> ids) {
    final StringBuilder _stringBuilder = BundleHelper.newBuilder("\n        SELECT self_url FROM photo_master WHERE\n            photo_autoid IN (");
    final int _inputSize = ids.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND");
    K_2.y(_stringBuilder, "\n", "            is_deleted != 1", "\n", "            AND");
    K_2.y(_stringBuilder, "\n", "            deleted_at IS 0", "\n", "            AND");
    K_2.y(_stringBuilder, "\n", "            backend_id IS NOT NULL", "\n", "            AND ");
    final String _sql = SqlTextBuilder.appendAndBuild(_stringBuilder, "\n", "            is_my_own_photo = 1", "\n", "    ");
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_inputSize, _sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PhotoMasterWithChecksumDto getPhotoWithChecksumByBackendId(String backendId) {
    final String _sql = "SELECT photo_master.*, photo_attr.checksum\n        FROM photo_master JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n        WHERE backend_id = ?\n    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, backendId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
      final int _cursorIndexOfPhotoAttrFk = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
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
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
      final PhotoMasterWithChecksumDto _result;
      if (_cursor.moveToFirst()) {
        final String _tmpChecksum;
        _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
        final PhotoMasterEntity _tmpEntity;
        final long _tmpPhotoAutoid;
        _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
        final long _tmpPhotoAttrFk;
        _tmpPhotoAttrFk = _cursor.getLong(_cursorIndexOfPhotoAttrFk);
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
        _tmpEntity = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpPhotoAttrFk,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
        _result = new PhotoMasterWithChecksumDto(_tmpEntity,_tmpChecksum);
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
  public List<String> getPhotosSelfLink(List<Long> autoIds) {
    final StringBuilder _stringBuilder = BundleHelper.newBuilder("SELECT self_url FROM photo_master WHERE photo_autoid IN (");
    final int _inputSize = K_2.b(autoIds, _stringBuilder, ") AND self_url IS NOT NULL");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(_inputSize, _sql);
    int _argIndex = 1;
    for (Long _item : autoIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<PhotoKitDto> getTimelineItemByAutoId(long autoId) {
    final String _sql = "\n        SELECT * FROM photo_master\n            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n        WHERE\n            photo_autoid = ?\n    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoId);
    return new zb.b_2(new Callable<PhotoKitDto>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public PhotoKitDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
          final int _cursorIndexOfPhotoAttrFk = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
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
          final m_2 _collectionAttribute = new m_2(null);
          final m_2 _collectionUploads = new m_2(null);
          final ArrayMap _collectionExtensions = new ArrayMap(0);
          // Collect the keys of related rows first, then load those rows in bulk.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfPhotoAttrFk);
            _collectionAttribute.h(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
            _collectionUploads.h(_tmpKey_1, null);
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
          TimelineDao_Impl.loadPhotoAttributes(TimelineDao_Impl.this, _collectionAttribute);
          TimelineDao_Impl.loadPhotoUploads(TimelineDao_Impl.this, _collectionUploads);
          TimelineDao_Impl.loadPhotoExtensions(TimelineDao_Impl.this, _collectionExtensions);
          final PhotoKitDto _result;
          if (_cursor.moveToFirst()) {
            final PhotoMasterEntity _tmpPhoto;
            final long _tmpPhotoAutoid;
            _tmpPhotoAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
            final long _tmpPhotoAttrFk;
            _tmpPhotoAttrFk = _cursor.getLong(_cursorIndexOfPhotoAttrFk);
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
            _tmpPhoto = new PhotoMasterEntity(_tmpPhotoAutoid,_tmpPhotoAttrFk,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
            final PhotoAttributeEntity _tmpAttributes;
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfPhotoAttrFk);
            _tmpAttributes = (PhotoAttributeEntity) _collectionAttribute.d(_tmpKey_3);
            final EntityMediaUpload _tmpUpload;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
            _tmpUpload = (EntityMediaUpload) _collectionUploads.d(_tmpKey_4);
            final ArrayList<PhotoExtensionEntity> _tmpExtensionList;
            final String _tmpKey_5;
            if (_cursor.isNull(_cursorIndexOfBackendId)) {
              _tmpKey_5 = null;
            } else {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
            }
            if (_tmpKey_5 != null) {
              _tmpExtensionList = (ArrayList<PhotoExtensionEntity>) _collectionExtensions.get(_tmpKey_5);
            } else {
              _tmpExtensionList = new ArrayList<PhotoExtensionEntity>();
            }
            _result = new PhotoKitDto(_tmpPhoto,_tmpAttributes,_tmpUpload,_tmpExtensionList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
