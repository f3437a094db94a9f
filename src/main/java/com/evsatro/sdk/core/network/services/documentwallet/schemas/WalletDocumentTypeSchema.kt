/*
 * Describes one document type in the document wallet as a Gson-mapped record: its ids, owner,
 * timestamps, name, document count and total size, plus the JSON objects under "_embedded" and
 * "_links" as nested classes.
 */
package com.evsatro.sdk.core.network.services.documentwallet.schemas

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class WalletDocumentTypeSchema(
    @SerializedName("id") val id: String,
    @SerializedName("preview_id") val previewId: String,
    @SerializedName("person_id") val personId: String?,
    @SerializedName("created") val created: String,
    @SerializedName("updated") val updated: String,
    @SerializedName("name") val name: String,
    @SerializedName("documents_count") val documentsCount: Int,
    @SerializedName("documents_size") val documentsSize: Int,
    @SerializedName("_embedded") val embedded: Embedded?,
    @SerializedName("_links") val links: Links
) {
    /**
     * Both embedded and its coverDocument are nullable, so a type with no cover may leave out
     * either level.
     */
    data class Embedded(
        @SerializedName("cover_document") val coverDocument: WalletDocumentSchema?
    )

    data class Links(@SerializedName("self") val self: Link)
}
