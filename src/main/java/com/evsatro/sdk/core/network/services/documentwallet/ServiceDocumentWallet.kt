/*
 * Declares the suspend operations of a document wallet client: wallet metadata, preview sizes and
 * algorithms, persons and their order, document types optionally tied to a person, document
 * listing, deletion and download, and wallet creation or removal with master keys. Person and
 * document lists arrive as Flow values to collect.
 */
package com.evsatro.sdk.core.network.services.documentwallet

import com.evsatro.sdk.core.network.services.documentwallet.data.AlgorithmConfiguration
import com.evsatro.sdk.core.network.services.documentwallet.data.DocumentPreviewMeta
import com.evsatro.sdk.core.network.services.documentwallet.data.DocumentWalletMeta
import com.evsatro.sdk.core.network.services.documentwallet.data.WalletKeyMeta
import com.evsatro.sdk.core.network.services.documentwallet.schemas.PersonSchema
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema
import kotlinx.coroutines.flow.Flow
import java.io.IOException
import java.io.InputStream

interface ServiceDocumentWallet {

    suspend fun getDocumentWalletMeta(): DocumentWalletMeta

    suspend fun getDocumentPreviewMeta(): List<DocumentPreviewMeta>

    suspend fun getDocumentWalletAlgorithms(includeDisabled: Boolean): List<AlgorithmConfiguration>

    suspend fun setPersonsOrder(personsIds: List<String>)

    /**
     * Both suspend and Flow-returning, so the call needs a coroutine and the person lists are
     * obtained by collecting the result.
     */
    suspend fun getPersons(): Flow<List<PersonSchema>>

    suspend fun createPerson(
        firstName: String,
        lastName: String
    ): PersonSchema

    suspend fun editPerson(
        personId: String,
        firstName: String,
        lastName: String
    ): PersonSchema

    suspend fun deletePerson(personId: String)

    /**
     * documentTypeId defaults to null, so a caller may pass only the wallet id.
     */
    suspend fun getDocumentBackendMetaListFlow(
        documentWalletId: String,
        documentTypeId: String? = null
    ): Flow<List<WalletDocumentSchema>>

    suspend fun deleteDocument(documentId: String): Boolean

    suspend fun createDocumentWallet(
        salt: String,
        masterProtectedKey: String,
        masterPublicKey: String
    ): List<WalletKeyMeta>

    suspend fun deleteDocumentWallet()

    suspend fun getDocumentTypes(personId: String? = null): List<WalletDocumentTypeSchema>

    suspend fun getEncryptedMasterKeys(
        documentWalletId: String
    ): List<WalletKeyMeta>

    /**
     * The defaulted personId precedes title, so a Kotlin caller omitting it must name title, e.g.
     * createDocumentType(title = "Receipts").
     */
    suspend fun createDocumentType(
        personId: String? = null,
        title: String
    ): WalletDocumentTypeSchema

    suspend fun editDocumentType(
        personId: String? = null,
        documentTypeId: String,
        title: String
    ): WalletDocumentTypeSchema

    @Throws(IOException::class)
    suspend fun deleteDocumentType(personId: String? = null, documentTypeId: String)

    suspend fun downloadDocument(
        address: String
    ): InputStream
}
