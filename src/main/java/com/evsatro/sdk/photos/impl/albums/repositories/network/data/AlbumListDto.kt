/*
 * Wraps a list of albums under _embedded and an optional next link under _links.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor, and a missing section
 * comes out as an empty list or a null next link.
 */
data class AlbumListDto(
    @SerializedName("_embedded") val embedded: Embedded = Embedded(),
    @SerializedName("_links") val links: Links = Links(),
) {

    data class Embedded(
        @SerializedName("albums") val albums: List<AlbumDto> = emptyList(),
    )

    data class Links(
        @SerializedName("next") val next: Link? = null,
    )

}
