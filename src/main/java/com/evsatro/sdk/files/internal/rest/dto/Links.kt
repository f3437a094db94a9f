/*
 * Holds the set of hypermedia links that the REST API returns with a resource. Gson maps each JSON
 * key to its property through the SerializedName annotation.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * Only self has no default, so the constructor requires it; every other link defaults to null, and
 * a null link means the response carried no such key. The property nodesDownload reads the key
 * nodes_downloads, so the property name and the wire key differ.
 */
data class Links(
    @SerializedName("self")
    val self: LinkDto,
    @SerializedName("share")
    val share: LinkDto? = null,
    @SerializedName("set_share")
    val setShare: LinkDto? = null,
    @SerializedName("file_object")
    val fileObject: LinkDto? = null,
    @SerializedName("node")
    val node: LinkDto? = null,
    @SerializedName("content")
    val content: LinkDto? = null,
    @SerializedName("children")
    val children: LinkDto? = null,
    @SerializedName("root_dir")
    val rootDir: LinkDto? = null,
    @SerializedName("upload_file")
    val uploadFile: LinkDto? = null,
    @SerializedName("upload_version")
    val uploadVersion: LinkDto? = null,
    @SerializedName("dir_copy_tasks")
    val dirCopyTasks: LinkDto? = null,
    @SerializedName("nodes_downloads")
    val nodesDownload: LinkDto? = null,
    @SerializedName("history")
    val history: LinkDto? = null,
    @SerializedName("ids")
    val ids: LinkDto? = null,
    @SerializedName("nodes")
    val nodes: LinkDto? = null,
)
