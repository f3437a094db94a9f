/*
 * Room access for the photo timeline. Its core is PhotoMasterEntity, linked to attribute rows
 * (PhotoAttributeEntity), on-device files (LocalFileEntity), uploads, extensions, faces and a
 * single filter row. Backend sync uses a soft flag: the mark*NotExist queries set exist to 0 on
 * backend photos, the exist-by-ids wrappers set it back to 1, and the
 * markBackend*NonExistingPhotosDeleted queries then delete rows left at 0. Timeline and trash run
 * that sweep separately, split by thrownInTrash. Timeline and trash reads require exist = 1 and
 * order by dateTaken then autoId, newest first. Batch updates go through open wrappers that pass
 * the list to split with an underscored query as the callback.
 */
package com.evsatro.sdk.photos.impl.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Update
import com.evsatro.sdk.photos.impl.database.dto.LocalFileWithChecksumDto
import com.evsatro.sdk.photos.impl.database.dto.MediaUploadKit
import com.evsatro.sdk.photos.impl.database.dto.MonthSectionDto
import com.evsatro.sdk.photos.impl.database.dto.PhotoKitDto
import com.evsatro.sdk.photos.impl.database.dto.PhotoMasterWithChecksumDto
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.database.entities.media.LocalFileEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoAttributeEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoExtensionEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFilterEntity
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import com.evsatro.sdk.photos.impl.database.entities.references.EntityFaceToPhoto
import kotlinx.coroutines.flow.Flow
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
@Suppress("TooManyFunctions")
internal abstract class TimelineDao {

    /**
     * Like every insert here, ABORT makes a duplicate primary key throw rather than overwrite the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(face: PhotoFaceEntity)

    @Query("DELETE FROM FaceEntity WHERE exist = 0 AND facePath = :facePath")
    abstract fun deleteNonExistedFaces(photoId: Long)

    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity pm WHERE pm.autoId = :autoId")
    abstract suspend fun getPhotoByAutoIdSuspend(autoId: Long): PhotoMasterEntity?

    @Query("SELECT * FROM PhotoMasterEntity pm WHERE pm.autoId = :autoId")
    abstract fun getPhotoByAutoId(photoAutoId: Long): PhotoMasterEntity?

    @Query("SELECT * FROM PhotoMasterEntity pm WHERE pm.backendId = :backendId")
    abstract fun getPhotoByBackendId(backendId: String): PhotoMasterEntity?

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT f.* FROM FaceEntity f WHERE id = :faceId")
    abstract fun getFaceById(faceId: String): PhotoFaceEntity?

    @Query("SELECT CASE WHEN EXISTS (SELECT 1 FROM FaceEntity WHERE id = :faceId AND isShared == 1) THEN 1 ELSE 0 END")
    abstract fun isFaceSharedWithMe(faceId: String): Boolean?

    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity ps WHERE ps.backendId = :backendId")
    abstract fun getPhotoWithChecksumByBackendId(backendId: String): PhotoMasterWithChecksumDto?

    @Transaction
    @Query("""
            SELECT photos.* FROM PhotoMasterEntity as photos
            INNER JOIN PhotoToFaceEntity p2F on p2F.photoId = photos.backendId
            WHERE p2F.faceId = :faceId ORDER BY dateTaken DESC, photos.autoId DESC
            """)
    /**
     * The inner join through PhotoToFaceEntity matches photoId against backendId, so photos that
     * have no backendId never appear in a face's list.
     */
    abstract fun getFacePhotosItemPagingSource(faceId: String): PagingSource<Int, PhotoKitDto>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT f.* FROM FaceEntity f INNER JOIN PhotoToFaceEntity p2F on p2F.faceId = f.id INNER JOIN PhotoMasterEntity as photos on p2F.photoId = photos.backendId WHERE photos.autoId = :photoAutoId")
    abstract fun getPhotoFaceItemsFlow(photoId: Long): Flow<List<PhotoFaceEntity>>

    @Query("SELECT linkForFacePhotos FROM FaceEntity WHERE id = :faceId")
    abstract fun getFindFacePhotosUrl(id: String): String?

    @Query("DELETE FROM LocalFileEntity WHERE autoId = :autoId")
    abstract fun deleteLocalFileById(fileId: Long): Int

    @Query("DELETE FROM LocalFileEntity WHERE autoId IN (:autoIdList)")
    abstract fun deleteLocalFilesByLocalIds(localIds: List<Long>): Int

