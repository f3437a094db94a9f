/*
 * Builds the body of a copy request from a source string and a destination object.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class CopyParamsRequest(
    @SerializedName("source")
    val source: String,
    @SerializedName("destination")
    val destination: Destination,
) {
    /**
     * Sets where the copy goes: parentId is required, while name and the unique-name flag are
     * nullable and default to null.
     */
    data class Destination(
        @SerializedName("parent_id")
        val parentId: String,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("unique_name")
        val isUniqueName: Boolean? = null,
    )
}
