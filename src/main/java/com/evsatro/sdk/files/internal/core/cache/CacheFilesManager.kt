/*
 * Caches file nodes by id, one at a time or as a list, under a CacheType. Cache status comes as a
 * shared flow, and cache size both as a state flow and as a one-off suspend read. Clearing can
 * take expired entries, old-version files or everything. Separate calls check one node's file
 * version and cancel all caching.
 */
package com.evsatro.sdk.files.internal.core.cache

import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.usecase.FileCacheUseCase
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface CacheFilesManager {

    fun getCacheStateSharedFlow(): SharedFlow<FileCacheUseCase.CacheStatus>

    fun getCacheSizeFlow(): StateFlow<Long>

    suspend fun getCacheSize(): Long

    suspend fun addFilesToCache(nodeIds: List<String>, type: CacheType)

    suspend fun addFileToCache(nodeId: String, type: CacheType)

    suspend fun clearExpiredCache()

    suspend fun clearOldVersionCacheFiles()

    suspend fun clearAllCache()

    suspend fun checkFileVersion(nodeId: String): Boolean

    suspend fun cancelAllCache()

}
