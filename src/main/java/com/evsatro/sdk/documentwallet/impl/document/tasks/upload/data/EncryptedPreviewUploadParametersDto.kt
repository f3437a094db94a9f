/*
 * Gson-mapped parameters for uploading one preview; size is nullable, and Gson's default output
 * leaves a null size out.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data

import com.google.gson.annotations.SerializedName

data class EncryptedPreviewUploadParametersDto(
    @SerializedName("size") val size: Long?,
    @SerializedName("operation_id") val operationId: String,
    @SerializedName("preview_size_name") val previewSizeName: String,
    @SerializedName("checksum") val checksum: String,
)
