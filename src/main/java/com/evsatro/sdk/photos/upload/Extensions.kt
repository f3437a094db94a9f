/*
 * Adds shorthand helpers over the uploader API: a forced upload that suspends until its result is
 * ready, and queue checks derived from each uploader's video and photo counts.
 */
package com.evsatro.sdk.photos.upload

import com.evsatro.sdk.photos.upload.data.UploadResult
import com.evsatro.sdk.photos.upload.data.UploadStatus
import com.evsatro.sdk.photos.upload.data.UploaderStatus
import com.evsatro.sdk.photos.upload.data.UploaderType

suspend fun Uploader.forcedUploadAndAwait(mediaIds: Set<Long>): UploadResult {
    return uploadMediaAndAwait(UploaderType.FORCED, mediaIds)
}


val UploaderStatus.anyMediaInQueue: Boolean
    get() = inQueueMediaCount > 0

val UploaderStatus.inQueueMediaCount: Int
    get() = inQueueVideoCount + inQueuePhotoCount

/**
 * Combines only the auto and forced uploaders. The family uploader's queue is left out here and in
 * anyMediaInQueue.
 */
val UploadStatus.isNoOneMediaInQueue: Boolean
    get() = autoUploaderStatus.isNoOneMediaInQueue && forcedUploaderStatus.isNoOneMediaInQueue

val UploadStatus.anyMediaInQueue: Boolean
    get() = autoUploaderStatus.anyMediaInQueue || forcedUploaderStatus.anyMediaInQueue

val UploaderStatus.isNoOneMediaInQueue: Boolean
    get() = !anyMediaInQueue
