/*
 * Pairs an algorithm name with an encrypted key, both as plain strings.
 */
package com.evsatro.sdk.core.network.services.documentwallet.data

data class WalletKeyMeta(
    val algorithmName: String,
    val encryptedKey: String,
)
