/*
 * Finds the local media files in a duplicate node whose content really matches the node, but only
 * when the backend inspector confirms at least one of the node's backend photos. validate runs two
 * coroutines side by side. One hashes local files four at a time and keeps those whose checksum
 * equals the node's. The other asks backendPhotoInspector about backend ids two at a time. They
 * share an AtomicBoolean that starts true, so hashing begins at once and stops between batches
 * once the backend check has reported no match.
 */
package com.evsatro.sdk.cleaner.impl.cleaners.photos.inspectors

import com.evsatro.sdk.cleaner.impl.cleaners.photos.utils.UriHelperKt.getUri
import com.evsatro.sdk.cleaner.impl.dagger.CleanerScope
import com.evsatro.sdk.cleaner.impl.dagger.LibraryLogger
import com.evsatro.sdk.cleaner.impl.data.BackendPhotoDto
import com.evsatro.sdk.cleaner.impl.data.LocalMediaFileDto
import com.evsatro.sdk.cleaner.impl.data.MediaNodeDto
import com.evsatro.sdk.core.crypto.ChecksumCalculator
import com.evsatro.sdk.core.logger.LoggerWrapper
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * The result is null when the node has nothing confirmed on the backend, and otherwise the list of
 * matching local files, which may be empty.
 */
@CleanerScope
internal class MediaNodeInspector @Inject constructor(
    internal val backendPhotoInspector: Inspector<String, Boolean>,
    private val checksumCalculator: ChecksumCalculator,
    @LibraryLogger private val logger: LoggerWrapper,
) : Inspector<MediaNodeDto, List<LocalMediaFileDto>?> {

    companion object {
        private const val TAG = "MediaNodeInspector"
        private const val BACKEND_VALIDATE_POOL_SIZE = 2

        // Checks local files in batches of 4; stops checking once no backend duplicate is known.
        private suspend fun verifyChecksumsAsync(
            inspector: MediaNodeInspector,
            data: MediaNodeDto,
            localFiles: List<LocalMediaFileDto>,
            isAnyOnBackend: AtomicBoolean
        ): List<LocalMediaFileDto> = coroutineScope {
            val result = arrayListOf<LocalMediaFileDto>()
            localFiles.chunked(4).forEach {
                // This is a suspension point between batches, so cancellation is seen and the
                // backend coroutine can publish its result before the flag is read.
                yield()
                // The flag is read once per batch. With 10 files the batches are 4, 4 and 2, and
                // after the flag turns false the later batches are skipped while a batch already
                // running still finishes.
                if (isAnyOnBackend.get()) {
                    result.addAll(
                        it.map { localFile ->
                            async {
                                // Each file is hashed in its own child coroutine; a failed hash
                                // comes back false, so it drops that file rather than the batch.
                                localFile to inspector.verifyChecksum(data, localFile)
                            }
                        }.awaitAll().filter { res ->
                            res.second
                        }.map { res ->
                            res.first
                        }
                    )
                }
            }

            result
        }

        private suspend fun haveAnyOnBackendAsync(
            inspector: MediaNodeInspector,
            backendPhotos: List<BackendPhotoDto>
        ): Boolean = coroutineScope {
            // A plain var is enough because batches run one after another and only awaited results
            // assign it.
            var anyOnBackend = false
            backendPhotos.chunked(BACKEND_VALIDATE_POOL_SIZE).forEach {
                yield()
                // Once a batch finds a confirmed id, no more backend calls are made. With 5 photos
                // the batches are 2, 2 and 1, and a hit in the first batch skips the other two.
                if (!anyOnBackend) {
                    it.map { backendPhotoDto ->
                        async { inspector.backendPhotoInspector.validate(backendPhotoDto.backendId) }
                    }.awaitAll().filter { res ->
                        res
                    }.apply {
                        anyOnBackend = isNotEmpty()
                    }
                }
            }
            anyOnBackend
        }
    }

    suspend fun verifyChecksum(
        dto: MediaNodeDto,
        localFile: LocalMediaFileDto,
    ): Boolean {
        // Any error while building the uri or hashing is logged and treated as a mismatch, so one
        // unreadable file does not abort the node.
        try {
            val localFileUri = getUri(localFile)
            val newChecksum = checksumCalculator.calculate(localFileUri)
            val isValid = dto.checksum == newChecksum
            logger.logV(
                TAG,
                "Checksum calculation for local file was success!\n" +
                        "\t${dto.checksum} - checksum\n" +
                        "\t$newChecksum - new checksum\n" +
                        "\tis valid (local file checksum match with node of duplicates) - $isValid"
            )
            return isValid
        } catch (e: Throwable) {
            logger.logE(
                TAG,
                "Error when checksum calculate!",
                e
            )
            return false
        }
    }

    override suspend fun validate(data: MediaNodeDto): List<LocalMediaFileDto>? {
        // Without backend photos nothing can be confirmed, and without local files nothing can be
        // cleaned, so both return null before any work.
        if (data.backendPhotos.isEmpty() || data.localFiles.isEmpty()) return null
        var localMediaWithValidChecksum: List<LocalMediaFileDto> = emptyList()
        // It starts true so checksum batches run alongside the backend check instead of waiting
        // for it.
        val anyOnBackend = AtomicBoolean(true)
        coroutineScope {
            // Both jobs are awaited here, so localMediaWithValidChecksum is read only after
            // hashing has finished.
            joinAll(
                launch {
                    localMediaWithValidChecksum = verifyChecksumsAsync(
                        this@MediaNodeInspector,
                        data,
                        data.localFiles,
                        anyOnBackend
                    )
                },
                launch {
                    val isAny = haveAnyOnBackendAsync(
                        this@MediaNodeInspector,
                        data.backendPhotos
                    )
                    // This is published only after all needed backend batches are done; until then
                    // hashing keeps going.
                    anyOnBackend.set(isAny)
                }
            )
        }

        // Any checksums already computed are thrown away when no backend photo was confirmed.
        if (!anyOnBackend.get()) {
            logger.logV(
                TAG,
                "The result of checking for ${data.mediaType} " +
                        " node of duplicates - false. No one backend duplicate."
            )
            return null
        }
        val duplicates = localMediaWithValidChecksum
        // Summed bytes divided by 1024 twice give megabytes for the log; for example, 5,242,880
        // bytes gives 5.
        val validDuplicates = duplicates.sumOf { file ->
            file.bytes
        }.div(1024).div(1024)

        // These are the local files whose checksum did not match or could not be computed, and
        // they are used only in the log.
        val cleanable = data.localFiles - duplicates.toSet()
        val cleanableSize = cleanable.sumOf { file ->
            file.bytes
        }.div(1024).div(1024)

        logger.logV(
            TAG,
            "The result of checking for ${data.mediaType} node.\n" +
                    "\tChecksum - ${data.checksum}\n" +
                    "\tLocal file parallel validate pull size - 4\n" +
                    "\tBackend file parallel validate pull size - 2\n" +
                    "\tFiles with valid checksum [count - ${duplicates.size}; size - $validDuplicates mb]\n" +
                    "\tFiles with invalid checksum [count - ${cleanable.size}; size - $cleanableSize mb]"
        )

        return duplicates
    }
}
