package com.evsatro.sdk.photos.features.timeline.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.database.data.PhotoFaceMeta
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Get face from database.
 *
 * 1. Load next page of photos of a current face from the backend.
 * 2. Store the photos and attach them to the face.
 * 3. Do this till backend response links->next is null.
 */
internal class FetchFacePhotosOnSubs(
    private val tag: String,
    private val faceId: String,
    private val network: TimelineNetworkRepository,
    private val database: TimelineDatabaseRepository,
    private val session: SessionManager,
    private val logger: LoggerWrapper
) : CompletableOnSubscribe {

    /**
     * Looked up on first access inside subscribe, so a missing face throws inside the try and
     * reaches onError; the result is cached for later subscriptions of this instance.
     */
    private val face: PhotoFaceMeta by lazy {
        database.getFaceById(faceId)
            ?: throw IllegalArgumentException("Face is not found in the database!")
    }

    override fun subscribe(emitter: CompletableEmitter) {
        try {
            session.checkSessionInitialized()
            logger.logI(tag, "Start reading faces from backend for photo")
            val startTime = System.currentTimeMillis()

            // A face without a find-photos link makes the loop exit at once and completes with
            // zero photos.
            var nextUrl: String? = face.findFacePhotosUrl
            var totalFaces = 0
            while (true) {
                nextUrl ?: break // Check Next Url

                val response = network.getFacePhotos(nextUrl!!, logger).blockingGetUnwrap()

                // Checked only after the blocking request returns, so the page just fetched is
                // dropped and nothing more is written.
                if (emitter.isDisposed) { // Check cancellation
                    logger.logI(tag, "Reading backend cancelled")
                    break
                }

                val dtoFaces = response.embedded.items
                totalFaces += dtoFaces.size
                logger.logV(tag, "Face photos chunk read. Chunk size - ${dtoFaces.size}. Total - $totalFaces")

                // Photos reached through a face are stored with the face's shared flag and with
                // isCloudPhotoExists set to false.
                database.updatePhotosFromBackend(
                    face.isSharedWithMe,
                    false,
                    dtoFaces,
                    logger
                )

                // Insert links between face and new face photos
                database.attachPhotosToFace(
                    faceId,
                    dtoFaces.map { it.id },
                )

                // Do while real next href on the backend exists (links->next):
                nextUrl = response.links.next?.href
            }

            // Log time
            val time = System.currentTimeMillis() - startTime
            logger.logV(
                tag,
                "End of reading photos faces from the backend. Total faces - $totalFaces. " +
                        "Elapsed time - ${beautyTime(time)} [$time millis]"
            )

            // Also reached after a cancellation break, with the pages written before it kept.
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }
}
