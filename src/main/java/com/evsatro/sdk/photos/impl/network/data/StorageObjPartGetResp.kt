/*
 * Gson maps a JSON reply onto these classes: an id, an upload_link object, and an optional _links
 * object holding a self Link.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class StorageObjPartGetResp(
    @SerializedName("id")
    val id: String,
    @SerializedName("upload_link")
    val uploadLink: UploadLink,
    @SerializedName("_links")
    val links: Links? = null
) {
    /**
     * Describes an upload target as a URL and method string, with optional header and parameter
     * maps that stay null when absent.
     */
    data class UploadLink(
        @SerializedName("url")
        val url: String,
        @SerializedName("method")
        val method: String,
        @SerializedName("headers")
        val headers: HashMap<String, String>? = null,
        @SerializedName("parameters")
        val parameters: HashMap<String, String>? = null
    )

    data class Links(
        @SerializedName("self")
        val self: Link
    )
}
