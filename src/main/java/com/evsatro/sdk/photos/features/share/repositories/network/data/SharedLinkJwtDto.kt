/*
 * Gson reads a token response into this class: the token and its expiry as strings, plus _links,
 * where self and not_my_resource may each be absent.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class SharedLinkJwtDto(
    @SerializedName("token")
    val token: String,
    @SerializedName("expires")
    val expires: String,
    @SerializedName("_links")
    val links: Links
) {
    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("not_my_resource") val notMyResource: Link? = null,
    )
}
