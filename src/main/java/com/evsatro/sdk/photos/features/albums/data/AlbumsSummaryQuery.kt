/*
 * Pairs an optional album type with an optional smart algorithm.
 */
package com.evsatro.sdk.photos.features.albums.data

data class AlbumsSummaryQuery(
    val type: AlbumType?,
    val smartAlgorithm: AlbumItem.SmartAlgorithm?
)
