/*
 * Serves file listings and lookups from a local node repository, converting stored nodes into
 * FileItem values with one of two mappers. The three paged lists share one PagingConfig, and each
 * Pager asks nodeListRepo for a new paging source whenever it needs one. Suspend lookups run on
 * the scope manager's context. Resolving a stream link may first fetch the node through
 * nodeReader, then calls the download service with retries. Construction starts a reset of old
 * open-time nodes without waiting for it.
 */
package com.evsatro.sdk.files.internal.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.evsatro.sdk.files.data.FileItem
import com.evsatro.sdk.files.data.FileListType
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager
import com.evsatro.sdk.files.internal.core.links.LinksProvider
import com.evsatro.sdk.files.internal.core.sync.NodeReader
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.internal.mapper.LocalNodeKitToFileItemMapper
import com.evsatro.sdk.files.internal.mapper.NodeEntityToFileItemMapper
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.DownloadService
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.usecase.FileListUseCase
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@FilesScope
internal class FileListUseCaseImpl @Inject constructor(
    private val sessionRepo: SessionRepository,
    private val nodeListRepo: NodeListRepository,
    private val nodeReader: NodeReader,
    private val scopeManager: CoroutineScopeManager,
    private val nodeToFileMapper: NodeEntityToFileItemMapper,
    private val linksProvider: LinksProvider,
    private val downloadService: Lazy<DownloadService>,
    private val localNodeKitToFileItemMapper: LocalNodeKitToFileItemMapper,
) : FileListUseCase {
    /**
     * The reset is launched in a new scope, so construction does not wait for it and later calls
     * such as markFileAsOpened may run while it is still working.
     */
    init {
        CoroutineScope(scopeManager.context).launch {
            nodeListRepo.resetOldOpenTimeNodes()
        }
    }

    override fun createFileListPagingFlow(
        parentId: String, sortType: FileListUseCase.SortType, listType: FileListType
    ): Flow<PagingData<FileItem>> {
        // The Pager calls this factory for each paging source generation, for example after
        // invalidation, so a fresh source is built every time.
        return Pager(pagingConfig) {
            nodeListRepo.getNodesPagingSource(parentId, sortType, listType)
        }.flow.map {
            it.map { v -> localNodeKitToFileItemMapper.map(v) }
        }
    }

    override fun createFileTrashPagingFlow(): Flow<PagingData<FileItem>> {
        // Trashed nodes go through nodeToFileMapper instead of the kit mapper that the other lists
        // use.
        return Pager(pagingConfig) {
            nodeListRepo.getTrashedNodesPagingSource()
        }.flow.map {
            it.map { v -> nodeToFileMapper.map(v) }
        }
    }

    override fun createRecentFilesPagingFlow(
        sortType: FileListUseCase.SortType, limit: Int
    ): Flow<PagingData<FileItem>> {
        return Pager(pagingConfig) {
            nodeListRepo.getRecentOpenedNodesPagingSource(sortType, limit)
        }.flow.map {
            it.map { v -> localNodeKitToFileItemMapper.map(v) }
        }
    }

    /**
     * Returns null when no node kit is stored for the id.
     */
    override suspend fun getFileById(id: String): FileItem? = withContext(scopeManager.context) {
        nodeListRepo.getNodeKitById(id)?.let { localNodeKitToFileItemMapper.map(it) }
    }

    override suspend fun getFileStreamLink(fileId: String): String? =
        withContext(scopeManager.context) {
            // A node missing locally is fetched and saved once, then read again. If it is still
            // absent, the whole call returns null.
            if (nodeListRepo.getNodeById(fileId) == null) nodeReader.readAndSaveSingleNode(fileId)
            nodeListRepo.getNodeById(fileId)?.let { nodeEntity ->
                val contentLink = linksProvider.getContentLink(nodeEntity.id)?.href
                val service = downloadService.get()
                // With these four delays, up to four guarded attempts are made with 22 seconds of
                // waiting in total, then a fifth attempt follows. An error that throwIfCritical
                // rethrows ends the loop at once.
                val delays = listOf(1000L, 4000L, 7000L, 10000L)
                // Retry after each delay on non-critical errors, then make one last unguarded attempt
                val response = run {
                    for (delayMillis in delays) {
                        try {
                            return@run service.getFileItemContent(
                                accessToken = sessionRepo.accessToken!!,
                                link = contentLink ?: throw NullPointerException("Content link is null")
                            )
                        } catch (e: Throwable) {
                            e.throwIfCritical()
                            delay(delayMillis)
                        }
                    }
                    // This final attempt sits outside any try, so its failure reaches the caller.
                    service.getFileItemContent(
                        accessToken = sessionRepo.accessToken!!,
                        link = contentLink ?: throw NullPointerException("Content link is null")
                    )
                }
                // Null when the response carries no links or no data.
                response.links?.data?.href
            }
        }

    /**
     * No context switch happens here. Each emission from the repository is remapped into a new
     * list.
     */
    override fun getFilesByParentIdAsFlow(
        parentId: String, sortType: FileListUseCase.SortType, listType: FileListType
    ): Flow<List<FileItem>> = nodeListRepo.getNodesAsFlow(parentId, sortType, listType)
        .map { list -> list.map { nodeKit -> localNodeKitToFileItemMapper.map(nodeKit) } }

    override suspend fun getSharedWithMeRootFile(parentId: String): FileItem? =
        withContext(scopeManager.context) {
            // Follows the node's shareId to that share's root node. A missing node, a null shareId
            // or a missing root each yield null.
            nodeListRepo.getNodeById(parentId)?.let { subNodeEntity ->
                subNodeEntity.shareId?.let { shareId ->
                    nodeListRepo.getRootNodeByShareId(shareId)?.let { rootNodeEntity ->
                        nodeToFileMapper.map(rootNodeEntity)
                    }
                }
            }
        }

    override suspend fun markFileAsOpened(fileId: String) {
        withContext(scopeManager.context) {
            // The open time stored here is what the recent-opened paging source works from.
            nodeListRepo.updateNodeOpenTime(fileId)
        }
    }

    companion object {
        /**
         * With pages of 50 and a prefetch distance of 150, loading starts once the user is within
         * three pages of the loaded edge.
         */
        private val pagingConfig = PagingConfig(
            pageSize = 50,
            prefetchDistance = 150,
        )
    }
}
