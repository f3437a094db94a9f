package com.evsatro.sdk.photos.impl.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFilterEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;
import com.evsatro.sdk.photos.impl.database.entities.references.EntityFaceToPhoto;
import androidx.collection.ArrayMap;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import android.database.Cursor;
import androidx.datastore.preferences.protobuf.K_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.evsatro.sdk.photos.impl.database.dto.AttributeWithLocalFile;
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import androidx.room.CoroutinesRoom;
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto;
import androidx.room.util.DBUtil;
import kotlinx.coroutines.flow.Flow;
import java.util.concurrent.Callable;
import androidx.paging.PagingSource;
import androidx.room.RxRoom;
import com.evsatro.sdk.files.internal.data.dao.LimitOffsetPagingSource;
import com.evsatro.sdk.files.internal.data.dao.RewindableCursor;
import java.util.TreeMap;
import io.reactivex.Observable;
import androidx.collection.LongSparseArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.evsatro.sdk.photos.impl.database.dto.LocalFileWithChecksumDto;
import com.evsatro.sdk.photos.impl.database.dto.MediaUploadKit;
import android.os.CancellationSignal;
import kotlin.coroutines.Continuation;
import com.evsatro.sdk.photos.impl.database.dto.PhotoMasterWithChecksumDto;
import io.reactivex.Maybe;
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto;

