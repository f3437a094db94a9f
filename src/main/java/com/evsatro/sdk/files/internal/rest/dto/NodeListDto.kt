/*
 * Holds one page of listed nodes; next is the link to a following page, or null.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin makes a no-arg constructor and missing keys keep empty
 * values.
 */
data class NodeListDto(
    @SerializedName("_embedded") val embedded: Embedded = Embedded(),
    @SerializedName("_links") val links: Links = Links(),
) {
    data class Embedded(
        @SerializedName("nodes") val nodes: List<NodeDto> = emptyList()
    )

    data class Links(
        @SerializedName("next") val next: LinkDto? = null
    )
}
