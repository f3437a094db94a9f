package com.evsatro.sdk.photos.impl.media.local.mediastore

import com.evsatro.sdk.photos.features.timeline.data.PhotoItem

/**
 * One MediaStore row. takenAt, addedAt and modifiedAt are in milliseconds as far as MediaStore
 * reports them so; MediaAttributesCorrector repairs the ones given in seconds.
 */
internal data class MediaStoreItem(
    val id: Long,
    val idBucket: String,
    val filePath: String,
    val mediaType: PhotoItem.MediaType,
    val mimeType: String,
    val width: Int,
    val height: Int,
    val fileSize: Long,
    val takenAt: Long,
    val addedAt: Long,
    val modifiedAt: Long,
)
