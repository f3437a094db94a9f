/*
 * Keeps nodes available offline by storing each node's offline state and local file uri, turning
 * requests into OFFLINE download entities, and deleting local copies together with their records.
 * A sync pass compares each stored offline file with the backend by version id and by checksum,
 * then queues an upload of a new version, a fresh download, or both. After queuing work it
 * collects change flows from the node list and upload repositories and hands each emission to
 * listenDownloadStateChanges or listenUploadChanges. Re-downloading depends on running removal
 * before the new download request.
 */
package com.evsatro.sdk.files.internal.core.offline

import android.net.Uri
import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.core.download.DownloadManager
import com.evsatro.sdk.files.internal.core.upload.LoadFileException
import com.evsatro.sdk.files.internal.core.upload.UploadManager
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity
import com.evsatro.sdk.files.internal.repository.session.SessionRepository
import com.evsatro.sdk.files.internal.rest.SyncService
import com.evsatro.sdk.files.internal.rest.dto.NodeDto
import com.evsatro.sdk.files.internal.rest.util.throwIfCritical
import com.evsatro.sdk.files.internal.usecase.repo.DownloadRepository
import com.evsatro.sdk.files.internal.usecase.repo.NodeListRepository
import com.evsatro.sdk.files.internal.usecase.repo.OfflineInfoRepository
import com.evsatro.sdk.files.internal.usecase.repo.UploadRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * syncService is a dagger Lazy, so the service is only created when a sync first reaches the get()
 * call.
 */
