/*
 * Makes sure the photos for a list of backend ids are stored locally, then emits a database-backed
 * Observable of their PhotoItem lists. The database is checked first. Each id it lacks is fetched
 * from the network one at a time, and each image link is passed through excludeJwt. The fetched
 * photos are stored in one update. Ids that return 404 are skipped. Any other failure ends the
 * Single with an error before the observable is created.
 */
package com.evsatro.sdk.photos.features.timeline.util

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.evsatro.sdk.photos.impl.network.withRetry
import com.evsatro.sdk.photos.impl.utils.StringUtilKt.excludeJwt
import io.reactivex.Observable
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.HttpException

internal class FetchPhotosByBackendIdsOnSub(
    private val photoBackendIds: List<String>,
    private val networkRepository: TimelineNetworkRepository,
    private val databaseRepository: TimelineDatabaseRepository,
    private val logger: LoggerWrapper
) : SingleOnSubscribe<Observable<List<PhotoItem>>> {
    companion object {
        private const val TAG = "FetchPhotos"
    }

    /**
     * Example: for ids [a, b, c] where a is already stored, b is fetched and c returns 404, the
     * log shows 1 from the database, 1 from the backend and 1 not found.
     */
    private fun fetchNotExistingPhotosFromBackend() {
        val startTime = System.currentTimeMillis()
        val photos = databaseRepository.getTimelineItemsByBackendIds(photoBackendIds)
        // mapNotNull drops two kinds of id: those already in the database and those whose fetch
        // returned null.
        val photosFromBackend = photoBackendIds.mapNotNull { backendId ->
            if (photos.any { it.photo.backendId == backendId }) {
                // photo not needed to fetch from backend, because it is already in DB
                null
            } else {
                // Each fetch blocks until it finishes, so missing ids are fetched one after
                // another.
                fetchPhotoFromBackendByBackendId(backendId)
            }
        }
        // The database write is skipped when no photo came from the network.
        if (photosFromBackend.isNotEmpty()) {
            databaseRepository.updatePhotosFromBackend(true, false, photosFromBackend, logger)
        }
        logger.logV(
            TAG,
            "Fetch photos elapsed time - ${beautyTime((System.currentTimeMillis() - startTime))}\n" +
                    "   photos from database - ${photos.size}\n" +
                    "   photos from backend - ${photosFromBackend.size}\n" +
                    "   not founded photos - ${photoBackendIds.size - (photosFromBackend.size + photos.size)}"
        )
    }

    /**
     * Returns the DTO with its three image hrefs rewritten, or null when the item is absent or the
     * server answers 404.
     */
    private fun fetchPhotoFromBackendByBackendId(backendId: String): MediaItemDto? {
        try {
            networkRepository.getPhotoById(backendId, logger).withRetry().blockingGetUnwrap()
                .also {
                    // Each href is replaced only when its links object and href are both non-null,
                    // and the change is made on the DTO in place before it is stored.
                    it?.links?.imagePreview?.href?.let { href ->
                        it.links?.imagePreview?.href = excludeJwt(href)
                    }
                    it?.links?.imageMiddle?.href?.let { href ->
                        it.links?.imageMiddle?.href = excludeJwt(href)
                    }
                    it?.links?.imageSmall?.href?.let { href ->
                        it.links?.imageSmall?.href = excludeJwt(href)
                    }
                    // Because also is inline, this return leaves the function itself and hands
                    // back the rewritten DTO.
                    return it
                }
        } catch (e: HttpException) {
            // ignore 404 error
            if (e.code() == 404) return null else throw e
        }
    }

    override fun subscribe(emitter: SingleEmitter<Observable<List<PhotoItem>>>) {
        logger.logI(TAG, "Starting getting photos by backend ids.")
        try {
            fetchNotExistingPhotosFromBackend()
        } catch (ex: Throwable) {
            logger.logE(TAG, "Getting photos by backend ids was failed!", ex)
            emitter.onError(ex)
            return
        }
        // This observable queries every requested id, including ids that were not found. It is
        // emitted as a value, so its database updates arrive only after the caller subscribes to
        // it.
        val o = databaseRepository
            .createTimelineItemsObservableByBackendIds(photoBackendIds)
            .map { photos -> photos.map { it.toPhotoItem() } }
        logger.logI(TAG, "Getting photos was success!")
        emitter.onSuccess(o)
    }
}