    /**
     * Removes file rows that no photo references through localId. The IS NOT NULL filter matters
     * because in SQL a NOT IN list that contains NULL never evaluates to true, which would make
     * this delete nothing.
     */
    @Query("DELETE FROM LocalFileEntity WHERE autoId NOT IN (SELECT localId FROM PhotoMasterEntity WHERE localId IS NOT NULL)")
    abstract fun deleteLeakedLocalFiles()

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(faceToPhoto: EntityFaceToPhoto)

    @Query("UPDATE FaceEntity SET exist = 0 WHERE facePath = :facePath")
    abstract fun markFacesAsNonExisted(photoAutoId: Long)

    /**
     * Counts every backend photo regardless of exist or trash; the trash variant below adds only
     * the thrownInTrash == 1 condition.
     */
    @Query("SELECT COUNT(*) FROM PhotoMasterEntity WHERE backendId IS NOT NULL")
    abstract fun getBackendPhotosCount(): Int

    @Query("SELECT COUNT(*) FROM PhotoMasterEntity WHERE backendId IS NOT NULL AND thrownInTrash == 1")
    abstract fun getBackendTrashPhotosCount(): Int

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insert(photo: PhotoMasterEntity)

    /**
     * Flags backend timeline photos as gone before a sync, except photos in albums marked
     * availableOffline. Those are found by matching AlbumItemEntity.albumId to
     * AlbumEntity.smartAlgorithm, so they are spared by the later delete. IFNULL turns a null
     * autoId into 0 so the NOT IN list never holds NULL.
     */
    @Query(
        """
        UPDATE PhotoMasterEntity SET exist = 0 WHERE backendId IS NOT NULL AND exist = 1 AND thrownInTrash != 1 AND autoId NOT IN (SELECT IFNULL(aItems.autoId, 0) FROM AlbumEntity albums JOIN AlbumItemEntity aItems ON albums.smartAlgorithm = aItems.albumId WHERE albums.availableOffline = 1)
    """
    )
    abstract fun markBackendTimelinePhotosNotExist()

    /**
     * Same sweep for trashed backend photos, with the same offline-album exemption. exist is not
     * checked here, so rows already at 0 are simply set to 0 again.
     */
    @Query("UPDATE PhotoMasterEntity SET exist = 0  WHERE backendId IS NOT NULL AND thrownInTrash == 1 AND autoId NOT IN (SELECT IFNULL(aItems.autoId, 0) FROM AlbumEntity albums JOIN AlbumItemEntity aItems ON albums.smartAlgorithm = aItems.albumId WHERE albums.availableOffline = 1)")
    abstract fun markBackendTrashPhotosNotExist()

    @Query("UPDATE PhotoMasterEntity SET exist = 1 WHERE autoId IN (:ids) AND thrownInTrash != 1")
    abstract fun _markBackendTimelinePhotosExistByAutoIds(autoIds: List<Long>)

    open fun markBackendTimelinePhotosExistByAutoIds(autoIds: List<Long>) {
        autoIds.split(::_markBackendTimelinePhotosExistByAutoIds)
    }

    @Query("UPDATE PhotoMasterEntity SET exist = 1 WHERE autoId IN (:ids) AND thrownInTrash == 1")
    abstract fun _markBackendTrashPhotosExistByAutoIds(autoIds: List<Long>)

    open fun markBackendTrashPhotosExistByAutoIds(autoIds: List<Long>) {
        autoIds.split(::_markBackendTrashPhotosExistByAutoIds)
    }

    /**
     * This is a hard DELETE, not a flag update. It removes backend, non-trashed rows still at
     * exist = 0, so it belongs after the mark and re-flag steps; run earlier, it removes every
     * photo the mark step touched.
     */
    @Query("DELETE FROM PhotoMasterEntity WHERE backendId IS NOT NULL AND exist = 0 AND thrownInTrash != 1")
    abstract fun markBackendTimelineNonExistingPhotosDeleted()

    /**
     * Trash counterpart of the delete above: only backend rows with thrownInTrash == 1 and exist =
     * 0 are removed.
     */
    @Query("DELETE FROM PhotoMasterEntity WHERE backendId IS NOT NULL AND exist = 0 AND thrownInTrash == 1")
    abstract fun markBackendTrashNonExistingPhotosDeleted()

