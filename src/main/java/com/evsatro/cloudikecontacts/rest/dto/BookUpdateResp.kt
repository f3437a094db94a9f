/*
 * Gson model of an update's status response; updateId takes the id from the self link, and isDone
 * checks the state.
 */
package com.evsatro.cloudikecontacts.rest.dto

import com.google.gson.annotations.SerializedName

data class BookUpdateResp(
    @SerializedName("state") val state: String = "",
    @SerializedName("created") val createdAt: String = "",
    @SerializedName("updated") val updatedAt: String = "",
    @SerializedName("result") val result: Result,
    @SerializedName("_links") val links: Links? = null
) {
    data class Links(@SerializedName("self") val self: LinkDto? = null)
    data class Result(@SerializedName("status") val status: Int, @SerializedName("code") val code: String)

    // Id taken from the self link after "updates/", without a trailing slash
    val updateId: String
        get() = links?.self?.href?.substringAfter("updates/")?.let {
            // For example, the href "…/updates/42/" gives "42/" and then "42". An href without
            // "updates/" is kept whole, and a missing link gives "".
            if (it.endsWith("/")) it.substring(0, it.length - "/".length) else it
        } ?: ""

    val isDone: Boolean
        get() = state == "done"
}
