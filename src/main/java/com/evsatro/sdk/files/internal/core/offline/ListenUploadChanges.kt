/*
 * Recomputes the offline state of each node with an upload from its upload status. For pending,
 * done, interrupted or failed uploads, the state depends only on whether an offline file exists
 * for the node: AVAILABLE if it does, NOT_AVAILABLE otherwise. An active upload marks the node
 * UPLOADING, and any other status leaves it unchanged.
 */
package com.evsatro.sdk.files.internal.core.offline

import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity
import com.evsatro.sdk.files.internal.data.entity.FileUploadEntity.UploadStatus
import com.evsatro.sdk.files.internal.data.entity.OfflineInfoEntity.FileOfflineState

internal suspend fun OfflineFilesManagerImpl.listenUploadChanges(states: List<FileUploadEntity>) {
    states.forEach { upload ->
        when (upload.uploadStatus) {
            UploadStatus.PENDING,
            UploadStatus.DONE,
            UploadStatus.INTERRUPTED,
            UploadStatus.ERROR,
            -> {
                // The upload outcome itself is not used here; only the presence of the local file
                // decides the state.
                if (isOfflineFileExists(nodeId = upload.nodeId)) {
                    val offlineState = FileOfflineState.AVAILABLE
                    logger.logI("OfflineMgr", "Uploading offline file is exists. Offline state mark as '$offlineState'")
                    updateOfflineInfo(nodeId = upload.nodeId, offlineState = offlineState)
                } else {
                    val offlineState = FileOfflineState.NOT_AVAILABLE
                    logger.logI("OfflineMgr", "Uploading offline file is not exists. Offline state mark as '$offlineState'")
                    updateOfflineInfo(nodeId = upload.nodeId, offlineState = offlineState)
                }
            }
            UploadStatus.UPLOADING -> {
                val offlineState = FileOfflineState.NOT_AVAILABLE
                logger.logI("OfflineMgr", "Start offline uploading. Offline state mark as '$offlineState'")
                // Stores UPLOADING, not the offlineState value that the log line above prints.
                updateOfflineInfo(
                    nodeId = upload.nodeId,
                    offlineState = FileOfflineState.UPLOADING,
                )
            }
            else -> Unit
        }
    }
}
