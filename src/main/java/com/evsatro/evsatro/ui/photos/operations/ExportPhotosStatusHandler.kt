package com.evsatro.evsatro.ui.photos.operations

import app.photos.action.TimelineItemsSelected
import com.evsatro.sdk.photos.features.timeline.operations.download.DownloadStatus
import com.evsatro.sdk.photos.features.timeline.operations.download.DownloadedPaths
import com.evsatro.sdk.photos.features.timeline.operations.download.OperationDownloadPhotos
import app.support2.OneShotValue
import app.support2.Success

class ExportPhotosStatusHandler(
    private val paths: MutableList<String>,
    private val operation: TimelineItemsSelected,
    private val photos: OperationDownloadPhotos,
) : (DownloadStatus) -> Unit {
    override fun invoke(status: DownloadStatus) {
        // Clearing first means the list holds only the paths from the latest status, never an
        // accumulation across reports.
        paths.clear()
        // This cast throws ClassCastException if downloadedTargets is any other type.
        val result = status.downloadedTargets as DownloadedPaths
        paths += result.pathList
        val id = photos.id
        // Sets value and label and posts state directly rather than through postSuccess, so the
        // Success carries the DownloadStatus itself.
        PhotosBlockingOperationHandler.value = operation
        PhotosBlockingOperationHandler.label = id
        PhotosBlockingOperationHandler.state.postValue(OneShotValue(Success(operation, status)))
    }
}
