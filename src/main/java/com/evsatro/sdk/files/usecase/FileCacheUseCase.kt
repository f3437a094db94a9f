package com.evsatro.sdk.files.usecase

import com.evsatro.sdk.files.data.CacheType
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every CacheStatus carries its cacheType, so one subscriber to getCacheSharedFlow can tell apart
 * events from caching runs of different types. Because that flow emits only after subscription,
 * subscribe before calling cacheFile or cacheFiles, or earlier events are missed. getCacheSizeFlow
 * is a StateFlow and always holds a current size. cacheFile and cacheFiles both default to
 * CacheType.UNSPECIFIC. A Done status carries the cached file paths, and an Error status carries
 * the throwable.
 */
interface FileCacheUseCase {
    /**
     * Cancels all ongoing caching operations.
     */
    suspend fun cancelCaching()

    /**
     * Clears the cache for all file types.
     */
    suspend fun clearCache()

    /**
     * Clears the cache for expired files.
     */
    suspend fun clearExpiredCache()

    /**
     * Gets the cache size for all file types.
     */
    fun getCacheSizeFlow(): StateFlow<Long>

    /**
     * Gets the cache size for all file types.
     */
    suspend fun getCacheSize(): Long

    /**
     * Caches multiple files of a specified type.
     *
     * @param nodeIds A list of file IDs to cache.
     * @param cacheType The type of files to cache.
     */
    suspend fun cacheFiles(
        nodeIds: List<String>,
        cacheType: CacheType = CacheType.UNSPECIFIC
    )

    /**
     * Caches a single file of a specified type.
     *
     * @param nodeId The ID of the file to cache.
     * @param cacheType The type of file to cache.
     */
    suspend fun cacheFile(
        nodeId: String,
        cacheType: CacheType = CacheType.UNSPECIFIC
    )

    /**
     * Checks if the file version has not changed.
     *
     * @param nodeId The ID of the file to check.
     * @return True if the file version has not changed, false otherwise.
     */
    suspend fun isFileVersionHasNotChanged(
        nodeId: String
    ): Boolean

    /**
     * Clears cache files that have changed versions.
     */
    suspend fun clearOldVersionCacheFiles()

    /**
     * Retrieves a [SharedFlow] containing [CacheStatus] events emitted during the cache process.
     *
     * This flow allows subscribers to monitor cache status updates, such as progress indicators
     * or completion/error states, in a reactive manner. It does not have a default value and will only
     * emit updates after subscription.
     *
     * @return A [SharedFlow] emitting [CacheStatus] values representing the current status of the cache process.
     */
    fun getCacheSharedFlow(): SharedFlow<CacheStatus>


    /**
     * Represents the caching status of a file.
     */
    sealed class CacheStatus(val cacheType: CacheType) {

        /**
         * The caching process has not started or has been reset.
         */
        class Idle(cacheType: CacheType) : CacheStatus(cacheType)

        /**
         * The caching process is currently in progress.
         */
        class InProgress(cacheType: CacheType) : CacheStatus(cacheType)

        /**
         * The caching process has completed successfully.
         *
         * @param filePaths A list of file paths representing the cached files.
         */
        class Done(
            val filePaths: List<String>,
            cacheType: CacheType,
        ) : CacheStatus(cacheType)

        /**
         * The caching process has encountered an error.
         *
         * @param throwable The error that occurred during the caching process.
         */
        class Error(
            val throwable: Throwable,
            cacheType: CacheType
        ) : CacheStatus(cacheType)
    }
}
