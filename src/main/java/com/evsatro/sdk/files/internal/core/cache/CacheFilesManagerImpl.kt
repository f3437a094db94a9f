/*
 * Runs a file cache built on the download system. Caching a node creates a high-priority download
 * into a folder under the cache folder, enqueues the download jobs, and then collects download
 * state changes and download-manager exceptions, which it turns into cache statuses on a shared
 * flow. The cache size is kept in a state flow and is recomputed from the cache folder after
 * downloads finish and after deletions. Clearing a cache entry deletes its file's parent folder
 * and its repository row. A version check compares the cached version with the node's current
 * version and caches the node again when they differ.
 */
package com.evsatro.sdk.files.internal.core.cache

import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.internal.core.download.DownloadManager
import com.evsatro.sdk.files.internal.data.entity.CacheEntity
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import com.evsatro.sdk.files.internal.usecase.repo.CacheRepository
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.usecase.FileCacheUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class CacheFilesManagerImpl @Inject constructor(
    private val downloadRepository: DownloadRepository,
    private val downloadManager: DownloadManager,
    private val nodeListRepository: NodeListRepository,
    private val cacheRepository: CacheRepository,
    private val systemFileManager: FileSystemManager,
    private val logger: LoggerWrapper
) : CacheFilesManager {

    /**
     * No replay, so late subscribers miss earlier statuses; tryEmit never suspends, and when the
     * single slot is full the older status gives way, so a Done that follows an InProgress not yet
     * collected still reaches the screens.
     */
    private val _cacheStateFlow = MutableSharedFlow<FileCacheUseCase.CacheStatus>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Set once at construction by reading the cache folder size. It starts at 0 when the cache
     * folder has no uri.
     */
    private val _cacheSize = MutableStateFlow(getCacheSizeValue())

    /**
     * Download entities are created before the jobs are enqueued. The two collectors that follow
     * keep this call suspended while they run.
     */
    override suspend fun addFileToCache(nodeId: String, type: CacheType) {
        logger.logI(TAG, "Try to cache file with id '$nodeId'")
        val nodeIds = listOf(nodeId)
        createDownloads(nodeIds, type)
        downloadManager.enqueueDownloadJobs()
        listenDownloadStateChanges(nodeIds, type)
        listenDownloadExceptions(type)
    }

    override suspend fun addFilesToCache(nodeIds: List<String>, type: CacheType) {
        logger.logI(TAG, "Try to cache files with ids '$nodeIds'")
        createDownloads(nodeIds, type)
        downloadManager.enqueueDownloadJobs()
        listenDownloadStateChanges(nodeIds, type)
        listenDownloadExceptions(type)
    }

    /**
     * A true result means the cached file is still current. For example, cached "v1" against a
     * node at "v2" clears that cache, queues a fresh UNSPECIFIC download and returns false. A
     * missing node gives a null version, so the check fails unless the cached version is also
     * null.
     */
    override suspend fun checkFileVersion(nodeId: String): Boolean {
        val nodeCache = cacheRepository.getCacheById(nodeId)
        val node = nodeListRepository.getNodeById(nodeId)

        val versionCached = nodeCache.version
        val versionNode = node?.fileInfo?.currentVersionId
        return if (versionCached == versionNode) {
            logger.logI(TAG, "Node has not changed version. Cache file is valid")
            true
        } else {
            logger.logI(TAG, "Node has changed version. Try to update cache file")
            clearCache(listOf(nodeCache))
            addFileToCache(nodeId, CacheType.UNSPECIFIC)
            false
        }
    }

    override suspend fun clearAllCache() {
        logger.logI(TAG, "All cache cleared")
        clearCache(cacheRepository.getAllCacheEntities())
        updateCacheSize()
    }

    /**
     * A cache entry expires once its file's modification time is more than KEEP_CACHE_FOR old. For
     * example, with now=70000 and lastModified=1000, 1000 < 70000-60000 holds, so the entry is
     * cleared. Missing files and a lastModified of 0 are skipped.
     */
    override suspend fun clearExpiredCache() {
        val currentTime = System.currentTimeMillis()
        val expiredCaches =
            cacheRepository.getAllCacheEntities().filter {
                val file = File(it.localPath)
                val lastModified = file.lastModified()
                file.exists() && lastModified != 0L &&
                        lastModified < currentTime - KEEP_CACHE_FOR
            }
        logger.logI(
            TAG,
            "Found ${expiredCaches.size} expired cache files. Try to delete them"
        )
        clearCache(expiredCaches)
        updateCacheSize()
    }

    override suspend fun clearOldVersionCacheFiles() {
        // Deletes the whole cache folder from disk. Cache repository rows and the size flow are
        // left untouched.
        systemFileManager.getFolderUriWithName(CACHE_FOLDER_NAME)?.path?.let {
            systemFileManager.deleteDirectoryWithFilesByPath(it)
        }
    }

    override suspend fun getCacheSize(): Long {
        return getCacheSizeValue()
    }

    override fun getCacheSizeFlow(): StateFlow<Long> = _cacheSize.asStateFlow()

    override fun getCacheStateSharedFlow(): SharedFlow<FileCacheUseCase.CacheStatus> {
        return _cacheStateFlow.asSharedFlow()
    }

    // Private Functions

    private suspend fun clearCache(cacheEntities: List<CacheEntity>) {
        // The file's whole parent folder is deleted, not just the file. The repository row is
        // removed only when the file still exists, so rows for missing files remain. The size flow
        // is refreshed after each entity.
        for (cacheEntity in cacheEntities) {
            val file = File(cacheEntity.localPath)
            if (file.exists()) {
                logger.logI(TAG, "Deleting file '${file.absolutePath}'")
                file.parent?.let {
                    systemFileManager.deleteDirectoryWithFilesByPath(it)
                }
                cacheRepository.deleteCache(cacheEntity)
            } else {
                logger.logI(TAG, "Cached file doesn't exists'${file.absolutePath}'")
            }
            updateCacheSize()
        }
    }

    /**
     * Each node gets its own folder uri and its own download entity. When a uri is null, that node
     * is only logged. It then never gets a cache row, so isAllFilesCached stays false for this
     * batch.
     */
    private suspend fun createDownloads(nodeIds: List<String>, type: CacheType) {
        for (nodeId in nodeIds) {
            val uri = systemFileManager.getFolderUriWithName(CACHE_FOLDER_NAME, nodeId)
            if (uri != null) {
                downloadRepository.createDownloadEntities(
                    nodeIds = listOf(nodeId),
                    folderUri = uri,
                    removeAfterComplete = false,
                    priority = FileDownloadEntity.Priority.HIGH,
                    downloadType = when (type) {
                        CacheType.OPEN_WITH -> FileDownloadEntity.DownloadType.CACHE_OPEN_WITH
                        CacheType.EXPORT -> FileDownloadEntity.DownloadType.CACHE_EXPORT
                        CacheType.UNSPECIFIC -> FileDownloadEntity.DownloadType.CACHE_UNSPECIFIC
                    }
                )
            } else {
                logger.logI(TAG, "Can't get folder uri for cache")
            }
        }
    }

    /**
     * Reads the size synchronously and returns 0 when the cache folder has no uri.
     */
    private fun getCacheSizeValue(): Long {
        systemFileManager.getFolderUriWithName(CACHE_FOLDER_NAME)?.path?.let {
            return systemFileManager.getFolderSize(it)
        }
        return 0L
    }

    /**
     * True only when the repository returns as many cache rows as there are ids. For example, 2
     * rows for 3 ids means some downloads are still outstanding.
     */
    private suspend fun isAllFilesCached(nodeIds: List<String>): Boolean {
        val caches = cacheRepository.getCacheEntitiesByIds(nodeIds)
        return caches.size == nodeIds.size
    }

    private suspend fun listenDownloadExceptions(cacheType: CacheType) {
        // Every exception from the download manager is reported with this call's cacheType, even
        // if it came from another caller's download.
        downloadManager.exceptionHandler.collect { exception ->
            _cacheStateFlow.tryEmit(
                FileCacheUseCase.CacheStatus.Error(exception, cacheType)
            )
        }
    }

    private suspend fun listenDownloadStateChanges(
        nodeIds: List<String>, type: CacheType
    ) {
        // Entries without a download entity are ignored. Done is emitted only after every
        // requested node has a cache row, so a batch of three produces at most one Done per DONE
        // update once all three exist. Each finished download row is then deleted.
        nodeListRepository.getDownloadStateChangesAsFlow(nodeIds).collect { downloadInfoList ->
            downloadInfoList.forEach {
                if (it.downloadEntity == null) return@forEach
                when (it.downloadEntity.downloadStatus) {
                    FileDownloadEntity.DownloadStatus.DONE -> {
                        if (isAllFilesCached(nodeIds)) {
                            val caches = cacheRepository.getCacheEntitiesByIds(nodeIds)
                            val urls = caches.map { it.localPath }
                            _cacheStateFlow.tryEmit(
                                FileCacheUseCase.CacheStatus.Done(
                                    filePaths = urls,
                                    cacheType = type
                                )
                            )
                        }
                        updateCacheSize()
                        downloadRepository.deleteDownloadByNodeId(it.localNodeEntity.id)
                    }

                    // InProgress is emitted on every DOWNLOADING update. Other statuses are
                    // ignored.
                    FileDownloadEntity.DownloadStatus.DOWNLOADING -> {
                        _cacheStateFlow.tryEmit(FileCacheUseCase.CacheStatus.InProgress(type))
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Unlike getCacheSizeValue, this keeps the previous value when the cache folder has no uri.
     */
    private fun updateCacheSize() {
        systemFileManager.getFolderUriWithName(CACHE_FOLDER_NAME)?.path?.let {
            _cacheSize.value = systemFileManager.getFolderSize(it)
        }
    }

    /**
     * Only CACHE_UNSPECIFIC downloads are cancelled, so OPEN_WITH and EXPORT downloads keep
     * running. Each one is cancelled by its node id.
     */
    override suspend fun cancelAllCache() {
        val unspecificDownloads =
            downloadRepository.getAllDownloadFiles().filter {
                it.downloadType == FileDownloadEntity.DownloadType.CACHE_UNSPECIFIC
            }

        for (download in unspecificDownloads) {
            downloadManager.cancelWorkById(download.nodeId)
        }
    }

    companion object {
        /**
         * 60 * 1000 = 60000 ms, used by clearExpiredCache.
         */
        private const val KEEP_CACHE_FOR = 60 * 1000L // 1 minute
        private const val CACHE_FOLDER_NAME = "cache"
        private const val TAG = "CacheMgr"
    }
}
