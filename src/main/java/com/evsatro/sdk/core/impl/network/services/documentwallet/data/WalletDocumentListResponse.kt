/*
 * Gson model of one page of wallet documents, shaped like the persons response but with only a
 * forward link.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema
import com.google.gson.annotations.SerializedName

data class WalletDocumentListResponse(
    @SerializedName("_links")
    val links: Links,
    @SerializedName("_embedded")
    val embedded: Embedded
) {
    /**
     * An absent "documents" key leaves the default empty list.
     */
    data class Embedded(
        @SerializedName("documents")
        val documents: List<WalletDocumentSchema> = emptyList()
    )

    /**
     * next is null when its key is absent; there is no prev link here.
     */
    data class Links(
        @SerializedName("self")
        val self: Link,
        @SerializedName("next")
        val next: Link?
    )
}
