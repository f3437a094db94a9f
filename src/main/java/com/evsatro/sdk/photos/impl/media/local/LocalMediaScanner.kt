/*
 * Scans the device media store for each media type and saves what it finds into the local
 * database, reporting progress through a state flow. scan() starts one background job at a time.
 * That job checks the permission, opens a database update, and runs scanMedia for every
 * MediaTypeContainer in parallel, each reading its media in chunks. Within a chunk, each item's
 * attributes are corrected, file metadata is read only when content changed, and the whole chunk
 * is saved. All state changes go through the mutex-guarded updateState. The first-chunk flag is
 * shared by the parallel per-type scans.
 */
package com.evsatro.sdk.photos.impl.media.local

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyBytes
import com.evsatro.sdk.core.utils.StringUtilsKt.beautyTime
import com.evsatro.sdk.photos.features.buckets.database.BucketsDatabaseRepository
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.impl.dagger.PhotosScope
import com.evsatro.sdk.photos.impl.dagger.modules.PhotosLogger
import com.evsatro.sdk.photos.impl.media.local.attributes.MediaAttributesCorrector
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseMediaUpdater
import com.evsatro.sdk.photos.impl.media.local.database.DatabaseRepository
import com.evsatro.sdk.photos.impl.media.local.database.LocalMediaItem
import com.evsatro.sdk.photos.impl.media.local.file.FileMetaReader
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaStoreRepository
import com.evsatro.sdk.photos.impl.media.local.mediastore.MediaTypeContainer
import com.evsatro.sdk.photos.impl.utils.permission.PermissionManager
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@PhotosScope
internal class LocalMediaScanner @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val permissions: PermissionManager,
    private val mediaStoreRepository: MediaStoreRepository,
    private val attributesCorrector: MediaAttributesCorrector,
    private val fileMetaReader: FileMetaReader,
    private val databaseRepository: DatabaseRepository,
    private val databaseMediaUpdater: DatabaseMediaUpdater,
    private val bucketsDatabaseRepository: BucketsDatabaseRepository,
    @PhotosLogger private val logger: LoggerWrapper,
) {
    /**
     * Holds the most recently launched scan; scan() reads it to refuse a second run while the
     * first is still active.
     */
    private var scanJob: Job? = null
    /**
     * Makes updateState's compare, set and log one step, because the parallel per-type scans can
     * call it at the same time.
     */
    private val mutex = Mutex()

    private val mutableState = MutableStateFlow(State.NOT_STARTED)
    /**
     * Shared by all media-type scans and reset at the start of each run, so FIRST_CHUNK_READ is
     * published once per run by whichever type saves a chunk first.
     */
    private val isFirstChunkRead = AtomicBoolean(false)
    private val defaultConfiguration = Configuration(
        chunkSize = DEFAULT_CHUNK_SIZE,
        minImageWidth = DEFAULT_MIN_IMAGE_WIDTH,
        minImageHeight = DEFAULT_MIN_IMAGE_HEIGHT,
    )
    val stateFlow = mutableState.asStateFlow()

    /**
     * Synchronized so two threads cannot both see no active job and both launch one; launch
     * returns at once, so the lock is held only briefly, and a finished or cancelled job does not
     * block a new scan.
     */
    @Synchronized
    fun scan(configuration: Configuration = defaultConfiguration) {
        scanJob?.let {
            if (it.isActive) {
                logger.logV(TAG, "Try run scanner. Scanner already active!")
                return
            }
        }

        scanJob = coroutineScope.launch {
            try {
                // The lambda given to the permission check deletes only-local photos and returns
                // the message text.
                permissions.checkMediaStorePermissionGranted {
                    databaseRepository.deleteOnlyLocalPhotos()
                    "No permission granted!"
                }
                updateState(State.RUNNING)
                // Cleared before any chunk is read so a rerun can publish FIRST_CHUNK_READ again.
                isFirstChunkRead.set(false)
                val startTime = System.currentTimeMillis()
                // Waits for every type; if one type fails, its siblings are cancelled and the
                // error reaches the Throwable catch, giving FAILED. The results follow the order
                // of MediaTypeContainer.entries.
                val results = coroutineScope {
                    // Called inside the try so that endUpdate in finally pairs with it; endUpdate
                    // also runs when the permission check fails before this point.
                    databaseMediaUpdater.startUpdate()
                    MediaTypeContainer.entries.map { mediaTypeContainer ->
                        async { scanMedia(mediaTypeContainer, configuration) }
                    }.awaitAll()
                }
                val message = StringBuilder()
                    .append("Scanning media by types completed!")
                    .append(" Elapsed time - ${beautyTime(System.currentTimeMillis() - startTime)}.")
                results.forEach {
                    message.append("\n\t")
                        .append(it.type)
                        .append(" Scanning completed!")
                        .append(" Found - ${it.itemsFound} [${beautyBytes(it.itemsSize)}].")
                        .append(" Skipped - ${it.itemsSkipped}.")
                        .append(" Saved - ${it.itemsFound - it.itemsSkipped}.")
                        .append(" Elapsed time - ${beautyTime(it.elapsedTime)}")
                }
                logger.logI(TAG, message.toString())
                updateState(State.SUCCEEDED)
            } catch (_: CancellationException) {
                updateState(State.CANCELED)
            } catch (e: Throwable) {
                updateState(State.FAILED, e)
            } finally {
                databaseMediaUpdater.endUpdate()
            }
        }
    }

    private suspend fun scanMedia(
        mediaTypeContainer: MediaTypeContainer,
        configuration: Configuration
    ): MediaScanResult {
        // The counters are atomic because the items of a chunk are processed in concurrent async
        // blocks.
        val startTime = System.currentTimeMillis()
        val mediaFoundCounter = AtomicInteger(0)
        val mediaSkippedCounter = AtomicInteger(0)
        val mediaBytesCounter = AtomicLong(0)

        // Reads the counters and the clock at call time, so it is called only after the flow is
        // fully collected.
        fun buildResult() = MediaScanResult(
            type = mediaTypeContainer.mediaType,
            elapsedTime = System.currentTimeMillis() - startTime,
            itemsFound = mediaFoundCounter.get(),
            itemsSkipped = mediaSkippedCounter.get(),
            itemsSize = mediaBytesCounter.get(),
        )

        val mediaLogger = logger.createChild(mediaTypeContainer.mediaType.toString())
        mediaLogger.logV(TAG, "Start scan media with type ${mediaTypeContainer.mediaType}!")
        val dataFlow = mediaStoreRepository.readMedia(mediaTypeContainer, configuration)

        // Chunks are handled one after another; the next chunk is not collected until the current
        // one is saved, while the items inside a chunk run in parallel.
        dataFlow.collect { chunk ->
            coroutineScope {
                mediaFoundCounter.getAndAdd(chunk.size)
                val localMediaItems = chunk.map { mediaStoreItem ->
                    async {
                        // Counts the media store's size before correction, so the logged bytes can
                        // differ from the corrected fileSize that is saved.
                        mediaBytesCounter.getAndAdd(mediaStoreItem.fileSize)
                        val attributes = attributesCorrector.correct(mediaStoreItem)
                        // A null result from the corrector keeps the original item; otherwise size
                        // and the three timestamps are replaced.
                        val mediaStoreItemCorrected = attributes
                            ?.let { corrected ->
                                mediaStoreItem.copy(
                                    fileSize = corrected.fileSize,
                                    takenAt = corrected.takenAt,
                                    addedAt = corrected.addedAt,
                                    modifiedAt = corrected.modifiedAt
                                )
                            } ?: mediaStoreItem

                        // File metadata is read only when the corrector reports changed content;
                        // the read runs on the IO dispatcher, and otherwise fileMetaItem is null.
                        val fileMeta =
                            if (attributes != null && attributes.isFileContentModified) {
                                withContext(Dispatchers.IO) {
                                    fileMetaReader.read(mediaStoreItemCorrected, mediaTypeContainer)
                                }
                            } else null
                        LocalMediaItem(
                            mediaStoreItem = mediaStoreItemCorrected,
                            fileMetaItem = fileMeta,
                        )
                    }
                }.awaitAll()
                // One save per chunk; awaitAll keeps the items in the chunk's order.
                databaseMediaUpdater.save(localMediaItems)
                // With user-selected-only media access, only the bucket of the chunk's first item
                // is enabled; a chunk whose first item is in bucket A and whose later items are in
                // bucket B enables only A.
                if (permissions.isReadMediaVisualUserSelectedOnly && localMediaItems.isNotEmpty())
                    bucketsDatabaseRepository.setBucketEnabled(
                        localMediaItems.first().mediaStoreItem.idBucket,
                        true
                    )
                mediaLogger.logV(TAG, "New chunk read! Chunk items - ${localMediaItems.size}.")

                // compareAndSet lets exactly one concurrent caller win the false-to-true switch.
                if (isFirstChunkRead.compareAndSet(false, true))
                    updateState(State.FIRST_CHUNK_READ)
            }
        }
        // apply logs and returns the same result; the logged elapsed time is taken again, so it
        // can be slightly later than elapsedTime.
        return buildResult().apply {
            mediaLogger.logV(
                TAG,
                "Scanning completed!" +
                        " Found - ${itemsFound} [${beautyBytes(itemsSize)}]." +
                        " Skipped - ${itemsSkipped}." +
                        " Saved - ${itemsFound - itemsSkipped}." +
                        " Elapsed time - ${beautyTime(System.currentTimeMillis() - startTime)}"
            )
        }
    }

    /**
     * Passed unchanged to readMedia for every media type.
     */
    data class Configuration(val chunkSize: Int, val minImageWidth: Int, val minImageHeight: Int)

    /**
     * Per-type summary; scan() combines these into its completion log.
     */
    data class MediaScanResult(
        val type: PhotoItem.MediaType,
        val elapsedTime: Long,
        val itemsFound: Int,
        val itemsSkipped: Int,
        val itemsSize: Long,
    )


    /**
     * A run moves from RUNNING, optionally through FIRST_CHUNK_READ, to one of SUCCEEDED, FAILED
     * or CANCELED.
     */
    enum class State { NOT_STARTED, RUNNING, FIRST_CHUNK_READ, SUCCEEDED, FAILED, CANCELED }

    /**
     * Repeating the current state changes nothing and logs nothing; a state that comes with a
     * throwable is logged as an error.
     */
    private suspend fun updateState(state: State, e: Throwable? = null) = mutex.withLock {
        if (mutableState.value != state) {
            mutableState.value = state
            val msg = "Scanner is $state!"
            if (e != null) logger.logE(TAG, msg, e)
            else logger.logI(TAG, msg)
        }
    }

    companion object {
        private const val TAG = "LocalMediaScanner"

        private const val DEFAULT_CHUNK_SIZE = 500
        private const val DEFAULT_MIN_IMAGE_WIDTH = 320
        private const val DEFAULT_MIN_IMAGE_HEIGHT = 240
    }
}
