/*
 * Top-level response whose _links key holds the LinksDto map of named links.
 */
package com.evsatro.evsatro.rest.dto.links

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinksResp(
    @SerializedName("_links")
    val links: LinksDto
)
