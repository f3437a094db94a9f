/*
 * Holds one media item's extracted capture time, size, location, types and optional motion-video
 * length.
 */
package com.evsatro.sdk.photos.impl.media.local.meta

data class MediaMetadata(
    val createdAt: Long,
    val width: Int,
    val height: Int,
    val motionVideoLength: Long?,
    val latitude: Double,
    val longitude: Double,
    val mediaType: String,
    val mimeType: String,
)
