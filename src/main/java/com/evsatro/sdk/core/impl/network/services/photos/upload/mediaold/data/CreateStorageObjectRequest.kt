/*
 * Request body that registers a file as a storage object; Gson writes each property under its
 * annotated snake_case key, and whether a null geo is written or left out depends on the Gson
 * instance's serializeNulls setting.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.mediaold.data

import com.evsatro.sdk.core.network.services.photos.data.ClientDataSchema
import com.evsatro.sdk.core.network.services.photos.data.GeoSchema
import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so callers must supply every value, including both Boolean flags and
 * clientData.
 */
data class CreateStorageObjectRequest(
    @SerializedName("file_name")
    val fileName: String,

    @SerializedName("size")
    val size: Long,

    @SerializedName("checksum")
    val checksum: String,

    @SerializedName("geo")
    val geo: GeoSchema?,

    @SerializedName("multipart_upload")
    val multipartUpload: Boolean,

    @SerializedName("client_data")
    val clientData: ClientDataSchema,

    @SerializedName("restore")
    val restore: Boolean,
)
