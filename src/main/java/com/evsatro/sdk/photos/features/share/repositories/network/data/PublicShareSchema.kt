/*
 * Gson maps a public share JSON object onto this class. The id, access type and share type are
 * kept as plain strings. The _links object is read into the nested Links class.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class PublicShareSchema(
    @SerializedName("id")
    val id: String,
    @SerializedName("access_type")
    val accessType: String,
    @SerializedName("share_type")
    val shareType: String,
    @SerializedName("_links")
    val links: Links,
) {
    /**
     * All four links are nullable, so a caller must handle any of them being absent.
     */
    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("not_my_resource") val notMyResource: Link? = null,
        @SerializedName("my_resource") val myResource: Link? = null,
        @SerializedName("tokens") val tokens: Link? = null,
    )
}
