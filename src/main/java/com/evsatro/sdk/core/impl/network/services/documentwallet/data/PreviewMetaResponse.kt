/*
 * Gson model of preview metadata: a self link and the list of available preview sizes.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class PreviewMetaResponse(
    @SerializedName("_links")
    val links: Links,
    @SerializedName("sizes")
    val sizes: List<Size>
) {
    data class Links(
        @SerializedName("self")
        val self: Link
    )

    /**
     * One named preview size in pixels; Gson fills it by reflection, so missing keys leave name
     * null and numbers zero despite the non-null types.
     */
    data class Size(
        @SerializedName("size_name")
        val name: String,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
        @SerializedName("crop")
        val crop: Boolean,
        @SerializedName("upsize")
        val upsize: Boolean
    )
}
