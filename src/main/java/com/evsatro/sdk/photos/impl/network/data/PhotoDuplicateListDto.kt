/*
 * Gson model of a duplicate-photo list response, with the photos read from "_embedded.items" and
 * an optional self link from "_links".
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class PhotoDuplicateListDto(
    @SerializedName("_embedded") val embedded: Embedded = Embedded(),
    @SerializedName("_links") val links: Links = Links(),
) {
    data class Embedded(
        @SerializedName("items") val photos: List<MediaItemDto> = emptyList(),
    )

    data class Links(
        @SerializedName("self") val self: Link? = null,
    )
}
