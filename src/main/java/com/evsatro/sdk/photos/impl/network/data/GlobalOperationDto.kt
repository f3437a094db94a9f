/*
 * Holds a server-side batch operation parsed from JSON: its identity, timestamps, action, a state
 * string, total and finished sub-operation counts, and an optional link to child operations. The
 * companion constants name known state values.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class GlobalOperationDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("created")
    val createdAt: String,
    @SerializedName("updated")
    val updatedAt: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("operations_count")
    val operationCount: Int,
    @SerializedName("finished_operations_count")
    val finishedOperationCount: Int,
    @SerializedName("_links")
    val links: Links = Links(null)
) {
    /**
     * childOperations is nullable, so callers must handle a missing link.
     */
    data class Links(
        @SerializedName("child_operations")
        val childOperations: Link?
    )

    companion object {
        const val STATE_ADDED = "added"
        const val STATE_STARTED = "started"
        const val STATE_CREATING_SUB_OPERATIONS = "create_sub_operations"
        const val STATE_DONE = "done"
    }
}
