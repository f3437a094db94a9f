/*
 * Gson model of a photo operation: its id, created and updated times, action and state, plus an
 * optional overall result and optional per-source outputs.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class PhotoOperationDto(
    @SerializedName("id") val id: String,
    @SerializedName("created") val createdAt: Long,
    @SerializedName("updated") val updatedAt: Long,
    @SerializedName("action") val action: String,
    @SerializedName("state") val state: String,
    @SerializedName("result") val result: Result? = null,
    @SerializedName("output") val outputs: List<Output>? = null
) {
    data class Result(
        @SerializedName("code") val code: String,
        @SerializedName("status") val status: Int
    )

    /**
     * Each output has its own code and status, and may have a Detail that carries an item id.
     */
    data class Output(
        @SerializedName("code") val code: String,
        @SerializedName("status") val status: Int,
        @SerializedName("detail") val detail: Detail? = null
    ) {
        data class Detail(
            @SerializedName("item_id") val itemId: String
        )
    }

    /**
     * The state is a plain String, so a state value outside these constants still fills the field
     * when parsed, and checks against them must compare strings.
     */
    companion object {
        const val STATE_CREATING_SUB_OPERATIONS = "create_sub_operations"
        const val STATE_ADDED = "added"
        const val STATE_STARTED = "started"
        const val STATE_DONE = "done"
    }
}
