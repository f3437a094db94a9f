/*
 * One part of a storage object upload: its id, the request to send for it in UploadLink, and an
 * optional self link under _links.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.mediaold.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class StorageObjectPartSchema(
    @SerializedName("id")
    val id: String,

    @SerializedName("upload_link")
    val uploadLink: UploadLink,

    @SerializedName("_links")
    val links: Links? = null,
) {
    /**
     * method is a plain String rather than an enum, so any value received is kept unchanged;
     * headers and parameters are nullable maps, and null means the reply sent no such map.
     */
    data class UploadLink(
        @SerializedName("url")
        val url: String,

        @SerializedName("method")
        val method: String,

        @SerializedName("headers")
        val headers: HashMap<String, String>? = null,

        @SerializedName("parameters")
        val parameters: HashMap<String, String>? = null,
    )

    data class Links(
        @SerializedName("self")
        val self: Link,
    )
}
