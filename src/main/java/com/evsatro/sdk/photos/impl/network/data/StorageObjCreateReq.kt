/*
 * Request body that Gson serializes to create a storage object. It carries the file name, size,
 * checksum and client data, flags for multipart upload and restore, and a geo value that may be
 * null.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class StorageObjCreateReq(
    @SerializedName("multipart_upload")
    val multipartUpload: Boolean,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("size")
    val size: Long,
    @SerializedName("checksum")
    val checksum: String,
    @SerializedName("client_data")
    val clientData: ClientDataDto,
    @SerializedName("geo")
    val geo: GeoDto?,
    @SerializedName("restore")
    val restore: Boolean,
)
