/*
 * Describes one media upload: a profile id, a seed, the primary Media and a list of extensions,
 * each pairing an ExtensionType with its own Media.
 */
package com.evsatro.sdk.core.network.services.photos.data

data class MediaUploadMeta(
    val profileId: String,
    val seed: Long,
    val media: Media,
    val extensions: List<Extension>,
) {
    /**
     * Coordinates defaults to null, so a Media can be built without location data.
     */
    data class Media(
        val takenAt: Long,
        val modifiedAt: Long,
        val uri: String,
        val outputFileName: String,
        val contentType: String,
        val contentOffset: Long,
        val contentLength: Long,
        val contentChecksum: String,
        val coordinates: Coordinates? = null,
    )

    data class Coordinates(
        val latitude: Double,
        val longitude: Double,
    )

    data class Extension(
        val type: ExtensionType,
        val media: Media,
    )

    /**
     * Each constant carries a lowercase string value that is separate from its Kotlin name.
     */
    enum class ExtensionType(val value: String) {
        LivePhoto("live_photo"),
        Filters("filters"),
        Original("original"),
        LivePhotoOriginal("live_photo_original"),
        ;
    }
}
