/*
 * Request body for a node-ancestors call: two required preview flags, plus an optional embedded
 * flag and result limit.
 */
package com.evsatro.sdk.core.impl.network.services.files.schemas

import com.google.gson.annotations.SerializedName

internal data class NodeAncestorsBody(
    @SerializedName("preview") val preview: Boolean,
    @SerializedName("preview_jwt") val previewJwt: Boolean,
    @SerializedName("embedded") val embedded: Boolean?,
    @SerializedName("limit") val limit: Int?,
)
