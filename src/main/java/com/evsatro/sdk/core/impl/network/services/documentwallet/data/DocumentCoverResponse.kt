/*
 * Describes a stored document cover as the server returns it, with its id, timestamps, checksum,
 * sizes, key material, free-form client data and a self link.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Size before encryption (source_size) and size after encryption (encrypted_size) are kept apart
 * as Long values, and client_data stays an unparsed JsonObject.
 */
data class DocumentCoverResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("created")
    val created: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("checksum")
    val checksum: String,
    @SerializedName("source_size")
    val sourceSize: Long,
    @SerializedName("encrypted_size")
    val encryptedSize: Long,
    @SerializedName("key")
    val key: String,
    @SerializedName("key_alg")
    val keyAlgorithm: String,
    @SerializedName("iv")
    val iv: String,
    @SerializedName("client_data")
    val clientData: JsonObject,
    @SerializedName("_links")
    val links: Links,
) {
    /**
     * Only the self link is mapped; Gson skips any other keys under "_links".
     */
    data class Links(
        @SerializedName("self")
        val self: Link,
    )
}
