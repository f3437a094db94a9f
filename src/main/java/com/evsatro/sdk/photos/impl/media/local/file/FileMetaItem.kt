/*
 * Models per-file metadata: either plain media with an optional location and a whole-file
 * checksum, or a motion item that also splits the file.
 */
package com.evsatro.sdk.photos.impl.media.local.file

internal sealed class FileMetaItem {
    data class MediaMetaItem(
        val geo: GeoMeta?,
        val fileChecksum: String
    ) : FileMetaItem()

    data class MotionMetaItem(
        val geo: GeoMeta?,
        val fileChecksum: String,
        val nestedPhoto: NestedItem,
        val nestedVideo: NestedItem,
    ) : FileMetaItem()

    data class GeoMeta(
        val longitude: Double,
        val latitude: Double,
    )

    /**
     * A byte range inside the file, with its own checksum.
     */
    data class NestedItem(
        val offset: Long,
        val length: Long,
        val checksum: String,
    )
}
