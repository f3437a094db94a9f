/*
 * Supplies the automatic uploader with the next media kit to upload from the photo database and
 * with live counts of waiting photos and videos. provide turns an uploader policy into one or two
 * getNext calls, and getNext walks a fixed chain of DAO queries and returns the first hit.
 */
package com.evsatro.sdk.photos.impl.upload.uploader.uploaders.auto

import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.dto.UploaderMediaKit
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderMediaSource
import com.evsatro.sdk.photos.impl.upload.uploader.policy.UploaderPolicy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@PhotosScope
internal class AutoUploaderMediaSource @Inject constructor(
    private val database: PhotoDatabase,
) : UploaderMediaSource {

    /**
     * States counted as waiting in createSourceMetaFlow; getNext queries the same three states by
     * literal, not through this list.
     */
    private val statesForUpload = listOf(
        "INTERRUPTED",
        "PENDING",
        "ERROR",
    )

    // Tries each upload state within the given bound first, then repeats the lookup without the bound.
    private suspend fun getNext(types: List<String>, maxCreatedAt: Long): UploaderMediaKit? {
        // Each query runs only if every earlier one returned null, so an interrupted item within
        // the bound beats a pending one, and any bounded hit beats every unbounded one.
        with(database.uploadDao()) {
            getAutoUploaderMediaKit("INTERRUPTED", types, maxCreatedAt)?.let { return it }
            getAutoUploaderMediaKit("PENDING", types, maxCreatedAt)?.let { return it }
            getAutoUploaderMediaKit("ERROR", types, maxCreatedAt)?.let { return it }
            getAutoUploaderMediaKitWithoutUploadTable(types, maxCreatedAt)?.let { return it }
            getAutoUploaderMediaKit("INTERRUPTED", types, Long.MAX_VALUE)?.let { return it }
            getAutoUploaderMediaKit("PENDING", types, Long.MAX_VALUE)?.let { return it }
            getAutoUploaderMediaKit("ERROR", types, Long.MAX_VALUE)?.let { return it }
            return getAutoUploaderMediaKitWithoutUploadTable(types, Long.MAX_VALUE)
        }
    }

    override fun createSourceMetaFlow(): Flow<UploaderMediaSource.Meta> {
        val photosFlow = database.uploadDao().createAvailableForAutoUploadCountFlow(
            "AUTO",
            statesForUpload,
            "PHOTO",
        )
        val videosFlow = database.uploadDao().createAvailableForAutoUploadCountFlow(
            "AUTO",
            statesForUpload,
            "VIDEO",
        )
        // combine emits only after both counts have emitted once, then whenever either changes,
        // pairing the latest totals.
        return combine(photosFlow, videosFlow) { photos, videos ->
            UploaderMediaSource.Meta(photos, videos)
        }
    }

    override suspend fun provide(policy: UploaderPolicy, minCreatedAt: Long): UploaderMediaKit? {
        return when (policy) {
            UploaderPolicy.PHOTOS_ONLY -> {
                getNext(listOf("PHOTO"), minCreatedAt)
            }
            // Videos are searched only after both photo passes found nothing, so a photo outside
            // the bound still wins over a video inside it.
            UploaderPolicy.PHOTOS_THEN_VIDEOS -> {
                getNext(listOf("PHOTO"), minCreatedAt)
                    ?: getNext(listOf("VIDEO"), minCreatedAt)
            }
            UploaderPolicy.ALL_MEDIA -> {
                getNext(listOf("PHOTO", "VIDEO"), minCreatedAt)
            }
        }
    }
}
