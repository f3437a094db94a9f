/*
 * Finished download targets given as local file path strings.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

data class DownloadedPaths(
    val pathList: List<String>,
) : DownloadedTargets()
