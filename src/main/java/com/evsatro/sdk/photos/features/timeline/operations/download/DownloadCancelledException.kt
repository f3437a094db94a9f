package com.evsatro.sdk.photos.features.timeline.operations.download

/**
 * Thrown while a file is being downloaded once the operation or the current file is cancelled, so
 * the download of that file stops and its partly written destination is removed.
 */
internal class DownloadCancelledException : Exception("Download cancelled")
