package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * Node DTO for the shared-with-me endpoint.
 */
data class SharedWithMeDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("created")
    val createdAt: String,
    @SerializedName("updated")
    val updatedAt: String,
    @SerializedName("file_info")
    val fileInfo: FileInfoDto? = null,
    @SerializedName("_links")
    val links: Links?,
    @SerializedName("_embedded")
    val embedded: EmbeddedDto?,
)
