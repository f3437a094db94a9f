/*
 * Pairs a hash with a Gson-mapped card record holding a version, timestamps, an optional deleted
 * value and the ContactItem.
 */
package com.evsatro.cloudikecontacts.core.data.internaldto

import com.evsatro.cloudikecontacts.core.data.dto.ContactItem
import com.google.gson.annotations.SerializedName

data class BookContactCardDto(
    val hash: String,
    val bookCard: BookCard
) {
    data class BookCard(
        @SerializedName("version") val version: Int,
        @SerializedName("created") val created: String,
        @SerializedName("updated") val updated: String,
        @SerializedName("deleted") val deleted: String? = null,
        @SerializedName("card") val card: ContactItem
    )
}
