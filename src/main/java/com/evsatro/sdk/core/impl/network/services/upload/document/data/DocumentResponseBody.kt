/*
 * Gson model of the document upload response. It holds an operation id, creation and update times
 * kept as raw strings, and an optional _embedded object that carries the built wallet document.
 */
package com.evsatro.sdk.core.impl.network.services.upload.document.data

import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema
import com.google.gson.annotations.SerializedName

data class DocumentResponseBody (
    @SerializedName("operation_id")
    val operationId: String,
    @SerializedName("_embedded")
    val embedded: Embedded?,
    @SerializedName("created")
    val createdAt: String,
    @SerializedName("updated")
    val updatedAt: String
) {
    data class Embedded (
        @SerializedName("built_document")
        val document: WalletDocumentSchema
    )
}
