/*
 * Gson model of one copy task read from the REST API. The created and updated values and the state
 * stay raw strings. The links, source, destination and progress counts map to nested classes.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class CopyTaskDto(
    @SerializedName("_links")
    val links: Links,
    @SerializedName("created")
    val createdAt: String,
    @SerializedName("destination")
    val destination: Destination,
    @SerializedName("id")
    val id: String,
    @SerializedName("progress")
    val progress: Progress,
    @SerializedName("source")
    val source: Source,
    @SerializedName("state")
    val state: String,
    @SerializedName("updated")
    val updated: String,
) {
    data class Destination(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("url")
        val url: String,
    )

    /**
     * Holds the running totals of directories and files copied, read from the copied_dirs and
     * copied_files keys.
     */
    data class Progress(
        @SerializedName("copied_dirs")
        val copiedDirsCount: Int,
        @SerializedName("copied_files")
        val copiedFilesCount: Int,
    )

    data class Source(
        @SerializedName("name")
        val name: String,
        @SerializedName("url")
        val url: String,
    )
}
