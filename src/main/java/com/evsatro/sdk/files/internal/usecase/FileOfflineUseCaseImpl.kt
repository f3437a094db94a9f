/*
 * Exposes offline-file operations, each run with withContext on the context from
 * CoroutineScopeManager and handed to OfflineFilesManager. Each caller suspends until the manager
 * call finishes, whatever the caller's own dispatcher. Adding files sets the download notification
 * info before it moves them, so the info is already there when the move starts.
 */
package com.evsatro.sdk.files.internal.usecase

import com.evsatro.sdk.files.data.NotificationInfo
import com.evsatro.sdk.files.internal.core.coroutinescope.CoroutineScopeManager
import com.evsatro.sdk.files.internal.core.notifications.NotificationsProvider
import com.evsatro.sdk.files.internal.core.offline.OfflineFilesManager
import com.evsatro.sdk.files.internal.di.FilesScope
import com.evsatro.sdk.files.usecase.FileOfflineUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

@FilesScope
class FileOfflineUseCaseImpl @Inject constructor(
    private val offlineFilesManager: OfflineFilesManager,
    private val notificationsProvider: NotificationsProvider,
    private val scopeManager: CoroutineScopeManager,
) : FileOfflineUseCase {

    override suspend fun addFilesToOffline(fileItemIds: List<String>, notificationInfo: NotificationInfo) {
        withContext(scopeManager.context) {
            // This replaces any download notification info the provider already holds, through the
            // same setter that FileDownloadUseCaseImpl.setNotificationInfo calls.
            notificationsProvider.setDownloadNotificationInfo(notificationInfo)
            offlineFilesManager.moveFilesToOffline(fileItemIds)
        }
    }

    override suspend fun removeFilesFromOffline(fileItemIds: List<String>) {
        withContext(scopeManager.context) {
            offlineFilesManager.removeFilesFromOffline(fileItemIds)
        }
    }

    override suspend fun synchronizeFileChanges() {
        withContext(scopeManager.context) {
            offlineFilesManager.checkOfflineFilesChangesAndSync()
        }
    }

    /**
     * Each pair goes to the manager unchanged, and the manager decides what its two strings mean.
     */
    override suspend fun migrateFromOldOfflineVersion(offlinePathPairs: List<Pair<String, String>>) {
        withContext(scopeManager.context) {
            offlineFilesManager.migrateFromOldOffline(offlinePathPairs)
        }
    }
}
