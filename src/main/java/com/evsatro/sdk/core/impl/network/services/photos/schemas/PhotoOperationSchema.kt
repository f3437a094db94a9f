/*
 * Gson model of one photo operation from the server, with its timestamps, action and state string,
 * plus an optional overall result and optional per-item outputs. The SerializedName annotations
 * tie each property to its JSON key, so created and updated arrive as createdAt and updatedAt. The
 * companion holds known state values.
 */
package com.evsatro.sdk.core.impl.network.services.photos.schemas

import com.google.gson.annotations.SerializedName

data class PhotoOperationSchema(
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
     * One per-item outcome of the operation; detail, when present, names the affected item by its
     * item_id.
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
     * The wire value of STATE_CREATING_SUB_OPERATIONS is "create_sub_operations", which differs
     * from the constant's name.
     */
    companion object {
        const val STATE_ADDED = "added"
        const val STATE_STARTED = "started"
        const val STATE_CREATING_SUB_OPERATIONS = "create_sub_operations"
        const val STATE_DONE = "done"
    }
}
