/*
 * Room queries over the cloud_photos_upload queue, where each row carries one media item's upload
 * state, retries, next retry time, chunk seed and uploader type, plus lookups and updates on
 * photo_master and local_file. Rows enter through the inserts. The UPDATE queries then change them
 * by upload_id, and an id with no row changes nothing. Flow queries re-emit whenever their tables
 * change.
 */
package com.evsatro.sdk.photos.impl.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evsatro.sdk.photos.impl.database.dto.UploaderMediaKit
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoMasterEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Dao
interface UploadDao {
    /**
     * A row that clashes with an existing key throws a constraint exception instead of being
     * written.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(entity: EntityMediaUpload)

    /**
     * On a key clash the row is skipped and Room returns -1 instead of the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(entity: EntityMediaUpload): Long

    @Update
    fun updateUpload(entity: EntityMediaUpload)

    @Query("UPDATE cloud_photos_upload SET state = :state WHERE upload_id = :idMedia")
    suspend fun updateUploadStates(idMedia: Long, state: String)

    @Query("UPDATE cloud_photos_upload SET uploader_type = :newUploaderType WHERE upload_id = :photoAutoId")
    fun updateUploaderType(photoAutoId: Long, newUploaderType: String)

    @Query(
        """
        UPDATE cloud_photos_upload SET 
        state = :state, 
        total_retries = :retryCount,
        retry_next_at = :retryNextAt
        WHERE upload_id = :idMedia
        """
    )
    /**
     * State, retry count and next retry time change in one statement, so readers never see a
     * partial update.
     */
    suspend fun updateUpload(idMedia: Long, state: String, retryCount: Int, retryNextAt: Long)

    @Query("UPDATE cloud_photos_upload SET chunk_size_seed = :seed WHERE upload_id = :idMedia")
    suspend fun updateUploadSeed(idMedia: Long, seed: Long)

    /**
     * Room expands the set into one bind parameter per id, so a single statement retags every
     * listed row.
     */
    @Transaction
    @Query("UPDATE cloud_photos_upload SET uploader_type = :uploaderType WHERE upload_id IN (:idsMedia)")
    suspend fun updateUploaderTypes(idsMedia: Set<Long>, uploaderType: String)

    /**
     * Moves every row in fromState to toState in one statement; rows in other states are
     * untouched.
     */
    @Transaction
    @Query("UPDATE cloud_photos_upload SET state = :toState WHERE state = :fromState")
    fun updateUploadStates(fromState: String, toState: String)

    @Transaction
    @Query(
        """
   SELECT cmu.* FROM cloud_photos_upload cmu
   WHERE cmu.entity_media_id IN (:ids)
   LIMIT 1
   """
    )
    /**
     * createMediaUploadFlow passes a one-element list, so LIMIT 1 gives at most the upload row of
     * that one media id.
     */
    fun _createMediaUploadFlow(ids: List<Long>): Flow<List<EntityMediaUpload>>


    // Builds one flow per media id and merges their latest results into a single list.
    fun createMediaUploadFlow(mediaIds: Set<Long>): Flow<List<EntityMediaUpload>> {
        // combine emits only once every per-id flow has emitted, then again whenever any of them
        // changes.
        return combine(
            mediaIds
                .map { id ->
                    return@map _createMediaUploadFlow(listOf(id))
                }
        ) {
            // Each inner list holds zero or one row, so three ids with two uploads flatten to two
            // rows.
            return@combine it.toList()
                .flatten()
        }
    }

    @Query(
        "DELETE FROM cloud_photos_upload " +
                "WHERE state in (:states) "
    )
    suspend fun deleteUploadByStates(states: List<String>)

    @Query(
        "DELETE FROM cloud_photos_upload " +
                "WHERE entity_media_id = :photoAutoId "
    )
    /**
     * Deletes by entity_media_id, the same column the media upload flow filters on.
     */
    suspend fun deleteUploadByPhotoAutoId(photoAutoId: Long)

    @Query("SELECT * FROM photo_master WHERE photo_id = :photoId LIMIT 1")
    suspend fun getPhotoById(photoId: Long): PhotoMasterEntity?

    @Query(
        """
        SELECT COUNT() FROM photo_master pm
          INNER JOIN photo_attribute pa ON pm.photo_id = pa.photo_id_fk
        WHERE pa.photo_attribute_id = :attrId AND pm.media_type = 'VIDEO'
        """
    )
    /**
     * A result above zero means this attribute belongs to a photo_master row of type VIDEO.
     */
    suspend fun getPhotoCountByAttrId(attrId: Long): Int

    @Query(
        "UPDATE local_file SET remote_file_attr_id_fk = :attrAutoId " +
                "WHERE id = (SELECT pm.local_file_id_fk FROM photo_master pm " +
                "INNER JOIN photo_attribute pa ON pm.photo_id = pa.photo_id_fk " +
                "WHERE pa.photo_attribute_id = :attrAutoId)"
    )
    /**
     * The subquery finds the local file of the photo that owns this attribute and points that file
     * at the attribute; with no such photo the subquery is NULL and nothing is updated.
     */
    suspend fun reassignPhotoAttributeToFile(attrAutoId: Long)

