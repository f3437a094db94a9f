/*
 * Carries a single album count as a summary value.
 */
package com.evsatro.sdk.photos.features.albums.data

data class AlbumsSummary(
    val albumCount: Int
)
