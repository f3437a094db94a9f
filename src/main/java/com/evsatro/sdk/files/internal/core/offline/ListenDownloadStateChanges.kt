/*
 * Maps each node's download status onto its offline state through updateOfflineInfo, one node at a
 * time in list order. PENDING, DOWNLOADING and ERROR map to the matching offline state, and
 * INTERRUPTED maps to NOT_AVAILABLE. DONE is checked against the file system. The downloaded file
 * is looked up in the download folder. Only when it is found is the node marked AVAILABLE with
 * that file's URI and its download record removed; otherwise the node is marked NOT_AVAILABLE.
 */
package com.evsatro.sdk.files.internal.core.offline

import android.net.Uri
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity.DownloadStatus
import com.evsatro.sdk.files.internal.data.entity.LocalNodeWithDownload
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity.FileOfflineState

internal suspend fun OfflineFilesManagerImpl.listenDownloadStateChanges(states: List<LocalNodeWithDownload>) {
    // Nodes with no download record, or with a status not listed below, fall to the else branch
    // and keep their offline state.
    states.forEach { local ->
        when (local.downloadEntity?.downloadStatus) {
            DownloadStatus.PENDING -> {
                val offlineState = FileOfflineState.PENDING
                updateOfflineInfo(nodeId = local.localNodeEntity.id, offlineState = offlineState)
            }
            DownloadStatus.DONE -> {
                val offlineState = FileOfflineState.AVAILABLE
                logger.logI("OfflineMgr", "Offline download is complete. Offline state mark as '$offlineState'")
                val nodeId = local.localNodeEntity.id
                // The !! is reached only after the when matched DONE, and that match needs a
                // non-null download entity.
                val fileUri = Uri.parse(local.downloadEntity!!.folderUri)
                val offlineFile = systemFileManager.getFileFromDirectoryUri(fileUri)
                if (offlineFile != null) {
                    updateOfflineInfo(
                        nodeId = nodeId,
                        offlineState = offlineState,
                        localFileUri = offlineFile.toString(),
                    )
                    // Deleted only after the offline info stores the file URI; if the update
                    // throws, the download record stays.
                    downloadRepository.deleteDownloadByNodeId(nodeId = nodeId)
                } else {
                    // When no file is found in the folder, the download record is kept and the
                    // node is marked NOT_AVAILABLE without a URI.
                    val offlineState = FileOfflineState.NOT_AVAILABLE
                    logger.logI("OfflineMgr", "Something wrong. Downloaded offline file not found. Offline state mark as '$offlineState' for nodeId = '$nodeId'")
                    updateOfflineInfo(nodeId = local.localNodeEntity.id, offlineState = offlineState)
                }
            }
            DownloadStatus.DOWNLOADING -> {
                val offlineState = FileOfflineState.DOWNLOADING
                logger.logI("OfflineMgr", "Start offline downloading. Offline state mark as '$offlineState'")
                updateOfflineInfo(
                    nodeId = local.localNodeEntity.id,
                    offlineState = offlineState,
                )
            }
            DownloadStatus.ERROR -> {
                val offlineState = FileOfflineState.ERROR
                logger.logI("OfflineMgr", "Error offline downloading. Offline state mark as '$offlineState'")
                updateOfflineInfo(
                    nodeId = local.localNodeEntity.id,
                    offlineState = offlineState,
                )
            }
            DownloadStatus.INTERRUPTED -> {
                // Unlike ERROR, an interrupted download maps to NOT_AVAILABLE.
                val offlineState = FileOfflineState.NOT_AVAILABLE
                logger.logI("OfflineMgr", "Offline download was interrupted. Offline state mark as '$offlineState'")
                updateOfflineInfo(
                    nodeId = local.localNodeEntity.id,
                    offlineState = offlineState,
                )
            }
            else -> Unit
        }
    }
}
