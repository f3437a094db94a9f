/*
 * Wallet-level metadata: a salt, an enabled flag and two upload URL templates.
 */
package com.evsatro.sdk.core.network.services.documentwallet.data

data class DocumentWalletMeta(
    val salt: String,
    val isEnabled: Boolean,
    val uploadDocumentUrlTemplate: String,
    val uploadPersonsDocumentUrlTemplate: String,
)
