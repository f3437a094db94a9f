/*
 * Describes a search with its path query, raw time strings and the found nodes, in the list page's
 * embedded shape.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson skips the constructor and missing keys come through as null.
 */
data class NodeSearchDataDto(
    @SerializedName("created") val createdDate: String,
    @SerializedName("updated") val updatedDate: String,
    @SerializedName("query") val searchQuery: SearchQuery,
    @SerializedName("expires") val expiresDate: String,
    @SerializedName("id") val id: String,
    @SerializedName("_links") val links: Links,
    @SerializedName("_embedded") val embedded: NodeListDto.Embedded
) {
    data class SearchQuery(
        @SerializedName("path") val path: String,
    )
}
