/*
 * Gson model for one page of trashed media: `_links` holds the link to this page plus optional
 * next and prev links, and `_embedded` holds the page's items.
 */
package com.evsatro.sdk.core.impl.network.services.photos.trash.schemas

import com.evsatro.sdk.core.impl.network.data.Link
import com.evsatro.sdk.core.impl.network.services.photos.schemas.MediaItemSchema
import com.google.gson.annotations.SerializedName

internal data class PhotoTrashResponse(
    @SerializedName("_links")
    val links: Links,
    @SerializedName("_embedded")
    val embedded: Embedded
) {
    data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("next")
        val next: Link? = null,
        @SerializedName("prev")
        val prev: Link? = null,
    )

    data class Embedded(
        @SerializedName("items")
        val items: List<MediaItemSchema>,
    )
}
