/*
 * Adds photos, given as links, to an album on the backend as a Completable source, sending them in
 * blocking requests of at most 100 links each. Each chunk posts an add_items operation to the
 * album's operations link. The creation time of the first returned operation is then passed to
 * WaitForOperationsOnSub, whose Completable is awaited, blocking, before completion. subscribe
 * wraps the whole run so that any thrown error goes to onError.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumService
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationCreateRequest
import com.evsatro.sdk.photos.impl.network.data.PhotoOperationDto
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import kotlin.math.ceil

internal class AddPhotosOnSub(
    private val albumOperationsLink: String,
    private val photoLinks: List<String>,
    private val service: AlbumService,
    private val logger: LoggerWrapper
) : CompletableOnSubscribe {

    companion object {
        private const val TAG = "AddPhotos"
        private const val CHUNK_SIZE = 100
    }

    private fun addPhotos(emitter: CompletableEmitter) {
        val startTimeMillis = System.currentTimeMillis()

        logger.logV(TAG, "Start adding photos to an album by ids. Photo count - ${photoLinks.size}")
        if (photoLinks.isEmpty()) {
            logger.logV(TAG, "Adding photos to the album is complete. Photo id list is empty!")
            // Returning here sends no requests, and subscribe still completes the emitter.
            return
        }

        // Used only for logging: for 250 links, 250 / 100 = 2.5 rounds up to 3, matching chunked's
        // sizes of 100, 100 and 50.
        val chunksTotalSize = ceil(photoLinks.size.toFloat() / CHUNK_SIZE).toInt()
        var chunksProcessed = 0

        var addedPhotos = 0
        var firstOperation: PhotoOperationDto? = null
        photoLinks.chunked(CHUNK_SIZE).forEach { chunk ->
            val operationDto = service.editAlbumContent(
                albumOperationsLink,
                PhotoOperationCreateRequest("add_items", chunk)
            ).blockingGetUnwrap()

            addedPhotos += chunk.size
            logger.logV(
                TAG,
                "Chunk of photos added to album\n" +
                        "   total added - $addedPhotos from ${photoLinks.size}\n" +
                        "   chunks processed - ${++chunksProcessed} from $chunksTotalSize\n" +
                        "   backend operation - $operationDto"
            )
            if (firstOperation == null) {
                firstOperation = operationDto
            }
            // Stop sending chunks once the subscriber is gone
            if (emitter.isDisposed) {
                // Leaving early skips the wait and the final log; subscribe then calls onComplete
                // on the disposed emitter.
                return
            }
        }

        // Not null here because the list was non-empty, so the loop ran at least once.
        val createdAt = firstOperation!!.createdAt
        Completable.create(
            WaitForOperationsOnSub(
                albumOperationsLink = albumOperationsLink,
                firstOperationTimestamp = createdAt,
                service = service,
                logger = logger
            )
        ).blockingAwait()

        val totalMillis = System.currentTimeMillis() - startTimeMillis
        logger.logV(
            TAG,
            "Adding photos to the album is complete. " +
                    "Elapsed time - ${beautyTime(totalMillis)} [$totalMillis millis]"
        )
    }

    override fun subscribe(emitter: CompletableEmitter) {
        kotlin.runCatching {
            addPhotos(emitter)
            // Reached only when addPhotos returns without throwing, including the empty and
            // disposed cases.
            emitter.onComplete()
        }.onFailure {
            emitter.onError(it)
        }
    }
}