/**
 * Implements TimelineDao on a RoomDatabase. It holds one reusable adapter or prepared statement per
 * write operation, so they are not rebuilt on each call.
 *
 * Room implementation of TimelineDao. The constructor only builds the insert, delete and update
 * adapters and the shared statements; no SQL runs until a DAO method uses one of them. Each
 * SharedSQLiteStatement compiles its query once and reuses it.
 *
 * Room DAO for timeline photos. It holds batched flag updates on photo_master keyed by id lists,
 * and helpers that load related rows for keys a caller has collected into a map.
 *
 * Room DAO implementation. Each result row becomes a PhotoKitDto combining the master row with its
 * attribute, its upload, and its extensions list.
 *
 * DAO on RoomDatabase that maps photo_master rows into PhotoMasterEntity one column at a time. The
 * trash queries also attach attribute, upload and extension relations through PhotoKitDto.
 *
 * Room data access for the photo timeline: a paged and filtered timeline, the newest backend item,
 * and lookups of local files and face-search links. The multi-row methods map each photo_master row
 * together with its attributes, upload record and extensions, loaded in bulk per result set.
 *
 * Blocking DAO over photo_master and photo_attr. Every method runs on the caller's thread and takes
 * a pooled statement. It binds parameters starting at index 1, then closes the cursor and releases
 * the statement in finally. The local-only and not-uploaded queries all select rows whose
 * backend_id is NULL.
 *
 * Room-backed reads of photo_master and photo_attr rows. Each method binds its arguments, maps at
 * most the first row and returns null when nothing matches; the count method returns 0 instead.
 * Blocking methods assert they are not inside a suspending transaction. The suspend ones go through
 * Room's coroutine executor and skip that check.
 *
 * Reads timeline entries from photo_master joined with photo_attr. Each row is wrapped in a
 * PhotoKitDto together with its attribute, upload and extension relations.
 *
 * Room DAO for the photo timeline and trash. Writes run inside their own transaction, so each call
 * commits fully or rolls back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelineDao_Impl extends TimelineDao {
  /**
   * Every adapter and statement below runs against this database instance, so they must not be
   * shared with another database.
   */
  // Every query in this class runs against this database. The range query also uses it to open its
  // transaction.
  /**
   * Every query here runs against this database. It is also the source of invalidation for the
   * paged query.
   */
  /**
   * Every query runs against this database, including the Callables created by the suspend
   * methods.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhotoFilterEntity> __insertionAdapterOfPhotoFilterEntity;

  private final EntityInsertionAdapter<PhotoMasterEntity> __insertionAdapterOfPhotoMasterEntity;

  private final EntityInsertionAdapter<PhotoAttributeEntity> __insertionAdapterOfPhotoAttributeEntity;

  private final EntityInsertionAdapter<LocalFileEntity> __insertionAdapterOfLocalFileEntity;

  private final EntityInsertionAdapter<PhotoExtensionEntity> __insertionAdapterOfPhotoExtensionEntity;

  /**
   * This is a second insertion adapter for PhotoMasterEntity, kept apart from the one above, so
   * the two cannot be merged by type alone.
   */
  // This targets the same photo_master table as the adapter above, but with INSERT OR REPLACE
  // instead of INSERT OR IGNORE. Which one a caller picks decides whether an existing row wins or
  // is overwritten.
  // A second insertion adapter for PhotoMasterEntity, separate from the one at the field above.
  // insert(PhotoMasterEntity) uses this one and insertPhoto uses the other, so keep the two apart
  // when editing.
  private final EntityInsertionAdapter<PhotoMasterEntity> __insertionAdapterOfPhotoMasterEntity_1;

  private final EntityInsertionAdapter<PhotoFaceEntity> __insertionAdapterOfPhotoFaceEntity;

  private final EntityInsertionAdapter<EntityFaceToPhoto> __insertionAdapterOfEntityFaceToPhoto;

  /**
   * Deletion and update adapters match rows by the entity's primary key, so entities passed in
   * must carry that key.
   */
  // The deletion adapters bind only the primary key, so every other field of the passed entity is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<PhotoMasterEntity> __deletionAdapterOfPhotoMasterEntity;

  private final EntityDeletionOrUpdateAdapter<PhotoAttributeEntity> __deletionAdapterOfPhotoAttributeEntity;

  // Update adapters match on the entity's own autoId. An entity whose autoId has no row updates
  // nothing.
  private final EntityDeletionOrUpdateAdapter<PhotoFilterEntity> __updateAdapterOfPhotoFilterEntity;

  private final EntityDeletionOrUpdateAdapter<PhotoMasterEntity> __updateAdapterOfPhotoMasterEntity;

  private final EntityDeletionOrUpdateAdapter<PhotoAttributeEntity> __updateAdapterOfPhotoAttributeEntity;

  private final EntityDeletionOrUpdateAdapter<LocalFileEntity> __updateAdapterOfLocalFileEntity;

  /**
   * Each shared statement compiles its SQL once. Room lends the cached copy to one caller at a
   * time and builds a fresh copy for concurrent callers, so every acquire needs a matching
   * release.
   */
  // Several of these statements work as pairs or sequences, and their order matters; see the notes
  // on each query below.
  private final SharedSQLiteStatement __preparedStmtOfClearFilter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaById;

  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTimelinePhotosNotExist;

  // Each shared statement is reused across calls. Every acquire() must be matched by release() in
  // a finally block, even when the update throws.
  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTimelineNonExistingPhotosDeleted;

  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTrashPhotosNotExist;

  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTrashNonExistingPhotosDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalOnlyPhotosIfNoFilesAssociated;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalOnlyPhotos;

  private final SharedSQLiteStatement __preparedStmtOfReassignPhotoAttributes;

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

  private final SharedSQLiteStatement __preparedStmtOfMarkFacesAsNonExisted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNonExistedFaces;


  // All adapters share the one database passed in, so their writes take part in whatever
  // transaction the caller opens on it.
  public TimelineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoFilterEntity = new EntityInsertionAdapter<PhotoFilterEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an autoId of 0 into NULL, so the table assigns a new key. Any other
        // autoId is stored as given and, if it already exists, the row is silently skipped because
        // of OR IGNORE.
        return "INSERT OR IGNORE INTO `photo_filter` (`filter_autoid`,`is_uploaded`,`media_type`,`is_favorites`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Parameter indexes follow the column order in createQuery. Adding, removing or reordering a
      // column means renumbering every bind call after it.
      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoFilterEntity value) {
        stmt.bindLong(1, value.getAutoId());
        // isUploaded is a nullable Boolean, stored three ways: null becomes NULL, true becomes 1
        // and false becomes 0. A filter can therefore leave this field unset instead of forcing it
        // false.
        final Integer _tmp;
        if (value.isUploaded() == null) {
          _tmp = null;
        } else {
          _tmp = value.isUploaded() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaType());
        }
        // isFavorites uses the same three-way mapping as isUploaded: NULL, 1 or 0.
        final Integer _tmp_1;
        if (value.isFavorites() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isFavorites() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfPhotoMasterEntity = new EntityInsertionAdapter<PhotoMasterEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a conflicting photo_master row keeps all of its current values, and the
        // new entity is dropped without an error.
        return "INSERT OR IGNORE INTO `photo_master` (`photo_autoid`,`attr_id_p`,`backend_id`,`user_id`,`created_at`,`updated_at`,`deleted_at`,`created_orig_at`,`description`,`self_url`,`preview_url`,`small_url`,`middle_url`,`album_thumb_url`,`content_url`,`extensions_url`,`extensions_url_template`,`client_created_at`,`client_modified_at`,`backend_is_exist`,`backend_trash_is_exist`,`upload_status`,`is_deleted`,`is_my_own_photo`,`is_favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoMasterEntity value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getAttrId());
        if (value.getBackendId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackendId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUpdatedAt());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDeletedAt());
        }
        stmt.bindLong(8, value.getCreatedOrigAt());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getSelfUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelfUrl());
        }
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPreviewUrl());
        }
        if (value.getThumbSmallUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbSmallUrl());
        }
        if (value.getThumbMiddleUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbMiddleUrl());
        }
        if (value.getThumbAlbumUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbAlbumUrl());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContentUrl());
        }
        if (value.getExtensionsUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtensionsUrl());
        }
        if (value.getExtensionsTemplateUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtensionsTemplateUrl());
        }
        if (value.getClientCreatedAt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getClientCreatedAt());
        }
        if (value.getClientModifiedAt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getClientModifiedAt());
        }
        // Non-null booleans are stored as 1 or 0. The queries below compare these columns against
        // those two integers.
        final int _tmp = value.getBackendIsExist() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        final int _tmp_1 = value.getBackendTrashIsExist() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindString(22, value.getUploadStatus());
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3 = value.isMyOwn() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
      }
    };
    this.__insertionAdapterOfPhotoAttributeEntity = new EntityInsertionAdapter<PhotoAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        // autoId 0 becomes NULL here as well. Latitude and longitude are bound as doubles, and
        // every other numeric field as a long.
        return "INSERT OR IGNORE INTO `photo_attr` (`attr_autoid`,`file_id`,`file_path`,`file_local_id`,`media_type`,`mime_type`,`width`,`height`,`longitude`,`latitude`,`size`,`checksum`,`motion_photo_full_checksum`,`motion_video_length`,`is_bucket_enabled_a`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoAttributeEntity value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getFileId());
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getFileLocalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFileLocalId());
        }
        stmt.bindString(5, value.getMediaType());
        stmt.bindString(6, value.getMimeType());
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        stmt.bindDouble(9, value.getLongitude());
        stmt.bindDouble(10, value.getLatitude());
        stmt.bindLong(11, value.getSize());
        stmt.bindString(12, value.getChecksum());
        if (value.getMotionPhotoFullChecksum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMotionPhotoFullChecksum());
        }
        stmt.bindLong(14, value.getMotionVideoLength());
        final int _tmp = value.isBucketEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp);
      }
    };
    this.__insertionAdapterOfLocalFileEntity = new EntityInsertionAdapter<LocalFileEntity>(__db) {
      @Override
      public String createQuery() {
        // Path and bucket id are bound with bindString without a null check, so the entity must
        // supply both.
        return "INSERT OR IGNORE INTO `local_file` (`file_autoid`,`attr_id_f`,`local_id`,`path`,`bucket_id_f`,`taken_at`,`added_at`,`modified_at`,`is_bucket_enabled_f`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalFileEntity value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getAttrId());
        stmt.bindLong(3, value.getLocalId());
        stmt.bindString(4, value.getPath());
        stmt.bindString(5, value.getBucketId());
        stmt.bindLong(6, value.getTakenAt());
        stmt.bindLong(7, value.getAddedAt());
        stmt.bindLong(8, value.getModifiedAt());
        final int _tmp = value.isBucketEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__insertionAdapterOfPhotoExtensionEntity = new EntityInsertionAdapter<PhotoExtensionEntity>(__db) {
      @Override
      public String createQuery() {
        // The extension row is keyed to its photo through photo_backend_id, the backend id string,
        // not photo_autoid. DeletePhotoExtensionsByPhotoId matches on that same column.
        return "INSERT OR IGNORE INTO `photo_extensions` (`id`,`photo_backend_id`,`type`,`content_url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoExtensionEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getPhotoBackendId());
        stmt.bindString(3, value.getType());
        if (value.getContentUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentUrl());
        }
      }
    };
    this.__insertionAdapterOfPhotoMasterEntity_1 = new EntityInsertionAdapter<PhotoMasterEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that conflicts with the new one and writes the full
        // new row in its place. Every column is rebound, so nothing from the old row survives.
        // With autoId 0 the key is fresh, so only other unique constraints can cause a
        // replacement.
        return "INSERT OR REPLACE INTO `photo_master` (`photo_autoid`,`attr_id_p`,`backend_id`,`user_id`,`created_at`,`updated_at`,`deleted_at`,`created_orig_at`,`description`,`self_url`,`preview_url`,`small_url`,`middle_url`,`album_thumb_url`,`content_url`,`extensions_url`,`extensions_url_template`,`client_created_at`,`client_modified_at`,`backend_is_exist`,`backend_trash_is_exist`,`upload_status`,`is_deleted`,`is_my_own_photo`,`is_favorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoMasterEntity value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getAttrId());
        if (value.getBackendId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackendId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUpdatedAt());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDeletedAt());
        }
        stmt.bindLong(8, value.getCreatedOrigAt());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getSelfUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelfUrl());
        }
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPreviewUrl());
        }
        if (value.getThumbSmallUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbSmallUrl());
        }
        if (value.getThumbMiddleUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbMiddleUrl());
        }
        if (value.getThumbAlbumUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbAlbumUrl());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContentUrl());
        }
        if (value.getExtensionsUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtensionsUrl());
        }
        if (value.getExtensionsTemplateUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtensionsTemplateUrl());
        }
        if (value.getClientCreatedAt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getClientCreatedAt());
        }
        if (value.getClientModifiedAt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getClientModifiedAt());
        }
        final int _tmp = value.getBackendIsExist() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        final int _tmp_1 = value.getBackendTrashIsExist() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindString(22, value.getUploadStatus());
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3 = value.isMyOwn() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
      }
    };
    this.__insertionAdapterOfPhotoFaceEntity = new EntityInsertionAdapter<PhotoFaceEntity>(__db) {
      @Override
      public String createQuery() {
        // The face id is a caller-supplied string, so there is no nullif. Re-inserting a face with
        // isExists true sets is_exists back to 1, which keeps it out of DeleteNonExistedFaces
        // after MarkFacesAsNonExisted.
        return "INSERT OR REPLACE INTO `photo_faces` (`id`,`description`,`coordinates`,`vector`,`link_self`,`link_find_faces`,`is_exists`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoFaceEntity value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getDescription());
        stmt.bindString(3, value.getCoordinates());
        if (value.getVector() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVector());
        }
        stmt.bindString(5, value.getLinkSelf());
        stmt.bindString(6, value.getLinkFindFaces());
        final int _tmp = value.isExists() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__insertionAdapterOfEntityFaceToPhoto = new EntityInsertionAdapter<EntityFaceToPhoto>(__db) {
      @Override
      public String createQuery() {
        // Replacing a link also rewrites its is_exists flag, so inserting the same photo and face
        // pair again refreshes the flag instead of adding a second row.
        return "INSERT OR REPLACE INTO `face_to_photo` (`id_photo`,`id_face`,`is_exists`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EntityFaceToPhoto value) {
        stmt.bindLong(1, value.getIdPhoto());
        stmt.bindString(2, value.getIdFace());
        final int _tmp = value.isExists() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.__deletionAdapterOfPhotoMasterEntity = new EntityDeletionOrUpdateAdapter<PhotoMasterEntity>(__db) {
      @Override
      public String createQuery() {
        // Deleting a photo_master row does not delete its photo_attr row.
        // DeleteOrphanPhotoAttributes removes attributes that are left with no photo.
        return "DELETE FROM `photo_master` WHERE `photo_autoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoMasterEntity value) {
        stmt.bindLong(1, value.getAutoId());
      }
    };
    this.__deletionAdapterOfPhotoAttributeEntity = new EntityDeletionOrUpdateAdapter<PhotoAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `photo_attr` WHERE `attr_autoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoAttributeEntity value) {
        stmt.bindLong(1, value.getAutoId());
      }
    };
    this.__updateAdapterOfPhotoFilterEntity = new EntityDeletionOrUpdateAdapter<PhotoFilterEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites the key column too. If another row conflicts on a unique
        // column, that other row is deleted so the update can proceed.
        return "UPDATE OR REPLACE `photo_filter` SET `filter_autoid` = ?,`is_uploaded` = ?,`media_type` = ?,`is_favorites` = ? WHERE `filter_autoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoFilterEntity value) {
        stmt.bindLong(1, value.getAutoId());
        final Integer _tmp;
        if (value.isUploaded() == null) {
          _tmp = null;
        } else {
          _tmp = value.isUploaded() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaType());
        }
        final Integer _tmp_1;
        if (value.isFavorites() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isFavorites() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // The fifth parameter is the WHERE key. It is bound from the same autoId as the first, so
        // an update can never move a row to a different key.
        stmt.bindLong(5, value.getAutoId());
      }
    };
    this.__updateAdapterOfPhotoMasterEntity = new EntityDeletionOrUpdateAdapter<PhotoMasterEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `photo_master` SET `photo_autoid` = ?,`attr_id_p` = ?,`backend_id` = ?,`user_id` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ?,`created_orig_at` = ?,`description` = ?,`self_url` = ?,`preview_url` = ?,`small_url` = ?,`middle_url` = ?,`album_thumb_url` = ?,`content_url` = ?,`extensions_url` = ?,`extensions_url_template` = ?,`client_created_at` = ?,`client_modified_at` = ?,`backend_is_exist` = ?,`backend_trash_is_exist` = ?,`upload_status` = ?,`is_deleted` = ?,`is_my_own_photo` = ?,`is_favorite` = ? WHERE `photo_autoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoMasterEntity value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getAttrId());
        if (value.getBackendId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackendId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUserId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUpdatedAt());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDeletedAt());
        }
        stmt.bindLong(8, value.getCreatedOrigAt());
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getSelfUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSelfUrl());
        }
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPreviewUrl());
        }
        if (value.getThumbSmallUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbSmallUrl());
        }
        if (value.getThumbMiddleUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbMiddleUrl());
        }
        if (value.getThumbAlbumUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThumbAlbumUrl());
        }
        if (value.getContentUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContentUrl());
        }
        if (value.getExtensionsUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExtensionsUrl());
        }
        if (value.getExtensionsTemplateUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtensionsTemplateUrl());
        }
        if (value.getClientCreatedAt() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getClientCreatedAt());
        }
        if (value.getClientModifiedAt() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getClientModifiedAt());
        }
        final int _tmp = value.getBackendIsExist() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        final int _tmp_1 = value.getBackendTrashIsExist() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindString(22, value.getUploadStatus());
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3 = value.isMyOwn() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        // The 26th parameter is the WHERE key. The 25 before it follow the SET list exactly.
        stmt.bindLong(26, value.getAutoId());
      }
    };
    this.__updateAdapterOfPhotoAttributeEntity = new EntityDeletionOrUpdateAdapter<PhotoAttributeEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `photo_attr` SET `attr_autoid` = ?,`file_id` = ?,`file_path` = ?,`file_local_id` = ?,`media_type` = ?,`mime_type` = ?,`width` = ?,`height` = ?,`longitude` = ?,`latitude` = ?,`size` = ?,`checksum` = ?,`motion_photo_full_checksum` = ?,`motion_video_length` = ?,`is_bucket_enabled_a` = ? WHERE `attr_autoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhotoAttributeEntity value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getFileId());
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getFileLocalId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFileLocalId());
        }
        stmt.bindString(5, value.getMediaType());
        stmt.bindString(6, value.getMimeType());
        stmt.bindLong(7, value.getWidth());
        stmt.bindLong(8, value.getHeight());
        stmt.bindDouble(9, value.getLongitude());
        stmt.bindDouble(10, value.getLatitude());
        stmt.bindLong(11, value.getSize());
        stmt.bindString(12, value.getChecksum());
        if (value.getMotionPhotoFullChecksum() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMotionPhotoFullChecksum());
        }
        stmt.bindLong(14, value.getMotionVideoLength());
        final int _tmp = value.isBucketEnabled() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        // The 16th parameter is the WHERE key. It is bound from the same autoId as the first
        // parameter.
        stmt.bindLong(16, value.getAutoId());
      }
    };
    this.__updateAdapterOfLocalFileEntity = new EntityDeletionOrUpdateAdapter<LocalFileEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `local_file` SET `file_autoid` = ?,`attr_id_f` = ?,`local_id` = ?,`path` = ?,`bucket_id_f` = ?,`taken_at` = ?,`added_at` = ?,`modified_at` = ?,`is_bucket_enabled_f` = ? WHERE `file_autoid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalFileEntity value) {
        stmt.bindLong(1, value.getAutoId());
        stmt.bindLong(2, value.getAttrId());
        stmt.bindLong(3, value.getLocalId());
        stmt.bindString(4, value.getPath());
        stmt.bindString(5, value.getBucketId());
        stmt.bindLong(6, value.getTakenAt());
        stmt.bindLong(7, value.getAddedAt());
        stmt.bindLong(8, value.getModifiedAt());
        final int _tmp = value.isBucketEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // The 10th parameter is the WHERE key. It is bound from the same autoId as the first
        // parameter.
        stmt.bindLong(10, value.getAutoId());
      }
    };
    this.__preparedStmtOfClearFilter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every filter row. The table is empty afterwards, not reset to any default
        // filter.
        final String _query = "DELETE FROM photo_filter";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMediaById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS is used instead of =, so a bound NULL is compared as a value instead of making the
        // condition NULL for every row.
        final String _query = "DELETE FROM photo_master WHERE photo_autoid IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBackendTimelinePhotosNotExist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the mark step of a mark-and-sweep over the timeline. Every uploaded photo still
        // in the timeline is flagged as absent from the backend. Any row not set back to 1 before
        // MarkBackendTimelineNonExistingPhotosDeleted runs is then treated as gone.
        final String _query = "UPDATE photo_master\n"
                + "        SET backend_is_exist = 0\n"
                + "        WHERE backend_id IS NOT NULL -- photo was uploaded to backend\n"
                + "            AND is_deleted = 0       -- photo is in the timeline\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBackendTimelineNonExistingPhotosDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the sweep step, to run after the mark step and the timeline read. Only the
        // user's own photos are moved out of the timeline. Other photos keep is_deleted = 0 even
        // when backend_is_exist stays 0.
        final String _query = "UPDATE photo_master\n"
                + "        SET is_deleted = 1\n"
                + "        WHERE is_my_own_photo = 1\n"
                + "            AND backend_is_exist = 0\n"
                + "            AND backend_id IS NOT NULL  -- photo was uploaded to backend\n"
                + "            AND is_deleted = 0          -- photo is in the timeline\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBackendTrashPhotosNotExist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the mark step for the trash. It covers only uploaded photos that are out of the
        // timeline and have deleted_at > 0. Rows not flagged back to 1 before the trash sweep are
        // then cleared from the trash.
        final String _query = "UPDATE photo_master\n"
                + "        SET backend_trash_is_exist = 0\n"
                + "        WHERE backend_id IS NOT NULL -- photo was uploaded to backend\n"
                + "            AND is_deleted != 0      -- photo is not in timeline\n"
                + "            AND deleted_at > 0       -- photo is in trash\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBackendTrashNonExistingPhotosDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The sweep leaves is_deleted untouched and only zeroes deleted_at. A photo that was in
        // the trash but is no longer reported ends up neither in the timeline nor in the trash.
        // The deleted_at > 0 check skips photos that the timeline read already restored.
        final String _query = "UPDATE photo_master\n"
                + "        SET deleted_at = 0  -- set photo not in the trash\n"
                + "        WHERE backend_trash_is_exist = 0\n"
                + "            AND backend_id IS NOT NULL  -- photo was uploaded to backend\n"
                + "            AND is_deleted != 0 -- photo still not in timeline\n"
                + "            AND deleted_at > 0  -- photo was not restored from trash during timeline reading\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalOnlyPhotosIfNoFilesAssociated = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes only photos with no backend id whose attribute row has file_id 0. If the
        // attribute row is missing, the subquery yields NULL, NULL = 0 is not true, and the photo
        // is kept. Running CleanInvalidReferencesInPhotoAttributes first sets file_id to 0 for
        // attributes that have lost all their files.
        final String _query = "\n"
                + "        DELETE \n"
                + "        FROM photo_master\n"
                + "        WHERE\n"
                + "            backend_id IS NULL AND\n"
                + "            (SELECT file_id FROM photo_attr WHERE photo_attr.attr_autoid = photo_master.attr_id_p) = 0\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalOnlyPhotos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the query above, this removes every photo without a backend id, whether or not
        // local files still exist for it.
        final String _query = "DELETE FROM photo_master WHERE backend_id IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfReassignPhotoAttributes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This moves an attribute to another of its local files when its current file_id is no
        // longer among them. All three subqueries use the same join, filter, ORDER BY and LIMIT 1,
        // so file_id, file_path and file_local_id come from one row; changing one subquery alone
        // would mix fields from different files. Files in enabled buckets come first, then the
        // highest file_autoid. With the LEFT JOIN, a file with no matching bucket has a NULL
        // is_enabled, which sorts after 1 and 0 in DESC order. For example, with files 5
        // (enabled), 9 (disabled) and 12 (no bucket), file 5 is chosen. An attribute with file_id
        // 0 and at least one file is also reassigned.
        final String _query = "\n"
                + "        UPDATE photo_attr \n"
                + "        SET\n"
                + "            file_id = (SELECT local_file.file_autoid FROM local_file\n"
                + "                       LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n"
                + "                       WHERE attr_id_f = photo_attr.attr_autoid\n"
                + "                       ORDER BY bucket.is_enabled DESC,\n"
                + "                                local_file.file_autoid DESC\n"
                + "                                LIMIT 1),\n"
                + "            file_path = (SELECT local_file.path FROM local_file\n"
                + "                         LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n"
                + "                         WHERE attr_id_f = photo_attr.attr_autoid\n"
                + "                         ORDER BY bucket.is_enabled DESC,\n"
                + "                                  local_file.file_autoid DESC\n"
                + "                                  LIMIT 1),\n"
                + "            file_local_id = (SELECT local_file.local_id FROM local_file\n"
                + "                             LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n"
                + "                             WHERE attr_id_f = photo_attr.attr_autoid\n"
                + "                             ORDER BY bucket.is_enabled DESC,\n"
                + "                                      local_file.file_autoid DESC\n"
                + "                                      LIMIT 1)\n"
                + "        WHERE\n"
                + "            EXISTS (SELECT file_autoid FROM local_file WHERE attr_id_f = photo_attr.attr_autoid)\n"
                + "            AND\n"
                + "            file_id NOT IN (SELECT file_autoid FROM local_file WHERE attr_id_f = photo_attr.attr_autoid)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfCleanInvalidReferencesInPhotoAttributes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the complement of ReassignPhotoAttributes: attributes with no local_file row at
        // all get file_id 0 and NULL path and local id. The zero is what
        // DeleteLocalOnlyPhotosIfNoFilesAssociated looks for.
        final String _query = "\n"
                + "        UPDATE photo_attr\n"
                + "        SET file_id = 0, file_path = NULL, file_local_id = NULL\n"
                + "        WHERE NOT EXISTS (SELECT file_autoid FROM local_file WHERE attr_id_f = photo_attr.attr_autoid)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrphanPhotoAttributes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes attributes no photo_master row points to. It should run before
        // DeleteLeakedLocalFiles, or the files of the attributes removed here survive until the
        // next cleanup.
        final String _query = "\n"
                + "        DELETE \n"
                + "        FROM photo_attr\n"
                + "        WHERE NOT EXISTS (SELECT photo_autoid FROM photo_master WHERE attr_id_p = photo_attr.attr_autoid)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMediaAttribute = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS is used, so a bound NULL is compared as a value, the same as in DeleteMediaById.
        final String _query = "DELETE FROM photo_attr WHERE attr_autoid IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalFileById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removing a file leaves photo_attr pointing at its old file_id. ReassignPhotoAttributes
        // or CleanInvalidReferencesInPhotoAttributes brings the attribute back in line.
        final String _query = "DELETE FROM local_file WHERE file_autoid IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLeakedLocalFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes local files whose attribute row no longer exists, including files whose
        // attr_id_f never matched any attribute.
        final String _query = "\n"
                + "        DELETE \n"
                + "        FROM local_file\n"
                + "        WHERE NOT EXISTS (SELECT attr_autoid FROM photo_attr WHERE photo_attr.attr_autoid = local_file.attr_id_f)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotoExtensionsByPhotoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches on the backend id string. Extensions of a photo that has no backend id can
        // only match when NULL is bound, through IS.
        final String _query = "DELETE FROM photo_extensions WHERE photo_backend_id IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhotoExtensions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every extension row for every photo.
        final String _query = "DELETE FROM photo_extensions";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPhotos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This clears photo_master only. photo_attr and local_file rows remain until their own
        // delete statements run.
        final String _query = "DELETE FROM photo_master";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAttrs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM photo_attr";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM local_file";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFacesAsNonExisted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the mark step for faces: every face linked to the given photo gets is_exists 0.
        // Faces re-inserted with isExists true before DeleteNonExistedFaces runs are kept. The
        // face_to_photo links themselves are not changed here.
        final String _query = "UPDATE photo_faces SET is_exists = 0\n"
                + "        WHERE id IN (SELECT id_face FROM face_to_photo WHERE id_photo IS ?)\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonExistedFaces = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes only faces still at 0 among those linked to the given photo, so it must
        // follow MarkFacesAsNonExisted and the re-insert of current faces. IS 0 does not match a
        // NULL is_exists.
        final String _query = "DELETE FROM photo_faces WHERE is_exists IS 0 AND \n"
                + "        id IN (SELECT id_face FROM face_to_photo WHERE id_photo IS ?)\n"
                + "    ";
        return _query;
      }
    };
  }


  // Sets backend_is_exist on every photo_master row whose photo_autoid is in the list. Ids with no
  // row are ignored.
  @Override
  public void _markBackendTimelinePhotosExistByAutoIds(final List<Long> autoIds) {
    StringBuilder _stringBuilder = K_2.n(__db, "UPDATE photo_master\n        SET backend_is_exist = 1\n        WHERE photo_autoid IN (");
    final int _inputSize = autoIds.size();
    // Adds one placeholder per id. The loop below must bind exactly this many values.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
      final LongSparseArray<LocalFileEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999. Larger key sets are split into smaller
    // maps and this method runs again on each. The early return keeps the full set from being
    // queried as well.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshiplocalFileAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaLocalFileEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The column order here fixes the cursor indices 0 to 8 below. Change one and the other must
    // follow.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `file_autoid`,`attr_id_f`,`local_id`,`path`,`bucket_id_f`,`taken_at`,`added_at`,`modified_at`,`is_bucket_enabled_f` FROM `local_file` WHERE `file_autoid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds one value per key in keyAt order. The count must equal the number of placeholders, and
    // SQLite parameter indices start at 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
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
      final LongSparseArray<AttributeWithLocalFile> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseDtoAttributeWithLocalFile(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `attr_autoid`,`file_id`,`file_path`,`file_local_id`,`media_type`,`mime_type`,`width`,`height`,`longitude`,`latitude`,`size`,`checksum`,`motion_photo_full_checksum`,`motion_video_length`,`is_bucket_enabled_a` FROM `photo_attr` WHERE `attr_autoid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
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
      final LongSparseArray<LocalFileEntity> _collectionLocalFile = new LongSparseArray<LocalFileEntity>();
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
      final LongSparseArray<PhotoAttributeEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `attr_autoid`,`file_id`,`file_path`,`file_local_id`,`media_type`,`mime_type`,`width`,`height`,`longitude`,`latitude`,`size`,`checksum`,`motion_photo_full_checksum`,`motion_video_length`,`is_bucket_enabled_a` FROM `photo_attr` WHERE `attr_autoid` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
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
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id`,`photo_backend_id`,`type`,`content_url` FROM `photo_extensions` WHERE `photo_backend_id` IN (");
    final int _inputSize = __mapKeySet.size();
    final String _sql = K_2.e(_inputSize, _stringBuilder, ")");
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (final String item : __mapKeySet) {
      _stmt.bindString(_argIndex, item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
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
      final LongSparseArray<EntityMediaUpload> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id_media`,`uploader_type`,`state`,`seed`,`retry_count`,`retry_next_at` FROM `photo_upload` WHERE `id_media` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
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
      final LongSparseArray<EntityMediaUpload> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT `id_media`,`uploader_type`,`state`,`seed`,`retry_count`,`retry_next_at` FROM `photo_upload` WHERE `id_media` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = (long)_map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"photo_attr", "photo_upload", "photo_extensions", "photo_master", "local_file", "bucket"}, new Callable<List<PhotoKitDto>>() {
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
            final LongSparseArray _collectionPhotoAttributes = new LongSparseArray();
            final LongSparseArray _collectionMediaUploads = new LongSparseArray();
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


  @Override
  public Observable<List<PhotoKitDto>> getAllTimelineItemsInRangeAsync(final long from,
      final long to) {
    final TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
    // The inner JOIN drops master rows that have no photo_attr row. The LEFT JOINs keep photos
    // with no local file or bucket. For those, bucket.is_enabled is NULL, so only a non-null
    // backend_id lets them through. Both range ends are inclusive: from=100, to=200 keeps
    // created_orig_at 100 and 200. When from > to, nothing matches. The newest rows come first.
    final String _sql = "\n        SELECT * FROM photo_master\n            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n            LEFT JOIN local_file ON photo_attr.file_id = local_file.file_autoid\n            LEFT JOIN bucket ON local_file.bucket_id_f = bucket.bucket_id\n        WHERE\n            is_deleted = 0\n            AND\n            (bucket.is_enabled = 1  OR backend_id IS NOT NULL)\n            AND\n            created_orig_at >= ?\n            AND\n            created_orig_at <= ?\n            AND \n            is_my_own_photo = 1\n        ORDER BY created_orig_at DESC \n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite bind indexes start at 1. Index 1 is the lower bound and index 2 the upper, matching
    // the order of the two placeholders in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    // The table list also names photo_upload and photo_extensions. The SQL never reads them; only
    // the relation loads do. Any new table read by this method belongs here too.
    return RxRoom.createObservable(__db, true, new String[] {"photo_attr",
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
          final Cursor _cursor = DBUtil.query(getDb(TimelineDao_Impl.this), _statement, true);
          try {
            final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
            final int _cursorIndexOfPhotoAttrId = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
            final int _cursorIndexOfPhotoBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
            final int _cursorIndexOfPhotoUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfPhotoCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfPhotoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfPhotoDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
            final int _cursorIndexOfPhotoCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_orig_at");
            final int _cursorIndexOfPhotoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPhotoSelfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "self_url");
            final int _cursorIndexOfPhotoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfPhotoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_url");
            final int _cursorIndexOfPhotoMiddleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_url");
            final int _cursorIndexOfPhotoAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "album_thumb_url");
            final int _cursorIndexOfPhotoContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
            final int _cursorIndexOfPhotoExtensionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url");
            final int _cursorIndexOfPhotoExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url_template");
            final int _cursorIndexOfPhotoClientCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_created_at");
            final int _cursorIndexOfPhotoClientModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_modified_at");
            final int _cursorIndexOfPhotoBackendIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_is_exist");
            final int _cursorIndexOfPhotoBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_trash_is_exist");
            final int _cursorIndexOfPhotoUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            final int _cursorIndexOfPhotoIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfPhotoIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own_photo");
            final int _cursorIndexOfPhotoIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final LongSparseArray _collectionPhotoAttributeEntity = new LongSparseArray();
            final LongSparseArray _collectionUploads = new LongSparseArray();
            final ArrayMap _collectionExtensions = new ArrayMap();
            // First pass collects the relation keys so related rows can be loaded in bulk.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfPhotoAttrId);
              _collectionPhotoAttributeEntity.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _collectionUploads.put(_tmpKey_1, null);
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
              _tmpAttributeEntity = (PhotoAttributeEntity) _collectionPhotoAttributeEntity.get(_tmpKey_3);
              final EntityMediaUpload _tmpEntityMediaUpload;
              // Keyed by photo_autoid, as collected in the first pass.
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _tmpEntityMediaUpload = (EntityMediaUpload) _collectionUploads.get(_tmpKey_4);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LimitOffsetPagingSource invalidates itself when any listed table changes. photo_upload and
    // photo_extensions are listed because the relation loads in convertRows read them, even though
    // the SQL does not.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement, __db, "photo_attr","photo_upload","photo_extensions","photo_master","local_file","bucket") {
      @Override
      public List<PhotoKitDto> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
        final int _cursorIndexOfPhotoAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_autoid");
        final int _cursorIndexOfPhotoAttrId = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_p");
        final int _cursorIndexOfPhotoBackendId = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_id");
        final int _cursorIndexOfPhotoUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
        final int _cursorIndexOfPhotoCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
        final int _cursorIndexOfPhotoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfPhotoDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
        final int _cursorIndexOfPhotoCreatedOrigAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_orig_at");
        final int _cursorIndexOfPhotoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfPhotoSelfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "self_url");
        final int _cursorIndexOfPhotoPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
        final int _cursorIndexOfPhotoSmallUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "small_url");
        final int _cursorIndexOfPhotoMiddleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "middle_url");
        final int _cursorIndexOfPhotoAlbumThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "album_thumb_url");
        final int _cursorIndexOfPhotoContentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_url");
        final int _cursorIndexOfPhotoExtensionsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url");
        final int _cursorIndexOfPhotoExtensionsUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions_url_template");
        final int _cursorIndexOfPhotoClientCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_created_at");
        final int _cursorIndexOfPhotoClientModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "client_modified_at");
        final int _cursorIndexOfPhotoBackendIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_is_exist");
        final int _cursorIndexOfPhotoBackendTrashIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "backend_trash_is_exist");
        final int _cursorIndexOfPhotoUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
        final int _cursorIndexOfPhotoIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
        final int _cursorIndexOfPhotoIsMyOwnPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "is_my_own_photo");
        final int _cursorIndexOfPhotoIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
        final LongSparseArray _collectionPhotoAttributeEntity = new LongSparseArray();
        final LongSparseArray _collectionUploads = new LongSparseArray();
        final ArrayMap _collectionExtensions = new ArrayMap();
        // First pass collects the relation keys so related rows can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfPhotoAttrId);
          _collectionPhotoAttributeEntity.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
          _collectionUploads.put(_tmpKey_1, null);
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
          _tmpAttributeEntity = (PhotoAttributeEntity) _collectionPhotoAttributeEntity.get(_tmpKey_3);
          final EntityMediaUpload _tmpEntityMediaUpload;
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
          _tmpEntityMediaUpload = (EntityMediaUpload) _collectionUploads.get(_tmpKey_4);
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


  // Returns trashed items that have is_deleted nonzero, deleted_at above 0, a non-null backend_id
  // and is_my_own_photo = 1. created_orig_at must lie between the two bounds, inclusive at both
  // ends, and results are ordered by deleted_at with the newest first. For example, start 100 and
  // end 200 include rows stamped 100 and 200. If start is greater than end, nothing matches and
  // the list is empty.
  @Override
  @NonNull
  public Observable<List<PhotoKitDto>> getAllTrashedItemsInRangeAsync(long startTimestamp,
      long endTimestamp) {
    // The inner JOIN drops any photo_master row that has no photo_attr row with a matching
    // attr_autoid.
    final String _sql = "\n        SELECT * FROM photo_master\n            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n        WHERE\n            is_deleted != 0\n            AND\n            deleted_at > 0\n            AND\n            backend_id IS NOT NULL\n            AND\n            created_orig_at >= ?\n            AND\n            created_orig_at <= ?\n            AND \n            is_my_own_photo = 1\n        ORDER BY deleted_at DESC \n    ";
    // The argument count of 2 must equal the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in the order they appear in the SQL, so index 1 is the
    // lower created_orig_at bound and index 2 is the upper bound.
    _statement.bindLong(_argIndex, startTimestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTimestamp);
    // photo_upload and photo_extensions are listed here even though the SQL does not name them,
    // because rows built below also carry data from the upload and extension loaders.
    return RxRoom.createObservable(__db, true, new String[]{"photo_attr","photo_upload","photo_extensions","photo_master"}, new Callable<List<PhotoKitDto>>() {
      @Override
      @NonNull
      public List<PhotoKitDto> call() throws Exception {
        // The main query and the three relation loads run inside one transaction, so the rows and
        // the relation data read after them come from the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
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
            // These maps hold one entry per distinct relation key, and every value starts as null.
            // Repeated keys collapse, so an attribute row shared by several photos is requested
            // once.
            final LongSparseArray _collectionPhotoAttr = new LongSparseArray();
            final LongSparseArray _collectionPhotoUpload = new LongSparseArray();
            final ArrayMap _collectionPhotoExtensions = new ArrayMap(0);
            // First pass collects the relation keys, the second one builds the rows.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
              _collectionPhotoAttr.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _collectionPhotoUpload.put(_tmpKey_1, null);
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfBackendId);
              }
              // A row with a null backend_id adds no extension key. In the second pass it gets its
              // own new empty list instead of a looked-up one.
              if (_tmpKey_2 != null) {
                // The containsKey check keeps a single list per backend id. Rows that share a
                // backend id therefore all get the list stored under that id in the second pass.
                if (!_collectionPhotoExtensions.containsKey(_tmpKey_2)) {
                  _collectionPhotoExtensions.put(_tmpKey_2, new ArrayList<>());
                }
              }
            }
            // The cursor is rewound to before the first row so the second loop's moveToNext starts
            // again at row 0. Without this rewind the second loop would see no rows and the result
            // would be empty.
            _cursor.moveToPosition(-1);
            // The three loaders must run after the keys are collected and before the second pass,
            // because the second pass reads the map values that the loaders supply.
            TimelineDao_Impl.loadPhotoAttributes(TimelineDao_Impl.this, _collectionPhotoAttr);
            TimelineDao_Impl.loadPhotoUploads(TimelineDao_Impl.this, _collectionPhotoUpload);
            TimelineDao_Impl.loadPhotoExtensions(TimelineDao_Impl.this, _collectionPhotoExtensions);
            // The row count is only a capacity hint; the list grows by one PhotoKitDto per row in
            // the second pass.
            final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoMasterEntity _item;
              final long _tmpAutoid;
              _tmpAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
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
              // Booleans are stored as integers, and any nonzero value reads as true. For example,
              // a stored 2 maps to true and 0 maps to false.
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
              // The arguments must follow PhotoMasterEntity's constructor order. Two adjacent Long
              // or String values in the wrong order would still compile but land in the wrong
              // fields.
              _item = new PhotoMasterEntity(_tmpAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
              final PhotoAttributeEntity _tmpPhotoAttr;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttrIdP);
              // The key is read again from attr_id_p, so the value found here is whatever the
              // attribute loader stored for it in the map.
              _tmpPhotoAttr = (PhotoAttributeEntity) _collectionPhotoAttr.get(_tmpKey_3);
              final EntityMediaUpload _tmpUpload;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              // Uploads are keyed by photo_autoid, not by attr_id_p, so each master row looks up
              // its own upload.
              _tmpUpload = (EntityMediaUpload) _collectionPhotoUpload.get(_tmpKey_4);
              final ArrayList _tmpExtensionsCollection;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
              }
              if (_tmpKey_5 != null) {
                // Every non-null backend id was given a list during the first pass, so this lookup
                // hits an entry created there.
                _tmpExtensionsCollection = (ArrayList) _collectionPhotoExtensions.get(_tmpKey_5);
              } else {
                // A null backend id gets a fresh empty list that is never stored in the map, so
                // such a row never shares its list with another row.
                _tmpExtensionsCollection = new ArrayList<>();
              }
              _result.add(new PhotoKitDto(_item,_tmpPhotoAttr,_tmpUpload,_tmpExtensionsCollection));
            }
            // The transaction is marked successful only after every row is built. If anything
            // above throws, endTransaction runs without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // This inner finally closes the cursor before the outer finally ends the transaction,
            // on both the normal path and the exception path.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound statement lives as long as the callable and is released only when the callable
      // is finalized, so every call uses the same two bound timestamps.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }


  @Override
  @NonNull
  public PagingSource<Integer, PhotoKitDto> getAllTrashedItemsPagingSource() {
    final String _sql = "\n        SELECT * FROM photo_master\n            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n        WHERE\n            is_deleted != 0\n            AND\n            deleted_at > 0\n            AND\n            backend_id IS NOT NULL\n            AND \n            is_my_own_photo = 1\n        ORDER BY created_orig_at DESC \n    ";
    // The SQL has no placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LimitOffsetPagingSource runs the statement one page at a time with LIMIT and OFFSET, and
    // hands each page's cursor to convertRows.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement, __db, "photo_attr","photo_upload","photo_extensions","photo_master") {
      @Override
      @NonNull
      public List<PhotoKitDto> convertRows(@NonNull final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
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
            final LongSparseArray _collectionPhotoAttr = new LongSparseArray();
            final LongSparseArray _collectionPhotoUpload = new LongSparseArray();
            final ArrayMap _collectionPhotoExtensions = new ArrayMap();
            // First pass collects the relation keys, the second one builds the rows.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfAttrIdP);
              _collectionPhotoAttr.put(_tmpKey, null);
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
                  _collectionPhotoExtensions.put(_tmpKey_2, new ArrayList<>());
                }
              }
            }
            // The page cursor is rewound so the second loop visits the page's rows again from the
            // start.
            _cursor.moveToPosition(-1);
            // The relation loaders fill the maps here, before the second loop reads them.
            TimelineDao_Impl.loadPhotoAttributes(TimelineDao_Impl.this, _collectionPhotoAttr);
            TimelineDao_Impl.loadPhotoUploads(TimelineDao_Impl.this, _collectionPhotoUpload);
            TimelineDao_Impl.loadPhotoExtensions(TimelineDao_Impl.this, _collectionPhotoExtensions);
            final List<PhotoKitDto> _result = new ArrayList<PhotoKitDto>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PhotoMasterEntity _item;
              final long _tmpAutoid;
              _tmpAutoid = _cursor.getLong(_cursorIndexOfPhotoAutoid);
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
              _item = new PhotoMasterEntity(_tmpAutoid,_tmpAttrIdP,_tmpBackendId,_tmpUserId,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpCreatedOrigAt,_tmpDescription,_tmpSelfUrl,_tmpPreviewUrl,_tmpSmallUrl,_tmpMiddleUrl,_tmpAlbumThumbUrl,_tmpContentUrl,_tmpExtensionsUrl,_tmpExtensionsUrlTemplate,_tmpClientCreatedAt,_tmpClientModifiedAt,_tmpBackendIsExist,_tmpBackendTrashIsExist,_tmpUploadStatus,_tmpIsDeleted,_tmpIsMyOwnPhoto,_tmpIsFavorite);
              final PhotoAttributeEntity _tmpPhotoAttr;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfAttrIdP);
              _tmpPhotoAttr = (PhotoAttributeEntity) _collectionPhotoAttr.get(_tmpKey_3);
              final EntityMediaUpload _tmpUpload;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
              _tmpUpload = (EntityMediaUpload) _collectionPhotoUpload.get(_tmpKey_4);
              final ArrayList _tmpExtensionsCollection;
              final String _tmpKey_5;
              if (_cursor.isNull(_cursorIndexOfBackendId)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(_cursorIndexOfBackendId);
              }
              if (_tmpKey_5 != null) {
                // Each non-null backend id received a list in the first pass over this page.
                _tmpExtensionsCollection = (ArrayList) _collectionPhotoExtensions.get(_tmpKey_5);
              } else {
                // A null backend id gets its own empty list that no other row shares.
                _tmpExtensionsCollection = new ArrayList<>();
              }
              _result.add(new PhotoKitDto(_item,_tmpPhotoAttr,_tmpUpload,_tmpExtensionsCollection));
            }
            return _result;
      }
    };
  }


  @Override
  @Nullable
  public PhotoMasterEntity getAnyPhotoByAttrId(final long attrId) {
    final String _sql = "SELECT * FROM photo_master WHERE attr_id_p = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, attrId);
    // The query runs synchronously on the calling thread, after this guard check.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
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
      final PhotoMasterEntity _result;
      // Only the first row is mapped. moveToFirst returning false, as with an empty result, is
      // what yields null.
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
      // The statement is released as soon as the cursor closes, because this query runs once and
      // keeps nothing afterwards.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  @NonNull
  public Observable<Integer> getBackendItemCountByTypeAsync(@NonNull final String mediaType) {
    // The LEFT JOIN keeps photo_master rows that have no attribute row. For such a row media_type
    // is NULL, and NULL = ? is never true, so the filter excludes that row anyway.
    final String _sql = "\n        SELECT COUNT(*) FROM photo_master \n            LEFT JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n        WHERE\n            backend_id IS NOT NULL\n            AND is_deleted = 0\n            AND media_type = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, mediaType);
    // The listed tables are exactly the two the count query reads.
    return RxRoom.createObservable(__db, false, new String[]{"photo_master","photo_attr"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one row. The 0 fallback is reached only if the cursor
          // has no first row.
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

      // The statement stays bound to mediaType for the callable's lifetime and is released only on
      // finalize.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }


  @Override
  @Nullable
  public List<Long> getBackendMediaByMediaIds(@NonNull final List<Long> photoAutoid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT photo_autoid FROM photo_master WHERE photo_autoid IN (");
    // Appends one placeholder per id and the closing part, returns the placeholder count.
    final int _argCount = K_2.b(photoAutoid, _stringBuilder, ") AND backend_id IS NOT NULL");
    final String _sql = _stringBuilder.toString();
    // The argument count comes from the builder step and must equal the number of ids bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts at index 1 and walks the list in the same order the placeholders were built,
    // so every id lands on its own placeholder.
    for (long _item : photoAutoid) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item_1;
        // Column 0 is photo_autoid, the only selected column. It is the primary key, so it is read
        // without a null check.
        _item_1 = _cursor.getLong(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released in the same finally block as the cursor, so an exception during
      // mapping still releases it.
      _statement.release();
    }
  }


  @Override
  public List<Long> getBackendMediaByMediaSelfLinks(final List<String> mediaSelfLinks) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT photo_autoid FROM photo_master WHERE self_url IN (");
    // Appends one placeholder per link plus the closing clause and returns the argument count
    final int _argCount = K_2.b(mediaSelfLinks, _stringBuilder, ") AND backend_id IS NOT NULL");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, faceId);
    // The table list includes photo_upload and photo_extensions, which the SQL never reads but the
    // batch loads do, so a change in any of them also affects this source.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement,__db,"photo_attr","photo_upload","photo_extensions","photo_master","local_file","bucket","face_to_photo") {
      @Override
      public List<PhotoKitDto> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor _cursor = RewindableCursor.copyOf(compatCursor);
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
        final LongSparseArray _collectionPhotoAttribute = new LongSparseArray();
        final LongSparseArray _collectionMediaUpload = new LongSparseArray();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    _statement.bindLong(_argIndex, to);
    // photo_filter is listed with the joined tables because the query reads it in subqueries.
    // photo_upload and photo_extensions are listed because the batch loads read them, not the SQL.
    return RxRoom.createObservable(__db, true, new String[]{"photo_attr",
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
            final LongSparseArray _collectionPhotoAttribute = new LongSparseArray();
            final LongSparseArray _collectionMediaUpload = new LongSparseArray();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This table list decides which writes invalidate the paging source. photo_filter is listed so
    // that changing a filter reloads the pages. photo_upload and photo_extensions are not named in
    // the SQL but are listed because convertRows reads them through the relation fetches. A table
    // added to the query or to a relation but not added here leaves pages stale after writes to
    // it.
    return new LimitOffsetPagingSource<PhotoKitDto>(_statement, __db, "photo_attr","photo_upload","photo_extensions","photo_master","local_file","bucket","photo_filter") {
      @Override
      public List<PhotoKitDto> convertRows(final Cursor compatCursor) {
        // The paging cursor of the Room runtime only moves forward; the rows are read twice.
        final Cursor cursor = RewindableCursor.copyOf(compatCursor);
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
        __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(_collectionPhotoAttrs);
        __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(_collectionPhotoUpload);
        __fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity((ArrayMap) _collectionPhotoExtensions);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Besides the two tables in the SQL, this list includes photo_upload and photo_extensions,
    // which only the relation fetches read.
    return RxRoom.createObservable(__db, false, new String[]{"photo_attr","photo_upload","photo_extensions","photo_master"}, new Callable<List<PhotoKitDto>>() {
      @Override
      public List<PhotoKitDto> call() throws Exception {
        // The statement is not released after each call. The same statement serves every run of
        // this callable and is released only in finalize below.
        final Cursor _cursor = DBUtil.query(TimelineDao_Impl.getDatabase(TimelineDao_Impl.this), _statement, true);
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
          __fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(_collectionPhotoAttrs);
          __fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(_collectionPhotoUpload);
          __fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity((ArrayMap) _collectionPhotoExtensions);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFileAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_autoid");
      final int _cursorIndexOfAttrIdF = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_f");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfBucketIdF = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id_f");
      final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
      final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfIsBucketEnabledF = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_f");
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFileAutoid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_autoid");
      final int _cursorIndexOfAttrIdF = CursorUtil.getColumnIndexOrThrow(_cursor, "attr_id_f");
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfBucketIdF = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket_id_f");
      final int _cursorIndexOfTakenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "taken_at");
      final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "added_at");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
      final int _cursorIndexOfIsBucketEnabledF = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bucket_enabled_f");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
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


  @NonNull
  @Override
  public List<MediaUploadKit> getLocalMediaForUpload(@NonNull final List<Long> ids) {
    // Example: ids [7, 9, 12] gives three placeholders inside IN (...) and _argCount 3. It binds
    // 7, 9 and 12 to parameters 1, 2 and 3. Rows that already have a backend_id are left out, so
    // such ids produce no kit.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM photo_master WHERE photo_autoid IN (");
    // Appends one placeholder per id plus the closing text; returns the number of placeholders
    final int _argCount = K_2.b(ids, _stringBuilder, ") AND backend_id IS NULL");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
      final LongSparseArray<AttributeWithLocalFile> _collectionPhotoAttr = new LongSparseArray<AttributeWithLocalFile>();
      final LongSparseArray<EntityMediaUpload> _collectionPhotoUpload = new LongSparseArray<EntityMediaUpload>();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT backend_id FROM photo_master WHERE photo_autoid IN (");
    final int _argCount = K_2.b(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT photo_autoid FROM photo_master WHERE photo_autoid IN (");
    final int _argCount = K_2.b(ids, _stringBuilder, ") AND backend_id IS NULL");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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


  @Override
  public Object getPhotoAttrByAutoIdSuspend(final long autoId,
      Continuation<? super PhotoAttributeEntity> continuation) {
    final String _sql = "SELECT * FROM photo_attr WHERE attr_autoid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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


  @Override
  public List<PhotoExtensionEntity> getPhotoExtensionsByPhotoBackendId(String id) {
    final String _sql = "SELECT * FROM photo_extensions WHERE photo_backend_id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, photoId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"photo_faces", "face_to_photo"},new Callable<List<PhotoFaceEntity>>() {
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
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT photo_autoid FROM photo_master WHERE backend_id IN (");
    final int _inputSize = K_2.b(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n        SELECT self_url FROM photo_master WHERE\n            photo_autoid IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND");
    K_2.y(_stringBuilder, "\n", "            is_deleted != 1", "\n", "            AND");
    K_2.y(_stringBuilder, "\n", "            deleted_at IS 0", "\n", "            AND");
    K_2.y(_stringBuilder, "\n", "            backend_id IS NOT NULL", "\n", "            AND ");
    final String _sql = _stringBuilder.append("\n").append("            is_my_own_photo = 1").append("\n").append("    ").toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT self_url FROM photo_master WHERE photo_autoid IN (");
    final int _inputSize = K_2.b(autoIds, _stringBuilder, ") AND self_url IS NOT NULL");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoId);
    return Maybe.fromCallable(new Callable<PhotoKitDto>() {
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
          final LongSparseArray _collectionAttribute = new LongSparseArray();
          final LongSparseArray _collectionUploads = new LongSparseArray();
          final ArrayMap _collectionExtensions = new ArrayMap(0);
          // Collect the keys of related rows first, then load those rows in bulk.
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfPhotoAttrFk);
            _collectionAttribute.put(_tmpKey, null);
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
            _collectionUploads.put(_tmpKey_1, null);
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
            _tmpAttributes = (PhotoAttributeEntity) _collectionAttribute.get(_tmpKey_3);
            final EntityMediaUpload _tmpUpload;
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfPhotoAutoid);
            _tmpUpload = (EntityMediaUpload) _collectionUploads.get(_tmpKey_4);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, backendId);
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed on every path, so everything that reads it sits inside the try
    // whose finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, true);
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
      // Each map starts with one null-valued entry per key found in the key pass; the three fetch
      // calls below fill in the values. Duplicate keys from several rows collapse into one entry,
      // so each related row is loaded once.
      final LongSparseArray<PhotoAttributeEntity> _collectionAttr = new LongSparseArray<PhotoAttributeEntity>();
      final LongSparseArray<EntityMediaUpload> _collectionUpload = new LongSparseArray<EntityMediaUpload>();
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
      _statement.release();
    }
  }


  /**
   * Looks up all entries whose backend id is in the given list. Deleted rows are included, and the
   * result is empty when nothing matches.
   */
  @Override
  public List<PhotoKitDto> getTimelineItemsByBackendIds(final List<String> backendIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n"
            + "        SELECT * FROM photo_master\n"
            + "            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "        WHERE\n"
            + "            backend_id IN (");
    final int _inputSize = backendIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The argument count passed here must equal the number of placeholders appended above; both
    // come from _inputSize. The list size is also bounded by SQLite's limit on host parameters in
    // one statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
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
        final LongSparseArray<PhotoAttributeEntity> _collectionAttr = new LongSparseArray<PhotoAttributeEntity>();
        final LongSparseArray<EntityMediaUpload> _collectionUpload = new LongSparseArray<EntityMediaUpload>();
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
        _statement.release();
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
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("\n"
            + "        SELECT * FROM photo_master\n"
            + "            JOIN photo_attr ON photo_master.attr_id_p = photo_attr.attr_autoid\n"
            + "        WHERE\n"
            + "            is_deleted = 0\n"
            + "            AND\n"
            + "            backend_id IN (");
    final int _inputSize = backendIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : backendIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The array names the two joined tables and the tables behind the upload and extensions
    // relations. Keep it in step with the tables call() reads; a table added to the query or to a
    // relation fetch belongs here too.
    return RxRoom.createObservable(__db, true, new String[] {"photo_attr",
        "photo_upload",
        "photo_extensions",
        "photo_master"}, new Callable<List<PhotoKitDto>>() {
      // The query is released once the callable itself is collected
      @Override
      public void finalize() {
        _statement.release();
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
            final LongSparseArray<PhotoAttributeEntity> _collectionAttr = new LongSparseArray<PhotoAttributeEntity>();
            final LongSparseArray<EntityMediaUpload> _collectionUpload = new LongSparseArray<EntityMediaUpload>();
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // These names list every table the query reads, including photo_filter, which appears only in
    // subqueries. Update them whenever the SQL joins or reads another table.
    return RxRoom.createObservable(__db, true, new String[]{"photo_master","photo_attr","local_file","bucket","photo_filter"}, new Callable<List<MonthSectionDto>>() {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"photo_master","photo_attr"}, new Callable<Integer>() {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"photo_master","photo_attr"}, new Callable<List<MonthSectionDto>>() {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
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
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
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
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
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

  // Static accessors the anonymous callables call (the compiler's access$ methods under their names).
  static RoomDatabase getDb(TimelineDao_Impl dao) { return dao.__db; }

  static RoomDatabase getDatabase(TimelineDao_Impl dao) { return dao.__db; }

  static EntityInsertionAdapter<PhotoFilterEntity> getFilterInsertionAdapter(TimelineDao_Impl dao) {
    return dao.__insertionAdapterOfPhotoFilterEntity;
  }

  static void loadPhotoAttributes(TimelineDao_Impl dao, LongSparseArray map) {
    dao.__fetchRelationshipphotoAttrAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoAttributeEntity(map);
  }

  static void loadPhotoUploads(TimelineDao_Impl dao, LongSparseArray map) {
    dao.__fetchRelationshipphotoUploadAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaEntityMediaUpload(map);
  }

  static void loadPhotoExtensions(TimelineDao_Impl dao, ArrayMap map) {
    dao.__fetchRelationshipphotoExtensionsAscomEvsatroSdkPhotosImplDatabaseEntitiesMediaPhotoExtensionEntity(map);
  }

  static void fetchPhotoAttributes(TimelineDao_Impl dao, LongSparseArray map) { loadPhotoAttributes(dao, map); }

  static void fetchMediaUploads(TimelineDao_Impl dao, LongSparseArray map) { loadPhotoUploads(dao, map); }

  static void fetchRelatedByBackendId(TimelineDao_Impl dao, ArrayMap map) { loadPhotoExtensions(dao, map); }
}
