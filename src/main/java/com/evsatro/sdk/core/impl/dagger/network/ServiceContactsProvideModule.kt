/*
 * Creates the Retrofit HttpContactsService with the same build steps as the account service. It
 * uses its own OkHttp client with the authentication interceptor followed by a logging
 * interceptor. Logging is set to BASIC rather than BODY, and output goes to the verbose log under
 * the "ServiceContacts" tag.
 */
package com.evsatro.sdk.core.impl.dagger.network

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.logger.LoggerWrapper
import okhttp3.logging.HttpLoggingInterceptor

class ServiceContactsProvideModule {

    companion object {
        private const val TAG = "ServiceContacts"
    }

    /**
     * A new OkHttpClient and Retrofit instance are built on every call, separate from other
     * services' clients.
     */
    @CoreScope
    fun provideHttpContactsService(
        componentProvider: NetworkComponentProvider,
        logger: LoggerWrapper,
    ): HttpContactsService {
        // BASIC level sends only request lines and response status to the verbose log under this service's tag.
        val httpLoggingInterceptor = componentProvider.createHttpLoggingInterceptor {
            logger.logV(TAG, it)
        }.apply { level = HttpLoggingInterceptor.Level.BASIC }

        val okHttpClientBuilder = componentProvider.createHttpClientBuilder().apply {
            // Because the authentication interceptor is added first, the logged request already
            // includes its changes.
            addInterceptor(componentProvider.authenticationInterceptor)
            addInterceptor(httpLoggingInterceptor)
        }

        val okHttpClient = okHttpClientBuilder.build()
        // Retrofit creates the HttpContactsService implementation from the interface's
        // annotations, using the client built above.
        return componentProvider.createRetrofitBuilder()
            .client(okHttpClient)
            .build().create(HttpContactsService::class.java)
    }
}
