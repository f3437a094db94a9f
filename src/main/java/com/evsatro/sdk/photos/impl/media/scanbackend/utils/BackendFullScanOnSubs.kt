/*
 * Runs a full backend rescan of either the photo timeline or the trash, chosen once by
 * isReadTrash, as the body of an RxJava Completable. subscribe calls three steps in a fixed order
 * on the subscribing thread: flag the local backend rows of that side, walk every backend page and
 * write each page to the database, then mark the rows still flagged as deleted. Each step checks
 * emitter.isDisposed() first and returns early, and the page walk also checks between each fetch
 * and write. The stored preference cursors are raised only after a walk that ends without
 * disposal.
 */
package com.evsatro.sdk.photos.impl.media.scanbackend.utils

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.features.timeline.reposotory.database.TimelineDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineNetworkRepository
import com.evsatro.sdk.photos.impl.preferences.PreferencesRepository

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class BackendFullScanOnSubs(
    private val isReadTrash: Boolean,
    private val preferencesRepository: PreferencesRepository,
    private val networkRepository: TimelineNetworkRepository,
    private val databaseRepository: TimelineDatabaseRepository,
    private val logger: LoggerWrapper
) : CompletableOnSubscribe {

    /**
     * For example, isReadTrash true gives "BkndScanTrashFull" and false gives "BkndScanPhotoFull".
     */
    private val TAG = "BkndScan" + (if (isReadTrash) "Trash" else "Photo") + "Full"

    private fun markNonExistingPhotosDeleted(emitter: CompletableEmitter) {
        if (emitter.isDisposed()) return
        val start = System.currentTimeMillis()
        if (isReadTrash) databaseRepository.markBackendTrashNonExistingPhotosDeleted()
        else databaseRepository.markBackendTimelineNonExistingPhotosDeleted()
        val dur = System.currentTimeMillis() - start
        logger.logV(TAG, "#benchmark-backend Mark non existing deleted took $dur")
    }

    private fun markPhotosNonExisting(emitter: CompletableEmitter) {
        if (emitter.isDisposed()) return
        val start = System.currentTimeMillis()
        if (isReadTrash) databaseRepository.markBackendTrashPhotosNotExist()
        else databaseRepository.markBackendTimelinePhotosNotExist()
        val dur = System.currentTimeMillis() - start
        logger.logV(TAG, "#benchmark-backend Mark all non existing took $dur")
    }

    private fun readAndUpdatePhotoItems(emitter: CompletableEmitter) {
        if (emitter.isDisposed()) return
        // Starts at 0, so a walk that reads no items leaves every stored cursor unchanged through
        // the maxOf calls below.
        var maxUpdatedAt = 0L
        var href: String? = null
        var totalItems = 0
        // The do-while sends at least one request. A null href asks for the first page, and no
        // updatedAt bound is passed, so every item of this side is read.
        do {
            // blockingGet waits on this thread, and an error it throws leaves the loop and reaches
            // the catch in subscribe.
            val res = networkRepository
                .readPhotoItems(isReadTrash, null, null, href, logger).blockingGet()
            // This check sits between the fetch and the write, so a page fetched after disposal is
            // never written.
            if (emitter.isDisposed()) {
                logger.logI(TAG, "Reading backend cancelled")
                break
            }
            val photos = res.embedded.items
            logger.logV(TAG, "Photos read: ${photos.size}")
            totalItems += photos.size
            val start = System.currentTimeMillis()
            databaseRepository.updatePhotosFromBackend(true, isReadTrash, photos, logger)
            val end = System.currentTimeMillis()
            logger.logV(TAG, "#benchmark-backend Items added so far: $totalItems; Items added now: ${photos.size}")
            if (emitter.isDisposed()) {
                logger.logI(TAG, "Reading backend cancelled")
                break
            }
            // Counted only for pages that were written and after which emitter.isDisposed() was still
            // false.
            photos.forEach { maxUpdatedAt = maxOf(maxUpdatedAt, it.updatedAt) }
            // A missing next link ends the walk.
            href = res.links.next?.href
        } while (href != null)
        if (emitter.isDisposed()) logger.logV(TAG, "#benchmark-backend NOTE scan was cancelled")
        logger.logV(TAG,"Last updated photos at $maxUpdatedAt")
        // Cursors only move forward, and only when the page walk ends without emitter.isDisposed() being
        // true. After a stopped walk the next run starts from the old values.
        if (emitter.isDisposed().not()) {
            if (isReadTrash) {
                // Example: a stored 500 with a walk maximum of 480 keeps 500, while a walk maximum
                // of 700 stores 700. maxOf keeps the cursor from moving back.
                preferencesRepository.trashLastUpdatedAt = maxOf(
                    preferencesRepository.trashLastUpdatedAt, maxUpdatedAt
                )
                // The operations cursor of this side is raised to the same photo updatedAt
                // maximum.
                preferencesRepository.trashOperationsLastCreatedAt = maxOf(
                    preferencesRepository.trashOperationsLastCreatedAt, maxUpdatedAt
                )
                logger.logV(TAG,
                    "New trashLastUpdatedAt ${preferencesRepository.trashLastUpdatedAt}"
                )
                logger.logV(TAG,
                    "New trashOperationsLastCreatedAt ${preferencesRepository.trashOperationsLastCreatedAt}"
                )
            } else {
                preferencesRepository.photosLastUpdatedAt = maxOf(
                    preferencesRepository.photosLastUpdatedAt, maxUpdatedAt
                )
                preferencesRepository.operationsLastUpdatedAt = maxOf(
                    preferencesRepository.operationsLastUpdatedAt, maxUpdatedAt
                )
                logger.logV(TAG,
                    "New photosLastUpdatedAt ${preferencesRepository.photosLastUpdatedAt}"
                )
                logger.logV(TAG,
                    "New operationsLastCreatedAt ${preferencesRepository.operationsLastUpdatedAt}"
                )
            }
        }
    }

    // Marks all local backend photos as non-existing, re-reads them from the backend,
    // then marks the ones that were not seen again as deleted.
    override fun subscribe(emitter: CompletableEmitter) {
        logger.logI(TAG, "Start reading from backend")
        try {
            val start = System.currentTimeMillis()
            // If emitter.isDisposed() is true after this step, markNonExistingPhotosDeleted returns early.
            // Rows keep the non-existing mark and are not deleted on a partial read.
            markPhotosNonExisting(emitter)
            // Marking comes before the walk and deletion comes after it, so deletion acts on the
            // marks that remain once the whole walk is done.
            readAndUpdatePhotoItems(emitter)
            markNonExistingPhotosDeleted(emitter)
            val duration = System.currentTimeMillis() - start
            if (emitter.isDisposed()) logger.logV(TAG, "Scan was cancelled")
            logger.logV(TAG, "Backend scan took $duration")
            // onComplete is also reached after a stop, so a cancelled scan ends without an error.
            emitter.onComplete()
        } catch (e: Throwable) {
            logger.logE(TAG, "Error reading from backend", e)
            // Any Throwable from a step ends the Completable with onError. An error during the
            // page walk leaves the cursors unchanged, because they are written only after the
            // walk.
            emitter.onError(e)
        } finally {
            logger.logI(TAG, "Finished reading from backend")
        }
    }
}
