/*
 * Syncs one photo's faces from the backend into PhotoDatabase as a blocking Completable source,
 * using mark-and-sweep. It first marks the photo's stored faces as non-existed. It then pages
 * through the backend, inserting each page's faces and face-to-photo links with isExists set to
 * true. Finally it deletes the faces that are still marked. The first request uses offset 0 with
 * FACES_PAGE_SIZE, and each later request follows the backend's next-page href. Any exception is
 * passed to the emitter as an error.
 */
package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.data.FaceDto
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.database.entities.media.PhotoFaceEntity
import com.evsatro.sdk.photos.impl.database.entities.references.EntityFaceToPhoto
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class FetchPhotoFacesOnSubs(
    private val tag: String,
    private val photoId: Long,
    private val network: TimelineNetworkRepository,
    private val database: PhotoDatabase,
    private val session: SessionManager,
    private val logger: LoggerWrapper
) : CompletableOnSubscribe {
    /**
     * Resolved lazily on the first request inside the try, so a photo with no backend id fails the
     * Completable with IllegalArgumentException. By then the faces have already been marked.
     */
    private val photoBackendId: String by lazy {
        database.timelineDao().getPhotoBackendId(photoId) ?: throw IllegalArgumentException(
            "Photo was not uploaded to backend!"
        )
    }

    override fun subscribe(emitter: CompletableEmitter) {
        try {
            session.checkSessionInitialized()
            logger.logI(tag, "Start reading faces from backend for photo")
            val startTime = System.currentTimeMillis()

            // Loop settings
            var nextPage: String? = null
            // Used only for logging; it sums the page sizes across all pages.
            var totalFaces = 0
            // Before fetching, mark the photo's faces as non-existed
            markFacesAsNonExisted(database, photoId)

            // Repeat backend request until it has a next-page-link
            do {
                // nextPage is null only on the first pass, which chooses the offset/limit request;
                // later passes follow the href the backend returned.
                val response = if (nextPage == null) {
                    network.getPhotosFaces(
                        faceUuid = photoBackendId,
                        offset = 0,
                        limit = FACES_PAGE_SIZE,
                        logger = logger
                    )
                } else {
                    network.getPhotosFaces(nextPage!!, logger)
                }.blockingGetUnwrap()

                // Returning here skips both the sweep and onComplete, so the pages already
                // inserted stay in place and faces that were not re-read stay marked as
                // non-existed.
                if (emitter.isDisposed) { // Check cancellation
                    logger.logI(tag, "Reading backend cancelled")
                    return
                }

                val dtoFaces = response.embedded.faces
                // toEntity sets isExists to true, which is what lets faces re-read from the
                // backend survive the sweep.
                val entityFaces = dtoFaces.map { it.toEntity() }
                totalFaces += entityFaces.size
                logger.logV(tag, "Photos faces chunk read. Chunk size - ${entityFaces.size}. Total - $totalFaces")
                // Update database with newly read faces
                insert(database, photoId, entityFaces)

                // The loop ends when the backend sends no next link. For example, 1200 faces with
                // a next link after each full page take three requests returning 500, 500 and 200.
                nextPage = response.links.nextPage?.href
            } while (nextPage != null)

            // After fetching, delete the faces still marked as non-existed
            deleteNonExistedFaces(database, photoId)

            // Log time
            val time = System.currentTimeMillis() - startTime
            logger.logV(
                tag,
                "End of reading photos faces from the backend. Total faces - $totalFaces. Elapsed time - " +
                        "${beautyTime(time)} [$time millis]"
            )

            emitter.onComplete()
        } catch (e: Throwable) {
            // An error after the mark step, such as a failed request, also leaves the sweep
            // undone.
            emitter.onError(e)
        }
    }

    /**
     * Must run before any insert; otherwise faces written by this fetch would be flagged and then
     * swept.
     */
    private fun markFacesAsNonExisted(database: PhotoDatabase, photoId: Long) {
        database.timelineDao().markFacesAsNonExisted(photoId)
    }

    private fun deleteNonExistedFaces(database: PhotoDatabase, photoId: Long) {
        database.timelineDao().deleteNonExistedFaces(photoId)
    }

    private fun insert(database: PhotoDatabase, photoId: Long, faces: List<PhotoFaceEntity>) {
        // One transaction per page commits each face row together with its photo link.
        database.runInTransaction {
            faces.forEach { entityFace ->
                database.timelineDao().insert(entityFace)
                database.timelineDao().insert(
                    EntityFaceToPhoto(
                        photoId,
                        entityFace.id,
                        false
                    )
                )
            }
        }
    }

    /**
     * Coordinates and vectors are stored as their toString() text; vector stays null when the DTO
     * has no vectors.
     */
    private fun FaceDto.toEntity() = PhotoFaceEntity(
        id = faceId,
        description = description,
        coordinates = coordinates.toString(),
        vector = vectors?.toString(),
        linkSelf = links.self.href,
        linkFindFaces = links.findFaces.href,
        isExists = true
    )

    companion object {
        // Applies only to the first request; later page sizes come from the backend's href.
        private const val FACES_PAGE_SIZE = 500
    }
}
