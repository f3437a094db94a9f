/*
 * Request body that Gson serializes with the book id under book_id and the name.
 */
package com.evsatro.cloudikecontacts.rest.dto

import com.google.gson.annotations.SerializedName

data class BookCreateReq(
    @SerializedName("book_id")
    val id: String,
    @SerializedName("name")
    val name: String
)
