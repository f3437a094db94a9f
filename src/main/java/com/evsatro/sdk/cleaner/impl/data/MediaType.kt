/*
 * Media kinds a node or file can have.
 */
package com.evsatro.sdk.cleaner.impl.data

internal enum class MediaType {
    PHOTO,
    VIDEO;

    companion object {
        /**
         * Compares case-insensitively, so "Photo" maps to PHOTO; unknown text gives null.
         */
        fun fromString(value: String): MediaType? = when (value.lowercase()) {
            PHOTO.name.lowercase() -> PHOTO
            VIDEO.name.lowercase() -> VIDEO
            else -> null
        }
    }
}
