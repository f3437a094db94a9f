/*
 * Implements the document wallet service on top of a Retrofit interface that is built lazily on an
 * OkHttp client with authentication and logging interceptors. Many calls move to the injected IO
 * dispatcher, read the profile id from coreCredentials with a non-null assertion, and map
 * responses to SDK data types. Creating, editing and deleting document types is handed to operator
 * objects that share the same credentials and service. Preview metadata and algorithm
 * configurations are cached in memory, and paged lists come back as cold flows that follow
 * server-provided next links.
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.IoDispatcher
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.PersonsOrderRequestBody
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.PersonsResponse
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.WalletKeysResponse
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.WalletMetaResponse
import com.evsatro.sdk.core.impl.network.services.documentwallet.data.WalletDocumentListResponse
import com.evsatro.sdk.core.impl.network.services.documentwallet.exceptions.DocumentWalletIsNotCreatedException
import com.evsatro.sdk.core.impl.network.services.documentwallet.operations.CreateDocumentTypeOperator
import com.evsatro.sdk.core.impl.network.services.documentwallet.operations.DeleteDocumentTypeOperator
import com.evsatro.sdk.core.impl.network.services.documentwallet.operations.EditDocumentTypeOperator
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.core.network.services.documentwallet.data.AlgorithmConfiguration
import com.evsatro.sdk.core.network.services.documentwallet.data.DocumentPreviewMeta
import com.evsatro.sdk.core.network.services.documentwallet.data.DocumentWalletMeta
import com.evsatro.sdk.core.network.services.documentwallet.data.WalletKeyMeta
import com.evsatro.sdk.core.network.services.documentwallet.exceptions.TooManyAttemptsException
import com.evsatro.sdk.core.network.services.documentwallet.schemas.PersonSchema
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentTypeSchema
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Scoped to CoreScope, so the caches and the mutex below are shared by every caller that receives
 * this instance from that component.
 */