    @Query(
        "UPDATE local_file SET remote_file_attr_id_fk = :newAttrAutoId " +
                "WHERE remote_file_attr_id_fk = :oldAttrAutoId"
    )
    /**
     * Every file pointing at oldAttrAutoId moves, e.g. all files holding 7 now point to 9.
     */
    suspend fun updateLocalFileAttributeId(oldAttrAutoId: Long, newAttrAutoId: Long)

    /**
     * Passing null as uploaderType matches no row, since SQL equality with NULL is never true.
     */
    @Transaction
    @Query(
        "SELECT * FROM cloud_photos_upload " +
                "WHERE uploader_type = :uploaderType AND state = :state " +
                "AND size < :maxPhotoSize AND media_type IN (:mediaTypes) AND local_media_id IS NOT NULL " +
                "LIMIT 50"
    )
    /**
     * Only rows of this uploaderType in this state, of one of mediaTypes and smaller than
     * maxPhotoSize, are picked. Returns the first matching row with a local media id, or null.
     */
    suspend fun getAutoUploaderMediaKit(
        state: String,
        mediaTypes: List<String>,
        maxPhotoSize: Long,
        uploaderType: String? = "AUTO",
    ): UploaderMediaKit?

    @Transaction
    @Query(
        "SELECT * FROM photo_master pm LEFT JOIN cloud_photos_upload cmu ON cmu.entity_media_id = pm.photo_id " +
                "WHERE cmu.upload_id IS NULL AND pm.media_type IN (:mediaTypes) " +
                "AND pm.size < :maxPhotoSize "
    )
    /**
     * Picks media of one of mediaTypes, smaller than maxPhotoSize, that have no upload row yet.
     * Returns the first match, or null.
     */
    suspend fun getAutoUploaderMediaKitWithoutUploadTable(
        mediaTypes: List<String>,
        maxPhotoSize: Long,
    ): UploaderMediaKit?

    @Transaction
    @Query(
        """
    SELECT COUNT(*)
    FROM cloud_photos_upload
    WHERE state IN (:states)
      AND media_type = :mediaType
      AND uploader_type = :uploaderType
    """
    )
    /**
     * Room reruns the count after each write to cloud_photos_upload, e.g. emitting 2, then 1 when
     * a matching row leaves the listed states.
     */
    fun createAvailableForAutoUploadCountFlow(
        uploaderType: String,
        states: List<String>,
        mediaType: String
    ): Flow<Int>

    /**
     * The defaulted uploaderType comes first, so callers relying on FAMILY must name state and
     * maxPhotoSize.
     */
    @Transaction
    @Query(
        "SELECT * FROM cloud_photos_upload " +
                "WHERE state = :state AND uploader_type = :uploaderType " +
                "AND size < :maxPhotoSize AND local_media_id IS NOT NULL " +
                "LIMIT 50"
    )
    /**
     * Only rows of this uploaderType in this state and smaller than maxPhotoSize are picked,
     * photos and videos alike. Returns the first match, or null.
     */
    suspend fun getFamilyUploaderMediaKit(
        uploaderType: String? = "FAMILY",
        state: String,
        maxPhotoSize: Long,
    ): UploaderMediaKit?

    @Transaction
    @Query(
        """
    SELECT COUNT(*)
    FROM cloud_photos_upload
    WHERE state IN (:states)
      AND media_type = :mediaType
      AND uploader_type = :uploaderType
    """
    )
    /**
     * Same SQL as the auto count flow, with uploaderType always supplied by the caller.
     */
    fun createAvailableForFamilyUploadCountFlow(
        uploaderType: String,
        states: List<String>,
        mediaType: String,
    ): Flow<Int>

    /**
     * Same rule as the family query: leaving out uploaderType means naming the later arguments.
     */
    @Transaction
    @Query(
        "SELECT * FROM cloud_photos_upload " +
                "WHERE state = :state AND uploader_type = :uploaderType " +
                "AND size < :maxPhotoSize AND local_media_id IS NOT NULL " +
                "LIMIT 50"
    )
    /**
     * Same selection as the family query, for rows of the given uploaderType.
     */
    suspend fun getForcedUploaderMediaKit(
        uploaderType: String? = "FORCED",
        state: String,
        maxPhotoSize: Long,
    ): UploaderMediaKit?

    @Transaction
    @Query(
        """
    SELECT COUNT(*)
    FROM cloud_photos_upload
    WHERE state IN (:states)
      AND media_type = :mediaType
      AND uploader_type = :uploaderType
    """
    )
    fun createAvailableForForcedUploadCountFlow(
        uploaderType: String,
        states: List<String>,
        mediaType: String,
    ): Flow<Int>

    @Query(
        "SELECT photo_autoid FROM photo_master " +
                "WHERE photo_autoid IN (:ids) AND backend_id IS NULL"
    )
    /**
     * Keeps only ids whose photo_master row lacks a backend_id; for {1, 2, 3}, where 2 has one and
     * 3 has no row, the result is [1].
     */
    @Transaction
    fun getNotUploadedMediaIds(ids: Set<Long>): List<Long>

}
