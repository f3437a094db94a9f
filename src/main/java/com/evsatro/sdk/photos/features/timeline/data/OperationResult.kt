/*
 * Outcome of a batch photo operation: a status code, a processed count and the ids that succeeded.
 */
package com.evsatro.sdk.photos.features.timeline.data

import androidx.annotation.Keep

@Keep
data class OperationResult(
    val code: Code,
    val numProcessedPhotos: Int,
    val successfulPhotoItemIds: List<String>,
) {

    @Keep
    enum class Code {
        SUCCESS, LOW_CLOUD_STORAGE, ANOTHER_ERROR
    }

    companion object {
        /**
         * Returns SUCCESS with zero processed photos and an empty id list.
         */
        fun default() = OperationResult(
            Code.SUCCESS, numProcessedPhotos = 0, successfulPhotoItemIds = listOf()
        )
    }
}
