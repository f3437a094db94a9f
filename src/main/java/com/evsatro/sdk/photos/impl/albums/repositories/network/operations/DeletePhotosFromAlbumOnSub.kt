/*
 * Removes photos, given as links, from an album on the backend as a Completable source, posting
 * delete_items operations in blocking chunks of up to 100 links. After the loop it waits,
 * blocking, on WaitForOperationsOnSub, started from the first operation's creation time, and then
 * completes. Errors are not caught here and propagate out of subscribe.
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

internal class DeletePhotosFromAlbumOnSub(
    private val albumOperationsLink: String,
    private val photoLinks: List<String>,
    private val service: AlbumService,
    private val logger: LoggerWrapper
) : CompletableOnSubscribe {

    companion object {
        private const val TAG = "RemoveAlbPh"
    }

    override fun subscribe(emitter: CompletableEmitter) {
        val startTimeMillis = System.currentTimeMillis()

        logger.logV(TAG, "Start deleting photos from album on the backend. Photo count: ${photoLinks.size}")
        // An empty list completes at once with no requests, which also keeps firstOperation from
        // staying null below.
        if (photoLinks.isEmpty()) {
            emitter.onComplete()
            return
        }

        var firstOperation: PhotoOperationDto? = null
        // For 230 links this makes three requests, of 100, 100 and 30 links.
        for (chunk in photoLinks.chunked(100)) {
            val operationDto = service.editAlbumContent(
                albumOperationsLink,
                PhotoOperationCreateRequest("delete_items", chunk)
            ).blockingGetUnwrap()
            logger.logV(TAG, "Chunk of photos removed from album, backend operation: $operationDto")
            if (firstOperation == null) {
                firstOperation = operationDto
            }
            // Stop sending chunks once the subscriber is gone
            if (emitter.isDisposed) {
                // Breaking rather than returning still runs the wait and onComplete for the chunks
                // already sent.
                break
            }
        }

        // Set on the first pass of the loop, which always runs at least once since the list is
        // non-empty.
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
            "Deleting photos from album on the backend is complete. " +
                    "Elapsed time - ${beautyTime(totalMillis)} [$totalMillis millis]"
        )

        emitter.onComplete()
    }
}
