/*
 * Collects the ids of the given photos and waits until the uploader has force-uploaded them. Any
 * failure is reported, not thrown.
 */
package com.evsatro.evsatro.ui.photos.utils

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.upload.forcedUploadAndAwait

internal suspend fun forceUpload(items: Set<PhotoItem>) {
    try {
        // Photos that share an id collapse to a single entry.
        val set = mutableSetOf<Long>()
        items.forEach {
            set.add(it.id)
        }
        App.photoManager.getUploader().forcedUploadAndAwait(set)
    } catch (e: Throwable) {
        AppHelpers.onOperationFailed(e, "Force uploading")
    }
}
