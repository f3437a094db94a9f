/*
 * Progress snapshot holding the total photo count, the current photo's progress and the finished
 * targets, whose count comes from whichever list the sealed subtype holds.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

data class DownloadStatus(
    val totalPhotoCount: Int,
    val currentPhotoProgress: Float,
    val downloadedTargets: DownloadedTargets,
) {
    val downloadedPhotoCount: Int
        get() = when (downloadedTargets) {
            is DownloadedPaths -> downloadedTargets.pathList.size
            is DownloadedUris -> downloadedTargets.uriList.size
        }
}
