/*
 * Gson request body that creates a book, sending its id as "book_id" and its name.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.data

import com.google.gson.annotations.SerializedName

data class PostBookBody(
    @SerializedName("book_id")
    val bookId: String,
    @SerializedName("name")
    val name: String
)
