/*
 * Encrypts a document chosen by URI, plus one JPEG preview for each size the wallet service
 * reports, into files in the document cache and builds the upload descriptors for them.
 * prepareDocumentForUpload drives the flow: it needs the wallet master key, creates a fresh
 * initialization vector and document key, and wraps that key with the master key. It then encrypts
 * the content and runs prepareDocumentPreviewToUpload concurrently for each preview size. All of
 * these reuse the same cipher, document key and operation id, so the result groups one document
 * and its previews under a single operation.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.crypto.SymmetricCipher
import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.services.documentwallet.data.DocumentPreviewMeta
import com.evsatro.sdk.documentwallet.document.data.DocumentSize
import com.evsatro.sdk.documentwallet.impl.cache.DocumentCacheManager
import com.evsatro.sdk.documentwallet.impl.credentials.WalletCredentialRepository
import com.evsatro.sdk.documentwallet.impl.cryptography.algorithms.AlgorithmProvider
import com.evsatro.sdk.documentwallet.impl.cryptography.configuration.CryptoConfigurationProvider
import com.evsatro.sdk.documentwallet.impl.dagger.DocumentWalletScope
import com.evsatro.sdk.documentwallet.impl.document.tasks.download.data.FileMeta
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data.DocumentUploadFileMeta
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data.DocumentUploadMeta
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data.EncryptedDocumentUploadParametersDto
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data.EncryptedPreviewUploadParametersDto
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.utils.PreviewUtilsKt.createImagePreview
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.utils.PreviewUtilsKt.createPdfPreview
import com.evsatro.sdk.documentwallet.impl.document.tasks.upload.utils.tryExtractMetaFromUri
import com.google.gson.Gson
import java.io.File
import java.io.OutputStream
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

@DocumentWalletScope
class DocumentPreparer @Inject constructor(
    val context: Context,
    private val cacheManager: DocumentCacheManager,
    private val fileSystemManager: FileSystemManager,
    private val networkManager: NetworkManager,
    private val cryptoManager: CryptoManager,
    private val credentialsRepository: WalletCredentialRepository,
    private val cryptoConfigurationProvider: CryptoConfigurationProvider,
    private val algorithmProvider: AlgorithmProvider,
) {
    private val gson = Gson()
    /**
     * Resolved once at construction, so every call uses the same document wallet service.
     */
    private val service = networkManager.serviceDocumentWallet


    /**
     * Serializes a value to JSON and returns its bytes; here it turns FileMeta into the plaintext
     * that is encrypted as client data.
     */
    private fun <T> convertToByteArray(value: T): ByteArray =
        Gson()
            .toJson(value)
            .toByteArray()

    /**
     * Returns BASE_64_PREFIX followed by the base64 of the value's JSON; both document and preview
     * upload parameters end up as this string.
     */
    private fun createBase64UploadString(value: Any): String =
        "$BASE_64_PREFIX${cryptoManager.base64Encoder.encodeToString(gson.toJson(value).toByteArray())}"


    /**
     * The operation id is 12 secure random bytes, hex encoded, and is shared by the document and
     * all its previews.
     */
    private fun generateOperationId(): String =
        cryptoManager
            .generateSecureRandomBytes(12)
            .let { cryptoManager.hexEncoder.encodeToString(it) }

    /**
     * Unknown names, such as "large", fall back to MIDDLE_PREVIEW, so two different preview names
     * can register under the same DocumentSize.
     */
    private fun getDocumentSize(name: String) = when (name) {
        "small" -> DocumentSize.SMALL_PREVIEW
        "middle" -> DocumentSize.MIDDLE_PREVIEW
        "preview" -> DocumentSize.BIG_PREVIEW
        else -> DocumentSize.MIDDLE_PREVIEW
    }

    /**
     * writePreview must write the plain image to the stream it gets; the result is encrypted with
     * the given cipher and documentKey, registered in the cache and described for upload.
     */
    suspend fun prepareDocumentPreviewToUpload(
        documentId: Long,
        meta: DocumentPreviewMeta,
        cipher: SymmetricCipher,
        documentKey: ByteArray,
        type: String,
        operationId: String,
        writePreview: suspend (OutputStream) -> Unit,
    ): DocumentUploadFileMeta = with(cacheManager) {
        val outputEncryptedPreviewFile = createNewFileInCache()
        // The plain preview is written next to the encrypted file and removed after encryption
        val outputDecryptedPreviewFile = fileSystemManager.getFile(outputEncryptedPreviewFile.absolutePath + ".jpg")
            .apply { createFile() }

        // use closes the plain file's stream before encryption reads it back, so the cipher sees
        // the complete image.
        outputDecryptedPreviewFile.outputStream().use { writePreview(it) }

        outputEncryptedPreviewFile.outputStream().use {
            // Encryption must finish before the delete below, because it reads the plain preview
            // file.
            cipher.encrypt(
                outputDecryptedPreviewFile.inputStream(),
                it,
                documentKey,
            )
        }

        // Deleting here means that after a successful run the cache keeps only the encrypted
        // preview.
        outputDecryptedPreviewFile.delete()

        val documentSize = getDocumentSize(meta.previewSizeName)

        // The encrypted preview is registered under the same documentId as the full content, keyed
        // by its preview size.
        registerFileInCache(documentId, documentSize, outputEncryptedPreviewFile.absolutePath)

        with(outputEncryptedPreviewFile) {
            // size and checksum describe the encrypted file, and mimeType is whatever type the
            // caller passed, which prepareDocumentForUpload sets to the document's type rather
            // than JPEG.
            DocumentUploadFileMeta(
                idUpload = UUID.randomUUID().toString(),
                isPreview = true,
                filePath = absolutePath,
                mimeType = type,
                uploadParameters = EncryptedPreviewUploadParametersDto(
                    size = length,
                    operationId = operationId,
                    previewSizeName = meta.previewSizeName,
                    checksum = cryptoManager.checksumCalculator.calculate(File(absolutePath))
                ).let { createBase64UploadString(it) }
            )
        }
    }

    /**
     * Throws IllegalStateException when the wallet has no master key, the URI gives no meta, name
     * or mime type, or no input stream can be opened.
     */
    suspend fun prepareDocumentForUpload(
        documentId: Long,
        uri: Uri,
        idDocumentType: String,
    ): DocumentUploadMeta = coroutineScope {
        // Checked first, so a wallet without a master key fails before any cache file is created.
        val walletKey = credentialsRepository.masterKey ?: error("Document wallet is not initialized!")

        val cryptoConfiguration = cryptoConfigurationProvider.provide()

        //region Document encryption
        val documentInitializationVector = cryptoManager.generateSecureRandomBytes(16)
        // One cipher, built with this initialization vector, encrypts the content, the file meta
        // and every preview.
        val cipher = algorithmProvider.provideSymmetricCipher(documentInitializationVector)
        val encryptionKey = cipher.generateKey()
        // Only this wrapped form of the document key leaves the device, hex encoded; the plain key
        // stays in this call.
        val encryptedKey = cipher.encrypt(encryptionKey, walletKey)

        val operationId = generateOperationId()
        // One preview is produced per entry, so an empty list yields a result with no previews.
        val previewsMeta = service.getDocumentPreviewMeta()

        // Extracting the meta comes before any content is written, so an unreadable URI leaves no
        // encrypted content file behind.
        val documentFileMeta = tryExtractMetaFromUri(uri, context, cryptoManager) ?: error("Failed to extract file meta!")

        val outputEncryptedDocumentContent = cacheManager.createNewFileInCache()
        // A null content resolver or a null stream both reach the error, after the cache file
        // above has already been created.
        context.contentResolver?.openInputStream(uri)
            ?.also { cipher.encrypt(it, outputEncryptedDocumentContent.outputStream(), encryptionKey) }
            ?: error("Could not open input stream for upload file! Document id - '$documentId'. Uri - '$uri'")

        cacheManager.registerFileInCache(documentId, DocumentSize.FULL, outputEncryptedDocumentContent.absolutePath)

        // FileMeta requires a name and a mime type; checkNotNull throws IllegalStateException with
        // the given message if either is missing.
        val fileMeta = FileMeta(
            name = checkNotNull(documentFileMeta.name) { "The file name cannot be null!" },
            type = checkNotNull(documentFileMeta.mimeType) { "The mime type name cannot be null!" },
            createdAt = documentFileMeta.createdAt,
            modifiedAt = documentFileMeta.updatedAt
        )
        // size and checksum describe the encrypted file, while the third argument is the size
        // of the source. The file meta is sent as hex ciphertext under the document key.
        val document = DocumentUploadFileMeta(
            idUpload = UUID.randomUUID().toString(),
            isPreview = false,
            filePath = outputEncryptedDocumentContent.absolutePath,
            mimeType = fileMeta.type,
            uploadParameters = EncryptedDocumentUploadParametersDto(
                size = outputEncryptedDocumentContent.length,
                operationId = operationId,
                documentFileMeta.size,
                key = cryptoManager.hexEncoder.encodeToString(encryptedKey),
                keyAlgorithm = cryptoConfiguration.encryptionAlgorithm.type.backendName,
                initialVector = cryptoManager.hexEncoder.encodeToString(documentInitializationVector),
                checksum = cryptoManager.checksumCalculator.calculate(File(outputEncryptedDocumentContent.absolutePath)),
                metadata = EncryptedDocumentUploadParametersDto.MetaDataDto(
                    clientData = EncryptedDocumentUploadParametersDto.ClientData(
                        cryptoManager.hexEncoder.encodeToString(cipher.encrypt(convertToByteArray(fileMeta), encryptionKey))
                    )
                )
            ).let { createBase64UploadString(it) }
        )

        // A match on the mime type, for example "application/pdf", selects the PDF renderer; any
        // other type is rendered as an image.
        val isPdfPreview = fileMeta.type.contains("pdf")

        // Each preview runs in its own async child of coroutineScope; awaitAll keeps the order of
        // previewsMeta, and one failure cancels the others and is rethrown by this method.
        val previewContentUploads = previewsMeta.map { meta ->
            async {
                prepareDocumentPreviewToUpload(
                    documentId = documentId,
                    meta = meta,
                    type = fileMeta.type,
                    operationId = operationId,
                    cipher = cipher,
                    documentKey = encryptionKey
                ) {
                    if (isPdfPreview) {
                        // A null preview throws NullPointerException, which fails the whole
                        // preparation rather than skipping that size.
                        createPdfPreview(context, uri, meta.width)!!
                    } else {
                        // The bitmap is scaled to the meta's width and written as JPEG at quality
                        // 90 into the plain preview file.
                        createImagePreview(context, uri, meta.width)!!
                    }.compress(Bitmap.CompressFormat.JPEG, 90, it)
                }
            }
        }.awaitAll()


        // fileUri carries the source URI string.
        DocumentUploadMeta(
            idOperation = operationId,
            idDocumentType = idDocumentType,
            fileUri = uri.toString(),
            documentMeta = document,
            previewMetaList = previewContentUploads
        )
    }

    companion object {
        private const val BASE_64_PREFIX = "b64:"
        private const val SHA1_ALGORITHM_PREFIX = "sha1:"
    }
}