    @Query(
        """
        SELECT pm.autoId FROM PhotoMasterEntity pm
        WHERE pm.autoId IN (:photosId) AND pm.exist = 1 AND pm.thrownInTrash = 0
        AND pm.backendId IS NULL
        AND pm.autoId NOT IN (SELECT autoId FROM MediaUploadEntity)
    """
    )
    abstract fun getNotUploadedPhotoIds(ids: List<Long>): List<Long>

    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT mf.* FROM PhotoMasterEntity as AL JOIN LocalFileEntity as mf on AL.localId = mf.autoId  WHERE AL.autoId in (:localMediaIds)")
    abstract fun getLocalMediaForUpload(ids: List<Long>): List<MediaUploadKit>

    @Query("SELECT backendId FROM PhotoMasterEntity WHERE backendId IS NOT NULL AND autoId in (:mediaIds) AND thrownInTrash = 0")
    abstract fun getMediaBackendIds(ids: List<Long>): List<String>

    @Query("SELECT autoId FROM PhotoMasterEntity WHERE backendId IS NOT NULL AND autoId in (:mediaIds)")
    abstract fun getBackendMediaByMediaIds(photoAutoid: List<Long>): List<Long>

    /**
     * Only rows that have a backendId are returned, so unknown or local-only selfLinks are dropped
     * and the result can be shorter than the input.
     */
    @Query(
        "SELECT autoId FROM PhotoMasterEntity WHERE backendId IS NOT NULL AND selfLink in (:mediaSelfLinks)"
    )
    abstract fun getBackendMediaByMediaSelfLinks(mediaSelfLinks: List<String>): List<Long>

    @Query("UPDATE PhotoMasterEntity SET isFavorite = 1 WHERE autoId IN (:photosId)")
    abstract fun markPhotoIsFavoriteByAutoIds(photoAutoIds: List<Long>)

    @Query("UPDATE PhotoMasterEntity SET isFavorite = 0 WHERE autoId IN (:photosId)")
    abstract fun markPhotoIsNotFavoriteByAutoIds(photoAutoIds: List<Long>)

    @Query("UPDATE PhotoMasterEntity SET flaggedToRemove = 1 WHERE backendId IN (:photoAutoIdList);")
    abstract fun _markTrashedPhotosDeletedByBackendId(backendIds: List<String>)

    open fun markTrashedPhotosDeletedByBackendId(photoBackendIdList: List<String>) {
        photoBackendIdList.split(::_markTrashedPhotosDeletedByBackendId)
    }

    @Query("UPDATE PhotoMasterEntity SET flaggedToRemove = 1 WHERE autoId IN (:photoAutoIdList);")
    abstract fun _markPhotosDeletedByAutoId(autoIds: List<Long>)

    open fun markPhotosDeletedByAutoId(photoAutoIdList: List<Long>) {
        photoAutoIdList.split(::_markPhotosDeletedByAutoId)
    }

    @Query("UPDATE PhotoMasterEntity SET flaggedToRemove = 1, thrownInTrash = 1 WHERE backendId IN (:backendIdList);")
    abstract fun _markPhotosDeletedPermanentlyByBackendId(backendIds: List<String>)

    open fun markPhotosDeletedPermanentlyByBackendId(backendIdList: List<String>) {
        backendIdList.split(::_markPhotosDeletedPermanentlyByBackendId)
    }

    @Query("UPDATE PhotoMasterEntity SET flaggedToRemove = 0, thrownInTrash = 0 WHERE backendId IN (:backendId);")
    abstract fun _markPhotosRestoredByBackendId(backendIds: List<String>)

    open fun markPhotosRestoredByBackendId(backendIdList: List<String>) {
        backendIdList.split(::_markPhotosRestoredByBackendId)
    }

    /**
     * Returns the SQLite row id of the new extension row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertExtension(entity: PhotoExtensionEntity): Long

    /**
     * The single photoId is compared against both autoId and backendId, so one call removes
     * extensions keyed either way.
     */
    @Query("DELETE FROM PhotoExtensionEntity WHERE autoId = :photoId OR backendId = :photoId")
    abstract fun deletePhotoExtensionsByPhotoId(photoId: String)

    /**
     * Clears only backend-linked extensions; rows whose backendId is null are kept.
     */
    @Query("DELETE FROM PhotoExtensionEntity WHERE backendId IS NOT NULL")
    abstract fun deletePhotoExtensions()

