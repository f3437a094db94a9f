/*
 * Turns per-photo download status reports into one running total that is posted as progress for
 * the FolderItemsImported operation. The count, last per-photo value and total live in Ref holders
 * passed in, so they persist across calls and are visible to whoever created them.
 */
package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.FolderItemsImported
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.sdk.photos.features.timeline.operations.download.DownloadStatus
import kotlin.jvm.internal.Ref

class DownloadToPhoneProgressHandler(
    private val operation: FolderItemsImported,
    private val scale: Float,
    private val downloadedCount: Ref.IntRef,
    private val previousProgress: Ref.FloatRef,
    private val totalProgress: Ref.FloatRef,
) : (DownloadStatus) -> Unit {
    override fun invoke(status: DownloadStatus) {
        // A new photo has started, so its own progress counts from zero again
        if (status.downloadedPhotoCount != downloadedCount.element) {
            downloadedCount.element = status.downloadedPhotoCount
            previousProgress.element = 0f
        }
        // Example: scale 0.5 with progress 0.2 then 0.6 gives 10 then 30.
        val currentProgress = status.currentPhotoProgress * (100 * scale)
        // Adds only the change since the last report for this photo; continuing the example, 10
        // then 20, so the total grows by 30 rather than 40.
        totalProgress.element += currentProgress - previousProgress.element
        previousProgress.element = currentProgress
        PhotosBlockingOperationHandler.postProgress(operation, totalProgress.element)
        AppUtils.logInfo(
            "PhotosBlockingOperationHandler",
            "downloading ${status.downloadedPhotoCount}/${status.totalPhotoCount} progress=${status.currentPhotoProgress}",
            null,
        )
    }
}
