/*
 * Holds the media ids that uploaded, those that did not, and the interrupting factors.
 */
package com.evsatro.sdk.photos.upload.data

data class UploadResult(
    val uploadedMediaIds: Set<Long>,
    val notUploadedMediaIds: Set<Long>,
    val interruptedUploadFactors: Set<UploadFactor>
)
