/*
 * Uploads a contacts book file for the current profile through its own Retrofit service and
 * reports progress while the body is streamed. The OkHttpClient and the service are both built
 * lazily on the first updateBook call, so the authentication and logging interceptors are attached
 * once and reused for later uploads. A 403 response is rethrown as an IllegalStateException; other
 * HTTP errors propagate unchanged.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.impl.network.services.contacts.data.PostBookUpdateBody
import com.evsatro.sdk.core.impl.network.services.contacts.data.UpdateSchema
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.session.SessionManager
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException

@CoreScope
internal class UpdateBookOperator @Inject constructor(
    private val sessionManager: SessionManager,
    private val coreCredentials: CoreCredentials,
    private val componentProvider: NetworkComponentProvider,
    @NetworkComponent private val logger: LoggerWrapper,
) {
    companion object {
        private const val TAG = "ContactsUpdateUploader"
        /**
         * Buffer size handed to the upload body: 200 * 1024 = 204800 bytes.
         */
        private const val BUFFER_SIZE = 200 * 1024
    }

    private val httpClient: OkHttpClient by lazy {
        val loggingInterceptor = componentProvider.createHttpLoggingInterceptor { msg ->
            logger.logV(TAG, msg)
        }
        // At HEADERS level, request and response lines and headers are logged but bodies are not,
        // so the uploaded file content stays out of the verbose log.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
        componentProvider.createHttpClientBuilder().apply {
            addInterceptor(componentProvider.authenticationInterceptor)
            addInterceptor(loggingInterceptor)
        }.build()
    }

    /**
     * This service uses httpClient, so touching it also builds that client.
     */
    private val service: HttpContactsService by lazy {
        componentProvider.createRetrofitBuilder().apply {
            client(httpClient)
        }.build().create(HttpContactsService::class.java)
    }

    suspend fun updateBook(
        fileId: String?,
        fileWrapper: FileWrapper,
        onProgressUpdate: (Float) -> Unit,
    ): UpdateSchema {
        sessionManager.checkSessionInitialized()

        // The caller's coroutineContext and onProgressUpdate are passed into the body, which is
        // written when the request is sent. The media type literal always parses, so the
        // force-unwrap holds.
        val body = PostBookUpdateBody(
            BUFFER_SIZE,
            coroutineContext,
            "application/offset+octet-stream".toMediaTypeOrNull()!!,
            fileWrapper,
            0,
            onProgressUpdate,
            logger
        )
        return try {
            service.postUpdate(
                coreCredentials.profileId!!,
                fileId,
                body
            )
        } catch (e: HttpException) {
            when (e.code()) {
                403 -> throw IllegalStateException(e)
                else -> throw e
            }
        }
    }
}
