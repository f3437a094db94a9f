/*
 * Runs cache operations by handing each suspend call to CacheFilesManager on the SDK coroutine
 * context from CoroutineScopeManager. Only clearCache checks the scope first and returns without
 * doing anything when it is invalid; every other suspend call switches context regardless. The two
 * flow getters are plain functions that return the manager's flows directly, without a context
 * switch.
 */
package com.evsatro.sdk.files.internal.usecase

import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.internal.core.cache.CacheFilesManager
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager
import com.evsatro.sdk.files.usecase.FileCacheUseCase

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class FileCacheUseCaseImpl @Inject constructor(
    private val cacheFilesManager: CacheFilesManager,
    private val scopeManager: CoroutineScopeManager,
) : FileCacheUseCase {

    override suspend fun clearCache() {
        // Clearing only runs while the SDK scope is still valid
        if (!scopeManager.scopeIsValid()) return
        withContext(scopeManager.context) {
            cacheFilesManager.clearAllCache()
        }
    }

    /**
     * Each expression-bodied override returns whatever the manager call returns, because
     * withContext yields the result of its block.
     */
    override suspend fun clearExpiredCache() = withContext(scopeManager.context) {
        cacheFilesManager.clearExpiredCache()
    }

    override suspend fun clearOldVersionCacheFiles() = withContext(scopeManager.context) {
        cacheFilesManager.clearOldVersionCacheFiles()
    }

    override suspend fun cacheFile(fileId: String, type: CacheType) =
        withContext(scopeManager.context) {
            cacheFilesManager.addFileToCache(fileId, type)
        }

    override suspend fun cacheFiles(fileIds: List<String>, type: CacheType) =
        withContext(scopeManager.context) {
            cacheFilesManager.addFilesToCache(fileIds, type)
        }

    override suspend fun cancelCaching() = withContext(scopeManager.context) {
        cacheFilesManager.cancelAllCache()
    }

    /**
     * Not suspend, so no context switch happens here; the manager's flow is handed back as is.
     */
    override fun getCacheSharedFlow() = cacheFilesManager.getCacheStateSharedFlow()

    override fun getCacheSizeFlow() = cacheFilesManager.getCacheSizeFlow()

    override suspend fun isFileVersionHasNotChanged(fileId: String) =
        withContext(scopeManager.context) {
            cacheFilesManager.checkFileVersion(fileId)
        }

    override suspend fun getCacheSize() = withContext(scopeManager.context) {
        cacheFilesManager.getCacheSize()
    }

}
