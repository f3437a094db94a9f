/*
 * Describes one media item as it arrives in JSON from the photos service, for Gson to fill in by
 * the keys in the SerializedName annotations. The main schema holds the item's scalar fields, and
 * nested objects hold its links, client data and geo data. The links are kept in the nested Links
 * class.
 */
package com.evsatro.sdk.core.impl.network.services.photos.schemas

import com.evsatro.sdk.core.impl.network.data.Link
import com.evsatro.sdk.core.impl.network.schemas.ClientDataSchema
import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, for example created maps to createdAt, type
 * to mediaType and favorite to isFavorite, so a property can be renamed only while its annotation
 * keeps the key. Only id has no default value.
 */
internal data class MediaItemSchema(
    @SerializedName("id") val id: String,
    @SerializedName("created") val createdAt: Long = 0,
    @SerializedName("updated") val updatedAt: Long = 0,
    @SerializedName("deleted") val deletedAt: Long = 0,
    @SerializedName("user_id") val userId: Long = 0L,
    @SerializedName("description") val description: String? = null,
    @SerializedName("created_original") val createdOriginal: Long = 0,
    @SerializedName("type") val mediaType: String = "",
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("data_size") val dataSize: Long = 0,
    @SerializedName("checksum") val checksum: String? = null,
    @SerializedName("_links") val links: Links? = null,
    @SerializedName("client_data") val clientData: ClientDataSchema? = null,
    @SerializedName("geo") val geo: GeoSchema? = null,
    @SerializedName("faces_count") val facesCount: Int = 0,
    @SerializedName("recognized_labels_count") val recognizedLabelsCount: Int = 0,
    @SerializedName("rating") val rating: Int = 0,
    @SerializedName("favorite") val isFavorite: Boolean = false,
    @SerializedName("extension_types") val extensionTypes: List<String> = emptyList(),
) {
    /**
     * Maps the _links object of an item, where each key may be missing and is then null. The key
     * extension_content is read into extensionsContent, and the properties are var, so they can be
     * reassigned after parsing.
     */
    data class Links(
        @SerializedName("self") var self: Link? = null,
        @SerializedName("image_preview") var imagePreview: Link? = null,
        @SerializedName("image_small") var imageSmall: Link? = null,
        @SerializedName("image_middle") var imageMiddle: Link? = null,
        @SerializedName("image_album") var imageAlbum: Link? = null,
        @SerializedName("duplicates") var duplicates: Link? = null,
        @SerializedName("faces") var faces: Link? = null,
        @SerializedName("content") var content: Link? = null,
        @SerializedName("recognized_labels") var recognizedLabels: Link? = null,
        @SerializedName("extensions") var extensions: Link? = null,
        @SerializedName("extension_content") var extensionsContent: Link? = null,
    )
}
