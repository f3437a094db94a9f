/*
 * Holds one file or folder node as Gson reads it from the REST API. Each property is bound by
 * @SerializedName to its JSON key, and timestamps stay raw strings.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * Only some parameters have defaults, so there is no no-arg constructor. Gson then builds the
 * object without running the constructor, and a missing key leaves even a non-null property null.
 */
data class NodeDto(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("parent_id") val parentId: String,
    @SerializedName("is_trashed") val isTrashed: Boolean,
    @SerializedName("is_explicitly_trashed") val isExplicitlyTrashed: Boolean,
    @SerializedName("is_shared") val isShared: Boolean,
    @SerializedName("created") val createdAt: String,
    @SerializedName("updated") val updatedAt: String,
    @SerializedName("client_data") val clientData: ClientDataDto? = null,
    @SerializedName("file_info") val fileInfo: FileInfoDto? = null,
    @SerializedName("_links") val links: Links?,
    @SerializedName("_embedded") val embedded: EmbeddedDto?,
)
