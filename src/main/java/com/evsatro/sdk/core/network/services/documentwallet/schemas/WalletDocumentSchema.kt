/*
 * Holds a wallet document as Gson maps it from JSON: ids and timestamps, checksum, source and
 * encrypted sizes, key, key algorithm and IV strings, nullable client data, and links.
 */
package com.evsatro.sdk.core.network.services.documentwallet.schemas

import com.evsatro.sdk.core.network.services.schemas.LinkSchema
import com.google.gson.annotations.SerializedName

data class WalletDocumentSchema(
    @SerializedName("id") val id: String,
    @SerializedName("created") val created: String,
    @SerializedName("updated") val updated: String,
    @SerializedName("checksum") val checksum: String,
    @SerializedName("source_size") val sourceSize: Int,
    @SerializedName("encrypted_size") val encryptedSize: Int,
    @SerializedName("key") val key: String,
    @SerializedName("key_alg") val keyAlgorithm: String,
    @SerializedName("iv") val iv: String,
    @SerializedName("client_data") val clientData: ClientData?,
    @SerializedName("_links") val links: Links,
) {

    /**
     * Mirrors the `_links` object, with content, middle, preview, self and small entries each
     * parsed as a LinkSchema.
     */
    data class Links(
        @SerializedName("content") val content: LinkSchema,
        @SerializedName("middle") val middle: LinkSchema,
        @SerializedName("preview") val preview: LinkSchema,
        @SerializedName("self") val self: LinkSchema,
        @SerializedName("small") val small: LinkSchema,
    )

    /**
     * Nested client data; the whole object may be absent, given the nullable clientData field.
     */
    data class ClientData(
        @SerializedName("meta") val meta: String,
        @SerializedName("mime_type") val mimeType: String,
    )

}
