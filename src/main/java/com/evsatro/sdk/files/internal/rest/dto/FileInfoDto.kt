/*
 * Maps a file's info JSON for Gson, turning snake_case keys such as meta_data into Kotlin
 * properties. Its metadata nests optional image, video and audio groups, so a response may carry
 * any of them or none.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class FileInfoDto(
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
    data class MetaData(
        @SerializedName("image")
        val image: Image? = null,
        @SerializedName("video")
        val video: Video? = null,
        @SerializedName("audio")
        val audio: Audio? = null,
    ) {
        /**
         * Width and height are nullable, so a missing dimension stays null rather than zero.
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

        data class Audio(
            @SerializedName("creation_time")
            val creationTime: String? = null,
        )
    }
}
