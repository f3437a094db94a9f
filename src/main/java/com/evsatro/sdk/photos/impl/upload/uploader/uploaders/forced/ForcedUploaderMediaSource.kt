/*
 * Supplies forced-upload work from the database: a flow of photo and video counts in the
 * INTERRUPTED, PENDING or ERROR states, and batches of media to upload. provide() tries each state
 * in that order with the caller's limit, then repeats the same order with Long.MAX_VALUE. It
 * returns the first non-null kit, or null when all six queries return null.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.forced

import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dto.UploaderMediaKit
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

@PhotosScope
internal class ForcedUploaderMediaSource @Inject constructor(
    private val database: PhotoDatabase,
) : UploaderMediaSource {

    private val uploaderType = UploaderType.FORCED
    /**
     * Only the count query reads this list; provide() repeats the same three states as literals,
     * so a change must be made in both places.
     */
    private val statesForUpload = listOf(
        "INTERRUPTED", "PENDING", "ERROR"
    )

    /**
     * The Meta constructor receives the photo count first and the video count second, matching the
     * argument order below.
     */
    override fun createSourceMetaFlow(): Flow<UploaderMediaSource.Meta> {
        return combine(
            database.uploadDao().createAvailableForForcedUploadCountFlow(
                uploaderType.name, statesForUpload, "PHOTO"
            ),
            database.uploadDao().createAvailableForForcedUploadCountFlow(
                uploaderType.name, statesForUpload, "VIDEO"
            ),
            UploaderMediaSource::Meta
        )
    }

    override suspend fun provide(
        policy: UploaderPolicy,
        limit: Long,
    ): UploaderMediaKit? {
        // For example, if no INTERRUPTED kit comes back with the given limit but a PENDING one
        // does, the PENDING kit is returned. The Long.MAX_VALUE pass runs only when all three
        // limited queries return null.
        with(database.uploadDao()) {
            return getForcedUploaderMediaKit(
                uploaderType.name, "INTERRUPTED", limit
            ) ?: getForcedUploaderMediaKit(
                uploaderType.name, "PENDING", limit
            ) ?: getForcedUploaderMediaKit(
                uploaderType.name, "ERROR", limit
            ) ?: getForcedUploaderMediaKit(
                uploaderType.name, "INTERRUPTED", Long.MAX_VALUE
            ) ?: getForcedUploaderMediaKit(
                uploaderType.name, "PENDING", Long.MAX_VALUE
            ) ?: getForcedUploaderMediaKit(
                uploaderType.name, "ERROR", Long.MAX_VALUE
            )
        }
    }
}
