/*
 * Plain data holder for one media file's metadata, not a Room entity; every field except autoId
 * has a default.
 */
package com.evsatro.sdk.photos.impl.database.entities.media

data class PhotoAttributeEntity(
    var autoId: Long,
    var fileId: Long = 0,
    var filePath: String? = null,
    var fileLocalId: Long? = null,
    var mediaType: String = "",
    var mimeType: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var size: Long = 0L,
    var checksum: String = "",
    var motionPhotoFullChecksum: String? = null,
    var motionVideoLength: Int = -1,
    var isBucketEnabled: Boolean = true
) {

    /**
     * The mediaType field does not use this enum; it stays a free String.
     */
    enum class MediaType {
        PHOTO, VIDEO
    }

}
