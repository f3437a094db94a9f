/*
 * Groups the encryption and hash algorithm choices, each with its own parameters.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.configuration.data

internal data class CryptographyConfiguration(
    val encryptionAlgorithm: AlgorithmMeta,
    val hashAlgorithm: AlgorithmMeta,
)
