/*
 * Creates, unlocks and deletes a password-protected document wallet. The password is hashed with
 * the backend-supplied salt; the first 16 bytes of the hash encrypt the master key with a
 * symmetric cipher, and the next 16 bytes, hex-encoded, go to the backend as the request key. One
 * mutex serializes create, authorize and delete, and each of them first requires an initialized
 * session. Storing the master key in the credential repository marks the wallet as unlocked and is
 * followed by starting the task manager.
 */
package com.evsatro.sdk.documentwallet.impl.wallet

import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.session.SessionManager
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProvider
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.data.AlgorithmType
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.dagger.IoDispatcher
import com.evsatro.sdk.documentwallet.impl.dagger.LibraryLogger
import com.evsatro.sdk.documentwallet.impl.document.tasks.TaskManager
import com.evsatro.sdk.documentwallet.impl.wallet.database.WalletDatabaseRepository
import com.evsatro.sdk.documentwallet.wallet.WalletManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Being scoped to DocumentWalletScope, one instance and therefore one mutex is shared by every
 * caller within that scope.
 */
@DocumentWalletScope
internal class WalletManagerImpl @Inject constructor(
    private val sessionManager: SessionManager,
    private val cryptoManager: CryptoManager,
    private val cacheManager: DocumentCacheManager,
    private val taskManager: TaskManager,
    networkManager: NetworkManager,
    private val credentialRepository: WalletCredentialRepository,
    private val cryptoConfigurationProvider: CryptoConfigurationProvider,
    private val algorithmProvider: AlgorithmProvider,
    private val databaseRepository: WalletDatabaseRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    @LibraryLogger private val logger: LoggerWrapper,
) : WalletManager {

    /**
     * Held only by authorize, createWallet and deleteWallet; the two query methods run without it.
     */
    private val mutex = Mutex()
    /**
     * Taken once at construction; the NetworkManager itself is not kept.
     */
    private val service = networkManager.serviceDocumentWallet

    /**
     * Returns without an error when the wallet is not enabled, so callers must check
     * isWalletAuthorized to know whether unlocking happened.
     */
    override suspend fun authorize(password: String): Unit = withContext(dispatcher) {
        mutex.withLock {
            sessionManager.checkSessionInitialized()
            logger.logI(TAG, "Document wallet authorization!")

            val walletMeta = service.getDocumentWalletMeta()
            if (!walletMeta.isEnabled) {
                logger.logI(TAG, "Wallet is not created. Create document wallet required!")
                return@withContext
            }

            val hexEncoder = cryptoManager.hexEncoder
            val apiKey = algorithmProvider.provideSecuredHashGenerator().generate(
                password.toByteArray(),
                walletMeta.salt.toByteArray()
            )
            // The first half of the derived hash is the key for the master key, the second half identifies the request
            val aesKey = apiKey.copyOfRange(0, INITIAL_VECTOR_LENGTH)
            // copyOfRange throws if the hash is shorter than 32 bytes; with a 32-byte hash, bytes
            // 0–15 become the cipher key and bytes 16–31 the request key.
            val requestKey = apiKey.copyOfRange(INITIAL_VECTOR_LENGTH, 32)

            val encryptedKeys = service.getEncryptedMasterKeys(hexEncoder.encodeToString(requestKey))
            val cryptoConfiguration = cryptoConfigurationProvider.provide()
            // From the returned list, picks the first entry whose backend algorithm name maps to
            // the configured encryption type; if none matches, authorization fails with
            // IllegalArgumentException.
            val encryptedKey = encryptedKeys.firstOrNull { encryptedKey ->
                AlgorithmType.fromBackendName(encryptedKey.algorithmName) == cryptoConfiguration.encryptionAlgorithm.type

            } ?: throw IllegalArgumentException("Not found required encrypted key")

            // Uses the same all-zero initial vector as createWallet, which decryption has to
            // match.
            val symmetricCipher = algorithmProvider.provideSymmetricCipher(ByteArray(INITIAL_VECTOR_LENGTH))
            val masterKey = symmetricCipher.decrypt(
                hexEncoder.decodeToBytes(encryptedKey.encryptedKey),
                aesKey
            )

            // Setting the key is what makes isWalletAuthorized return true, and tasks start only
            // after it is set.
            credentialRepository.setMasterKey(masterKey)
            taskManager.start()
            logger.logI(TAG, "Successful authorization!")
        }
    }

    /**
     * Does nothing if the wallet already exists; the master key is generated locally and only its
     * encrypted form leaves the device.
     */
    override suspend fun createWallet(password: String): Unit = withContext(dispatcher) {
        mutex.withLock {
            sessionManager.checkSessionInitialized()
            logger.logI(TAG, "Creating a document wallet!")
            val meta = service.getDocumentWalletMeta()
            if (meta.isEnabled) {
                logger.logI(TAG, "Document wallet already created. Authentication required!")
                return@withContext
            }

            val cryptoConfiguration = cryptoConfigurationProvider.provide()
            val apiKey = algorithmProvider.provideSecuredHashGenerator().generate(
                password.toByteArray(),
                meta.salt.toByteArray()
            )
            val aesKey = apiKey.copyOfRange(0, INITIAL_VECTOR_LENGTH)
            val requestKey = apiKey.copyOfRange(INITIAL_VECTOR_LENGTH, 32)

            val symmetricCipherAES256 = algorithmProvider.provideSymmetricCipher(ByteArray(INITIAL_VECTOR_LENGTH))
            val securedMasterKey = symmetricCipherAES256.generateKey()
            val securedMasterKeyEncrypted = symmetricCipherAES256.encrypt(securedMasterKey, aesKey)
            val hexEncoder = cryptoManager.hexEncoder

            // Sends the algorithm name and the request key that authorize later uses to fetch and
            // select this encrypted key.
            service.createDocumentWallet(
                hexEncoder.encodeToString(securedMasterKeyEncrypted),
                cryptoConfiguration.encryptionAlgorithm.type.backendName,
                hexEncoder.encodeToString(requestKey)
            )
            // Reached only after the backend call returns, so a failed creation stores no key and
            // starts no tasks.
            credentialRepository.setMasterKey(securedMasterKey)
            taskManager.start()
            logger.logI(TAG, "Document wallet created!")
        }
    }

    override suspend fun deleteWallet(): Unit = withContext(dispatcher) {
        mutex.withLock {
            sessionManager.checkSessionInitialized()
            logger.logI(TAG, "Deleting document wallet!")
            // Tasks are stopped before the server data, database and cache are removed.
            taskManager.stop()
            service.deleteDocumentWallet()
            databaseRepository.deleteAllData()
            cacheManager.clearAllCache()
            // Cleared last, so if any earlier step throws, the key stays set and the wallet still
            // reports as authorized.
            credentialRepository.setMasterKey(null)
            logger.logI(TAG, "Document wallet deleted!")
        }
    }

    /**
     * Reflects only the locally held key, without a backend call, the dispatcher or the mutex.
     */
    override fun isWalletAuthorized(): Boolean {
        return credentialRepository.getMasterKey() != null
    }

    /**
     * Queries the backend on every call and does not check the session first.
     */
    override suspend fun isWalletCreated(): Boolean = withContext(dispatcher) {
        return@withContext service.getDocumentWalletMeta().isEnabled
    }

    companion object {
        /**
         * Serves both as the initial vector length and as the split point of the 32-byte hash.
         */
        private const val INITIAL_VECTOR_LENGTH = 16
        private const val TAG = "WalletManager"
    }
}
