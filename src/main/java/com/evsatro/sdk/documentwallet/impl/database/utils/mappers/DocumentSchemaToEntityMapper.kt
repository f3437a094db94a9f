/*
 * Converts a backend wallet document schema into a database entity, copying sizes, keys,
 * timestamps and links, and decrypting the client meta only to extract a MIME type. Decryption has
 * two layers: the hex document key is decrypted under the master key from the credential
 * repository, then the meta is decrypted under that document key. Both layers use one cipher built
 * from the schema's IV.
 */
package com.evsatro.sdk.documentwallet.impl.database.utils.mappers

import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.crypto.SymmetricCipher
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.database.entities.documents.EntityDocumentBackendMeta
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.data.FileMeta
import com.google.gson.Gson
import javax.inject.Inject

@DocumentWalletScope
internal class DocumentSchemaToEntityMapper @Inject constructor(
    private val cryptoManager: CryptoManager,
    private val algorithmProvider: AlgorithmProvider,
    private val credentialRepository: WalletCredentialRepository,
) {

    /**
     * Requires a stored master key: if getMasterKey() returns null, the !! throws and the whole
     * mapping fails.
     */
    private suspend fun decryptMimeType(metaValue: String, iv: String, key: String): String {
        // The IV, key and meta value all arrive hex-encoded, so each is decoded to bytes first.
        // The cipher is created once from the IV and reused for both decrypt calls.
        val symmetricCipher: SymmetricCipher = algorithmProvider.provideSymmetricCipher(cryptoManager.hexEncoder.decodeToBytes(iv))
        // decrypt document key by master key
        val decryptedKey = symmetricCipher.decrypt(cryptoManager.hexEncoder.decodeToBytes(key), credentialRepository.getMasterKey()!!)
        // decrypt meta value by document key
        val decryptedMetaValue = symmetricCipher.decrypt(cryptoManager.hexEncoder.decodeToBytes(metaValue), decryptedKey)
        // The plaintext of the meta is treated as UTF-8 JSON text.
        val rawMetaValue = decryptedMetaValue.toString(Charsets.UTF_8)
        // Only the type field of the parsed FileMeta is returned, and the rest of the decrypted
        // meta is discarded.
        return Gson().fromJson(rawMetaValue, FileMeta::class.java).type
    }

    /**
     * Without client meta, encryptedClientData and mimeType are both empty strings and nothing is decrypted.
     * Otherwise decryption runs here, so a decrypt or parse failure fails the whole mapping.
     */
    suspend fun map(schema: WalletDocumentSchema, documentTypeId: Long) = EntityDocumentBackendMeta(
        id = schema.id,
        idDocument = documentTypeId,
        checksum = schema.checksum,
        sourceSize = schema.sourceSize,
        encryptedSize = schema.encryptedSize,
        documentKey = schema.key,
        iv = schema.iv,
        createdAt = schema.created,
        updatedAt = schema.updated,
        encryptedClientData = schema.clientData?.meta.orEmpty(),
        mimeType = schema.clientData?.meta?.let { decryptMimeType(it, schema.iv, schema.key) }.orEmpty(),
        linkSelf = schema.links.self.href,
        linkContent = schema.links.content.href,
        linkPreview = schema.links.preview.href,
        linkMiddlePreview = schema.links.middle.href,
        linkSmallPreview = schema.links.small.href,
    )
}
