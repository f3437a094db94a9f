/*
 * Supplies family uploads from the family-qualified database: live photo and video counts of items
 * waiting to upload, and the next media kit to upload. Both paths query by the FAMILY uploader
 * type and by the same three states.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.family

import com.evsatro.sdk.photos.impl.dagger.FamilyQualifier
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dto.UploaderMediaKit
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy
import com.evsatro.sdk.photos.upload.data.UploaderType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@PhotosScope
internal class FamilyUploaderMediaSource @Inject constructor(
    @FamilyQualifier private val database: PhotoDatabase
) : UploaderMediaSource {
    private val uploaderType = UploaderType.FAMILY

    /**
     * These are the same three state names that provide() queries one at a time, so the counts
     * cover the states it draws from.
     */
    private val statesForUpload =
        listOf("INTERRUPTED", "PENDING", "ERROR")

    override fun createSourceMetaFlow(): Flow<UploaderMediaSource.Meta> {
        val photoCountFlow =
            database.uploadDao().createAvailableForFamilyUploadCountFlow(
                uploaderType.name,
                statesForUpload,
                "PHOTO"
            )
        val videoCountFlow =
            database.uploadDao().createAvailableForFamilyUploadCountFlow(
                uploaderType.name,
                statesForUpload,
                "VIDEO"
            )
        // The combined flow emits only after both counts have produced a value, then again
        // whenever either count changes.
        return photoCountFlow.combine(videoCountFlow) { p, v ->
            UploaderMediaSource.Meta(p, v)
        }
    }

    override suspend fun provide(policy: UploaderPolicy, limit: Long): UploaderMediaKit? {
        // States are tried in order within the limit first, then without it
        return with(database.uploadDao()) {
            // Each query that returns null falls through to the next one. The first kit found is
            // returned.
            var uploaderKit: UploaderMediaKit? = null
            uploaderKit = getFamilyUploaderMediaKit(
                uploaderType.name,
                "INTERRUPTED",
                limit
            )
            if (uploaderKit != null) return uploaderKit
            uploaderKit = getFamilyUploaderMediaKit(
                uploaderType.name,
                "PENDING",
                limit
            )
            if (uploaderKit != null) return uploaderKit
            uploaderKit = getFamilyUploaderMediaKit(
                uploaderType.name,
                "ERROR",
                limit
            )
            if (uploaderKit != null) return uploaderKit
            // From here the same three states are queried again with Long.MAX_VALUE in place of
            // the caller's limit, so a kit the limit excluded can still be returned. Null comes
            // back only if all six queries find nothing.
            uploaderKit = getFamilyUploaderMediaKit(
                uploaderType.name,
                "INTERRUPTED",
                Long.MAX_VALUE
            )
            if (uploaderKit != null) return uploaderKit
            uploaderKit = getFamilyUploaderMediaKit(
                uploaderType.name,
                "PENDING",
                Long.MAX_VALUE
            )
            if (uploaderKit != null) return uploaderKit
            getFamilyUploaderMediaKit(
                uploaderType.name,
                "ERROR",
                Long.MAX_VALUE
            )
        }
    }
}
