/*
 * Gson maps the roots under _embedded to shared-with-me nodes, and both wrapper fields default to
 * empty objects.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * Shared-with-me roots response — contains `_embedded.roots` array.
 */
data class SharedWithMeRootDto(
    @SerializedName("_embedded")
    val embedded: Embedded = Embedded(),
    @SerializedName("_links")
    val links: NodeListDto.Links = NodeListDto.Links(),
) {
    /**
     * Holds the roots array, which defaults to an empty list.
     */
    data class Embedded(
        @SerializedName("roots")
        val roots: List<SharedWithMeDto> = emptyList(),
    )
}