internal class OfflineFilesManagerImpl @Inject constructor(
    internal val downloadRepository: DownloadRepository,
    private val uploadRepository: UploadRepository,
    private val offlineInfoRepository: OfflineInfoRepository,
    private val nodeListRepository: NodeListRepository,
    private val downloadManager: DownloadManager,
    private val uploadManager: UploadManager,
    internal val sessionRepository: SessionRepository,
    internal val syncService: Lazy<SyncService>,
    internal val systemFileManager: FileSystemManager,
    internal val logger: LoggerWrapper,
) : OfflineFilesManager {

    /**
     * Returns true only when an offline record exists, it has a uri, and the file manager reports
     * that file as present. A missing record or a null uri gives false.
     */
    internal suspend fun isOfflineFileExists(nodeId: String): Boolean {
        val offlineInfoEntity = offlineInfoRepository.getOfflineInfoById(nodeId)
        return offlineInfoEntity?.fileUri?.let { systemFileManager.fileIsExist(Uri.parse(it)) } ?: false
    }

    /**
     * Collecting suspends for as long as the flow keeps emitting, so the caller does not return
     * until the flow completes.
     */
    private suspend fun listenDownloadStateChangesForNodeIds(nodeIds: List<String>) {
        nodeListRepository.getDownloadStateChangesAsFlow(nodeIds).collect {
            listenDownloadStateChanges(it)
        }
    }

    private suspend fun listenUploadChangesForNodeIds(nodeIds: List<String>) {
        uploadRepository.getUploadChangesAsFlow(nodeIds).collect {
            listenUploadChanges(it)
        }
    }

    internal suspend fun updateOfflineInfo(
        nodeId: String,
        offlineState: OfflineInfoEntity.FileOfflineState,
        localFileUri: String? = null
    ) {
        // Without a localFileUri, a state-only update keeps the fileUri already stored.
        offlineInfoRepository.insertOrUpdate(OfflineInfoEntity(
            nodeId, localFileUri ?: offlineInfoRepository.getOfflineInfoById(nodeId)?.fileUri, offlineState
        ))
    }

    /**
     * On the new-version path a null localUri skips saving, but upload jobs are still enqueued.
     * The other path wraps localUri in a list even when it is null.
     */
    private suspend fun uploadOfflineFile(nodeId: String, localUri: Uri?, parentId: String?, isNewVersion: Boolean) {
        if (isNewVersion) {
            localUri?.let {
                uploadRepository.saveNewVersionUpload(it, parentId, nodeId)
            }
        } else {
            uploadRepository.saveUploadFiles(listOf(localUri), parentId)
        }
        uploadManager.enqueueUploadJobs()
    }

    /**
     * Removal runs first, clearing the old local file and its offline record, so the following
     * move requests the file again from a clean state.
     */
    private suspend fun downloadAndUpdateLocalFiles(nodeIds: List<String>) {
        removeFilesFromOffline(nodeIds)
        moveFilesToOffline(nodeIds)
    }

    override suspend fun moveFilesToOffline(nodeIds: List<String>) {
        logger.logI(TAG, "Move ${nodeIds.size} files to offline")
        // Each id gets its own folder named after that id. When no folder uri is available, the
        // node is marked ERROR and no download entity is created for it.
        nodeIds.forEach { id ->
            val folderUri = systemFileManager.getFolderUriWithName(id)
            if (folderUri != null) {
                downloadRepository.createDownloadEntities(
                    nodeIds = listOf(id),
                    folderUri = folderUri,
                    removeAfterComplete = false,
                    downloadType = FileDownloadEntity.DownloadType.OFFLINE
                )
            } else {
                val state = OfflineInfoEntity.FileOfflineState.ERROR
                logger.logI(TAG, "Can't get folder uri for nodeId '${id}'.Offline state mar as '${state}'")
                updateOfflineInfo(nodeId = id, offlineState = state)
            }
        }
        // Enqueuing happens once, after the loop, so a single call covers every entity created in
        // this batch. Ids marked ERROR are still passed to the listener below.
        downloadManager.enqueueDownloadJobs()
        listenDownloadStateChangesForNodeIds(nodeIds)
    }

    override suspend fun checkOfflineFilesChangesAndSync() {
        withContext(Dispatchers.IO) {
            // A missing profile id throws before any record is read.
            val localProfileId = sessionRepository.profileId ?: throw IllegalStateException("UserId not set")
            val offlineInfoWithNodes = offlineInfoRepository.getAllOfflineInfoWithLocalNodes()
            if (offlineInfoWithNodes.isEmpty()) {
                logger.logI(TAG, "Offline nodes not found")
                return@withContext
            }
            // Holds only the ids that took the upload-new-version branch. Only these get their
            // upload changes listened to, after the loop ends.
            val nodeIdsForSync = mutableListOf<String>()
            logger.logI(TAG, "Found ${offlineInfoWithNodes.size} offline nodes. Trying sync with backend")
            offlineInfoWithNodes.forEach {
                try {
                    // If anything in this outer try throws a NullPointerException or
                    // LoadFileException, the outer catches only log it, and the node is not marked
                    // ERROR.
                    val localFileUri = Uri.parse(it.offlineInfoEntity.fileUri)
                    val localFileCheckSum = systemFileManager.calculateFileChecksumByUri(localFileUri)
                    // A node with no local entity is skipped by throwing deliberately into the
                    // NullPointerException catch below.
                    val localNodeEntity = it.localNodeEntity
                        ?: throw NullPointerException("LocalNodeEntity is null")
                    try {
                        val service = syncService.get()
                        // Four caught attempts wait 1, 4, 7 and 10 seconds after each failure,
                        // which is up to 22 seconds in total. A fifth attempt then runs outside
                        // the loop.
                        val retryDelays = listOf(1000L, 4000L, 7000L, 10000L)
                        // Get node from backend, waiting between failed attempts; errors of the last attempt are not caught here.
                        val remoteNodeDto: NodeDto = run {
                            for (attempt in retryDelays.indices) {
                                try {
                                    return@run service.getNode(localProfileId.toInt(), localNodeEntity.id)
                                } catch (e: Throwable) {
                                    // A failure that throwIfCritical does not rethrow falls
                                    // through to the delay and the next attempt.
                                    e.throwIfCritical()
                                }
                                delay(retryDelays[attempt])
                            }
                            service.getNode(localProfileId.toInt(), localNodeEntity.id)
                        }

                        // If both version ids are null, they count as equal.
                        val localNodeVersionId = localNodeEntity.fileInfo?.currentVersionId
                        val remoteNodeVersionId = remoteNodeDto.fileInfo?.currentVersionId
                        val isLocalVersionEquals = remoteNodeVersionId == localNodeVersionId
                        // The comparison value comes from the checksum stored in the local node
                        // entity's fileInfo, not from the DTO just fetched.
                        val remoteFileCheckSum = localNodeEntity.fileInfo?.checksum
                        val isFileEquals = localFileCheckSum == remoteFileCheckSum

                        // Cases: equal versions with a different file upload a new version.
                        // Different versions with the same file download again. Both differing
                        // means download again and then upload. Equal versions with the same
                        // checksum only log.
                        when {
                            isLocalVersionEquals && !isFileEquals -> {
                                logger.logI(
                                    TAG,
                                    "Seems like local offline file was changed. Trying to upload new version of this file. NodeId: '${localNodeEntity.id}'"
                                )
                                // This is the only branch that adds to nodeIdsForSync.
                                nodeIdsForSync.add(localNodeEntity.id)
                                uploadOfflineFile(localNodeEntity.id, localFileUri, remoteNodeDto.parentId, true)
                            }

                            !isLocalVersionEquals && isFileEquals -> {
                                logger.logI(
                                    TAG,
                                    "Seems like backend file was changed. Trying to update local offline file. NodeId: '${localNodeEntity.id}'"
                                )
                                downloadAndUpdateLocalFiles(listOf(localNodeEntity.id))
                            }

                            !isLocalVersionEquals && !isFileEquals -> {
                                logger.logI(
                                    TAG,
                                    "Seems like backend file and local offline file was changed. Trying to update local offline file and upload new version of file. NodeId: '${localNodeEntity.id}'"
                                )
                                downloadAndUpdateLocalFiles(listOf(localNodeEntity.id))
                                // The upload is requested as a plain upload with a null uri, after
                                // the local copy has been removed and requested again.
                                uploadOfflineFile(localNodeEntity.id, null, remoteNodeDto.parentId, false)
                            }

                            else -> {
                                logger.logI(TAG, "No changes found in offline file with id '${localNodeEntity.id}'")
                            }
                        }
                    } catch (e: Throwable) {
                        // When this block runs, the node is marked ERROR and keeps its existing
                        // file uri.
                        e.throwIfCritical {
                            updateOfflineInfo(
                                localNodeEntity.id,
                                OfflineInfoEntity.FileOfflineState.ERROR,
                                localFileUri.toString()
                            )
                        }
                        // The error is logged whether or not the ERROR update ran.
                        logger.logE(TAG, "Error while sync offline files: $e")
                    }
                } catch (e: NullPointerException) {
                    logger.logI(TAG, "Catch exception while trying sync offline node with: $e")
                } catch (e: LoadFileException) {
                    logger.logI(TAG, "Catch exception while trying sync offline node: $e")
                }
            }
            // This runs after every node has been processed, and it suspends until the upload flow
            // completes.
            if (nodeIdsForSync.isNotEmpty()) {
                listenUploadChangesForNodeIds(nodeIdsForSync)
            }
        }
    }


    /**
     * Each pair is read as a node id followed by a file uri. Every pair is marked AVAILABLE with
     * its uri as given, and an empty list writes nothing.
     */
    override suspend fun migrateFromOldOffline(list: List<Pair<String, String>>) {
        withContext(Dispatchers.IO) {
            list.forEach { (nodeId, fileUri) ->
                updateOfflineInfo(nodeId, OfflineInfoEntity.FileOfflineState.AVAILABLE, fileUri)
            }
        }
    }

    /**
     * Files are deleted only for records that hold a uri. Ids with no record or no uri are skipped
     * here, yet records are deleted for every id passed in.
     */
    override suspend fun removeFilesFromOffline(nodeIds: List<String>) {
        logger.logI(TAG, "Removing offline files count: ${nodeIds.size}")

        val offlineInfoList = offlineInfoRepository.getOfflineInfoByIds(nodeIds)
        systemFileManager.deleteFilesByUris(offlineInfoList.mapNotNull { it.fileUri?.let { uri -> Uri.parse(uri) } })

        offlineInfoRepository.deleteOfflineInfoByIds(nodeIds)
    }

    /**
     * Unlike removeFilesFromOffline, this deletes the local files but leaves every offline info
     * record in place.
     */
    override suspend fun removeAllOfflineFiles() {
        val offlineInfo = offlineInfoRepository.getAllOffline()
        systemFileManager.deleteFilesByUris(offlineInfo.mapNotNull { it.fileUri?.let { uri -> Uri.parse(uri) } })
    }

    companion object {
        /**
         * Tag used for every log line written by this manager.
         */
        private const val TAG = "OfflineMgr"
    }
}
