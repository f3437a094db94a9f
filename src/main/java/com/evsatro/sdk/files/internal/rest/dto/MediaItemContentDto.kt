/*
 * Describes the content of a media file as the REST API returns it, with a nested link to its
 * data.
 */
package com.evsatro.sdk.files.internal.rest.dto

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
    val links: Links? = null,
) {
    /**
     * This nested Links hides the top-level Links inside this class, so it carries only the data
     * link.
     */
    data class Links(
        @SerializedName("data")
        var data: LinkDto? = null,
    )
}
