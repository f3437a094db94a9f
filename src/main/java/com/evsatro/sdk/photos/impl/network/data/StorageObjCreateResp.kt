/*
 * Gson-mapped reply to storage object creation. It echoes the multipart flag, file name and client
 * data from StorageObjCreateReq and adds a server id and links.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class StorageObjCreateResp(
    @SerializedName("id")
    val id: String,
    @SerializedName("multipart_upload")
    val multipartUpload: Boolean,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("client_data")
    val clientData: ClientDataDto,
    @SerializedName("_links")
    val links: Links,
) {
    /**
     * The self link is non-null. The part link is nullable and defaults to null.
     */
    data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("part")
        val part: Link? = null,
    )
}
