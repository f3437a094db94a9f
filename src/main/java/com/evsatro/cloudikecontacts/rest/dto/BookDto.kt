/*
 * Gson-mapped book record holding an id, a name, timestamps kept as raw strings, card counts and
 * links. cardsUpdatedAt and links may be null.
 */
package com.evsatro.cloudikecontacts.rest.dto

import com.google.gson.annotations.SerializedName

data class BookDto(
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
    val deletedCardsCount: Int,
    @SerializedName("_links")
    val links: Links?
) {
    /**
     * Every link is nullable, so any of self, data, updates or uncompleted_updates may be absent.
     */
    data class Links(
        @SerializedName("self")
        val self: LinkDto?,
        @SerializedName("data")
        val data: LinkDto?,
        @SerializedName("updates")
        val updates: LinkDto?,
        @SerializedName("uncompleted_updates")
        val uncompletedUpdates: LinkDto?
    )
}
