/*
 * Models one album JSON object for Gson, with each property bound to its wire key by
 * @SerializedName. Only id has no Kotlin default; the other scalars default to zero, false, an
 * empty string or null. Related data sits in two nested types: Embedded holds cover media and the
 * share descriptor, and Links holds link objects.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.data

import com.evsatro.sdk.photos.features.share.repositories.network.data.SharedLink
import com.evsatro.sdk.photos.impl.network.data.Link
import com.evsatro.sdk.photos.impl.network.data.MediaItemDto
import com.google.gson.annotations.SerializedName

data class AlbumDto(
    @SerializedName("id") val id: String,
    @SerializedName("created") val createdAt: Long = 0,
    @SerializedName("updated") val updatedAt: Long = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String = "",
    @SerializedName("smart_alg") val smartAlgorithm: String = "",
    @SerializedName("live_items_count") val itemsCount: Int = 0,
    @SerializedName("first_photo_created") val firstPhotoCreatedAt: Long = 0,
    @SerializedName("last_photo_created") val lastPhotoCreatedAt: Long = 0,
    @SerializedName("viewed") val viewed: String? = null,
    @SerializedName("shared_hash") val sharedHash: String? = null,
    @SerializedName("shared_edit") val isSharedForEdit: Boolean = false,
    @SerializedName("_embedded") val embedded: Embedded? = null,
    @SerializedName("_links") val links: Links? = null,
) {

    /**
     * All four properties are nullable and have no defaults: cover DTOs, a single cover item, a
     * list of cover items and the shared link.
     */
    data class Embedded(
        @SerializedName("covers") val covers: List<AlbumCoverDto>?,
        @SerializedName("cover_item") val cover: MediaItemDto?,
        @SerializedName("cover_items") val coverItems: List<MediaItemDto>?,
        @SerializedName("share") val share: SharedLink?,
    )

    /**
     * Link objects keyed self, share, set_share, items and operations, each defaulting to null.
     */
    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("share") val share: Link? = null,
        @SerializedName("set_share") val setShare: Link? = null,
        @SerializedName("items") val items: Link? = null,
        @SerializedName("operations") val operations: Link? = null,
    )

}
