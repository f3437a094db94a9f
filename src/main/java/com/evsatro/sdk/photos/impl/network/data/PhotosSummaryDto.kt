/*
 * Maps a Gson-read summary of photo storage. It holds item and trash update stamps kept as raw
 * strings, plus counts and sizes for images, videos and trash. Counts are Int while sizes are
 * Long, so large totals do not overflow. A nullable links block closes the summary.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class PhotosSummaryDto(
    @SerializedName("items_updated")
    val itemsUpdatedAt: String,
    @SerializedName("trash_items_updated")
    val trashUpdatedAt: String,
    @SerializedName("storage_size")
    val storageSize: Long,
    @SerializedName("images_count")
    val imageCount: Int,
    @SerializedName("images_size")
    val totalImageSize: Long,
    @SerializedName("videos_count")
    val videoCount: Int,
    @SerializedName("videos_size")
    val totalVideoSize: Long,
    @SerializedName("trash_count")
    val trashCount: Int,
    @SerializedName("trash_size")
    val totalTrashSize: Long,
    @SerializedName("_links")
    val links: Links? = null,
) {
    /**
     * uploadItem is a var, unlike the summary's other fields, so it can be reassigned after
     * parsing. Both it and the enclosing links field are nullable.
     */
    data class Links(
        @SerializedName("upload_item")
        var uploadItem: Link? = null,
    )
}
