/*
 * Runs an incremental backend sync as the body of an RxJava Completable and fetches only what
 * changed since the cursors kept in PreferencesRepository. subscribe runs the timeline walk, the
 * trash walk and the trash-operation walk in that order on the subscribing thread. Each walk
 * blocks on its network pages and writes every page to the database as it arrives. The three walks
 * share the disposal check, which stops the current walk and makes each later walk return at once.
 */
package com.evsatro.sdk.photos.impl.media.scanbackend.utils

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.network.blockingGetUnwrap
import com.evsatro.sdk.photos.impl.network.withRetry
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Reads changed timeline and trash items, then applies trash delete operations. Each stored cursor
 * moves up only when its walk ends with emitter.isDisposed() false.
 */
internal class BackendIncScanOnSubs(
    private val preferencesRepository: PreferencesRepository,
    private val networkRepository: TimelineNetworkRepository,
    private val databaseRepository: TimelineDatabaseRepository,
    private val logger: LoggerWrapper
) : CompletableOnSubscribe {

    companion object {
        private const val TAG = "BackendIncScan"
    }

    /**
     * isTrash picks both the backend side to read and the cursor that is read here and raised at
     * the end. The trash walk uses trashLastUpdatedAt and the timeline walk uses
     * photosLastUpdatedAt.
     */
    private fun readAndUpdateItems(isTrash: Boolean, emitter: CompletableEmitter) {
        if (emitter.isDisposed()) return
        val lastUpdatedAt = if (isTrash) preferencesRepository.trashLastUpdatedAt
            else preferencesRepository.photosLastUpdatedAt
        logger.logV(TAG,
            "Start reading backend ${if (isTrash) "trash" else "timeline"}. lastUpdatedAt $lastUpdatedAt"
        )
        // Starts at 0, so a walk with no changed items keeps the stored cursor through maxOf.
        var maxUpdatedAt = 0L
        var totalItems = 0
        var nextUrl: String? = null
        do {
            // Every page request passes the same lastUpdatedAt, read before the loop. A null
            // nextUrl asks for the first page.
            val res = networkRepository
                .readPhotoItems(isTrash, lastUpdatedAt, null, nextUrl, logger).blockingGet()
            // This check comes after the fetch and before the write, so a page fetched after
            // disposal is not stored.
            if (emitter.isDisposed()) {
                logger.logI(TAG, "Reading backend cancelled")
                break
            }
            val photos = res.embedded.items
            logger.logV(TAG, "Photos read: ${photos.size}")
            totalItems += photos.size
            val start = System.currentTimeMillis()
            databaseRepository.updatePhotosFromBackend(true, isTrash, photos, logger)
            val end = System.currentTimeMillis()
            logger.logV(TAG, "#benchmark-backend Items added so far: $totalItems; Items added now: ${photos.size}")
            if (emitter.isDisposed()) {
                logger.logI(TAG, "Reading backend cancelled")
                break
            }
            // Only pages that were written and not followed by emitter.isDisposed() returning true count
            // toward the new cursor.
            photos.forEach { maxUpdatedAt = maxOf(maxUpdatedAt, it.updatedAt) }
            // The loop ends when the response has no next link.
            nextUrl = res.links.next?.href
        } while (nextUrl != null)
        if (emitter.isDisposed()) logger.logV(TAG, "#benchmark-backend NOTE scan was cancelled")
        logger.logV(TAG, "#benchmark-backend Total photos read: $totalItems")
        logger.logV(TAG, "#benchmark-backend Total update photos in db took ${0}")
        logger.logV(TAG,"Last updatedAt of read photos $maxUpdatedAt")
        if (emitter.isDisposed().not()) {
            if (isTrash) {
                // Example: a stored 1000 with a walk maximum of 1200 gives 1200, while a walk
                // maximum of 0 from an empty read keeps 1000.
                preferencesRepository.trashLastUpdatedAt = maxOf(
                    preferencesRepository.trashLastUpdatedAt, maxUpdatedAt
                )
                logger.logV(TAG,
                    "New trashLastUpdatedAt ${preferencesRepository.trashLastUpdatedAt}"
                )
            } else {
                preferencesRepository.photosLastUpdatedAt = maxOf(
                    preferencesRepository.photosLastUpdatedAt, maxUpdatedAt
                )
                logger.logV(TAG,
                    "New photosLastUpdatedAt ${preferencesRepository.photosLastUpdatedAt}"
                )
            }
        }
        logger.logV(TAG,
            "Finished reading backend ${if (isTrash) "trash" else "timeline"}."
        )
    }

    private fun readAndUpdateTrashOperations(emitter: CompletableEmitter) {
        if (emitter.isDisposed()) return
        // Read once: the first page request filters by it, and later pages only follow links.
        val lastCreatedAt = preferencesRepository.trashOperationsLastCreatedAt
        logger.logV(TAG, "Start reading backend trash operations. lastCreatedAt $lastCreatedAt")
        var nextUrl: String? = null
        var maxCreatedAt = 0L
        do {
            // The first request passes the fixed arguments 100 and "done" with the stored
            // createdAt, and later requests use the next link. Failures thrown here reach the
            // catch in subscribe.
            val res = (
                if (nextUrl == null) {
                    networkRepository.getTrashPhotoOperationsFirst(
                        100, lastCreatedAt, "done", logger
                    )
                } else {
                    networkRepository.getTrashPhotoOperationsNext(nextUrl, logger)
                }
            ).withRetry().blockingGetUnwrap()
            nextUrl = res.links.next?.href
            // Checked before the database write, so a page fetched once emitter.isDisposed() is true is
            // never applied.
            if (emitter.isDisposed()) {
                logger.logV(TAG, "Reading backend cancelled")
                break
            }
            // Only permanent deletions are applied to the local trash
            val operations = res.embedded.operations.filter { it.action == "delete_items" }
            logger.logV(TAG, "Permanent delete operations read: ${operations.size}")

            databaseRepository.markTrashPhotosDeletedByOperations(operations)

            // The cursor counts every operation on the page, not only the delete ones, so a page
            // of other actions still moves it forward. Example: createdAt 10 on a delete_items
            // operation and 25 on another action gives 25.
            res.embedded.operations.forEach { maxCreatedAt = maxOf(maxCreatedAt, it.createdAt) }
        } while (nextUrl != null)
        logger.logV(TAG,"Last createdAt of operations read $maxCreatedAt")
        // A walk stopped by disposal keeps the old cursor, so the operations already applied are
        // requested again on the next run.
        if (emitter.isDisposed().not()) {
            preferencesRepository.trashOperationsLastCreatedAt = maxOf(
                preferencesRepository.trashOperationsLastCreatedAt, maxCreatedAt
            )
            logger.logV(TAG,
                "New trashOperationsLastCreatedAt ${preferencesRepository.trashOperationsLastCreatedAt}"
            )
        }
        logger.logV(TAG,
            "Finished reading backend trash operations"
        )
    }

    override fun subscribe(emitter: CompletableEmitter) {
        logger.logI(TAG, "Start reading from backend")
        try {
            val start = System.currentTimeMillis()
            // Each step returns early once emitter.isDisposed() is true, so one early stop skips all later
            // steps.
            readAndUpdateItems(false, emitter)
            readAndUpdateItems(true, emitter)
            readAndUpdateTrashOperations(emitter)
            val end = System.currentTimeMillis()
            if (emitter.isDisposed()) logger.logV(TAG, "#benchmark-backend NOTE scan was cancelled")
            logger.logV(TAG, "Backend scan took ${end - start}")
            // This is also called after a stop, so a cancelled scan completes without an error.
            emitter.onComplete()
        } catch (e: Throwable) {
            logger.logE(TAG, "Error reading from backend", e)
            // Cursors raised by walks that finished before the error stay raised.
            emitter.onError(e)
        } finally {
            logger.logI(TAG, "Finished reading from backend")
        }
    }
}
