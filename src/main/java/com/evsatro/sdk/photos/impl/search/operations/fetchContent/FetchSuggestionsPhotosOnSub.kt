/*
 * Downloads photo items for a set of suggestion ids page by page through the timeline network
 * repository and stores each page in the search database, as the body of an RxJava Completable.
 * subscribe runs readAndSavePhotoItems on the subscribing thread, blocking on each page and
 * checking the emitter's disposal before each request and each save.
 */
package com.evsatro.sdk.photos.impl.search.operations.fetchContent

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class FetchSuggestionsPhotosOnSub(
    private val suggestionIds: List<String>,
    private val timelineNetworkRepository: TimelineNetworkRepository,
    private val databaseRepository: SearchDatabaseRepository,
    private val logger: LoggerWrapper,
) : CompletableOnSubscribe {

    companion object {
        private const val TAG = "FetchSuggestionsPhotos"
    }

    // Reads photo pages until the backend returns no next link, saving each page.
    private fun readAndSavePhotoItems(emitter: CompletableEmitter) {
        var totalPhotosCount = 0
        // Null requests the first page; afterwards it holds the previous page's next link, and the
        // loop ends when a page has none.
        var nextPage: String? = null
        do {
            if (emitter.isDisposed) {
                logger.logW(TAG, "Fetch photos cancelled!")
                break
            }
            val response = timelineNetworkRepository.readPhotoItems(
                false,
                null,
                suggestionIds,
                nextPage,
                logger,
            )
            // Blocks the subscribing thread until the page is read; an error thrown here ends the
            // loop and reaches the catch in subscribe.
            val result = response.blockingGet()
            val items = result.embedded.items
            nextPage = result.links.next?.href
            totalPhotosCount += items.size
            logger.logV(TAG, "Photos chunk read. Chunk size - ${items.size}.")
            // A page read after disposal is dropped without being saved.
            if (emitter.isDisposed) {
                logger.logW(TAG, "Fetch photos cancelled!")
                break
            }
            databaseRepository.savePhotosFromBackend(items, logger)
        } while (nextPage != null)
        logger.logV(TAG, "Total photos read: $totalPhotosCount")
    }

    override fun subscribe(emitter: CompletableEmitter) {
        logger.logI(TAG, "Start fetch photos.")
        try {
            readAndSavePhotoItems(emitter)
            logger.logI(TAG, "Fetch photos completed!")
            emitter.onComplete()
        } catch (e: Throwable) {
            logger.logE(TAG, "Fetch photos failed!")
            // As in the album fetch, tryOnError keeps an error raised after disposal away from the
            // global RxJava error handler.
            emitter.tryOnError(e)
        }
    }
}
