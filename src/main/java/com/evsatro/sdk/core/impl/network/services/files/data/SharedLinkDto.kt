/*
 * Gson model of a shared link, holding its access settings, expiry, permission, collaborator
 * count, and self and public URL links under _links.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class SharedLinkDto(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String = "",
    @SerializedName("updated") val updated: String = "",
    @SerializedName("access_type") val accessType: String? = null,
    @SerializedName("expires") val expires: String? = "",
    @SerializedName("permission") val permission: String = "",
    @SerializedName("collaborators_count") val collaboratorsCount: Int = 0,
    @SerializedName("_links") val links: Links = Links(),
) {
    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("public_url") val publicUrl: Link? = null,
    )
}
