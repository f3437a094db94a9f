/*
 * Deletes local media through the content resolver and builds media nodes that pair on-device
 * files with backend photos sharing an attribute primary key. fetch starts a backend and local
 * timeline reload, waits for it to end, then pages through file and photo attributes in parallel.
 * Files create the nodes and photos only attach to existing ones, so file processing must come
 * first and only nodes holding both kinds are returned. Node lists are grown in place, so each
 * node map belongs to a single fetchPhotoNodes call.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.repository

import com.evsatro.sdk.cleaner.impl.cleaners.photos.utils.UriHelperKt.getUri
import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger
import com.evsatro.sdk.cleaner.impl.data.BackendPhotoDto
import com.evsatro.sdk.cleaner.impl.data.DeleteStatus
import com.evsatro.sdk.cleaner.impl.data.LocalMediaFileDto
import com.evsatro.sdk.cleaner.impl.data.MediaNodeDto
import com.evsatro.sdk.cleaner.impl.data.MediaType
import com.evsatro.sdk.cleaner.impl.utils.StringToolsKt.beautyTime
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.PhotoManager
import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerFileAndAttr
import com.evsatro.sdk.photos.features.extension.cleaner.dto.CleanerPhotoAndAttr
import io.reactivex.disposables.Disposable
import android.content.Context
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.yield
import kotlin.coroutines.coroutineContext

@CleanerScope
internal class LibraryPhotoRepositoryImpl @Inject constructor(
    private val context: Context,
    private val photoManager: PhotoManager,
    @LibraryLogger private val logger: LoggerWrapper,
) : LibraryPhotoRepository {


    companion object {
        private const val TAG = "LibPhotoRepo"
        /**
         * Used both as the page limit and as the offset step, so page 2 is requested at offset
         * 1000.
         */
        private const val DATA_PAGE_SIZE = 500
    }

    override suspend fun delete(dto: LocalMediaFileDto): DeleteStatus {
        val contentUri = getUri(dto)
        var rowsDeleted = 0
        var err: Throwable? = null

        try {
            rowsDeleted = context.contentResolver.delete(contentUri, null, null)
        } catch (e: Throwable) {
            logger.logE(TAG, "Catch exception during removal $dto!", e)
            err = e
        }
        // A delete that neither throws nor removes a row, for example when the row is already
        // gone, is reported as UNKNOWN rather than ERROR.
        return if (rowsDeleted > 0) DeleteStatus.SUCCESS
        else if (err != null) DeleteStatus.ERROR
        else DeleteStatus.UNKNOWN
    }


    override suspend fun fetch(): List<MediaNodeDto> {
        var completable: Disposable? = null
        // Cleared by both the success and the error callback, so a failed reload still ends the
        // wait and the node listing still runs.
        val isPhotoLibWorking = AtomicBoolean(true)

        // Elapsed time of the reload; stays 0 if it fails
        var timeWatcher = 0L

        try {
            logger.logV(TAG, "Start fetch.")
            val startTime = System.currentTimeMillis()
            completable = photoManager.getTimeline()
                .reloadBackend(false)
                .mergeWith(photoManager.getTimeline().reloadLocal())
                .subscribe(
                    {
                        isPhotoLibWorking.set(false)
                        logger.logV(TAG, "Loading of backend and local is finished")
                    },
                    {
                        isPhotoLibWorking.set(false)
                        logger.logE(TAG, "Loading of backend and local failed!", it)
                    }
                )

            // Polls every 100 ms; on cancellation delay throws, skipping the listing while the
            // finally block still disposes the subscription.
            while (coroutineContext.isActive && isPhotoLibWorking.get()) {
                delay(100)
            }
            timeWatcher = System.currentTimeMillis() - startTime

        } finally {
            logger.logI(TAG, "Finally fetch. Time millis - ${beautyTime(timeWatcher)}")
            // Disposing stops the reload if the wait ended before the merged stream completed.
            completable?.dispose()
        }

        return fetchPhotoNodes()
    }


    private suspend fun fetchPhotoNodes(): List<MediaNodeDto> = coroutineScope {
        // attrPrimaryKey => MediaNodeDto
        val mapOfNodes = mutableMapOf<Long, MediaNodeDto>()

        var fileList = emptyList<CleanerFileAndAttr>()
        var photoList = emptyList<CleanerPhotoAndAttr>()

        // Both paged reads run concurrently, and their results are assigned to the outer vars
        // before awaitAll returns.
        awaitAll(
            async { fileList = getFilesAttributes() },
            async { photoList = getPhotosAttributes() }
        )

        // Files are processed first because only they create nodes; yield lets a large list give
        // way to cancellation between entries.
        fileList.forEach {
            yield()
            addNodesWithFiles(it, mapOfNodes)
        }
        // A photo whose attribute has no file node is dropped here.
        photoList.forEach { updateNodesWithPhotos(it, mapOfNodes) }

        // Nodes with files but no backend photo are excluded from the result.
        return@coroutineScope mapOfNodes.values.filter {
            it.localFiles.isNotEmpty() && it.backendPhotos.isNotEmpty()
        }
    }

    private suspend fun getFilesAttributes(): List<CleanerFileAndAttr> {
        val fileList = mutableListOf<CleanerFileAndAttr>()
        var pageNumber = 0
        // Paging ends only on an empty page, so a short last page still costs one more request:
        // 1200 files read offsets 0, 500, 1000 and then an empty 1500.
        do {
            yield()
            val files: List<CleanerFileAndAttr> = photoManager.getExtensions().cleaner.getFiles(
                DATA_PAGE_SIZE, pageNumber * DATA_PAGE_SIZE
            )
            if (files.isEmpty()) break
            pageNumber++
            fileList.addAll(files)
        } while (true)
        return fileList
    }

    /**
     * Same paging scheme as getFilesAttributes, applied to photo attributes.
     */
    private suspend fun getPhotosAttributes(): List<CleanerPhotoAndAttr> {
        var pageNumber = 0
        val photoList = mutableListOf<CleanerPhotoAndAttr>()
        do {
            yield()
            val photos = photoManager.getExtensions().cleaner.getPhotos(
                DATA_PAGE_SIZE, pageNumber * DATA_PAGE_SIZE
            )
            if (photos.isEmpty()) break
            pageNumber++
            photoList.addAll(photos)
        } while (true)

        return photoList
    }


    private fun addNodesWithFiles(
        attr: CleanerFileAndAttr,
        map: MutableMap<Long, MediaNodeDto>
    ) {
        // An unknown media type, a null path or a file missing on disk leaves the map unchanged.
        MediaType.fromString(attr.mediaType)?.let { mediaType ->
            attr.filePath?.let { filePathSafe ->
                val file = File(filePathSafe)
                if (!file.exists()) return

                LocalMediaFileDto(
                    primaryKey = attr.filePrimaryKey,
                    localId = attr.localId,
                    path = file.absolutePath,
                    name = file.name,
                    bytes = file.length(),
                    mediaType = mediaType
                ).also { fileDto ->
                    val node = map[attr.attrPrimaryKey]
                    if (node != null) {
                        // The single-entry list from listOf is replaced by a mutable copy at the
                        // second file; from the third file on, that list is cast and appended in
                        // place, so sizes 0, 1 and 2 give 1, 2 and 3 entries.
                        node.localFiles = when {
                            node.localFiles.isEmpty() -> listOf(fileDto)
                            node.localFiles.size == 1 -> mutableListOf(node.localFiles[0], fileDto)
                            else -> node.localFiles.apply { (this as MutableList<LocalMediaFileDto>).add(fileDto) }
                        }

                    } else {
                        // Sometimes from cache library can be returned NullPointerExceptions!
                        try {
                            var updatedAttr = attr.size

                            if (attr.motionVideoLength != 0L) {
                                // The size excludes the motion video length: size 5000000 with
                                // motionVideoLength 1200000 stores 3800000.
                                updatedAttr -= attr.motionVideoLength
                            }

                            // The first file seen for an attribute fixes the node's media type,
                            // checksum and size; later files only join its localFiles.
                            MediaNodeDto(
                                primaryKey = attr.attrPrimaryKey,
                                mediaType = mediaType,
                                checksum = attr.checksum,
                                size = updatedAttr,
                                backendPhotos = emptyList(),
                                localFiles = listOf(fileDto)
                            )
                                .also {
                                    map[it.primaryKey] = it
                                }
                        } catch (e: NullPointerException) {
                            // incomplete attributes: the node is skipped
                        }
                    }
                }
            }
        }
    }


    /**
     * Attaches one backend photo to the node of the same attribute key, leaving the map unchanged
     * when no file created that node.
     */
    private fun updateNodesWithPhotos(
        attr: CleanerPhotoAndAttr,
        map: MutableMap<Long, MediaNodeDto>
    ) {
        BackendPhotoDto(
            primaryKey = attr.photoPrimaryKey,
            backendId = attr.backendId,
            null
        ).also { photoDto ->
            map[attr.attrPrimaryKey]?.apply {
                // Uses the same list growth as localFiles: a fresh list, then a mutable copy at
                // two entries, then appends in place.
                backendPhotos = when {
                    backendPhotos.isEmpty() ->
                        listOf(photoDto)

                    backendPhotos.size == 1 ->
                        mutableListOf(backendPhotos.first(), photoDto)
                    else ->
                        backendPhotos.apply { (this as MutableList<BackendPhotoDto>).add(photoDto) }
                }
            }
        }
    }

}
