/*
 * Describes one history record decoded by Gson from JSON. Each property takes the key named in its
 * SerializedName, so the Kotlin names can differ from the JSON keys. Fields holds the values a
 * change touched, and links, the current version URL and embedded thumbnails sit alongside.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property here leaves decoding intact only while its SerializedName annotation stays
 * the same.
 */
data class HistoryRecordDto(
    @SerializedName("id") val recordId: String,
    @SerializedName("node_id") val nodeId: String,
    @SerializedName("type") val nodeType: String,
    @SerializedName("name") val nodeName: String,
    @SerializedName("parent_id") val nodeParentId: String,
    @SerializedName("action") val action: String,
    @SerializedName("state") val string: String,
    @SerializedName("created") val recordCreatedAt: String,
    @SerializedName("updated") val recordUpdatedAt: String,

    @SerializedName("fields") val changedFields: Fields? = null,

    @SerializedName("_links") val links: Links?,
    @SerializedName("current_version_url") val currentVersionUrl: String?,

    @SerializedName("_embedded") val thumbnails: EmbeddedDto?,
    ) {

    /**
     * Every value is nullable with a null default, so a key missing from the fields object leaves
     * that value null.
     */
    data class Fields(
        @SerializedName("name") val name: String? = null,
        @SerializedName("parent_id") val parentId: String? = null,
        @SerializedName("is_trashed") val isTrashed: Boolean? = null,
        @SerializedName("file_info") val fileInfo: FileInfoDto? = null,
        @SerializedName("client_data") val clientData: ClientDataDto? = null,
        @SerializedName("is_shared") val isShared: Boolean? = null,
    )
}
