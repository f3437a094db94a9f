package com.evsatro.sdk.photos.impl.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Implements TimelineDao on a RoomDatabase. It holds one reusable adapter or prepared statement
 * per write operation, so they are not rebuilt on each call.
 */
public final class TimelineDao_Impl extends TimelineDao {
  /**
   * Every adapter and statement below runs against this database instance, so they must not be
   * shared with another database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPhotoFilterEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPhotoMasterEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPhotoAttributeEntity;

  private final EntityInsertionAdapter __insertionAdapterOfLocalFileEntity;

  private final EntityInsertionAdapter __insertionAdapterOfPhotoExtensionEntity;

  /**
   * This is a second insertion adapter for PhotoMasterEntity, kept apart from the one above, so
   * the two cannot be merged by type alone.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPhotoMasterEntity_1;

  private final EntityInsertionAdapter __insertionAdapterOfPhotoFaceEntity;

  private final EntityInsertionAdapter __insertionAdapterOfEntityFaceToPhoto;

  /**
   * Deletion and update adapters match rows by the entity's primary key, so entities passed in
   * must carry that key.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPhotoMasterEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPhotoAttributeEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhotoFilterEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhotoMasterEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhotoAttributeEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocalFileEntity;

  /**
   * Each shared statement compiles its SQL once. Room lends the cached copy to one caller at a
   * time and builds a fresh copy for concurrent callers, so every acquire needs a matching
   * release.
   */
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

}
