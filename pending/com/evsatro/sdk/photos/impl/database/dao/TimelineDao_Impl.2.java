package com.evsatro.sdk.photos.impl.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFilterEntity;
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity;
import com.evsatro.sdk.photos.impl.database.entities.references.EntityFaceToPhoto;

/**
 * Room implementation of TimelineDao. The constructor only builds the insert, delete and update
 * adapters and the shared statements; no SQL runs until a DAO method uses one of them. Each
 * SharedSQLiteStatement compiles its query once and reuses it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelineDao_Impl extends TimelineDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PhotoFilterEntity> __insertionAdapterOfPhotoFilterEntity;

  private final EntityInsertionAdapter<PhotoMasterEntity> __insertionAdapterOfPhotoMasterEntity;

  private final EntityInsertionAdapter<PhotoAttributeEntity> __insertionAdapterOfPhotoAttributeEntity;

  private final EntityInsertionAdapter<LocalFileEntity> __insertionAdapterOfLocalFileEntity;

  private final EntityInsertionAdapter<PhotoExtensionEntity> __insertionAdapterOfPhotoExtensionEntity;

  // This targets the same photo_master table as the adapter above, but with INSERT OR REPLACE
  // instead of INSERT OR IGNORE. Which one a caller picks decides whether an existing row wins or
  // is overwritten.
  private final EntityInsertionAdapter<PhotoMasterEntity> __insertionAdapterOfPhotoMasterEntity_1;

  private final EntityInsertionAdapter<PhotoFaceEntity> __insertionAdapterOfPhotoFaceEntity;

  private final EntityInsertionAdapter<EntityFaceToPhoto> __insertionAdapterOfEntityFaceToPhoto;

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

  // Several of these statements work as pairs or sequences, and their order matters; see the notes
  // on each query below.
  private final SharedSQLiteStatement __preparedStmtOfClearFilter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaById;

  private final SharedSQLiteStatement __preparedStmtOfMarkBackendTimelinePhotosNotExist;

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
}
