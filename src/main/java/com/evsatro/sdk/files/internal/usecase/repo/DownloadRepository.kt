/*
 * Declares the suspend contract for stored download records keyed by node ID: batch creation into
 * a folder, lookups by node, status list or in full, progress and status updates, and single,
 * batch or full deletion; getDownloadStateChangesAsFlow returns a Flow of the records for the
 * given nodes.
 */
package com.evsatro.sdk.files.internal.usecase.repo

import android.net.Uri
import com.evsatro.sdk.files.internal.data.entity.FileDownloadEntity
import kotlinx.coroutines.flow.Flow

interface DownloadRepository {
    suspend fun getDownloadingItemsCount(): Int
    suspend fun getAllDownloadFiles(): List<FileDownloadEntity>
    suspend fun updateProgress(nodeId: String, progress: Int)
    suspend fun updateDownloadStatus(status: FileDownloadEntity.DownloadStatus, nodeId: String)
    suspend fun getDownloadByNodeId(nodeId: String): FileDownloadEntity?
    suspend fun getDownloadsByStates(
        states: List<FileDownloadEntity.DownloadStatus>
    ): List<FileDownloadEntity>

    suspend fun deleteDownloadByNodeId(nodeId: String)

    suspend fun deleteDownloadsByNodeIds(nodeIds: List<String>)
    suspend fun deleteAllDownloads()
    suspend fun isNeedToRemove(nodeId: String): Boolean
    /**
     * removeAfterComplete defaults to true and priority to NORMAL, but downloadType has no
     * default, so every caller must pass it.
     */
    suspend fun createDownloadEntities(
        nodeIds: List<String>,
        folderUri: Uri,
        removeAfterComplete: Boolean = true,
        priority: FileDownloadEntity.Priority = FileDownloadEntity.Priority.NORMAL,
        downloadType: FileDownloadEntity.DownloadType
    )

    suspend fun getDownloadStateChangesAsFlow(nodeIds: List<String>): Flow<List<FileDownloadEntity>>
}
