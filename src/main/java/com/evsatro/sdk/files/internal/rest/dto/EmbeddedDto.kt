/*
 * Gson model of an embedded block that can carry share details and preview data. Both parts are
 * nullable, so a block may hold one, both or neither.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class EmbeddedDto(
    @SerializedName("share")
    val share: ShareInfo?,
    @SerializedName("previews")
    val previews: Previews?,
) {
    data class Previews(
        @SerializedName("jwt")
        val jwt: String,
        @SerializedName("url_template")
        val url: String?,
    ) {
        enum class Sizes {
            PREVIEW, MIDDLE, SMALL, ALBUM
        }
    }

    /**
     * Holds share metadata. Only expires is nullable; the other values are required strings.
     */
    data class ShareInfo(
        @SerializedName("created")
        val created: String,
        @SerializedName("updated")
        val updated: String,
        @SerializedName("permission")
        val permission: String,
        @SerializedName("expires")
        val expires: String?,
        @SerializedName("_links")
        val links: Links,
    )
}
