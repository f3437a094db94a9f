/*
 * Gson model of a user's contacts summary: the storage size, the book count, and links to the
 * resource itself and to its books.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class UserContactsSchema(
    @SerializedName("storage_size")
    val storageSize: Int,
    @SerializedName("booksCount")
    val booksCount: Int,
    @SerializedName("_links")
    val links: Links
) {
    data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("books")
        val books: Link
    )
}
