/*
 * Downloads the albums for a set of suggestion ids page by page and stores each page in the search
 * database, as the body of an RxJava Completable. subscribe runs fetchAlbums on the subscribing
 * thread, blocking on each page and checking the emitter's disposal before each request and each
 * save. Any exception from the network or the database ends the Completable with that error.
 */
package com.evsatro.sdk.photos.impl.search.operations.fetchContent

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.withRetry
import com.evsatro.sdk.photos.impl.search.database.SearchDatabaseRepository
import com.evsatro.sdk.photos.impl.search.network.SearchNetworkRepository
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class FetchSuggestionsAlbumsOnSub(
    private val suggestionIds: List<String>,
    private val network: SearchNetworkRepository,
    private val database: SearchDatabaseRepository,
    private val logger: LoggerWrapper,
) :
    CompletableOnSubscribe {

    companion object {
        private const val TAG = "FetchSuggestionsAlbums"

        /**
         * Sent only with the first request; later pages are requested by the next link alone.
         */
        private const val ALBUMS_PAGE_SIZE = 100

        private val READABLE_ALBUM_TYPES = listOf<String>()
    }

    // Reads album pages until the backend returns no next link, saving each page.
    private fun fetchAlbums(emitter: CompletableEmitter) {
        var totalAlbums = 0
        // Null selects getAlbumsFirst on the first pass; afterwards it holds the previous page's
        // next link, and the loop ends when a page has none.
        var nextPage: String? = null
        do {
            if (emitter.isDisposed) {
                logger.logW(TAG, "Fetch albums cancelled!")
                break
            }
            val response = (
                if (nextPage == null) {
                    network.getAlbumsFirst(
                        READABLE_ALBUM_TYPES,
                        ALBUMS_PAGE_SIZE,
                        suggestionIds,
                        logger
                    )
                } else {
                    network.getAlbumsNext(nextPage, logger)
                }
            ).withRetry()
            val result = response.blockingGetUnwrap()
            val albums = result.embedded.albums
            nextPage = result.links.next?.href
            totalAlbums += albums.size
            logger.logV(TAG, "Albums chunk read. Chunk size - ${albums.size}.")
            // Checked again after the blocking read, so a page that arrives after disposal is
            // dropped rather than saved.
            if (emitter.isDisposed) {
                logger.logW(TAG, "Fetch albums cancelled!")
                break
            }
            database.saveAlbumsFromBackend(albums)
        } while (nextPage != null)
        logger.logV(TAG, "Total albums read: $totalAlbums.")
    }

    override fun subscribe(emitter: CompletableEmitter) {
        logger.logI(TAG, "Start fetch albums.")
        try {
            fetchAlbums(emitter)
            logger.logI(TAG, "Fetch alums completed!")
            emitter.onComplete()
        } catch (e: Throwable) {
            logger.logE(TAG, "Fetch albums failed!")
            // tryOnError does not hand the error to the global RxJava error handler when the
            // downstream is already disposed, for example after a cancel during a request.
            emitter.tryOnError(e)
        }
    }
}
