/*
 * Routes each cache status to UI actions: finished caches go to an audio listener or are opened or
 * shared, errors reach a callback and handleError, and progress shows a dialog.
 */
package com.evsatro.evsatro.ui

import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.R
import com.evsatro.evsatro.ui.files.utils.FilesHelper
import com.evsatro.evsatro.ui.utils.isAlive
import com.evsatro.sdk.files.data.CacheType
import com.evsatro.sdk.files.usecase.FileCacheUseCase.CacheStatus
import java.io.File
import sharing.FileSharer

@Suppress("NOTHING_TO_INLINE")
internal inline fun NavActivity.handleCacheStatus(status: CacheStatus) = when {
    // Checked first, so UNSPECIFIC statuses are ignored even when they are Done or Error.
    status.cacheType == CacheType.UNSPECIFIC -> Unit
    // With an audio listener set, it alone gets the paths and type, and the dialog stays open.
    status is CacheStatus.Done -> if (FilesHelper.audioListener != null) {
        FilesHelper.audioListener?.invoke(status.filePaths, status.cacheType)
    } else {
        DialogHelper.dismissCurrentDialog()
        when (status.cacheType) {
            // Opens only the first path; first() throws on an empty list.
            CacheType.OPEN_WITH -> openFile(status.filePaths.first())
            CacheType.EXPORT -> {
                // Adds every cached file held in operationsMap, skipping entries whose cached path
                // is null.
                val paths = status.filePaths.map { File(it) } + AppHelpers.operationsMap
                    .values.map { it.cachedFilePath?.let { File(it) } }.filterNotNull()
                FileSharer.shareFiles(paths)
            }

            else -> Unit
        }
    }

    status is CacheStatus.Error -> {
        FilesHelper.fileItemCallback?.invoke(status.throwable)
        handleError(status.throwable)
    }

    status is CacheStatus.InProgress -> {
        var message = getString(R.string.dialog_message_please_wait)
        // Only show the progress dialog when no other dialog is already on screen
        if (DialogHelper.currentDialog?.isShowing != true && isAlive()) DialogHelper.showProgressDialog(
            this,
            title = null,
            indeterminate = true,
            message = message,
            onCancel = null
        ) else null
    }

    status is CacheStatus.Idle -> Unit
    else -> Unit
}
