/*
 * Gson model of one page of albums shared with the user, holding the album list along with its
 * self and next links.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

internal data class AlbumsSharedWithMeContainerDto(
    @SerializedName("_links")
    val links: Links,
    @SerializedName("_embedded")
    val embedded: Embedded
) {
    /**
     * Unlike the outer fields, both links have null defaults.
     */
    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("next") val next: Link? = null
    )

    data class Embedded(
        @SerializedName("albums")
        val albums: List<AlbumDto>
    )
}
