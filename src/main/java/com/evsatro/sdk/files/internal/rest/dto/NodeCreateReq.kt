/*
 * Request body for creating a node, which Gson writes under snake_case keys.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * parentId defaults to an empty string rather than null, while clientData and fileSourceUrl
 * default to null.
 */
data class NodeCreateReq(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("parent_id")
    val parentId: String = "",
    @SerializedName("client_data")
    val clientData: ClientDataDto? = null,
    @SerializedName("file_source")
    val fileSourceUrl: String? = null
)
