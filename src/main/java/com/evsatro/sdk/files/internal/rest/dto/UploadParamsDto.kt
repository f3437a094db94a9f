/*
 * Holds node id, name, parent id, a unique-name flag, checksum and client data, which Gson maps to
 * snake_case JSON keys.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class UploadParamsDto(
    @SerializedName("node_id")
    var nodeId: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("parent_id")
    var parentId: String,

    @SerializedName("unique_name")
    var uniqueName: Boolean,

    @SerializedName("checksum")
    var checksum: String,

    @SerializedName("client_data")
    val clientData: ClientDataDto,
)
