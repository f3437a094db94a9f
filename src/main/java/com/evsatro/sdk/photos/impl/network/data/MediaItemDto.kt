/*
 * Describes one media item's JSON shape for Gson, which maps each key named in @SerializedName
 * onto the property beneath it. The outer class holds scalar metadata, nested client-data and geo
 * objects, and a Links object read from the "_links" key, with one property per related resource.
 * Nothing here parses or validates values; callers get whatever the deserializer fills in.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

/**
 * Only id has no default; when built in Kotlin code, timestamps, counts and sizes start at 0, text
 * at null or empty, the favorite flag at false and extensionTypes at an empty list.
 */
data class MediaItemDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("created")
    val createdAt: Long = 0,
    @SerializedName("updated")
    val updatedAt: Long = 0,
    @SerializedName("deleted")
    val deletedAt: Long = 0,
    @SerializedName("user_id")
    val userId: Long = 0,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("created_original")
    val createdOriginal: Long = 0,
    @SerializedName("type")
    val mediaType: String = "",
    @SerializedName("width")
    val width: Int = 0,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("data_size")
    val dataSize: Long = 0,
    @SerializedName("checksum")
    val checksum: String? = null,
    @SerializedName("_links")
    val links: Links? = null,
    @SerializedName("client_data")
    val clientData: ClientDataDto? = null,
    @SerializedName("geo")
    val geo: GeoDto? = null,
    @SerializedName("faces_count")
    val facesCount: Int = 0,
    @SerializedName("recognized_labels_count")
    val recognizedLabelsCount: Int = 0,
    @SerializedName("rating")
    val rating: Int = 0,
    @SerializedName("favorite")
    val isFavorite: Boolean = false,
    @SerializedName("extension_types")
    val extensionTypes: List<String> = listOf()
) {
    /**
     * Every property is a nullable var that starts as null, so callers must null-check any link
     * before using it.
     */
    data class Links(
        @SerializedName("self")
        var self: Link? = null,
        @SerializedName("image_preview")
        var imagePreview: Link? = null,
        @SerializedName("image_small")
        var imageSmall: Link? = null,
        @SerializedName("image_middle")
        var imageMiddle: Link? = null,
        @SerializedName("image_album")
        var imageAlbum: Link? = null,
        @SerializedName("duplicates")
        var duplicates: Link? = null,
        @SerializedName("faces")
        var faces: Link? = null,
        @SerializedName("content")
        var content: Link? = null,
        @SerializedName("recognized_labels")
        var recognizedLabels: Link? = null,
        @SerializedName("extensions")
        var extensions: Link? = null,
        @SerializedName("extension_content")
        var extensionsContent: Link? = null,
    )
}
