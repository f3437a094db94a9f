/*
 * Gson model of one page of contact books, with the books under "_embedded" and paging links under
 * "_links". The next link, when present, points to the following page.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.evsatro.sdk.core.network.services.contacts.schemas.BookSchema
import com.google.gson.annotations.SerializedName

data class BooksSchema(
    @SerializedName("_embedded")
    val embedded: Embedded,
    @SerializedName("_links")
    val links: Links
) {
    data class Embedded(
        @SerializedName("books")
        val books: List<BookSchema> = emptyList()
    )

    data class Links(
        @SerializedName("next")
        val next: Link? = null,
    )
}
