/*
 * Gson response that keeps only the top-level _links object.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class RootLinksDto(
    @SerializedName("_links")
    val links: Links,
)
