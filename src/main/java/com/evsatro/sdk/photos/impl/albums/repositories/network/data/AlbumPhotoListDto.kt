/*
 * Gson model of one page of album photos: the embedded media items and an optional link to the
 * next page.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.google.gson.annotations.SerializedName

internal data class AlbumPhotoListDto(
    @SerializedName("_embedded") val embedded: Embedded = Embedded(),
    @SerializedName("_links") val links: Links = Links()
) {
    /**
     * Default values give an empty item list and no next link.
     */
    data class Embedded(@SerializedName("items") val photos: List<MediaItemDto> = emptyList())

    data class Links(
        @SerializedName("next") val next: Link? = null
    )
}
