/*
 * Holds the JSON fields Gson writes or reads for an encrypted document upload, with SerializedName
 * mapping the Kotlin names to snake_case keys.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data

import com.google.gson.annotations.SerializedName

data class EncryptedDocumentUploadParametersDto(
    @SerializedName("size") val size: Long,
    @SerializedName("operation_id") val operationId: String,
    @SerializedName("source_size") val sourceSize: Long,
    @SerializedName("key") val key: String,
    @SerializedName("key_alg") val keyAlgorithm: String,
    @SerializedName("iv") val initialVector: String,
    @SerializedName("checksum") val checksum: String,
    @SerializedName("meta_data") val metadata: MetaDataDto,
) {

    data class ClientData(
        @SerializedName("meta") val meta: String,
    )

    /**
     * Exists only to nest ClientData, so the meta string sits at meta_data.client_data.meta in the
     * JSON.
     */
    data class MetaDataDto(
        @SerializedName("client_data") val clientData: ClientData,
    )
}
