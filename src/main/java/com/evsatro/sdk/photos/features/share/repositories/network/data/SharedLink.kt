/*
 * Gson reads a shared link JSON object into this class. toSharedLinkEntity then turns it into a
 * database entity for a given album, keeping only the href of each link.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.evsatro.sdk.photos.impl.database.entities.share.EntitySharedLink
import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class SharedLink(
    @SerializedName("id")
    val id: String?,
    @SerializedName("created")
    val created: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("access_type")
    val accessType: String?,
    @SerializedName("expires")
    val expires: String?,
    @SerializedName("permission")
    val permission: String,
    @SerializedName("collaborators_count")
    val collaboratorsCount: Int?,
    @SerializedName("_links")
    val links: Links
) {
    /**
     * self is required while public_url may be absent, so only the public URL href can end up null
     * in the entity.
     */
    data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("public_url")
        val publicUrl: Link? = null,
    )

    /**
     * Arguments go by position, so their order must match the EntitySharedLink constructor. The
     * albumId comes first, and the self and public URL hrefs come last.
     */
    fun toSharedLinkEntity(albumId: String) = EntitySharedLink(
        albumId,
        id,
        accessType,
        created,
        updated,
        expires,
        permission,
        collaboratorsCount,
        links.self.href,
        links.publicUrl?.href,
    )
}
