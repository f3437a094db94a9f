/*
 * Contact figures from the user info reply: "books_count" as an Int and "storage_size" as a Long.
 */
package com.evsatro.evsatro.rest.dto.userinfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContactsDto(
    @SerializedName("books_count")
    val booksCount: Int,
    @SerializedName("storage_size")
    val storageSize: Long
)
