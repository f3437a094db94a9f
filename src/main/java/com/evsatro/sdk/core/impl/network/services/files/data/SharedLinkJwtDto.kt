/*
 * Gson model of a shared-link token reply, mapping each JSON key to a Kotlin property through
 * SerializedName.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

internal data class SharedLinkJwtDto(
    @SerializedName("token") val token: String,
    @SerializedName("expires") val expires: String,
    @SerializedName("_links") val links: Links,
) {
    /**
     * Every link is nullable, so an absent "self" or "not_my_resource" key stays null.
     */
    internal data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("not_my_resource") val notMyResource: Link? = null,
    )
}
