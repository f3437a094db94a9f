/*
 * Stores and reads file upload records in a Room database. Most calls run on the injected IO
 * dispatcher. Saving new uploads turns each Uri into an upload record through the mapper and gives
 * it a reserved node id. It then writes a matching local node row and an upload row in one
 * transaction. The other methods read, delete or update upload rows by node id, status or work id,
 * and one updates a local node row.
 */
package com.evsatro.sdk.files.internal.repository.upload

import android.net.Uri
import androidx.room.withTransaction
import com.evsatro.sdk.files.internal.core.operation.ReservedIdProvider
import com.evsatro.sdk.files.internal.data.db.FileDatabase
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import com.evsatro.sdk.files.internal.mapper.UriToFileUploadMapper
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class UploadRepositoryImpl @Inject constructor(
    private val database: FileDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val reservedIdProvider: ReservedIdProvider,
    private val nodeListRepository: NodeListRepository,
    private val uriToFileUploadMapper: UriToFileUploadMapper,
) : UploadRepository {

    override suspend fun getAllUploadEntities(): List<FileUploadEntity> =
        withContext(ioDispatcher) {
            database.fileUploadDao().getAllUploadingFiles()
        }

    override suspend fun getUploadingItemsCount(): Int =
        withContext(ioDispatcher) {
            database.fileUploadDao().getUploadingFilesCount()
        }

    override suspend fun getUploadsByStates(
        states: List<FileUploadEntity.UploadStatus>
    ): List<FileUploadEntity> = withContext(ioDispatcher) {
        database.fileUploadDao().getUploadsByStates(states)
    }

    /**
     * Marks the mapped record as a new version of the existing nodeId and sends it to the DAO's
     * update call rather than an insert. No local node row is written here.
     */
    override suspend fun saveNewVersionUpload(uri: Uri, parentId: String, nodeId: String) =
        withContext(ioDispatcher) {
            val up = uriToFileUploadMapper.map(uri)
            up.parentId = parentId
            up.nodeId = nodeId
            up.isNewFileVersion = true
            database.fileUploadDao().updateUpload(up)
        }

    override suspend fun saveUploadFiles(uris: List<Uri>, parentId: String) =
        withContext(ioDispatcher) {
            // An empty parentId skips the lookup, so parentNode is null and the upload counts as
            // the user's own file.
            val parentNode =
                if (parentId.isNotEmpty()) nodeListRepository.getNodeById(parentId) else null
            val shareId = parentNode?.shareId
            // When the parent sits directly under the shared-with-me root, the upload rows get an
            // empty parentId. The local node rows still get the real parentId. For parentId "p1"
            // under that root, the upload has parentId "" and the node has "p1".
            val isParentIsSharedWithMeRoot = parentNode?.parentId == "shared_with_me_root_id"
            // Own file when there is no parent or the parent's shareId is null or empty. The same
            // shareId is passed to every node row.
            val isMyOwnFile = parentNode == null || shareId.isNullOrEmpty()
            // Null uris are skipped
            val uploads = uris.mapNotNull { uri ->
                uri?.let {
                    uriToFileUploadMapper.map(it).also { up ->
                        up.parentId = if (isParentIsSharedWithMeRoot) "" else parentId
                        // A fresh reserved id per Uri becomes the key shared by the node row and
                        // the upload row built from it.
                        up.nodeId = reservedIdProvider.provideId()
                    }
                }
            }
            // Both inserts run in one transaction, so a failure in either leaves neither table
            // changed.
            database.withTransaction {
                database.localNodeDao().insertNodes(
                    uploads.map { up ->
                        up.mapToLocalNode(isMyOwnFile, shareId).copy(
                            parentId = if (isParentIsSharedWithMeRoot) parentId else up.parentId
                        )
                    }
                )
                database.fileUploadDao().insertUploads(uploads)
            }
        }

    override suspend fun getUploadById(nodeId: String): FileUploadEntity? =
        withContext(ioDispatcher) {
            database.fileUploadDao().getUploadById(nodeId)
        }

    override suspend fun deleteUploadById(nodeId: String) =
        withContext(ioDispatcher) {
            database.fileUploadDao().deleteUploadById(nodeId)
        }

    override suspend fun deleteAllNotCompletedUploads() =
        withContext(ioDispatcher) {
            database.fileUploadDao().deleteAllNotCompleted()
        }

    override suspend fun updateUploadStatus(status: FileUploadEntity.UploadStatus, nodeId: String) =
        withContext(ioDispatcher) {
            database.fileUploadDao().updateUploadStatusById(status, nodeId)
        }

    override suspend fun setWorkId(nodeId: String, workId: String) =
        withContext(ioDispatcher) {
            database.fileUploadDao().setWorkIdByUploadId(nodeId, workId)
        }

    /**
     * Runs on the caller's context, not on ioDispatcher.
     */
    override suspend fun updateProgress(nodeId: String, progress: Int) {
        database.fileUploadDao().updateProgressByUploadId(nodeId, progress)
    }

    /**
     * withContext covers only creating the Flow. Its lists arrive later, whenever a collector
     * collects it.
     */
    override suspend fun getUploadChangesAsFlow(
        nodeIds: List<String>
    ): Flow<List<FileUploadEntity>> = withContext(ioDispatcher) {
        database.fileUploadDao().getActiveUploadsByIdsAsFlow(nodeIds)
    }

    /**
     * Also runs on the caller's context.
     */
    override suspend fun deleteUploadsByIds(nodeIds: List<String>) {
        database.fileUploadDao().deleteUploadsByIds(nodeIds)
    }

    override suspend fun updateNode(node: LocalNodeEntity) = withContext(ioDispatcher) {
        database.localNodeDao().updateNode(node)
    }
}
