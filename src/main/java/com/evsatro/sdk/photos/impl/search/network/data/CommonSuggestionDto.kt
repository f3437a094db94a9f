/*
 * Gson model of one search suggestion, mapping the server's snake_case JSON fields to Kotlin
 * properties, with cover data nested under _embedded.
 */
package com.evsatro.sdk.photos.impl.search.network.data

import com.evsatro.sdk.photos.impl.albums.repositories.network.data.AlbumCoverDto
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.google.gson.annotations.SerializedName

/**
 * Gson creates instances without running Kotlin's null checks, so a non-null property such as name
 * can still hold null if the JSON omits that field.
 */
data class CommonSuggestionDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("subtype") val subType: String,
    @SerializedName("created") val createdAt: String,
    @SerializedName("updated") val updatedAt: String,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("lang") val lang: String,
    @SerializedName("tokens") val tokens: List<String>,
    @SerializedName("refs_count") val refCount: Int,
    @SerializedName("live_refs_count") val liveRefCount: Int,
    @SerializedName("_embedded") val embedded: Embedded?,
) {
    /**
     * The embedded block, its covers list and its cover item are all nullable, so a suggestion can
     * arrive with no cover data at all.
     */
    data class Embedded(
        @SerializedName("covers") val covers: List<AlbumCoverDto>?,
        @SerializedName("cover_item") val coverItem: MediaItemDto?,
    )
}
