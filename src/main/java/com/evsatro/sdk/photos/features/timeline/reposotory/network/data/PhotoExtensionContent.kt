/*
 * Gson model of a photo's extension content, holding its byte size, checksum, file name, content
 * type and optional links.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

internal data class PhotoExtensionContent(
    @SerializedName("size") val size: Int,
    @SerializedName("checksum") val checksum: String,
    @SerializedName("file_name") val fileName: String,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("_links") val links: Links? = null
) {
    /**
     * Both links and the Links object itself are optional, so callers must handle a missing self
     * or data link.
     */
    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("data") val data: Link? = null
    )
}
