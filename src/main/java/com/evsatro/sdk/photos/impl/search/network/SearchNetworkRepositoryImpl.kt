/*
 * Carries out search requests by building a new Retrofit SearchService for every call. The OkHttp
 * client for that service adds authentication, logs full bodies through the caller's logger and
 * allows reads of up to 30 seconds. The user id in the request path comes from the credential
 * repository, for the personal or family profile selected by isFamily.
 */
package com.evsatro.sdk.photos.impl.search.network

import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import okhttp3.logging.HttpLoggingInterceptor
import com.evsatro.sdk.photos.impl.network.adapters.RxErrorHandlingCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal class SearchNetworkRepositoryImpl(
    private val isFamily: Boolean,
    private val credentialRepository: PhotosCredentialRepository,
    private val networkManager: NetworkManager,
) : SearchNetworkRepository {

    companion object {
        private const val TAG = "Net"
    }

    /**
     * Built on each call so every request logs through the logger passed to it; interceptors run
     * in the order they are added, so the logger sees the request after the authentication
     * interceptor has changed it.
     */
    private fun createService(logger: LoggerWrapper): SearchService {
        val interceptor = networkManager.createHttpLoggingInterceptor {
            // At BODY level, headers and full request and response bodies are written at verbose
            // level under the tag Net.
            logger.logV(TAG, it)
        }.apply { level = HttpLoggingInterceptor.Level.BODY }

        val client = networkManager.createHttpClientBuilder().apply {
            addInterceptor(networkManager.getAuthenticationInterceptor())
            addInterceptor(interceptor)
            readTimeout(30L, TimeUnit.SECONDS)
        }.build()

        return networkManager.createRetrofitBuilder().apply {
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            client(client)
        }.build().create(SearchService::class.java)
    }

    /**
     * The !! on the profile id throws at call time, before any Single is returned, when no profile
     * id exists for this isFamily setting; the failure does not reach the subscriber.
     */
    override fun getSuggestions(
        language: String,
        query: String,
        logger: LoggerWrapper,
    )= createService(logger).getSuggestions(
        language = language,
        userId = credentialRepository.getProfileId(isFamily)!!,
        query = query,
    )

    override fun getAlbumsFirst(
        typeList: List<String>,
        limit: Int,
        suggestionIds: List<String>?,
        logger: LoggerWrapper,
    ) = createService(logger).getAlbumsFirst(
        userId = credentialRepository.getProfileId(isFamily)!!,
        typeList = typeList,
        limit = limit,
        suggestionIds = suggestionIds,
    )

    override fun getAlbumsNext(queryUrl: String, logger: LoggerWrapper) =
        createService(logger).getAlbumsNext(queryUrl = queryUrl)
}
