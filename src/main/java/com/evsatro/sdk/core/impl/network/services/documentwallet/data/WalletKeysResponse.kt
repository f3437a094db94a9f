/*
 * Gson models for wallet keys: the response lists keys with a single self link, and RequestBody
 * sends keys back with a validation token.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class WalletKeysResponse(
    @SerializedName("keys")
    val keys: List<DocumentWalletKey>,
    @SerializedName("_links")
    val links: Link
) {
    /**
     * Sends the same key shape as the response, plus "validation_token".
     */
    data class RequestBody(
        @SerializedName("keys")
        val keys: List<DocumentWalletKey>,
        @SerializedName("validation_token")
        val validationToken: String
    )

    /**
     * Pairs an algorithm name with an encrypted key string.
     */
    data class DocumentWalletKey(
        @SerializedName("alg_name")
        val algorithmName: String,
        @SerializedName("encrypted_key")
        val encryptedKey: String
    )
}
