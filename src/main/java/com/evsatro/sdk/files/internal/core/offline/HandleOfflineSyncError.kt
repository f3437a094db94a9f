/*
 * Handles a failed offline sync by deleting the local copy when the backend answers 404, then
 * logging the error.
 */
package com.evsatro.sdk.files.internal.core.offline

import android.net.Uri
import com.evsatro.sdk.files.internal.data.entity.LocalNodeEntity
import java.net.HttpURLConnection
import retrofit2.HttpException

internal suspend fun OfflineFilesManagerImpl.handleOfflineSyncError(
    localNodeEntity: LocalNodeEntity,
    localFileUri: Uri,
    e: Throwable,
) {
    if (e is HttpException && e.code() == HttpURLConnection.HTTP_NOT_FOUND) {
        logger.logI("OfflineMgr", "Seems like node was deleted from backend. Removing local offline file. NodeId: '${localNodeEntity.id}'")
        systemFileManager.deleteFileByUri(localFileUri)
    }
    // Logged for every failure, including the 404 case after the local file has been removed.
    logger.logE("OfflineMgr", "Critical exception!", e)
}
