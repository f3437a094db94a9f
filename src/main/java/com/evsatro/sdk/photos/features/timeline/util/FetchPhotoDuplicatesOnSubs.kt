/*
 * Fetches the duplicates of one backend photo and emits them as a single list of PhotoItem. The
 * network call is made with retry and blocks the subscribing thread until it returns. The returned
 * photos are written to the local database through the repository. They are then read back from
 * the timeline DAO by their backend ids, so the emitted items come from stored rows. Both the
 * success and error paths log the elapsed time, and any failure is passed on to the emitter.
 */
package com.evsatro.sdk.photos.features.timeline.util

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.data.PhotoDuplicateListDto
import com.evsatro.sdk.photos.impl.network.withRetry
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class FetchPhotoDuplicatesOnSubs(
    private val photoBackendId: String,
    private val networkRepository: TimelineNetworkRepository,
    private val databaseRepository: TimelineDatabaseRepository,
    private val database: PhotoDatabase,
    private val logger: LoggerWrapper
) : SingleOnSubscribe<List<PhotoItem>> {
    companion object {
        private const val TAG = "FetchPhDuplicates"
    }

    override fun subscribe(emitter: SingleEmitter<List<PhotoItem>>) {
        // A blank or whitespace-only id fails at once, before any network call. The return stops
        // the emitter from getting a second terminal event.
        if (photoBackendId.isBlank()) {
            emitter.onError(
                IllegalArgumentException(
                    "Fetching duplicates failed! Photo was not uploaded to backend. Backend " +
                            "photo id - '$photoBackendId'"
                )
            )
            return
        }
        logger.logI(TAG, "Start fetching photo duplicates\n   photo backend id - $photoBackendId\n ")
        // The start time is taken before the try block so the success log and the error log can
        // both report elapsed time.
        val startTime = System.currentTimeMillis()

        try {
            val photoDtoList = ArrayList<PhotoItem>()

            // If the result is not a PhotoDuplicateListDto, the cast throws a ClassCastException.
            // The catch below logs it and forwards it through onError.
            val response = networkRepository.getPhotoDuplicates(photoBackendId, logger)
                .withRetry().blockingGetUnwrap() as PhotoDuplicateListDto
            // e() reports whether the subscriber has already disposed
            if (emitter.isDisposed()) {
                logger.logI(TAG, "Reading backend cancelled")
                // If the subscriber has disposed, nothing is saved and nothing is emitted.
                return
            }

            val photosFromBackend = response.embedded.photos
            // An empty response skips the database entirely and emits an empty list as a success.
            if (photosFromBackend.isNotEmpty()) {
                // The photos must be saved before the read at the next step. Otherwise newly
                // returned duplicates would have no rows to load.
                databaseRepository.updatePhotosFromBackend(true, false, photosFromBackend, logger)
                val ids = photosFromBackend.map { it.id }
                // Only ids that now have rows are returned, so the emitted count can be lower than
                // the backend count.
                val photos = database.timelineDao().getTimelineItemsByBackendIds(ids)
                photoDtoList.addAll(photos.map { it.toPhotoItem() })
            }
            val elapsedTime = System.currentTimeMillis() - startTime
            logger.logI(
                TAG,
                "Finished fetching duplicates from backend\n" +
                        "   elapsed time - ${beautyTime(elapsedTime)}\n" +
                        "   photo backend id - $photoBackendId\n" +
                        "   duplicates count - ${photoDtoList.size}\n"
            )
            emitter.onSuccess(photoDtoList)
        } catch (ex: Throwable) {
            val elapsedTime = System.currentTimeMillis() - startTime
            logger.logE(
                TAG, "An error occurred while retrieving duplicate photos from the backend\n" +
                        "   elapsed time - ${beautyTime(elapsedTime)}\n" +
                        "   photo backend id - $photoBackendId\n ", ex
            )
            emitter.onError(ex)
        }
    }
}
