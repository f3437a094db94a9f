/*
 * Maps one page of wallet document types: the type schemas sit under "_embedded" and the paging
 * links under "_links".
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema
import com.google.gson.annotations.SerializedName

data class DocumentTypesResponse(
    @SerializedName("_links")
    val links: Links,
    @SerializedName("_embedded")
    val embedded: Embedded,
) {
    /**
     * Each entry is parsed straight into a WalletDocumentTypeSchema.
     */
    data class Embedded(
        @SerializedName("types")
        val types: List<WalletDocumentTypeSchema>
    )

    /**
     * The self, next and prev links are matched by their JSON keys and each one is parsed into the
     * shared Link type.
     */
    data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("next")
        val next: Link,
        @SerializedName("prev")
        val prev: Link,
    )
}
