/*
 * Fetches the algorithm list from the document wallet service on every call. It then builds a
 * CryptographyConfiguration from the AES and Argon2 entries, which are matched by their backend
 * names.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.configuration

import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.data.AlgorithmMeta
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.data.AlgorithmType
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.data.CryptographyConfiguration
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import javax.inject.Inject

@DocumentWalletScope
internal class CryptoConfigurationProviderImpl @Inject constructor(
    private val networkManager: NetworkManager,
) : CryptoConfigurationProvider {

    override suspend fun provide(): CryptographyConfiguration {
        val algorithms = networkManager.serviceDocumentWallet.getDocumentWalletAlgorithms(true)
        // If several entries share a name, only the first one is used.
        val encryptionAlgorithm = algorithms.firstOrNull { it.name == AlgorithmType.AES_128_CRT.backendName }
        val hashAlgorithm = algorithms.firstOrNull { it.name == AlgorithmType.ARGON2.backendName }

        // If either algorithm is absent or has null parameters, !! throws NullPointerException to
        // the caller. A configuration is therefore returned only when both entries are present.
        return CryptographyConfiguration(
            encryptionAlgorithm = AlgorithmMeta(AlgorithmType.AES_128_CRT, parameters = encryptionAlgorithm?.parameters!!),
            hashAlgorithm = AlgorithmMeta(AlgorithmType.ARGON2, parameters = hashAlgorithm?.parameters!!),
        )
    }
}
