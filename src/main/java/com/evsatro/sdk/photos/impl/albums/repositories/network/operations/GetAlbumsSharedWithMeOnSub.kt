/*
 * Reads the albums shared with the current profile, using the same paging as the plain album
 * listing. The first request sends the profile id and CHUNK_SIZE, and each later request follows
 * the previous response's next link. Each page is emitted as one list, and requests block the
 * subscribing thread. Reading stops when a response has no next link or the emitter is disposed,
 * and any exception, including a null profile id, ends the stream with onError.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.operations

import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumDto
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.impl.albums.repositories.network.AlbumService
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class GetAlbumsSharedWithMeOnSub(
    private val isFamily: Boolean,
    private val credentialRepository: PhotosCredentialRepository,
    private val service: AlbumService,
    private val logger: LoggerWrapper
) : ObservableOnSubscribe<List<AlbumDto>> {

    override fun subscribe(emitter: ObservableEmitter<List<AlbumDto>>) {
        logger.logI(
            TAG, "Start reading shared with me albums from the backend"
        )
        try {
            val shareWithMeReadStart = System.currentTimeMillis()
            var totalAlbums = 0
            // Null means the first page has not been read yet, which selects the request built
            // from the profile id.
            var nextHref: String? = null
            do {
                val response = if (nextHref == null) {
                    service.getAlbumsSharedLinks(
                        userId = credentialRepository.getProfileId(isFamily)!!,
                        limit = CHUNK_SIZE
                    )
                } else {
                    service.getAlbumsSharedLinksFromUrl(nextHref)
                }
                val dto = response.blockingGetUnwrap()
                // Checked after the blocking call returns, so a page fetched after cancellation is
                // dropped instead of emitted.
                if (emitter.isDisposed()) {
                    logger.logI(TAG, "Reading albums cancelled")
                    break
                }

                val albums = dto.embedded.albums
                totalAlbums += albums.size

                logger.logV(
                    TAG,
                    "Shared with me albums chunk read. Chunk size - ${albums.size}. Total - $totalAlbums"
                )

                emitter.onNext(albums)
                // For example, 30 shared albums returned in one page with no next link give a
                // single request, one emission of 30, and then the timing log.
                nextHref = dto.links.next?.href
            } while (nextHref != null)
            // This time covers every page request, from before the first call to after the last
            // one.
            val shareWithMeReadingTime = System.currentTimeMillis() - shareWithMeReadStart
            logger.logI(
                TAG,
                "End of reading shared with me albums from the backend. Total - $totalAlbums" + "Elapsed time - ${beautyTime(shareWithMeReadingTime)} [$shareWithMeReadingTime millis]"
            )
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    companion object {
        private const val TAG = "GetAlbumsShrWithMe"

        private const val CHUNK_SIZE = 100
    }

}