    @Query("SELECT * FROM LocalFileEntity WHERE autoId = :localId")
    abstract fun getLocalFileByLocalId(localId: Long): LocalFileEntity?

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        """
            SELECT mf.localIdentifier, mu.md5Checksum, pa.direction FROM LocalFileEntity mf 
            JOIN MediaUploadEntity mu ON mu.autoId = mf.autoId
            JOIN PhotoMasterEntity pm ON pm.localId = mf.autoId
            JOIN PhotoAttributeEntity pa ON pa.autoId = pm.attrId
            WHERE mf.autoId = :localId
            """
    )
    /**
     * The inner joins require an upload row for the file, a photo using the file as its localId
     * and that photo's attribute row. If any one of them is missing, the result is null.
     */
    abstract fun getLocalFileWithChecksumByLocalId(localId: Long): LocalFileWithChecksumDto?

    @Query("SELECT selfLink FROM PhotoMasterEntity WHERE autoId IN (:photoIds);")
    abstract fun getPhotoSelfUrlsByIds(ids: List<Long>): List<String>

    /**
     * Returns the new row id, which photos then store in localId to point at this file.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertLocalFile(localFile: LocalFileEntity): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertPhotoAttr(attributes: PhotoAttributeEntity): Long

    /**
     * When several attribute rows share a checksum, the one with the latest dateLastDownload wins;
     * the result is null when none match.
     */
    @Query("SELECT p1.* FROM PhotoAttributeEntity p1 WHERE p1.fileChecksum = :checksum ORDER BY p1.dateLastDownload DESC LIMIT 1")
    abstract fun getPhotoAttrByChecksum(checksum: String): PhotoAttributeEntity?

    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity WHERE attrId = :attrId AND exist = 1 LIMIT 1")
    abstract fun getMediaByAttributeId(attrId: Long): PhotoMasterEntity?

    @Query("SELECT autoId from PhotoMasterEntity WHERE attrId = :attrId AND backendId IS NULL LIMIT 1")
    abstract fun getLocalOnlyMediaIdByAttributeId(attrId: Long): Long?

    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity WHERE attrId = :attrId LIMIT 1")
    abstract fun getAnyPhotoByAttrId(attrId: Long): PhotoMasterEntity

    @Query("SELECT selfLink from PhotoMasterEntity WHERE autoId in (:photoIds)")
    abstract fun getPhotosSelfLink(autoIds: List<Long>): List<String>

    @Query("SELECT backendId from PhotoMasterEntity WHERE localId = :localId")
    abstract fun getPhotoBackendId(photoAutoId: Long): String?

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract fun insertPhoto(photoMaster: PhotoMasterEntity): Long

    /**
     * Deletes every photo without a backendId, meaning items known only on the device, whatever
     * their exist or trash state.
     */
    @Query("DELETE FROM PhotoMasterEntity WHERE backendId IS NULL")
    abstract fun deleteLocalOnlyPhotos()

    @Query("DELETE FROM PhotoAttributeEntity WHERE autoId = :mId")
    abstract fun deleteMediaAttribute(attrId: Long)

    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity WHERE attrId = :mId AND backendId IS NULL LIMIT 1")
    abstract fun getLocalOnlyPhotoByAttrId(attrId: Long): PhotoMasterEntity?

    @Query("SELECT EXISTS (SELECT 1 FROM PhotoMasterEntity WHERE attrId = :attrId AND backendId IS NULL)")
    abstract fun isLocalOnlyPhotoByAttrId(attrId: Long): Boolean

    @Query(
        "DELETE FROM PhotoMasterEntity WHERE backendId IS NULL " +
                "AND localId NOT IN (SELECT autoId FROM LocalFileEntity)"
    )
    /**
     * Removes local-only photos whose localId points at no LocalFileEntity row. A null localId
     * gives NULL rather than true while the file table has rows, so such photos stay.
     */
    abstract fun deleteLocalOnlyPhotosIfNoFilesAssociated()

    /**
     * Counts every photo that shares the attribute row; getNonDeletedPhotoCountByAttrId below
     * counts only those with exist = 1.
     */
    @Query("SELECT COUNT(*) FROM PhotoMasterEntity WHERE attrId = :attrId")
    abstract fun getPhotoCountByAttrId(attrId: Long): Int

    @Query("SELECT COUNT(*) FROM PhotoMasterEntity WHERE attrId = :attrId AND exist = 1")
    abstract fun getNonDeletedPhotoCountByAttrId(attrId: Long): Int

    /**
     * Nothing is deleted here: photos with no attribute row are only flagged with flagToReload =
     * 1.
     */
    @Query("UPDATE PhotoMasterEntity SET flagToReload = 1 WHERE attrId IS NULL")
    abstract fun reassignPhotoAttributes()

    /**
     * Deletes attribute rows that no photo points at. The IS NOT NULL filter keeps NULL out of the
     * NOT IN list, where a single NULL would stop any row from matching.
     */
    @Query("DELETE FROM PhotoAttributeEntity WHERE autoId NOT IN (SELECT DISTINCT attrId FROM PhotoMasterEntity WHERE attrId IS NOT NULL)")
    abstract fun deleteOrphanPhotoAttributes()

    @Query("UPDATE PhotoMasterEntity SET flaggedToRemove = 1 WHERE autoId in (:mediaId);")
    abstract fun deleteMediaById(photoId: Long)

    @Delete
    abstract fun deletePhoto(photo: PhotoMasterEntity)

    /**
     * Room updates match rows by primary key and return the number of rows changed, so 0 means no
     * stored row had that key.
     */
    @Update
    abstract fun updatePhotoAttr(attributes: PhotoAttributeEntity): Int

    @Update
    abstract fun updateLocalFile(file: LocalFileEntity): Int

    @Update
    abstract fun updatePhoto(photoMaster: PhotoMasterEntity): Int

    @Update
    abstract suspend fun updatePhotoSuspend(photoMaster: PhotoMasterEntity): Int

    @Query(
        "SELECT ph.* FROM PhotoMasterEntity p join PhotoAttributeEntity ph on p.attrId = ph.autoId WHERE p.autoId =:id LIMIT 1;"
    )
    abstract fun getPhotoAttrByAutoId(photoId: Long): PhotoAttributeEntity

    @Transaction
    @Query(
        "SELECT ph.* FROM PhotoMasterEntity p join PhotoAttributeEntity ph on p.attrId = ph.autoId WHERE p.autoId =:id LIMIT 1;"
    )
    abstract suspend fun getPhotoAttrByAutoIdSuspend(autoId: Long): PhotoAttributeEntity

    @Query("DELETE FROM PhotoAttributeEntity")
    abstract fun deleteAllAttrs()

    @Query("DELETE FROM LocalFileEntity")
    abstract fun deleteAllFiles()

    /**
     * Counts photos with this attribute that also have a local file; photos with a null localId
     * drop out of the inner join.
     */
    @Query("SELECT COUNT(*) FROM PhotoMasterEntity pm JOIN LocalFileEntity lf ON pm.localId = lf.autoId WHERE pm.attrId = :attrId")
    abstract fun getLocalFileCountByAttrId(attrId: Long): Int

    @Query("SELECT autoId FROM LocalFileEntity")
    abstract fun getAllLocalFileLocalIds(): List<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insertFilter(filterEntity: PhotoFilterEntity): Long

    @Update
    abstract fun updateFilter(filter: PhotoFilterEntity)

    /**
     * The filter is one row with autoId 0. clearFilter removes it, and getFilter returns null
     * until a filter is inserted again. The filtered timeline query joins the same row.
     */
    @Query("DELETE FROM PhotoFilterEntity WHERE autoId = 0")
    abstract fun clearFilter()

    @Query("SELECT * FROM PhotoFilterEntity WHERE autoId = 0 LIMIT 1")
    abstract fun getFilter(): PhotoFilterEntity?

    @Delete
    abstract fun deletePhotoAttrs(attrs: PhotoAttributeEntity)

    @Transaction
    @Query("SELECT pa.* FROM MediaUploadEntity pa WHERE pa.autoId = :localId LIMIT 1")
    abstract fun getUpload(id: Long): EntityMediaUpload?

    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity WHERE exist = 1 AND thrownInTrash != 1 ORDER BY dateTaken DESC, autoId DESC")
    abstract fun getAllTimelineItemsPagingSource(): PagingSource<Int, PhotoKitDto>

    /**
     * With no filter row at autoId 0, the LEFT JOIN leaves f.autoId null and every live timeline
     * photo passes. Otherwise each enabled flag adds a test and each disabled one collapses to 1,
     * meaning true. Camera, tag, location, format, face and month choices come from their
     * Filter*Entity tables under filterId 0. The month test converts the millisecond dateTaken to
     * seconds and compares the two-digit UTC month as text; for example, a dateTaken of 0 yields
     * '01'.
     */
    @Transaction
    @Query(
        """SELECT pm.* FROM PhotoMasterEntity pm
        LEFT JOIN PhotoFilterEntity f ON f.autoId = 0
        LEFT JOIN PhotoAttributeEntity a ON a.autoId = pm.attrId
        WHERE pm.thrownInTrash != 1 AND pm.exist = 1
        AND (f.autoId IS NULL OR (
            (CASE WHEN f.onlyDeviceItems = 1 THEN pm.localId IS NOT NULL ELSE 1 END)
            AND (CASE WHEN f.onlyNotBackedUp = 1 THEN pm.backendId IS NULL ELSE 1 END)
            AND (CASE WHEN f.selectedCameras = 1 THEN a.fileCamera IN (SELECT useId FROM FilterCameraEntity WHERE filterId = 0) ELSE 1 END)
            AND (CASE WHEN f.selectedTags = 1 THEN a.backendId IN (SELECT pt.backendId FROM PhotoTagEntity pt WHERE pt.autoId IN (SELECT useId FROM FilterTagEntity WHERE filterId = 0)) ELSE 1 END)
            AND (CASE WHEN f.selectedLocations = 1 THEN a.autoId IN (SELECT pl.photoAttrId FROM PhotoLocationEntity pl WHERE pl.location IN (SELECT useId FROM FilterLocationEntity WHERE filterId = 0)) ELSE 1 END)
            AND (CASE WHEN f.selectedFormats = 1 THEN a.fileExt IN (SELECT useId FROM FilterFormatEntity WHERE filterId = 0) ELSE 1 END)
            AND (CASE WHEN f.selectedFaces = 1 THEN pm.backendId IN (SELECT p2F.photoId FROM PhotoToFaceEntity p2F WHERE p2F.faceId IN (SELECT useId FROM FilterFaceEntity WHERE filterId = 0)) ELSE 1 END)
            AND (CASE WHEN f.selectedMonths = 1 THEN strftime('%m', pm.dateTaken / 1000, 'unixepoch') IN (SELECT useId FROM FilterMonthEntity WHERE filterId = 0) ELSE 1 END)
        ))
    ORDER BY pm.dateTaken DESC, pm.autoId DESC""")
    abstract fun getFilteredTimelineItemsPagingSource(): PagingSource<Int, PhotoKitDto>

    @Query(
        "SELECT count(*) FROM PhotoMasterEntity WHERE type = :type AND exist = 1 AND backendId IS NOT NULL AND thrownInTrash <> 1"
    )
    abstract fun getBackendItemCountByTypeAsync(mediaType: String): Observable<Int>

    /**
     * The Observable re-emits the trash count each time PhotoMasterEntity changes.
     */
    @Query("SELECT count(*) FROM PhotoMasterEntity WHERE exist = 1 AND thrownInTrash == 1")
    abstract fun getTrashItemCountAsync(): Observable<Int>

    /**
     * LIMIT 1 yields a list of at most one element, which is empty when no backend timeline photo
     * exists.
     */
    @Query(
        "SELECT * FROM PhotoMasterEntity pm WHERE pm.exist = 1 AND pm.backendId IS NOT NULL AND pm.thrownInTrash <> 1 ORDER BY pm.dateTaken DESC, pm.autoId DESC LIMIT 1"
    )
    abstract fun getLastBackendTimelineItemAsync(): Observable<List<PhotoKitDto>>

    @Query("SELECT * FROM PhotoMasterEntity WHERE backendId =:backendId")
    abstract fun getTimelineItemByBackendId(backendId: String): PhotoKitDto?

    @Query("SELECT * FROM PhotoMasterEntity WHERE backendId IN(:backendIds)")
    abstract fun getTimelineItemsByBackendIds(backendIds: List<String>): List<PhotoKitDto>

    @Query("SELECT * FROM PhotoMasterEntity WHERE backendId IN(:backendIds)")
    abstract fun getTimelineItemsObservableByBackendIds(backendIds: List<String>): Observable<List<PhotoKitDto>>

    @Query("SELECT autoId FROM PhotoMasterEntity WHERE backendId IN(:backendIds)")
    abstract fun getPhotoIdsByBackendIds(ids: List<String>): List<Long>

    /**
     * The Maybe completes without a value when no row has that autoId.
     */
    @Query("SELECT * FROM PhotoMasterEntity WHERE autoId =:autoId")
    abstract fun getTimelineItemByAutoId(autoId: Long): Maybe<PhotoKitDto>

    /**
     * The Flow emits the whole live timeline again on every change, unlike the paging sources,
     * which load it page by page.
     */
    @Query("SELECT * FROM PhotoMasterEntity WHERE exist = 1 AND thrownInTrash <> 1 ORDER BY dateTaken DESC, autoId DESC")
    abstract fun getAllTimelineItems(): Flow<List<PhotoKitDto>>

    @Query(
        """
            SELECT * FROM PhotoMasterEntity
            WHERE exist = 1 AND thrownInTrash <> 1 AND dateTaken < :start AND dateTaken >= :end
            ORDER BY dateTaken DESC, autoId DESC
            """
    )
    abstract fun getAllTimelineItemsInRangeAsync(
        from: Long, to: Long,
    ): Observable<List<PhotoKitDto>>

    @Query(
        """
            SELECT pm.* FROM PhotoMasterEntity pm
            LEFT JOIN PhotoFilterEntity f ON f.autoId = 0
            WHERE pm.exist = 1 AND pm.thrownInTrash <> 1 AND pm.dateTaken < :start AND pm.dateTaken >= :end
            AND (CASE f.isUploaded WHEN 1 THEN pm.backendId IS NOT NULL WHEN 0 THEN pm.backendId IS NULL ELSE 1 END)
            AND (f.mediaType IS NULL OR pm.type = f.mediaType)
            AND (CASE f.isFavorites WHEN 1 THEN pm.isFavorite = 1 WHEN 0 THEN pm.isFavorite = 0 ELSE 1 END)
            ORDER BY pm.dateTaken DESC, pm.autoId DESC
            """
    )
    abstract fun getFilteredTimelineItemsInRangeAsync(
        from: Long, to: Long,
    ): Observable<List<PhotoKitDto>>

    @Transaction
    @Query(
        """
            SELECT * FROM PhotoMasterEntity
            WHERE exist = 1 AND thrownInTrash == 1 AND dateTaken < :start AND dateTaken >= :end
            ORDER BY dateTaken DESC, autoId DESC
            """
    )
    abstract fun getAllTrashedItemsInRangeAsync(
        startTimestamp: Long, endTimestamp: Long,
    ): Observable<List<PhotoKitDto>>

    /**
     * Trash paging uses the same ordering as the timeline, so positions line up with
     * getTrashMonthSectionsAsync.
     */
    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity WHERE exist = 1 AND thrownInTrash = 1 ORDER BY dateTaken DESC, autoId DESC")
    abstract fun getAllTrashedItemsPagingSource(): PagingSource<Int, PhotoKitDto>

    /**
     * Month sections are mapped from the same filtered and ordered rows as the timeline paging
     * source, so both list the same items in the same order.
     */
    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity WHERE exist = 1 AND thrownInTrash != 1 ORDER BY dateTaken DESC, autoId DESC")
    abstract fun getTimelineMonthSectionsAsync(): Observable<List<MonthSectionDto>>

    @Transaction
    @Query("SELECT * FROM PhotoMasterEntity WHERE exist = 1 AND thrownInTrash == 1 ORDER BY dateTaken DESC, autoId DESC")
    abstract fun getTrashMonthSectionsAsync(): Observable<List<MonthSectionDto>>

    @Query("SELECT * FROM PhotoExtensionEntity WHERE backendId = :id")
    abstract fun getPhotoExtensionsByPhotoBackendId(id: String): List<PhotoExtensionEntity>

    @Query("DELETE FROM PhotoMasterEntity")
    abstract fun deleteAllPhotos()

    /**
     * Sets attrId to NULL on photos whose attribute row no longer exists; reassignPhotoAttributes
     * then picks those photos up because it selects attrId IS NULL.
     */
    @Query(
        "UPDATE PhotoMasterEntity SET attrId = NULL WHERE attrId NOT IN (SELECT autoId FROM PhotoAttributeEntity)"
    )
    abstract fun cleanInvalidReferencesInPhotoAttributes()

    companion object {
        private const val TAG = "PhTimelineDao"
    }
}
