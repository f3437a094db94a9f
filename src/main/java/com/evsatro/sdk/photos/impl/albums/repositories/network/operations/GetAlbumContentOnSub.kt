/*
 * Reads every page of an album's photos from the backend as an Observable source, following next
 * links with blocking requests. Each page's items are emitted as one list, so subscribers receive
 * pages in order. onComplete follows the page that has no next link, and any thrown error goes to
 * onError.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.operations

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumService
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class GetAlbumContentOnSub(
    private val albumPhotosLink: String,
    private val service: AlbumService,
    private val logger: LoggerWrapper
) : ObservableOnSubscribe<List<MediaItemDto>> {

    companion object {
        private const val TAG = "GetAlbCont"
        /**
         * Passed with every page request.
         */
        private const val ALBUM_CONTENT_PAGE_SIZE = 250
    }

    override fun subscribe(emitter: ObservableEmitter<List<MediaItemDto>>) {
        logger.logV(TAG, "Start reading album content from backend")
        kotlin.runCatching {
            val startTimeMillis = System.currentTimeMillis()
            var photoCounter = 0
            var currentLink: String? = albumPhotosLink
            do {
                // The first pass always has a link; this guard only unwraps the nullable variable.
                val link = currentLink ?: break
                val albumContent = service.getAlbumPhotosByLink(
                    link,
                    ALBUM_CONTENT_PAGE_SIZE
                ).blockingGetUnwrap()
                // For pages of 250, 250 and 100 items, photoCounter reaches 600.
                photoCounter += albumContent.embedded.photos.size
                logger.logV(TAG, "Read chunk size - ${albumContent.embedded.photos.size}. Total - $photoCounter")
                // Empty pages are still emitted, as empty lists.
                emitter.onNext(albumContent.embedded.photos)
                // A missing next link or href ends the loop.
                currentLink = albumContent.links.next?.href
            } while (currentLink != null)
            logger.logV(TAG, "Albums content reading done. Total - $photoCounter")
            val diffMillis = System.currentTimeMillis() - startTimeMillis

            logger.logI(
                TAG,
                "Albums content reading done. Total - $photoCounter. " +
                        "Elapsed time - ${beautyTime(diffMillis)} [$diffMillis millis]"
            )
            emitter.onComplete()
        }.onFailure {
            emitter.onError(it)
        }
    }
}
