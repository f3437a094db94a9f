/*
 * Holds a media file's name, MIME type, size, checksum and an optional data link. Every field has
 * a default: empty strings, zero size and a null link.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class MediaItemContentDto(
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("mime")
    val mimeType: String = "",
    @SerializedName("size")
    val size: Long = 0,
    @SerializedName("checksum")
    val checkSum: String = "",
    @SerializedName("_links")
    val links: Links? = null
) {
    data class Links(
        @SerializedName("data")
        var data: Link? = null
    )
}