@CoreScope
class ServiceDocumentWalletImpl @Inject constructor(
    internal val coreCredentials: CoreCredentials,
    private val componentProvider: NetworkComponentProvider,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    @NetworkComponent internal val logger: LoggerWrapper
) : ServiceDocumentWallet {

    companion object {
        private const val TAG = "DocumentWallet"

        /**
         * Used only as the limit on the first listing request; later pages are fetched from the
         * next link the server returns.
         */
        private const val DOCS_DEFAULT_LIMIT = 500
        private const val PERSON_DEFAULT_LIMIT = 500
    }

    /**
     * Filled by getDocumentWalletAlgorithms and read only when it is called with fromCache true;
     * null means nothing has been loaded yet.
     */
    private var configuration: List<AlgorithmConfiguration>? = null
    /**
     * Filled on the first successful getDocumentPreviewMeta call and never cleared here, so later
     * calls skip the network; it is read and written without the mutex.
     */
    private var documentPreviewMetaList: List<DocumentPreviewMeta>? = null

    /**
     * The client is built on first use and then reused. The authentication interceptor is added
     * before the logging one, so the logged request already carries what authentication added.
     * BASIC level sends only request lines and response status lines to logger.logV.
     */
    internal val service by lazy {
        val htmlLoggingInterceptor =
            componentProvider.createHttpLoggingInterceptor { logger.logV(TAG, it) }
        htmlLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        val networkClientBuilder = componentProvider.createHttpClientBuilder()
        networkClientBuilder.addInterceptor(componentProvider.authenticationInterceptor)
        networkClientBuilder.addInterceptor(htmlLoggingInterceptor)

        componentProvider.createRetrofitBuilder()
            .client(networkClientBuilder.build())
            .build()
            .create(HttpDocumentWalletService::class.java)
    }

    /**
     * Guards only getDocumentWalletAlgorithms, so concurrent callers fetch and store the
     * configuration one at a time; a kotlinx Mutex is not reentrant.
     */
    private val mutex = Mutex()

    /**
     * Each operator is created on first use, which also forces the lazy service to be built at
     * that point.
     */
    private val createDocumentTypeOperator by lazy {
        CreateDocumentTypeOperator(
            coreCredentials,
            service
        )
    }

    private val editDocumentTypeOperator by lazy {
        EditDocumentTypeOperator(
            coreCredentials,
            service
        )
    }

    private val deleteDocumentTypeOperator by lazy {
        DeleteDocumentTypeOperator(coreCredentials, service)
    }

    /**
     * Turns the link objects of the response into the two upload URL templates exposed to SDK
     * callers.
     */
    private fun WalletMetaResponse.toDocumentWalletMeta() = DocumentWalletMeta(
        salt = salt,
        isEnabled = isEnabled,
        uploadDocumentUrlTemplate = links.uploadDocument.href,
        uploadPersonsDocumentUrlTemplate = links.uploadDocumentPersons.href
    )

    private fun WalletKeysResponse.toWalletKeyMetaList() = keys.map {
        WalletKeyMeta(algorithmName = it.algorithmName, encryptedKey = it.encryptedKey)
    }

    override suspend fun createDocumentType(personId: String?, title: String) =
        createDocumentTypeOperator.createDocumentType(personId, title)

    override suspend fun createDocumentWallet(
        encryptedMasterKey: String,
        usingAlgorithmName: String,
        validationToken: String,
    ) = withContext(dispatcher) {
        // The request carries exactly one key entry: the master key encrypted under the chosen
        // algorithm, plus the validation token.
        val jsonData =
            WalletKeysResponse.RequestBody(
                listOf(
                    WalletKeysResponse.DocumentWalletKey(
                        algorithmName = usingAlgorithmName, encryptedKey = encryptedMasterKey
                    )
                ), validationToken
            )
        try {
            service.putDocumentWalletKeys(coreCredentials.profileId!!, jsonData)
                .toWalletKeyMetaList()
        } catch (e: HttpException) {
            // error() turns a 422 into an IllegalStateException with that message; every other
            // HTTP status is rethrown unchanged.
            if (e.code() == 422) error("Critical error! The request has wrong parameters!") else throw e
        }
    }

    override suspend fun createPerson(name: String, colorId: String) = withContext(dispatcher) {
        service.postPerson(coreCredentials.profileId!!, name, colorId)
    }

    override suspend fun deleteDocument(url: String) = withContext(dispatcher) {
        try {
            // Non-2xx responses that come back as a Response rather than an exception yield false.
            service.deleteDocument(url).isSuccessful
        } catch (e: HttpException) {
            // A 204 reported as an HttpException still counts as a successful deletion
            if (e.code() == 204) true
            else throw e
        }
    }

    override suspend fun deleteDocumentType(personId: String?, documentTypeId: String) {
        deleteDocumentTypeOperator.deleteDocumentType(personId, documentTypeId)
    }

    override suspend fun deleteDocumentWallet() {
        withContext(dispatcher) {
            try {
                // A missing profileId makes the assertion throw NullPointerException, which the
                // second catch turns into DocumentWalletIsNotCreatedException.
                service.deleteDocumentWallet(coreCredentials.profileId!!)
            } catch (e: HttpException) {
                // A 204 delivered as an HttpException is logged as a successful deletion and the
                // call returns normally.
                if (e.code() == 204) {
                    logger.logI(TAG, "Document wallet was deleted successfully")
                } else
                    throw e
            } catch (e: NullPointerException) {
                throw DocumentWalletIsNotCreatedException()
            }
        }
    }

    override suspend fun deletePerson(personUrl: String) {
        // Unlike most calls here, this one runs on the caller's coroutine context without
        // switching to the IO dispatcher.
        service.deletePerson(personUrl)
    }

    override suspend fun downloadDocument(documentUrl: String) = withContext(dispatcher) {
        // Returns the raw body stream; per OkHttp, the caller must read and close it to release
        // the connection.
        service.downloadDocument(documentUrl).byteStream()
    }

    override suspend fun editDocumentType(
        personId: String?,
        documentTypeId: String,
        title: String
    ) = editDocumentTypeOperator.editDocumentType(personId, documentTypeId, title)

    override suspend fun editPerson(personUrl: String, name: String, colorId: String) =
        withContext(dispatcher) {
            service.patchPerson(personUrl, name, colorId)
        }

    /**
     * The first request picks the per-person or the general endpoint by personId; later requests
     * follow the next href. For example, 1200 documents at a limit of 500 emit three lists of 500,
     * 500 and 200, and the loop ends once a page has no next link. A null response emits an empty
     * list and also ends the loop.
     */
    override suspend fun getDocumentBackendMetaListFlow(documentTypeId: String, personId: String?) =
        flow {
            var nextUrl: String? = null
            do {
                val response: WalletDocumentListResponse? = if (nextUrl == null) {
                    if (personId == null) service.getDocumentsFirst(
                        coreCredentials.profileId!!,
                        documentTypeId,
                        DOCS_DEFAULT_LIMIT
                    )
                    else service.getPersonsDocumentsFirst(
                        coreCredentials.profileId!!, personId,
                        documentTypeId,
                        DOCS_DEFAULT_LIMIT
                    )
                } else {
                    service.getDocumentsNext(nextUrl)
                }
                nextUrl = response?.links?.next?.href
                emit(response?.embedded?.documents ?: emptyList())
            } while (nextUrl != null)
        }

    override suspend fun getDocumentPreviewMeta() = withContext(dispatcher) {
        // Returning early from withContext serves the cached list without any network call.
        documentPreviewMetaList?.let { return@withContext it }
        service.getPreviewMeta().sizes.map {
            DocumentPreviewMeta(
                it.name, it.width, it.height, it.crop, it.upsize
            )
        }.also { documentPreviewMetaList = it }
    }

    override suspend fun getDocumentTypes(personId: String?) = withContext(dispatcher) {
        val list: List<WalletDocumentTypeSchema> = if (personId != null) {
            service.getPersonsDocumentTypes(coreCredentials.profileId!!, personId).embedded.types
        } else {
            service.getDocumentTypes(coreCredentials.profileId!!).embedded.types
        }
        // Copies the schema list into a new ArrayList.
        ArrayList(list)
    }

    override suspend fun getDocumentWalletAlgorithms(
        fromCache: Boolean
    ): List<AlgorithmConfiguration> = withContext(dispatcher) {
        mutex.lock()
        try {
            // With fromCache false the algorithms are always fetched again and overwrite the
            // cache; the lock stays held during the network call, so other callers wait.
            if (fromCache) configuration?.let { return@withContext it }
            service.getAlgorithmsMeta().embedded.algorithms.map {
                AlgorithmConfiguration(
                    it.name,
                    it.parameters
                )
            }.also { configuration = it }
        } finally {
            // Unlocking in finally releases the lock on the early cached return and when the
            // request throws.
            mutex.unlock()
        }
    }

    override suspend fun getDocumentWalletMeta() = withContext(dispatcher) {
        service.getUserDocumentWalletMeta(coreCredentials.profileId!!).toDocumentWalletMeta()
    }

    override suspend fun getEncryptedMasterKeys(validationToken: String) = withContext(dispatcher) {
        try {
            service.getDocumentWalletKeys(
                validationToken, coreCredentials.profileId!!
            ).toWalletKeyMetaList()
        } catch (e: HttpException) {
            when (e.code()) {
                // The error body is parsed as JSON; for example {"detail":{"retry_after":30}}
                // gives TooManyAttemptsException(30). A missing body, invalid JSON or missing
                // fields fall back to the no-argument TooManyAttemptsException.
                429 -> throw e.response()?.errorBody()?.string()?.let {
                    try {
                        TooManyAttemptsException(
                            JSONObject(it).getJSONObject("detail")
                                .getLong("retry_after")
                        )
                    } catch (e: JSONException) {
                        TooManyAttemptsException()
                    }
                } ?: TooManyAttemptsException()

                // A 403 is reported as a wrong password; other statuses are rethrown as the
                // original HttpException.
                403 -> throw IllegalArgumentException("Wrong password")
                else -> throw e
            }
        }
    }

    override suspend fun getPersons(): Flow<List<PersonSchema>> = flow {
        var nextUrl: String? = null
        do {
            val response: PersonsResponse? = if (nextUrl == null) {
                // The first page always starts at offset 0 with the default limit; later pages
                // come only from next links.
                service.getPersons(coreCredentials.profileId!!, PERSON_DEFAULT_LIMIT, 0)
            } else {
                service.getPersonsNext(nextUrl)
            }
            nextUrl = response?.links?.next?.href
            // map { it } copies the persons into a new list, and a null response or missing
            // embedded data emits an empty list.
            emit(response?.embedded?.persons?.map { it } ?: emptyList())
        } while (nextUrl != null)
    }

    override suspend fun setPersonsOrder(personIds: List<String>) {
        withContext(dispatcher) {
            // The order sent to the server is the order of personIds.
            service.patchPersonOrder(
                coreCredentials.profileId!!,
                PersonsOrderRequestBody(personIds)
            )
        }
    }
}
