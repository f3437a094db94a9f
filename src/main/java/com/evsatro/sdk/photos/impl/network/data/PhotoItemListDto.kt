/*
 * Gson model of one page of media items, with the items read from "_embedded.items" and an
 * optional "next" link read from "_links".
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class PhotoItemListDto(
    @SerializedName("_embedded") val embedded: Embedded = Embedded(),
    @SerializedName("_links") val links: Links = Links(null),
) {
    data class Embedded(
        @SerializedName("items") val items: List<MediaItemDto> = emptyList(),
    )

    data class Links(
        @SerializedName("next") val next: Link?,
    )
}
