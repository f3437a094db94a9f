/*
 * Error body made of a code, a description and a detail that wraps a media item.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.mediaold.data

import com.evsatro.sdk.core.network.services.photos.data.MediaItemSchema
import com.google.gson.annotations.SerializedName

/**
 * The empty-string defaults apply only when the object is built in Kotlin code.
 */
data class StorageObjectCreateResponseConflict(
    @SerializedName("code")
    val code: String = "",

    @SerializedName("description")
    val description: String = "",

    @SerializedName("detail")
    val detail: Detail,
) {
    /**
     * mediaItem is read from the JSON key item.
     */
    data class Detail(
        @SerializedName("item")
        val mediaItem: MediaItemSchema,
    )
}
