/*
 * Gson model for the document wallet's metadata: salt, document count and total size, last update,
 * enabled flag and a nested link set. Each property is bound to its JSON key by @SerializedName,
 * so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

internal data class WalletMetaResponse(
    @SerializedName("salt")
    val salt: String,
    @SerializedName("documents_count")
    val totalDocumentCount: Int,
    @SerializedName("documents_size")
    val totalDocumentSize: Long,
    @SerializedName("documents_updated")
    val lastDocumentUpdated: String,
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("_links")
    val links: Links
) {
    /**
     * Links read from _links; the upload_person_document key is read into uploadDocumentPersons.
     */
    internal data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("document")
        val document: Link,
        @SerializedName("upload_document")
        val uploadDocument: Link,
        @SerializedName("upload_person_document")
        val uploadDocumentPersons: Link,
        @SerializedName("keys")
        val keys: Link,
        @SerializedName("document_types")
        val documentTypes: Link,
        @SerializedName("file_objects")
        val fileObjects: Link
    )
}
