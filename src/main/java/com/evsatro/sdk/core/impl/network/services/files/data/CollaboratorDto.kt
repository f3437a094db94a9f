/*
 * Gson model of one collaborator entry: id, timestamps, contact, permission, a nullable
 * firstOpened and an optional self link nested under _links.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class CollaboratorDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("phone_or_email")
    val phoneOrEmail: String,
    @SerializedName("permission")
    val permission: String,
    @SerializedName("firstOpened")
    val firstOpened: String?,
    @SerializedName("_links")
    val links: Links = Links()
) {
    data class Links(
        @SerializedName("self")
        val self: Link? = null,
    )
}
