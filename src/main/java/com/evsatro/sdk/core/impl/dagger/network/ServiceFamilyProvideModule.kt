/*
 * Creates the Retrofit HttpFamilyService on a dedicated OkHttp client. The client has the
 * authentication interceptor followed by a BASIC-level logging interceptor, and its output goes to
 * the verbose log under the "ServiceFamily" tag. The logger parameter carries a @CoreScope
 * annotation, so Dagger matches it by that annotation as well as by type.
 */
package com.evsatro.sdk.core.impl.dagger.network

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.family.HttpFamilyService
import com.evsatro.sdk.core.logger.LoggerWrapper
import okhttp3.logging.HttpLoggingInterceptor

internal class ServiceFamilyProvideModule {

    companion object {
        private const val TAG = "ServiceFamily"
    }

    /**
     * Each call produces a new client and Retrofit instance; nothing is shared with the other
     * services' clients.
     */
    @CoreScope
    fun provideHttpContactsService(
        componentProvider: NetworkComponentProvider,
        @CoreScope logger: LoggerWrapper,
    ): HttpFamilyService {
        // BASIC level sends request and response lines to the verbose log under this service's tag.
        val httpLoggingInterceptor = componentProvider.createHttpLoggingInterceptor {
            logger.logV(TAG, it)
        }.apply { level = HttpLoggingInterceptor.Level.BASIC }

        val okHttpClientBuilder = componentProvider.createHttpClientBuilder().apply {
            // Interceptors run in insertion order, so the logged request already includes the
            // authentication interceptor's changes.
            addInterceptor(componentProvider.authenticationInterceptor)
            addInterceptor(httpLoggingInterceptor)
        }

        val okHttpClient = okHttpClientBuilder.build()
        // The Retrofit builder is supplied by NetworkComponentProvider; only its client is
        // replaced here.
        return componentProvider.createRetrofitBuilder()
            .client(okHttpClient)
            .build().create(HttpFamilyService::class.java)
    }
}
