package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.ArrayMap;
import collection.LongKeyedMap;

import relation.RelationFetchUtil;

import sqltext.ViewFinder;

import kotlin.Unit;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import query.RoomQueryFactory;
import database.DbCursorUtil;
import androidx.room.util.CursorUtil;
import text.BundleHelper;

import com.evsatro.sdk.photos.impl.database.dto.AttributeWithLocalFile;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for timeline photos. It holds batched flag updates on photo_master keyed by id lists,
 * and helpers that load related rows for keys a caller has collected into a map.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPhotoFilterEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhotoMasterEntity;

  // Sets backend_is_exist on every photo_master row whose photo_autoid is in the list. Ids with no
  // row are ignored.
  @Override
  public void _markBackendTimelinePhotosExistByAutoIds(final List<Long> autoIds) {
    StringBuilder _stringBuilder = K_2.n(__db, "UPDATE photo_master\n        SET backend_is_exist = 1\n        WHERE photo_autoid IN (");
    final int _inputSize = autoIds.size();
    // Adds one placeholder per id. The loop below must bind exactly this many values.
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameter indices start at 1.
    int _argIndex = 1;
    for (long _item : autoIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The UPDATE runs inside a transaction. If execute throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the backend trash flag and the deleted flag in a single UPDATE, so for any matched row
  // the two are written together.
  @Override
  public void _markBackendTrashPhotosExistByAutoIds(final List<Long> autoIds) {
    StringBuilder _stringBuilder = K_2.n(__db, "UPDATE photo_master\n        SET backend_trash_is_exist = 1, is_deleted = 1\n        WHERE photo_autoid IN (");
    final int _inputSize = autoIds.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : autoIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Only is_deleted changes here. deleted_at keeps its value, unlike in the backend-id variants.
  @Override
  public void _markPhotosDeletedByAutoId(final List<Long> autoIds) {
    final String _sql = K_2.m(autoIds, K_2.n(__db, "UPDATE photo_master SET is_deleted = 1 WHERE photo_autoid IN ("), ")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : autoIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets is_deleted and clears deleted_at, so a row marked here carries no deletion time.
  @Override
  public void _markPhotosDeletedPermanentlyByBackendId(final List<String> backendIds) {
    StringBuilder _stringBuilder = K_2.n(__db, "UPDATE photo_master\n        SET is_deleted = 1, deleted_at = 0\n        WHERE backend_id IN (");
    final int _inputSize = backendIds.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Backend ids are text, so they are bound as strings.
    for (String _item : backendIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Restoring resets both is_deleted and deleted_at to 0.
  @Override
  public void _markPhotosRestoredByBackendId(final List<String> backendIds) {
    StringBuilder _stringBuilder = K_2.n(__db, "UPDATE photo_master\n        SET is_deleted = 0, deleted_at = 0\n        WHERE backend_id IN (");
    final int _inputSize = backendIds.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : backendIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same UPDATE as _markPhotosDeletedPermanentlyByBackendId.
  @Override
  public void _markTrashedPhotosDeletedByBackendId(final List<String> backendIds) {
    final String _sql = K_2.m(backendIds,
        K_2.n(__db, "UPDATE photo_master\n        SET is_deleted = 1, deleted_at = 0\n        WHERE backend_id IN ("), ")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : backendIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.execute();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Fills, in place, a map whose keys are file_autoid values. Keys with no matching row keep the
  // value they had.
  private void __fetchRelationshiplocalFileAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaLocalFileEntity(
      final LongKeyedMap<LocalFileEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999. Larger key sets are split into smaller
    // maps and this method runs again on each. The early return keeps the full set from being
    // queried as well.
    if (_map.size() > 999) {
      RelationFetchUtil.fetchLongKeyedInChunks(_map, (map) -> {
        __fetchRelationshiplocalFileAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaLocalFileEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The column order here fixes the cursor indices 0 to 8 below. Change one and the other must
    // follow.
    StringBuilder _stringBuilder = BundleHelper.newStringBuilder("SELECT `file_autoid`,`attr_id_f`,`local_id`,`path`,`bucket_id_f`,`taken_at`,`added_at`,`modified_at`,`is_bucket_enabled_f` FROM `local_file` WHERE `file_autoid` IN (");
    final int _inputSize = _map.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    // Binds one value per key in keyAt order. The count must equal the number of placeholders, and
    // SQLite parameter indices start at 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbCursorUtil.queryCursor(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "file_autoid");
      // Without the key column no row can be matched to an entry, so the map is left as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFileAutoid = 0;
      final int _cursorIndexOfAttrIdF = 1;
      final int _cursorIndexOfLocalId = 2;
      final int _cursorIndexOfPath = 3;
      final int _cursorIndexOfBucketIdF = 4;
      final int _cursorIndexOfTakenAt = 5;
      final int _cursorIndexOfAddedAt = 6;
      final int _cursorIndexOfModifiedAt = 7;
      final int _cursorIndexOfIsBucketEnabledF = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose key was requested are stored. A later row with the same key overwrites
        // an earlier one.
        if (_map.containsKey(_tmpKey)) {
          final long _tmpFile_autoid;
          _tmpFile_autoid = _cursor.getLong(_cursorIndexOfFileAutoid);
          final long _tmpAttr_id_f;
          _tmpAttr_id_f = _cursor.getLong(_cursorIndexOfAttrIdF);
          final long _tmpLocal_id;
          _tmpLocal_id = _cursor.getLong(_cursorIndexOfLocalId);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          final String _tmpBucket_id_f;
          _tmpBucket_id_f = _cursor.getString(_cursorIndexOfBucketIdF);
          final long _tmpTaken_at;
          _tmpTaken_at = _cursor.getLong(_cursorIndexOfTakenAt);
          final long _tmpAdded_at;
          _tmpAdded_at = _cursor.getLong(_cursorIndexOfAddedAt);
          final long _tmpModified_at;
          _tmpModified_at = _cursor.getLong(_cursorIndexOfModifiedAt);
          final boolean _tmpIs_bucket_enabled_f;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsBucketEnabledF);
          // The flag is stored as an integer, and any non-zero value reads as true.
          _tmpIs_bucket_enabled_f = _tmp != 0;
          final LocalFileEntity _item_1;
          _item_1 = new LocalFileEntity(_tmpFile_autoid,_tmpAttr_id_f,_tmpLocal_id,_tmpPath,_tmpBucket_id_f,_tmpTaken_at,_tmpAdded_at,_tmpModified_at,_tmpIs_bucket_enabled_f);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map keyed by attr_autoid with each attribute and its local file. It makes two passes
  // over one cursor: the first collects file ids, the second builds the results.
  private void __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseDtoAttributeWithLocalFile(
      final LongKeyedMap<AttributeWithLocalFile> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationFetchUtil.fetchLongKeyedInChunks(_map, (map) -> {
        __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseDtoAttributeWithLocalFile(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = BundleHelper.newStringBuilder("SELECT `attr_autoid`,`file_id`,`file_path`,`file_local_id`,`media_type`,`mime_type`,`width`,`height`,`longitude`,`latitude`,`size`,`checksum`,`motion_photo_full_checksum`,`motion_video_length`,`is_bucket_enabled_a` FROM `photo_attr` WHERE `attr_autoid` IN (");
    final int _inputSize = _map.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbCursorUtil.queryCursor(__db, _stmt, true);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attr_autoid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttrAutoid = 0;
      final int _cursorIndexOfFileId = 1;
      final int _cursorIndexOfFilePath = 2;
      final int _cursorIndexOfFileLocalId = 3;
      final int _cursorIndexOfMediaType = 4;
      final int _cursorIndexOfMimeType = 5;
      final int _cursorIndexOfWidth = 6;
      final int _cursorIndexOfHeight = 7;
      final int _cursorIndexOfLongitude = 8;
      final int _cursorIndexOfLatitude = 9;
      final int _cursorIndexOfSize = 10;
      final int _cursorIndexOfChecksum = 11;
      final int _cursorIndexOfMotionPhotoFullChecksum = 12;
      final int _cursorIndexOfMotionVideoLength = 13;
      final int _cursorIndexOfIsBucketEnabledA = 14;
      final LongKeyedMap<LocalFileEntity> _collectionLocalFile = new LongKeyedMap<LocalFileEntity>(null);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_cursorIndexOfFileId);
        // Each key starts with a null value that the nested fetch replaces. Repeated file ids
        // collapse into one key, so each local file is queried once.
        _collectionLocalFile.put(_tmpKey_1, null);
      }
      // Rewinds to before the first row. The first pass left the cursor past the last row, and the
      // second pass must see every row again.
      _cursor.moveToPosition(-1);
      // Local files are loaded for the collected file ids before any attribute is built, so each
      // attribute below can take its file from the filled map.
      __fetchRelationshiplocalFileAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaLocalFileEntity(_collectionLocalFile);
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final PhotoAttributeEntity _tmpFirst;
          final long _tmpAttr_autoid;
          _tmpAttr_autoid = _cursor.getLong(_cursorIndexOfAttrAutoid);
          final long _tmpFile_id;
          _tmpFile_id = _cursor.getLong(_cursorIndexOfFileId);
          final String _tmpFile_path;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFile_path = null;
          } else {
            _tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
          }
          // Boxed so that a NULL file_local_id stays null instead of becoming a number.
          final Long _tmpFile_local_id;
          if (_cursor.isNull(_cursorIndexOfFileLocalId)) {
            _tmpFile_local_id = null;
          } else {
            _tmpFile_local_id = _cursor.getLong(_cursorIndexOfFileLocalId);
          }
          final String _tmpMedia_type;
          _tmpMedia_type = _cursor.getString(_cursorIndexOfMediaType);
          final String _tmpMime_type;
          _tmpMime_type = _cursor.getString(_cursorIndexOfMimeType);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final String _tmpChecksum;
          _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
          final String _tmpMotion_photo_full_checksum;
          if (_cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
            _tmpMotion_photo_full_checksum = null;
          } else {
            _tmpMotion_photo_full_checksum = _cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
          }
          final int _tmpMotion_video_length;
          _tmpMotion_video_length = _cursor.getInt(_cursorIndexOfMotionVideoLength);
          final boolean _tmpIs_bucket_enabled_a;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsBucketEnabledA);
          _tmpIs_bucket_enabled_a = _tmp != 0;
          _tmpFirst = new PhotoAttributeEntity(_tmpAttr_autoid,_tmpFile_id,_tmpFile_path,_tmpFile_local_id,_tmpMedia_type,_tmpMime_type,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotion_photo_full_checksum,_tmpMotion_video_length,_tmpIs_bucket_enabled_a);
          final LocalFileEntity _tmpSecond;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfFileId);
          // This is null when no local_file row has this file id. The attribute is still returned,
          // paired with a null file.
          _tmpSecond = _collectionLocalFile.get(_tmpKey_2);
          final AttributeWithLocalFile _item_1;
          _item_1 = new AttributeWithLocalFile(_tmpFirst, _tmpSecond);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Runs the same attribute query as the method above but does not load local files.
  private void __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(
      final LongKeyedMap<PhotoAttributeEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationFetchUtil.fetchLongKeyedInChunks(_map, (map) -> {
        __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = BundleHelper.newStringBuilder("SELECT `attr_autoid`,`file_id`,`file_path`,`file_local_id`,`media_type`,`mime_type`,`width`,`height`,`longitude`,`latitude`,`size`,`checksum`,`motion_photo_full_checksum`,`motion_video_length`,`is_bucket_enabled_a` FROM `photo_attr` WHERE `attr_autoid` IN (");
    final int _inputSize = _map.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbCursorUtil.queryCursor(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attr_autoid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttrAutoid = 0;
      final int _cursorIndexOfFileId = 1;
      final int _cursorIndexOfFilePath = 2;
      final int _cursorIndexOfFileLocalId = 3;
      final int _cursorIndexOfMediaType = 4;
      final int _cursorIndexOfMimeType = 5;
      final int _cursorIndexOfWidth = 6;
      final int _cursorIndexOfHeight = 7;
      final int _cursorIndexOfLongitude = 8;
      final int _cursorIndexOfLatitude = 9;
      final int _cursorIndexOfSize = 10;
      final int _cursorIndexOfChecksum = 11;
      final int _cursorIndexOfMotionPhotoFullChecksum = 12;
      final int _cursorIndexOfMotionVideoLength = 13;
      final int _cursorIndexOfIsBucketEnabledA = 14;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final PhotoAttributeEntity _item_1;
          final long _tmpAttr_autoid;
          _tmpAttr_autoid = _cursor.getLong(_cursorIndexOfAttrAutoid);
          final long _tmpFile_id;
          _tmpFile_id = _cursor.getLong(_cursorIndexOfFileId);
          final String _tmpFile_path;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFile_path = null;
          } else {
            _tmpFile_path = _cursor.getString(_cursorIndexOfFilePath);
          }
          final Long _tmpFile_local_id;
          if (_cursor.isNull(_cursorIndexOfFileLocalId)) {
            _tmpFile_local_id = null;
          } else {
            _tmpFile_local_id = _cursor.getLong(_cursorIndexOfFileLocalId);
          }
          final String _tmpMedia_type;
          _tmpMedia_type = _cursor.getString(_cursorIndexOfMediaType);
          final String _tmpMime_type;
          _tmpMime_type = _cursor.getString(_cursorIndexOfMimeType);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final String _tmpChecksum;
          _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
          final String _tmpMotion_photo_full_checksum;
          if (_cursor.isNull(_cursorIndexOfMotionPhotoFullChecksum)) {
            _tmpMotion_photo_full_checksum = null;
          } else {
            _tmpMotion_photo_full_checksum = _cursor.getString(_cursorIndexOfMotionPhotoFullChecksum);
          }
          final int _tmpMotion_video_length;
          _tmpMotion_video_length = _cursor.getInt(_cursorIndexOfMotionVideoLength);
          final boolean _tmpIs_bucket_enabled_a;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsBucketEnabledA);
          _tmpIs_bucket_enabled_a = _tmp != 0;
          _item_1 = new PhotoAttributeEntity(_tmpAttr_autoid,_tmpFile_id,_tmpFile_path,_tmpFile_local_id,_tmpMedia_type,_tmpMime_type,_tmpWidth,_tmpHeight,_tmpLongitude,_tmpLatitude,_tmpSize,_tmpChecksum,_tmpMotion_photo_full_checksum,_tmpMotion_video_length,_tmpIs_bucket_enabled_a);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, in place, a map from photo backend id to its list of photo_extensions rows.
  private void __fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity(
      final ArrayMap<String, ArrayList<PhotoExtensionEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized key sets are handled chunk by chunk, as in the long-keyed fetchers.
    if (_map.size() > 999) {
      RelationFetchUtil.fetchArrayMapInChunks(_map, true, (map) -> {
        __fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = BundleHelper.newStringBuilder("SELECT `id`,`photo_backend_id`,`type`,`content_url` FROM `photo_extensions` WHERE `photo_backend_id` IN (");
    final int _inputSize = __mapKeySet.size();
    final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (final String item : __mapKeySet) {
      _stmt.bindString(_argIndex, item);
      _argIndex++;
    }
    final Cursor _cursor = DbCursorUtil.queryCursor(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "photo_backend_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPhotoBackendId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfContentUrl = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PhotoExtensionEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows are appended to the list already stored for their backend id, so one id can gain
        // several extensions. Ids whose value is null are skipped, so a caller must put a list for
        // each id it wants filled.
        if (_tmpRelation != null) {
          final PhotoExtensionEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpPhoto_backend_id;
          _tmpPhoto_backend_id = _cursor.getString(_cursorIndexOfPhotoBackendId);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpContent_url;
          if (_cursor.isNull(_cursorIndexOfContentUrl)) {
            _tmpContent_url = null;
          } else {
            _tmpContent_url = _cursor.getString(_cursorIndexOfContentUrl);
          }
          _item_1 = new PhotoExtensionEntity(_tmpId,_tmpPhoto_backend_id,_tmpType,_tmpContent_url);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills, in place, a map keyed by id_media with its photo_upload row. Keys without a row keep
  // their value.
  private void __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(
      final LongKeyedMap<EntityMediaUpload> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationFetchUtil.fetchLongKeyedInChunks(_map, (map) -> {
        __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = BundleHelper.newStringBuilder("SELECT `id_media`,`uploader_type`,`state`,`seed`,`retry_count`,`retry_next_at` FROM `photo_upload` WHERE `id_media` IN (");
    final int _inputSize = _map.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbCursorUtil.queryCursor(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_media");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdMedia = 0;
      final int _cursorIndexOfUploaderType = 1;
      final int _cursorIndexOfState = 2;
      final int _cursorIndexOfSeed = 3;
      final int _cursorIndexOfRetryCount = 4;
      final int _cursorIndexOfRetryNextAt = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final EntityMediaUpload _item_1;
          final long _tmpId_media;
          _tmpId_media = _cursor.getLong(_cursorIndexOfIdMedia);
          final String _tmpUploader_type;
          _tmpUploader_type = _cursor.getString(_cursorIndexOfUploaderType);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          final long _tmpSeed;
          _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
          final int _tmpRetry_count;
          _tmpRetry_count = _cursor.getInt(_cursorIndexOfRetryCount);
          final long _tmpRetry_next_at;
          _tmpRetry_next_at = _cursor.getLong(_cursorIndexOfRetryNextAt);
          _item_1 = new EntityMediaUpload(_tmpId_media,_tmpUploader_type,_tmpState,_tmpSeed,_tmpRetry_count,_tmpRetry_next_at);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Uses the same query and mapping as the method above.
  private void __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload_1(
      final LongKeyedMap<EntityMediaUpload> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationFetchUtil.fetchLongKeyedInChunks(_map, (map) -> {
        __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = BundleHelper.newStringBuilder("SELECT `id_media`,`uploader_type`,`state`,`seed`,`retry_count`,`retry_next_at` FROM `photo_upload` WHERE `id_media` IN (");
    final int _inputSize = _map.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomQueryFactory.acquire(_argCount, _sql);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DbCursorUtil.queryCursor(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_media");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdMedia = 0;
      final int _cursorIndexOfUploaderType = 1;
      final int _cursorIndexOfState = 2;
      final int _cursorIndexOfSeed = 3;
      final int _cursorIndexOfRetryCount = 4;
      final int _cursorIndexOfRetryNextAt = 5;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final EntityMediaUpload _item_1;
          final long _tmpId_media;
          _tmpId_media = _cursor.getLong(_cursorIndexOfIdMedia);
          final String _tmpUploader_type;
          _tmpUploader_type = _cursor.getString(_cursorIndexOfUploaderType);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          final long _tmpSeed;
          _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
          final int _tmpRetry_count;
          _tmpRetry_count = _cursor.getInt(_cursorIndexOfRetryCount);
          final long _tmpRetry_next_at;
          _tmpRetry_next_at = _cursor.getLong(_cursorIndexOfRetryNextAt);
          _item_1 = new EntityMediaUpload(_tmpId_media,_tmpUploader_type,_tmpState,_tmpSeed,_tmpRetry_count,_tmpRetry_next_at);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
