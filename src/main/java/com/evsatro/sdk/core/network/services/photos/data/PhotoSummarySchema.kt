/*
 * Holds a photo summary parsed by Gson: update markers for items and trash, counts and sizes for
 * images, videos and trash, total storage size, and a nested set of links under "_links". Each
 * property binds to a snake_case key; only the video count also accepts the camelCase key
 * "videosCount".
 */
package com.evsatro.sdk.core.network.services.photos.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key missing from the JSON can leave a non-null
 * property null or zero despite its declared type.
 */
data class PhotoSummarySchema(

    @SerializedName("items_updated")
    val itemsUpdated: String,

    @SerializedName("trash_items_updated")
    val trashItemsUpdated: String,

    @SerializedName("images_count")
    val imagesCount: Int,

    @SerializedName("images_size")
    val imagesSize: Long,

    @SerializedName(value = "videos_count", alternate = ["videosCount"])
    val videosCount: Int,

    @SerializedName("videos_size")
    val videosSize: Long,

    @SerializedName("trash_count")
    val trashCount: Int,

    @SerializedName("trash_size")
    val trashSize: Long,

    @SerializedName("storage_size")
    val storageSize: Long,

    @SerializedName("_links")
    val links: Links
) {
    /**
     * Only self is non-null; any other link may be absent. uploadItem alone is a var, so it can be
     * replaced after parsing, which changes this data class's equality and hashCode.
     */
    data class Links(
        @SerializedName("self")
        val self: Link,

        @SerializedName("item")
        val item: Link?,

        @SerializedName("upload_item")
        var uploadItem: Link?,

        @SerializedName("albums")
        val albums: Link?,

        @SerializedName("items_downloads")
        val itemsDownloads: Link?,

        @SerializedName("items")
        val items: Link?,

        @SerializedName("client_events_for_items")
        val clientEventsForItems: Link?,

        @SerializedName("recognized_labels")
        val recognizedLabels: Link?,

        @SerializedName("operations")
        val operations: Link?,

        @SerializedName("file_objects")
        val fileObjects: Link?,

        @SerializedName("storage")
        val storage: Link?,

        @SerializedName("supported_formats")
        val supportedFormats: Link?,

        @SerializedName("trash")
        val trash: Link?
    )
}
