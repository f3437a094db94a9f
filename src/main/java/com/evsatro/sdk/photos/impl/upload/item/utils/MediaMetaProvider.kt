/*
 * Picks the next media item for an uploader type and marks it as uploading, all in one database
 * transaction. The type selects both the database (family or personal) and the media source. The
 * source's kit then becomes either a newly inserted upload row or an update of its existing row.
 */
package com.evsatro.sdk.photos.impl.upload.item.utils

import androidx.room.withTransaction
import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dto.UploaderMediaKit
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.upload.item.UploaderMediaMeta
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy
import com.evsatro.sdk.photos.upload.data.UploadState
import com.evsatro.sdk.photos.upload.data.UploaderType
import javax.inject.Inject

@PhotosScope
internal class MediaMetaProvider @Inject constructor(
    private val uploaderMediaProviders: Map<UploaderType, @JvmSuppressWildcards UploaderMediaSource>,
    private val personalDatabase: PhotoDatabase,
    @FamilyQualifier private val familyDatabase: PhotoDatabase,
) {
    /**
     * A new seed is written only after these previous states. Any other existing state keeps its
     * stored seed.
     */
    private val updateSeedUploadStates = listOf(UploadState.ERROR, UploadState.CRITICAL_ERROR)

    /**
     * An existing upload row is updated. With none, a new row is inserted, keyed by the photo's
     * autoId.
     */
    private suspend fun PhotoDatabase.buildMediaMeta(
        type: UploaderType,
        kit: UploaderMediaKit,
    ): UploaderMediaMeta = kit.upload?.let { updateMeta(kit, it) } ?: createNewUploadMeta(kit.photo.autoId, type, kit)

    private fun PhotoDatabase.createNewUploadMeta(
        idMedia: Long,
        type: UploaderType,
        kit: UploaderMediaKit,
    ): UploaderMediaMeta {
        val dao = uploadDao()
        // New rows start in UPLOADING with the current time and two zero values. The returned
        // previousUploadState is PENDING because no row existed before.
        val upload = EntityMediaUpload(
            idMedia,
            type.name,
            UploadState.UPLOADING.name,
            System.currentTimeMillis(),
            0,
            0L
        )
        dao.insert(upload)
        return UploaderMediaMeta(
            media = kit.photo,
            attribute = kit.attribute,
            localFile = kit.localFile,
            upload = upload,
            previousUploadState = UploadState.PENDING
        )
    }

    private suspend fun PhotoDatabase.updateMeta(
        kit: UploaderMediaKit,
        upload: EntityMediaUpload
    ): UploaderMediaMeta {
        val dao = uploadDao()
        // valueOf throws if the stored string names no UploadState, which aborts the transaction.
        val previousState = UploadState.valueOf(upload.state)
        val uploadingState = UploadState.UPLOADING

        // For example, a row in ERROR gets seed = now, which is also written through the DAO,
        // while a row in UPLOADING keeps upload.seed.
        val seed = if (updateSeedUploadStates.contains(previousState)) {
            val seed = System.currentTimeMillis()
            dao.updateUploadSeed(upload.idMedia, seed)

            seed
        } else upload.seed

        dao.updateUploadStates(upload.idMedia, uploadingState.name)

        return UploaderMediaMeta(
            media = kit.photo,
            attribute = kit.attribute,
            localFile = kit.localFile,
            upload = upload.copy(
                state = uploadingState.name,
                seed = seed
            ),
            previousUploadState = previousState
        )
    }

    suspend fun provide(
        uploaderType: UploaderType,
        policy: UploaderPolicy,
        mediaSizeLimit: Long,
    ): UploaderMediaMeta? {
        val database = if (uploaderType == UploaderType.FAMILY) familyDatabase else personalDatabase

        return database.withTransaction {
            // A type with no registered source throws IllegalStateException. A null kit from the
            // source returns null and writes nothing.
            val provider = uploaderMediaProviders[uploaderType]
                ?: error("UploaderMediaProvider with type $uploaderType is not found!")

            provider
                .provide(policy, mediaSizeLimit)
                ?.run { database.buildMediaMeta(uploaderType, this) }
        }
    }
}
