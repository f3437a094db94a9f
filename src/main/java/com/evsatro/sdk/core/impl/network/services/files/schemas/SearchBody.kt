/*
 * Search request body in which every criterion is nullable, so callers set only the path, name
 * pattern, types or limit they need.
 */
package com.evsatro.sdk.core.impl.network.services.files.schemas

import com.google.gson.annotations.SerializedName

internal data class SearchBody(
    @SerializedName("path") val path: String?,
    @SerializedName("name_pattern") val namePattern: String?,
    @SerializedName("file_type") val fileType: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("limit") val limit: Int?,
)
