/*
 * Describes one file-service node as Gson reads it from JSON. Each property takes its wire key
 * from @SerializedName, so Kotlin names such as parentId or createdAt differ from keys such as
 * parent_id or created. Nested classes mirror nested JSON objects: client data, file info with
 * optional media metadata, Link entries under _links, and preview data under _embedded. Timestamps
 * stay raw strings and are not parsed here.
 */
package com.evsatro.sdk.core.network.services.files.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

/**
 * The trash state comes from two separate flags, is_trashed and is_explicitly_trashed, and only
 * clientData and fileInfo declare defaults.
 */
data class NodeSchema(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("parent_id")
    val parentId: String,
    @SerializedName("is_trashed")
    val isTrashed: Boolean,
    @SerializedName("is_explicitly_trashed")
    val isExplicitlyTrashed: Boolean,
    @SerializedName("is_shared")
    val isShared: Boolean,
    @SerializedName("created")
    val createdAt: String,
    @SerializedName("updated")
    val updatedAt: String,

    @SerializedName("client_data")
    val clientData: ClientData? = null,
    @SerializedName("file_info")
    val fileInfo: FileInfo? = null,
    @SerializedName("_links")
    val links: Links?,
    @SerializedName("_embedded")
    val thumbnails: Thumbnails?,
) {
    /**
     * Only created and modified are non-null here; device_reference and checksum may be absent.
     */
    data class ClientData(
        @SerializedName("device_reference")
        val deviceReference: String? = null,
        @SerializedName("created")
        val createdAt: String,
        @SerializedName("modified")
        val modifiedAt: String,
        @SerializedName("checksum")
        val checksum: String? = null,
    )

    /**
     * The JSON key id fills currentVersionId, which is separate from the node's own id.
     */
    data class FileInfo(
        @SerializedName("id")
        val currentVersionId: String?,
        @SerializedName("size")
        val size: Long,
        @SerializedName("mime")
        val mime: String,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("checksum")
        val checksum: String,
        @SerializedName("meta_data")
        val metaData: MetaData? = null,
    ) {
        /**
         * Each media kind is optional, so a node can carry any mix of image, video and audio
         * metadata, or none.
         */
        data class MetaData(
            @SerializedName("image")
            val image: Image? = null,
            @SerializedName("video")
            val video: Video? = null,
            @SerializedName("audio")
            val audio: Audio? = null,
        ) {
            data class Audio(
                @SerializedName("creation_time")
                val creationTime: String? = null,
            )

            /**
             * Width and height are nullable Ints, so callers must handle either being missing.
             */
            data class Image(
                @SerializedName("creation_time")
                val creationTime: String? = null,
                @SerializedName("width")
                val width: Int? = null,
                @SerializedName("height")
                val height: Int? = null,
            )

            data class Video(
                @SerializedName("creation_time")
                val creationTime: String? = null,
            )
        }
    }

    /**
     * Among these links, self is the only non-null one.
     */
    data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("share")
        val share: Link?,
        @SerializedName("set_share")
        val setShare: Link?,
        @SerializedName("file_object")
        val fileObject: Link?,
        @SerializedName("content")
        val content: Link? = null,
    )

    /**
     * Filled from the _embedded key, not from a key named after thumbnails.
     */
    data class Thumbnails(
        @SerializedName("previews")
        val previews: Previews,
    ) {
        /**
         * The url property is filled from the JSON key url_template.
         */
        data class Previews(
            @SerializedName("jwt")
            val jwt: String,
            @SerializedName("url_template")
            val url: String,
        ) {
            enum class Sizes {
                PREVIEW, MIDDLE, SMALL, ALBUM
            }
        }

    }
}
