/*
 * Reads a profile's albums from the backend one page at a time and passes them to an RxJava
 * emitter. The first request is built from the constructor's filters. Each later request follows
 * the next link of the previous response, so pages are read in order and block the subscribing
 * thread. Each page goes out as one onNext list. Reading ends when a response has no next link or
 * the subscriber has disposed, and any exception is sent to onError.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.operations

import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.features.albums.data.AlbumItem
import com.evsatro.sdk.photos.features.albums.data.AlbumType
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumService
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class GetAlbumsOnSub(
    private val isFamily: Boolean,
    private val albumTypes: List<AlbumType>,
    private val smartAlgorithms: List<AlbumItem.SmartAlgorithm>?,
    private val coverCount: Int,
    private val service: AlbumService,
    private val credentials: PhotosCredentialRepository,
    private val logger: LoggerWrapper
) : ObservableOnSubscribe<List<AlbumDto>> {


    /**
     * Blocks until every page is read. A missing profile id makes the !! throw, and the catch
     * turns that into onError.
     */
    override fun subscribe(emitter: ObservableEmitter<List<AlbumDto>>) {
        try {
            logger.logV(TAG, "Start reading albums from the backend.")
            var totalAlbums = 0
            val readStart = System.currentTimeMillis()
            var nextHref: String? = null
            do {
                // A null link marks the first page. Only that request uses the filters and
                // CHUNK_SIZE; later pages use the next link exactly as returned.
                val response = if (nextHref == null) {
                    service.getAlbumsFirst(
                        userId = credentials.getProfileId(isFamily)!!,
                        limit = CHUNK_SIZE,
                        type = albumTypes.map { it.backendType },
                        coversCount = coverCount,
                        smartAlgorithm = smartAlgorithms?.map { it.value }
                    )
                } else {
                    service.getAlbumsByLink(nextHref)
                }
                val dto = response.blockingGetUnwrap()
                // This check runs only after a request returns. Cancelling therefore waits for the
                // request in flight, but no further pages are emitted or requested.
                if (emitter.isDisposed()) {
                    logger.logW(TAG, "Reading albums cancelled")
                    break
                }

                val albums = dto.embedded.albums
                totalAlbums += albums.size
                logger.logV(TAG, "Albums chunk read. Chunk size - ${albums.size}. Total - $totalAlbums")

                emitter.onNext(albums)
                // For example, 250 albums served in pages of 100 give three requests that emit
                // 100, 100 and 50, with totalAlbums ending at 250.
                nextHref = dto.links.next?.href
            } while (nextHref != null)
            val readingTime = System.currentTimeMillis() - readStart
            logger.logV(
                TAG,
                "End of reading albums from the backend. Total albums - $totalAlbums. Elapsed time - ${beautyTime(readingTime)} [$readingTime millis]"
            )
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    companion object {
        private const val TAG = "GetAlbumsOnSub"

        private const val CHUNK_SIZE = 100
    }

}
