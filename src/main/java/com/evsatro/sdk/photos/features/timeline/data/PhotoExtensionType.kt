/*
 * Photo extension kinds, each carrying a string value, plus a lookup from that string back to the
 * kind.
 */
package com.evsatro.sdk.photos.features.timeline.data

enum class PhotoExtensionType(val value: String) {
    LIVE_PHOTO("live_photo"),
    FILTERS("filters"),
    ORIGINAL("original"),
    UNKNOWN("");

    companion object {
        /**
         * Matching is exact and case-sensitive. For example, "live_photo" gives LIVE_PHOTO, while
         * "Live_Photo" or any unlisted string gives UNKNOWN.
         */
        fun fromString(value: String): PhotoExtensionType {
            return when (value) {
                LIVE_PHOTO.value -> LIVE_PHOTO
                FILTERS.value -> FILTERS
                ORIGINAL.value -> ORIGINAL
                else -> UNKNOWN
            }
        }
    }
}
