/*
 * Gson mapping for one contact book as JSON delivers it: SerializedName ties keys such as book_id
 * and cards_updated to the Kotlin names. Timestamps are kept as raw strings, and only
 * cardsUpdatedAt and links are nullable at the top level.
 */
package com.evsatro.sdk.core.network.services.contacts.schemas

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class BookSchema(
    @SerializedName("book_id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("created")
    val createdAt: String,
    @SerializedName("updated")
    val updatedAt: String,
    @SerializedName("cards_updated")
    val cardsUpdatedAt: String?,
    @SerializedName("cards_count")
    val cardsCount: Int,
    @SerializedName("cards_deleted_count")
    val cardsDeletedCount: Int,
    @SerializedName("_links")
    val links: Links?
) {
    /**
     * Groups four optional Link entries under the _links key; callers must check each one for null
     * before use.
     */
    data class Links(
        @SerializedName("self")
        val self: Link?,
        @SerializedName("data")
        val data: Link?,
        @SerializedName("updates")
        val updates: Link?,
        @SerializedName("uncompleted_updates")
        val uncompletedUpdates: Link?
    )
}
