/*
 * One queued download of a node into a folder URI. Status, progress, priority and other mutable
 * fields are updated in place as the transfer runs. New entries start PENDING at NORMAL priority
 * with zero progress.
 */
package com.evsatro.sdk.files.internal.data.entity

data class FileDownloadEntity(
    val nodeId: String,
    val name: String?,
    var folderUri: String,
    var takenAt: Long = 0,
    var modifiedAt: Long = 0,
    var downloadStatus: DownloadStatus = DownloadStatus.PENDING,
    var isNeedScan: Boolean = false,
    var removeAfterComplete: Boolean = true,
    var priority: Priority = Priority.NORMAL,
    var progress: Int = 0,
    var downloadType: DownloadType = DownloadType.DOWNLOAD,
) {
    enum class DownloadStatus {
        PENDING, DOWNLOADING, INTERRUPTED, DONE, ERROR
    }

    enum class Priority {
        NORMAL, HIGH
    }

    enum class DownloadType {
        /**
         * Separates the three cache purposes and offline copies from a plain DOWNLOAD.
         */
        CACHE_UNSPECIFIC, CACHE_OPEN_WITH, CACHE_EXPORT, OFFLINE, DOWNLOAD
    }
}
