/*
 * Describes one family record as Gson reads it from JSON, mapping snake_case keys to Kotlin
 * properties and nesting a Links object for related endpoints.
 */
package com.evsatro.sdk.core.network.services.family.schemas

import com.evsatro.sdk.core.network.services.schemas.LinkSchema
import com.google.gson.annotations.SerializedName

/**
 * Timestamps and invite expiry stay raw Long values; the owner and shared user ids are Int while
 * the family id is a String.
 */
data class FamilySchema(
    @SerializedName("id") val id: String,
    @SerializedName("owner_id") val idOwner: Int,
    @SerializedName("name") val name: String = "",
    @SerializedName("created") val createdAt: Long,
    @SerializedName("updated") val updatedAt: Long,
    @SerializedName("invite_hash") val inviteHash: String,
    @SerializedName("invite_expires") val inviteExpiresAt: Long,
    @SerializedName("shared_user_id") val sharedUserId: Int,
    @SerializedName("is_opened") val isOpened: Boolean,
    @SerializedName("_links") val links: Links,
) {
    /**
     * openFamily and invites are the only nullable links, so callers must handle their absence.
     */
    data class Links(
        @SerializedName("self") val self: LinkSchema,
        @SerializedName("family_photos") val familyPhotos: LinkSchema,
        @SerializedName("open_family") val openFamily: LinkSchema?,
        @SerializedName("members") val members: LinkSchema,
        @SerializedName("member") val member: LinkSchema,
        @SerializedName("invites") val invites: LinkSchema?,
    )
}
