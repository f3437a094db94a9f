/*
 * Groups backend photos and local files that share one checksum and size.
 */
package com.evsatro.sdk.cleaner.impl.data

internal data class MediaNodeDto(
    val primaryKey: Long,
    val mediaType: MediaType,
    val checksum: String,
    val size: Long,
    var backendPhotos: List<BackendPhotoDto>,
    var localFiles: List<LocalMediaFileDto>,
)
