/*
 * Enum of supported algorithms, each paired with the short name a backend uses for it.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.configuration.data

internal enum class AlgorithmType(val backendName: kotlin.String) {
    AES_128_CRT("aes128ctr"),
    ARGON2("argon2");

    companion object {
        /**
         * An unknown name yields null instead of throwing, so callers must handle unsupported
         * algorithms themselves.
         */
        fun fromBackendName(backendName: String): AlgorithmType? = when (backendName) {
            AES_128_CRT.backendName -> AES_128_CRT
            ARGON2.backendName -> ARGON2
            else -> null
        }
    }
}
