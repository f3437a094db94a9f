/*
 * Reads all of the profile's photos flagged as favorite and emits them one page at a time. The
 * first request asks for favorites only, with ALBUM_CONTENT_PAGE_SIZE as the limit. Every later
 * request follows the next link of the previous response. Calls block the subscribing thread until
 * a response has no next link, and then the stream completes. Any exception, including a null
 * profile id, ends the stream with onError.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.operations

import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumService
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class GetFavoriteAlbumContentOnSub(
    private val service: AlbumService,
    private val credentialRepository: PhotosCredentialRepository,
    private val logger: LoggerWrapper
) : ObservableOnSubscribe<List<MediaItemDto>> {

    override fun subscribe(emitter: ObservableEmitter<List<MediaItemDto>>) {
        logger.logV(TAG, "Start reading favorite album content from backend")
        try {
            var totalItems = 0
            val read1Start = System.currentTimeMillis()
            var nextHref: String? = null
            do {
                // The branches are ordered the other way from the album readers: a known link is
                // followed, and only a null link builds the filtered first request.
                val response = if (nextHref != null) {
                    service.getPhotosNext(nextHref)
                } else {
                    service.getPhotosFirst(
                        userId = credentialRepository.getProfileId()!!,
                        limit = ALBUM_CONTENT_PAGE_SIZE,
                        updatedGtMs = null,
                        favorite = true
                    )
                }
                val dto = response.blockingGetUnwrap()
                // The running total is updated before logging. For example, 1200 favorites served
                // in pages of 500 log totals of 500, 1000 and 1200.
                val items = dto.embedded.items.also {
                    totalItems += it.size
                }
                logger.logV(TAG, "Read chunk size - ${items.size}. Total - $totalItems")
                // Each page is emitted as soon as it is read, so subscribers can process early
                // pages before the later ones arrive.
                emitter.onNext(items)
                nextHref = dto.links.next?.href
            } while (nextHref != null)
            logger.logV(TAG, "Favorite albums content reading done. Total - $totalItems")
            val totalReadingTime = System.currentTimeMillis() - read1Start
            logger.logI(
                TAG,
                "Favorite albums content reading done. Total - $totalItems. Elapsed time - ${beautyTime(totalReadingTime)} [$totalReadingTime millis]"
            )
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    companion object {
        private const val TAG = "GetFavoritesAlb"

        /**
         * Sent only as the limit of the first request. Later pages use whatever the next link
         * carries.
         */
        private const val ALBUM_CONTENT_PAGE_SIZE = 500
    }


}
