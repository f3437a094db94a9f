/*
 * Describes a partial node update. Gson by default omits null fields, so only the set changes are
 * sent.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class NodePatchReq(
    @SerializedName("name") val newName: String? = null,
    @SerializedName("parent_id") val newParentId: String? = null,
    @SerializedName("is_trashed") val newIsTrashed: Boolean? = null,
)
