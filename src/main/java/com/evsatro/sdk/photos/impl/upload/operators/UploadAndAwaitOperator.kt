/*
 * Uploads a set of media through the uploader of the given type and suspends until that batch
 * settles. Media already uploaded are split off first, and the rest are assigned to the uploader
 * in the database. The uploader's state flow is then combined with a flow of those media rows. The
 * first combination that reaches an end becomes the result, with the split-off ids added back as
 * uploaded.
 */
package com.evsatro.sdk.photos.impl.upload.operators

import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.media.EntityMediaUpload
import com.evsatro.sdk.photos.impl.upload.uploader.UploaderController
import com.evsatro.sdk.photos.upload.data.UploadResult
import com.evsatro.sdk.photos.upload.data.UploaderStatus
import com.evsatro.sdk.photos.upload.data.UploaderType
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class UploadAndAwaitOperator(
    private val uploaderStatusProviders: Map<UploaderType, UploaderController>,
    private val session: SessionManager,
    private val database: PhotoDatabase,
) {

    private suspend fun changeUploaderTypeForMedia(
        database: PhotoDatabase,
        idMedia: Set<Long>,
        type: UploaderType
    ) {
        // A photo the local scan found has no upload row until an uploader takes it: it gets one,
        // pending for this uploader; a row already there only changes its uploader.
        idMedia.forEach {
            database.uploadDao().insertIgnore(
                EntityMediaUpload(it, type.name, "PENDING", 0, 0, System.currentTimeMillis())
            )
        }
        database.uploadDao().updateUploaderTypes(idMedia, type.name)
    }

    private fun createMediaUploadFlow(
        database: PhotoDatabase,
        mediaIds: Set<Long>,
    ) = database.uploadDao().createMediaUploadFlow(mediaIds)

    private fun getNotUploadedMediaIds(
        database: PhotoDatabase,
        mediaIds: Set<Long>,
    ) = database.uploadDao().getNotUploadedMediaIds(mediaIds).toSet()

    suspend fun uploadAndAwait(mediaIds: Set<Long>, type: UploaderType): UploadResult {
        session.checkSessionInitialized()
        val uploader = requireNotNull(uploaderStatusProviders[type]) {
            "Critical error! Status provider is not found for $type uploader!"
        }

        val notUploadedMediaIds = getNotUploadedMediaIds(database, mediaIds)
        // Example: mediaIds {1, 2, 3} with {2, 3} not uploaded leaves doneMediaIds {1}.
        val doneMediaIds = mediaIds - notUploadedMediaIds

        // Nothing is left to wait for, so every requested id is reported as uploaded.
        if (notUploadedMediaIds.isEmpty()) return UploadResult(
            doneMediaIds, emptySet(), emptySet()
        )

        // This must run before the rows are observed: an empty row list ends the wait at once with
        // empty sets.
        changeUploaderTypeForMedia(database, notUploadedMediaIds, type)
        return uploader.stateFlow.combine(
            createMediaUploadFlow(database, notUploadedMediaIds)
        ) { status: UploaderStatus, uploads: List<EntityMediaUpload> ->

            val isEmptyUploads = uploads.isEmpty()
            val isUploadedAll = uploads.all { it.state == "DONE" }
            val hasCriticalError = uploads.any { it.state == "CRITICAL_ERROR" }
            val hasUnavailableFactor = status.inactiveFactors.isNotEmpty()
            // Waiting continues only while rows exist, some are not DONE, none is CRITICAL_ERROR
            // and the uploader reports no inactive factors.
            val resultIsNotReached = !isEmptyUploads && !isUploadedAll
                    && !hasCriticalError && !hasUnavailableFactor

            if (resultIsNotReached) return@combine null

            val uploadedIds = mutableSetOf<Long>()
            val notUploadedIds = mutableSetOf<Long>()

            // Any state other than DONE, including PENDING when inactive factors end the wait,
            // counts as not uploaded.
            for (upload in uploads) {
                when (upload.state) {
                    "DONE" -> uploadedIds.add(upload.idMedia)
                    else -> notUploadedIds.add(upload.idMedia)
                }
            }

            UploadResult(uploadedIds, notUploadedIds, status.inactiveFactors)
        }.filterNotNull().first().let {
            // Example: doneMediaIds {1} and a flow result with {2} uploaded and {3} not uploaded
            // give uploaded {1, 2} and not uploaded {3}.
            it.copy(
                uploadedMediaIds = it.uploadedMediaIds + doneMediaIds
            )
        }
    }
}
