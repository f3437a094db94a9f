/*
 * Request body for an operation on all items, naming the action and optionally the item ids to
 * leave out.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.data

import com.google.gson.annotations.SerializedName

internal data class GlobalOperationCreateRequest(
    @SerializedName("action") val action: String,
    @SerializedName("constraints") val constraints: Constraints? = null
) {
    /**
     * The excluded ids are sent under item_id__nin. When constraints stay null, Gson by default
     * leaves the key out of the body.
     */
    data class Constraints(
        @SerializedName("item_id__nin") val excludedItemIds: List<String>
    )

    /**
     * Known action values, though the constructor accepts any string.
     */
    companion object {
        const val RESTORE_ALL = "full_restore"
        const val DELETE_ALL = "delete_all_items"
        const val CLEAR_TRASH = "clear_trash"
    }
}
