/*
 * Maps album types to the strings used by the backend, with case-insensitive lookup and UNKNOWN as
 * the fallback.
 */
package com.evsatro.sdk.photos.features.albums.data

enum class AlbumType(val backendType: String) {
    UNKNOWN(""),
    SIMPLE("simple"),
    SMART("smart"),
    SHARED("shared"),
    HIDDEN_SHARED("hidden_shared"),
    TEMP("tmp"),
    HIDDEN("hidden"),
    FLASHBACK("flashback"),
    ADDRESS("address"),
    PLACE("place"),
    PERSON("person");

    companion object {
        /**
         * Lowercases the input, so "TMP" gives TEMP; any unmatched string yields UNKNOWN rather
         * than null.
         */
        fun fromBackendType(str: String): AlbumType = values()
            .firstOrNull { str.lowercase() == it.backendType }
            ?: UNKNOWN
    }
}
