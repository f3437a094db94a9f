/*
 * Gson-serialized request body naming a photo operation, the source identifiers it targets, and
 * how those identifiers are read; when sourcesType is not passed, it is item.
 */
package com.evsatro.sdk.core.impl.network.services.photos.requests

import com.google.gson.annotations.SerializedName

data class PhotoOperationCreateRequest(
    @SerializedName("action")
    val action: String,
    @SerializedName("sources")
    val sources: List<String>,
    @SerializedName("sources_type")
    val sourcesType: String = SOURCES_TYPE_ITEM
) {
    /**
     * Strings meant for action and sourcesType; the constructor accepts any string, so nothing
     * checks that a field holds one of these.
     */
    companion object {
        const val ACTION_ADD_TO_FAVORITES = "add_favorite"
        const val ACTION_REMOVE_FROM_FAVORITES = "delete_favorite"
        const val ACTION_ADD_ITEMS = "add_items"
        const val ACTION_DELETE_ITEMS = "delete_items"
        const val SOURCES_TYPE_ITEM = "item"
        const val SOURCES_TYPE_FS2_PATH = "fs2_path"
        const val SOURCES_TYPE_STORAGE_OBJECT = "storage_object"
    }
}
