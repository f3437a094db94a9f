/*
 * Stores download records in the local file database, switching most calls onto the injected IO
 * dispatcher before they reach the DAO. Creating downloads loads the stored nodes for the given
 * ids and maps each one to a download entity. Each entity is then stamped with the request's
 * folder, removal flag, priority and type, and the whole batch is inserted at once. The other
 * methods delete, read, count or update those records by node id. The change stream is handed back
 * as it comes from the DAO.
 */
package com.evsatro.sdk.files.internal.repository.download

import android.net.Uri
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import com.evsatro.sdk.files.internal.mapper.LocalNodeToDownloadFileMapper
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class DownloadRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val localNodeToDownloadFileMapper: LocalNodeToDownloadFileMapper,
) : DownloadRepository {
    /**
     * Runs on the IO dispatcher so the node lookup, the mapping and the insert all happen off the
     * caller's thread, in that order.
     */
    override suspend fun createDownloadEntities(
        nodeIds: List<String>,
        folderUri: Uri,
        removeAfterComplete: Boolean,
        priority: FileDownloadEntity.Priority,
        downloadType: FileDownloadEntity.DownloadType,
    ): Unit = withContext(ioDispatcher) {
        database.localNodeDao().getNodesByIds(nodeIds)
            .map { nodeEntity ->
                (localNodeToDownloadFileMapper.map(nodeEntity) as FileDownloadEntity)
                    .apply {
                        // The folder is kept as the Uri's string form, so readers must parse it
                        // back into a Uri.
                        this.folderUri = folderUri.toString()
                        this.removeAfterComplete = removeAfterComplete
                        this.priority = priority
                        this.downloadType = downloadType
                    }
            }.also { downloadEntities ->
                database.fileDownloadDao().insertDownloads(downloadEntities)
            }
    }

    /**
     * The node ids are passed straight in as download ids, so downloads are keyed by the same id
     * as their node.
     */
    override suspend fun deleteDownloadsByNodeIds(nodeIds: List<String>) = withContext(ioDispatcher) {
        database.fileDownloadDao().deleteDownloadsByIds(nodeIds)
    }

    override suspend fun deleteDownloadByNodeId(nodeId: String) = withContext(ioDispatcher) {
        database.fileDownloadDao().deleteDownloadById(nodeId)
    }

    override suspend fun deleteAllDownloads() = withContext(ioDispatcher) {
        database.fileDownloadDao().deleteAll()
    }

    override suspend fun getDownloadByNodeId(nodeId: String): FileDownloadEntity? {
        return withContext(ioDispatcher) {
            database.fileDownloadDao().getDownloadByNodeId(nodeId)
        }
    }

    override suspend fun getDownloadsByStates(states: List<FileDownloadEntity.DownloadStatus>): List<FileDownloadEntity> {
        return withContext(ioDispatcher) {
            database.fileDownloadDao().getDownloadsByStates(states)
        }
    }

    override suspend fun getDownloadingItemsCount(): Int {
        return withContext(ioDispatcher) {
            database.fileDownloadDao().getDownloadingFilesCount()
        }
    }

    override suspend fun getAllDownloadFiles(): List<FileDownloadEntity> {
        return withContext(ioDispatcher) {
            database.fileDownloadDao().getAllDownloadingFiles()
        }
    }

    /**
     * There is no dispatcher switch here, so the caller's collection context decides where the
     * flow runs.
     */
    override suspend fun getDownloadStateChangesAsFlow(downloadIds: List<String>): Flow<List<FileDownloadEntity>> =
        database.fileDownloadDao().getDownloadsByIdsAsFlow(downloadIds)

    override suspend fun updateProgress(
        nodeId: String,
        progress: Int,
    ) = withContext(ioDispatcher) {
        // The progress value is written exactly as given, with no range check in this method.
        database.fileDownloadDao().updateProgressByNodeId(nodeId, progress)
    }

    override suspend fun updateDownloadStatus(
        status: FileDownloadEntity.DownloadStatus,
        nodeId: String,
    ) = withContext(ioDispatcher) {
            database.fileDownloadDao().updateDownloadStatusByNodeId(status, nodeId)
    }

    override suspend fun isNeedToRemove(nodeId: String): Boolean {
        return withContext(ioDispatcher) {
            // Consider removing file after download by default.
            database.fileDownloadDao().getDownloadByNodeId(nodeId)?.removeAfterComplete ?: true
        }
    }
}
