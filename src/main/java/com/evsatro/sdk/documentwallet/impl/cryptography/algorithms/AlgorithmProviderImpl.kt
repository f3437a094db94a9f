/*
 * Turns the downloaded cryptography configuration into ready-to-use primitives: an Argon2 hash
 * generator and an AES cipher from the injected CryptoManager. Each provider call first asks
 * CryptoConfigurationProvider for the configuration, then reads algorithm parameters by short JSON
 * keys. When a parameter cannot be read, the failure is logged and a generator or cipher with
 * default settings is returned instead.
 */
package com.evsatro.sdk.documentwallet.impl.cryptography.algorithms

import com.evsatro.sdk.core.crypto.AlgorithmArgon2
import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.crypto.SymmetricCipher
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.documentwallet.impl.cryptography.SecuredHashGenerator
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProvider
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import org.json.JSONException
import javax.inject.Inject

@DocumentWalletScope
class AlgorithmProviderImpl @Inject constructor(
    private val cryptoConfigurationProvider: CryptoConfigurationProvider,
    private val cryptoManager: CryptoManager,
    @LibraryLogger
    private val logger: LoggerWrapper,
) : AlgorithmProvider {

    override suspend fun provideSecuredHashGenerator(): SecuredHashGenerator {
        // This call is outside the try, so a failure while fetching the configuration reaches the
        // caller instead of the default path.
        val hashAlgorithm = cryptoConfigurationProvider.provide().hashAlgorithm

        val jsonAlgorithmParameters = hashAlgorithm.parameters
        // The try covers only reading the parameters. The returned lambda hashes later, when the
        // caller invokes it, so errors raised while hashing are not caught here.
        try {
            val version = jsonAlgorithmParameters.get("v").asString
            val parallelism = jsonAlgorithmParameters.get("p").asInt
            val iterations = jsonAlgorithmParameters.get("t").asInt
            val memory = jsonAlgorithmParameters.get("m").asInt
            val hashLength = jsonAlgorithmParameters.get("l").asInt

            // The parameters are read once and captured here, so a generator keeps its settings
            // even if the configuration changes afterwards.
            return SecuredHashGenerator { data, salt ->
                cryptoManager.argon2.hash(
                    mode = when (version) {
                        // Version strings are matched exactly, and any other value yields
                        // ARGON2_ID, the same as "argon2id".
                        ALGORITHM_ARGON2_MODE_D -> AlgorithmArgon2.Mode.ARGON2_D
                        ALGORITHM_ARGON2_MODE_I -> AlgorithmArgon2.Mode.ARGON2_I
                        ALGORITHM_ARGON2_MODE_ID -> AlgorithmArgon2.Mode.ARGON2_ID
                        else -> AlgorithmArgon2.Mode.ARGON2_ID
                    },
                    password = data,
                    salt = salt,
                    timeCost = iterations,
                    memoryCost = memory,
                    parallelism = parallelism,
                    hashLength = hashLength,
                )
            }
        } catch (ex: NullPointerException) {
            // Neither catch returns, so both fall through to the default generator below.
            logger.logW(
                TAG,
                "Error when creating an instance of the argon 2 algorithm. " +
                    "Parameters missing. Returning an instance with default settings."
            )
        } catch (ex: JSONException) {
            logger.logW(
                TAG,
                "Error when creating an instance of the argon 2 algorithm. " +
                    "Error when extracting parameters from a jason object. " +
                    "Returning an instance with default settings."
            )
        }

        // Only mode, password and salt are passed here, so time cost, memory cost, parallelism and
        // hash length come from the argon2 defaults.
        return SecuredHashGenerator { data, salt ->
            cryptoManager.argon2.hash(
                mode = AlgorithmArgon2.Mode.ARGON2_ID,
                password = data,
                salt = salt,
            )
        }
    }

    override suspend fun provideSymmetricCipher(secretKey: ByteArray?): SymmetricCipher {
        val encryptionAlgorithm = cryptoConfigurationProvider.provide().encryptionAlgorithm

        val jsonAlgorithmParameters = encryptionAlgorithm.parameters
        try {
            // Both branches build the same AES cipher, so the "m" value does not change the
            // result. It only decides whether the read succeeds or the fallback is logged.
            return when (jsonAlgorithmParameters.get("m").asString) {
                // A null secretKey throws NullPointerException here. The catch below treats it as
                // missing parameters, and the !! on the fallback line then throws it to the
                // caller.
                BACKEND_ALGORITHM_AES_CTR_MODE -> cryptoManager.createAESCipher(secretKey!!)
                else -> cryptoManager.createAESCipher(secretKey!!)
            }
        } catch (ex: NullPointerException) {
            logger.logW(
                TAG,
                "Error when creating an instance of the AES algorithm. " +
                    "Parameters missing. Returning an instance with default settings."
            )
        } catch (ex: JSONException) {
            logger.logW(
                TAG,
                "Error when creating an instance of the AES algorithm. " +
                    "Error when extracting parameters from a jason object. " +
                    "Returning an instance with default settings."
            )
        }

        return cryptoManager.createAESCipher(secretKey!!)
    }

    companion object {
        private const val TAG = "AlgorithmProvider"

        private const val BACKEND_ALGORITHM_AES_CTR_MODE = "aes-128-ctr"

        private const val ALGORITHM_ARGON2_MODE_D = "argon2d"
        private const val ALGORITHM_ARGON2_MODE_I = "argon2i"
        private const val ALGORITHM_ARGON2_MODE_ID = "argon2id"
    }
}
