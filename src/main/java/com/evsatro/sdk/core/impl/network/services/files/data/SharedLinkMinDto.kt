/*
 * Gson model of a shared link's summary: its id, access type and share type strings, plus optional
 * related links.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

internal data class SharedLinkMinDto(
    @SerializedName("id") val id: String,
    @SerializedName("access_type") val accessType: String,
    @SerializedName("share_type") val shareType: String,
    @SerializedName("_links") val links: Links = Links(),
) {
    internal data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("not_my_resource") val notMyResource: Link? = null,
        @SerializedName("my_resource") val myResource: Link? = null,
        @SerializedName("tokens") val tokens: Link? = null,
    )
}
