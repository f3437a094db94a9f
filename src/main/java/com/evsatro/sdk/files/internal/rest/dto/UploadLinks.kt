/*
 * Gson response that exposes upload links under _links, which is nullable.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class UploadLinks(
    @SerializedName("_links")
    val links: Links? = null,
) {
    /**
     * Either link may be absent, and each defaults to null.
     */
    data class Links(
        @SerializedName("upload_file")
        val uploadFile: LinkDto? = null,
        @SerializedName("upload_version")
        val uploadVersion: LinkDto? = null,
    )
}
