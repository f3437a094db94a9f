/*
 * Gson model of an update's status. It holds a state string, created and updated times kept as raw
 * strings, a result with a numeric status and a string code, and an optional self link for
 * fetching the update again.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class UpdateSchema(
    @SerializedName("state")
    val state: String,
    @SerializedName("created")
    val createdAt: String,
    @SerializedName("updated")
    val updatedAt: String,
    @SerializedName("result")
    val result: Result,
    @SerializedName("_links")
    val links: Links
) {
    /**
     * The nested result holds the server's numeric status and its string code.
     */
    data class Result(
        @SerializedName("status")
        val status: Int,
        @SerializedName("code")
        val code: String
    )

    data class Links(
        @SerializedName("self")
        val self: Link? = null
    )
}
