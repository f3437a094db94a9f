/*
 * Gson request body for a search; the path property is serialized under the key source.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class NodeSearchRequest(
    @SerializedName("source")
    val path: String,
    @SerializedName("limit")
    val limit: Int,
)
