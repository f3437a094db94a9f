package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import sqlbuilder.ViewFinder;

import android.database.Cursor;

import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.L_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFilterEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;
import com.evsatro.sdk.photos.impl.database.entities.references.EntityFaceToPhoto;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Observable;
import roomquery.RoomQueryFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the photo timeline and trash. Writes run inside their own transaction, so each call
 * commits fully or rolls back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhotoMasterEntity> __insertionAdapterOfPhotoMasterEntity;

  private final EntityInsertionAdapter<PhotoAttributeEntity> __insertionAdapterOfPhotoAttributeEntity;

  private final EntityInsertionAdapter<LocalFileEntity> __insertionAdapterOfLocalFileEntity;

  private final EntityInsertionAdapter<PhotoExtensionEntity> __insertionAdapterOfPhotoExtensionEntity;

  // A second insertion adapter for PhotoMasterEntity, separate from the one at the field above.
  // insert(PhotoMasterEntity) uses this one and insertPhoto uses the other, so keep the two apart
  // when editing.
  private final EntityInsertionAdapter<PhotoMasterEntity> __insertionAdapterOfPhotoMasterEntity_1;

  private final EntityInsertionAdapter<PhotoFaceEntity> __insertionAdapterOfPhotoFaceEntity;

  private final EntityInsertionAdapter<EntityFaceToPhoto> __insertionAdapterOfEntityFaceToPhoto;

  private final EntityDeletionOrUpdateAdapter<PhotoFilterEntity> __updateAdapterOfPhotoFilterEntity;

  private final EntityDeletionOrUpdateAdapter<PhotoMasterEntity> __updateAdapterOfPhotoMasterEntity;

  private final EntityDeletionOrUpdateAdapter<PhotoAttributeEntity> __updateAdapterOfPhotoAttributeEntity;

  private final EntityDeletionOrUpdateAdapter<LocalFileEntity> __updateAdapterOfLocalFileEntity;

  // Each shared statement is reused across calls. Every acquire() must be matched by release() in
  // a finally block, even when the update throws.
  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTimelineNonExistingPhotosDeleted;

  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTimelinePhotosNotExist;

  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTrashNonExistingPhotosDeleted;

  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTrashPhotosNotExist;

  private final SharedSQLiteStatement __preparedStmtOfReassignPhotoAttributes;

  private final SharedSQLiteStatement __preparedStmtOfMarkFacesAsNonExisted;

  @Override
  public Observable<List<MonthSectionDto>> getTimelineMonthSectionsAsync() {
    // One row per local calendar month of visible timeline photos. Grouping uses the device's
    // local time, so a photo near midnight on a month's last day can fall into a different month
    // on another time zone. created_orig_at is in milliseconds and is divided by 1000 before
    // 'unixepoch'. The returned created_orig_at is one past the group's newest value: for a newest
    // value of 5000 the row carries 5001. header_year is taken from the unadjusted maximum. A
    // photo with no local file has a NULL bucket.is_enabled, so it shows only when backend_id is
    // set. For the filter row, is_uploaded 1 keeps only rows with a backend_id and 0 keeps only
    // rows without one. NULL, or an empty photo_filter table, gives a NULL subquery that falls
    // through to ELSE 1, so no filter applies. The same holds for a NULL media_type.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            max(created_orig_at + 1) AS created_orig_at,\n"
            + "            count(*) AS photo_count,\n"
            + "            strftime('%Y', datetime(max(created_orig_at)/1000, 'unixepoch', 'localtime')) AS header_year\n"
            + "        FROM photo_master\n"
            + "            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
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
            + "                END \n"
            + "        GROUP BY strftime('%Y-%m', datetime(created_orig_at/1000, 'unixepoch', 'localtime')) \n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
    // These names list every table the query reads, including photo_filter, which appears only in
    // subqueries. Update them whenever the SQL joins or reads another table.
    return L_2.a(__db, true, new String[]{"photo_master","photo_attr","local_file","bucket","photo_filter"}, new Callable<List<MonthSectionDto>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<MonthSectionDto> call() throws Exception {
        // The read runs in one transaction, so the main query and the three photo_filter
        // subqueries all see the same snapshot.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false);
          try {
            final List<MonthSectionDto> _result = new ArrayList<MonthSectionDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final MonthSectionDto _item;
              final long _tmpCreatedOrigAt;
              _tmpCreatedOrigAt = _cursor.getLong(0);
              final int _tmpPhotoCount;
              _tmpPhotoCount = _cursor.getInt(1);
              final String _tmpHeaderYear;
              _tmpHeaderYear = _cursor.getString(2);
              _item = new MonthSectionDto(_tmpCreatedOrigAt,_tmpPhotoCount,_tmpHeaderYear);
              _result.add(_item);
            }
            // This is marked successful before the cursor closes. endTransaction runs only after
            // the cursor's finally block.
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
  public Observable<Integer> getTrashItemCountAsync() {
    // Counts only trashed rows that have a backend_id and is_deleted exactly 1. The trash month
    // sections instead use is_deleted != 0 and deleted_at > 0, so the two totals need not match.
    final String _sql = "\n"
            + "        SELECT COUNT(*) FROM photo_master \n"
            + "            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "        WHERE\n"
            + "            backend_id IS NOT NULL\n"
            + "            AND is_deleted = 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
    return L_2.a(__db, false, new String[]{"photo_master","photo_attr"}, new Callable<Integer>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) always yields one row. The 0 fallback only covers a cursor that returns no
          // row at all.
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
        }
      }
    });
  }

  @Override
  public Observable<List<MonthSectionDto>> getTrashMonthSectionsAsync() {
    // Same month grouping and the same +1 on created_orig_at as the timeline sections. A trashed
    // row appears only if deleted_at is above zero. Rows without a backend_id are included here.
    final String _sql = "\n"
            + "        SELECT\n"
            + "            max(created_orig_at + 1) AS created_orig_at,\n"
            + "            count(*) AS photo_count,\n"
            + "            strftime('%Y', datetime(max(created_orig_at)/1000, 'unixepoch', 'localtime')) AS header_year\n"
            + "        FROM photo_master\n"
            + "            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "        WHERE\n"
            + "            is_deleted != 0\n"
            + "            AND\n"
            + "            deleted_at > 0\n"
            + "        GROUP BY strftime('%Y-%m', datetime(created_orig_at/1000, 'unixepoch', 'localtime')) \n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(0, _sql);
    return L_2.a(__db, false, new String[]{"photo_master","photo_attr"}, new Callable<List<MonthSectionDto>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<MonthSectionDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final List<MonthSectionDto> _result = new ArrayList<MonthSectionDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MonthSectionDto _item;
            final long _tmpCreatedOrigAt;
            _tmpCreatedOrigAt = _cursor.getLong(0);
            final int _tmpPhotoCount;
            _tmpPhotoCount = _cursor.getInt(1);
            final String _tmpHeaderYear;
            _tmpHeaderYear = _cursor.getString(2);
            _item = new MonthSectionDto(_tmpCreatedOrigAt,_tmpPhotoCount,_tmpHeaderYear);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns null when no upload row exists for this media id.
  @Override
  public EntityMediaUpload getUpload(final long id) {
    final String _sql = "SELECT * FROM photo_upload WHERE id_media = ?";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so the column order of photo_upload does not matter. A
      // missing column throws.
      final int _cursorIndexOfIdMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "id_media");
      final int _cursorIndexOfUploaderType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploader_type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_count");
      final int _cursorIndexOfRetryNextAt = CursorUtil.getColumnIndexOrThrow(_cursor, "retry_next_at");
      final EntityMediaUpload _result;
      if (_cursor.moveToFirst()) {
        final long _tmpIdMedia;
        _tmpIdMedia = _cursor.getLong(_cursorIndexOfIdMedia);
        final String _tmpUploaderType;
        _tmpUploaderType = _cursor.getString(_cursorIndexOfUploaderType);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final long _tmpSeed;
        _tmpSeed = _cursor.getLong(_cursorIndexOfSeed);
        final int _tmpRetryCount;
        _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        final long _tmpRetryNextAt;
        _tmpRetryNextAt = _cursor.getLong(_cursorIndexOfRetryNextAt);
        _result = new EntityMediaUpload(_tmpIdMedia,_tmpUploaderType,_tmpState,_tmpSeed,_tmpRetryCount,_tmpRetryNextAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public void insert(final PhotoMasterEntity photoMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoMasterEntity_1.insert(photoMaster);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertExtension(final PhotoExtensionEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPhotoExtensionEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertFilter(final PhotoFilterEntity filterEntity,
      Continuation<? super Long> continuation) {
    return androidx.room.d_2.c(__db, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = TimelineDao_Impl.getFilterInsertionAdapter(TimelineDao_Impl.this).insertAndReturnId(filterEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public long insertLocalFile(final LocalFileEntity localFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLocalFileEntity.insertAndReturnId(localFile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertPhoto(final PhotoMasterEntity photoMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPhotoMasterEntity.insertAndReturnId(photoMaster);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertPhotoAttr(final PhotoAttributeEntity attributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPhotoAttributeEntity.insertAndReturnId(attributes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Boolean isFaceSharedWithMe(final String faceId) {
    // With a non-null argument, IS matches like =. Only the first matching row is read, and there
    // is no ORDER BY, so if a face spans several photos, which photo's is_my_own_photo is returned
    // is not fixed.
    final String _sql = "SELECT is_my_own_photo FROM photo_master \n"
            + "        WHERE photo_autoid IN (\n"
            + "            SELECT id_photo FROM face_to_photo WHERE id_face IS ?\n"
            + "        )\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, faceId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Boolean _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // The result is null both when no photo matches and when is_my_own_photo is NULL. Callers
        // cannot tell these two cases apart.
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          if (_tmp == null) {
            _result = null;
          } else {
            _result = _tmp != 0;
          }
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isLocalOnlyPhotoByAttrId(final long attrId) {
    // Returns true when no photo_master row with this attr id has a backend_id. That includes the
    // case where no row uses the attr id at all.
    final String _sql = "SELECT NOT EXISTS (\n"
            + "        SELECT 1 FROM photo_master\n"
            + "        WHERE\n"
            + "            backend_id IS NOT NULL\n"
            + "        AND\n"
            + "            attr_id_p = ?\n"
            + "        )\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomQueryFactory.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attrId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      // SELECT NOT EXISTS always returns exactly one row, so the false branch is reached only if
      // the cursor is empty.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markBackendTimelineNonExistingPhotosDeleted() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends. This ordering
    // applies to all the shared-statement methods below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBackendTimelineNonExistingPhotosDeleted.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkBackendTimelineNonExistingPhotosDeleted.release(_stmt);
    }
  }

  @Override
  public void markBackendTimelinePhotosExistByAutoIds(final List<Long> photoIds) {
    // Whatever the base implementation writes is committed together, or rolled back if it throws.
    __db.beginTransaction();
    try {
      super.markBackendTimelinePhotosExistByAutoIds(photoIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markBackendTimelinePhotosNotExist() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBackendTimelinePhotosNotExist.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkBackendTimelinePhotosNotExist.release(_stmt);
    }
  }

  @Override
  public void markBackendTrashNonExistingPhotosDeleted() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBackendTrashNonExistingPhotosDeleted.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkBackendTrashNonExistingPhotosDeleted.release(_stmt);
    }
  }

  @Override
  public void markBackendTrashPhotosExistByAutoIds(final List<Long> photoIds) {
    __db.beginTransaction();
    try {
      super.markBackendTrashPhotosExistByAutoIds(photoIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markBackendTrashPhotosNotExist() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBackendTrashPhotosNotExist.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkBackendTrashPhotosNotExist.release(_stmt);
    }
  }

  @Override
  public void markFacesAsNonExisted(final long photoAutoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFacesAsNonExisted.acquire();
    int _argIndex = 1;
    // The id is bound before the try. If acquire or bind fails, release is never reached for this
    // call.
    _stmt.bindLong(_argIndex, photoAutoId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkFacesAsNonExisted.release(_stmt);
    }
  }

  @Override
  public void markPhotoIsFavoriteByAutoIds(final List<Long> photoAutoIds) {
    // Builds one "?" per id, so the statement text changes with the list size and is compiled on
    // every call. Ids are bound in list order starting at index 1. For example, three ids produce
    // "IN (?,?,?)" bound to indexes 1, 2 and 3.
    final StringBuilder _stringBuilder = K_2.n(__db, "UPDATE photo_master\n"
            + "        SET is_favorite = 1\n"
            + "        WHERE photo_autoid IN (");
    final int _inputSize = photoAutoIds.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : photoAutoIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markPhotoIsNotFavoriteByAutoIds(final List<Long> photoAutoIds) {
    // Mirrors markPhotoIsFavoriteByAutoIds but sets is_favorite to 0. The placeholder count and
    // bind order follow the same rules.
    final StringBuilder _stringBuilder = K_2.n(__db, "UPDATE photo_master\n"
            + "        SET is_favorite = 0\n"
            + "        WHERE photo_autoid IN (");
    final int _inputSize = photoAutoIds.size();
    ViewFinder.appendPlaceholders(_inputSize, _stringBuilder);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : photoAutoIds) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markPhotosDeletedByAutoId(final List<Long> autoIds) {
    // The base-class logic runs in one transaction, so a partly applied delete is rolled back if
    // it throws.
    __db.beginTransaction();
    try {
      super.markPhotosDeletedByAutoId(autoIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markPhotosDeletedPermanentlyByBackendId(final List<String> backendIds) {
    // The base-class logic runs in one transaction, so every listed backend id is handled, or none
    // is.
    __db.beginTransaction();
    try {
      super.markPhotosDeletedPermanentlyByBackendId(backendIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markPhotosRestoredByBackendId(final List<String> backendIds) {
    // The base-class logic runs in one transaction, so all of the restore writes commit together.
    __db.beginTransaction();
    try {
      super.markPhotosRestoredByBackendId(backendIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markTrashedPhotosDeletedByBackendId(final List<String> backendIds) {
    // The base-class logic runs in one transaction, so all of its writes commit together or none
    // do.
    __db.beginTransaction();
    try {
      super.markTrashedPhotosDeletedByBackendId(backendIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void reassignPhotoAttributes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReassignPhotoAttributes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfReassignPhotoAttributes.release(_stmt);
    }
  }

  @Override
  public void updateFilter(final PhotoFilterEntity filter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The matched-row count from the update adapter is discarded here. A filter with no matching
      // row changes nothing and raises no error.
      __updateAdapterOfPhotoFilterEntity.handle(filter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateLocalFile(final LocalFileEntity file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows updated. It is 0 when no row matches the entity's key.
      final int _total = __updateAdapterOfLocalFileEntity.handle(file);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePhoto(final PhotoMasterEntity photoMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows updated. It is 0 when no photo_master row matches.
      final int _total = __updateAdapterOfPhotoMasterEntity.handle(photoMaster);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updatePhotoAttr(final PhotoAttributeEntity attributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfPhotoAttributeEntity.handle(attributes);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updatePhotoSuspend(final PhotoMasterEntity photoMaster,
      Continuation<? super Integer> $completion) {
    // The same update as updatePhoto, run through the continuation form. The transaction opens
    // inside the Callable.
    return androidx.room.d_2.c(__db, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfPhotoMasterEntity.handle(photoMaster);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insert(final PhotoFaceEntity face) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoFaceEntity.insert(face);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EntityFaceToPhoto photo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEntityFaceToPhoto.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
