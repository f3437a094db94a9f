/*
 * Creates the Retrofit HttpAccountService on its own OkHttp client. The client starts from
 * NetworkComponentProvider's shared builders and has two interceptors, the authentication
 * interceptor and then a logging interceptor. The logging interceptor sends each line to the
 * verbose log under the "ServiceAccount" tag. Each call builds a new client and a new Retrofit
 * instance.
 */
package com.evsatro.sdk.core.impl.dagger.network

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.account.HttpAccountService
import com.evsatro.sdk.core.logger.LoggerWrapper
import okhttp3.logging.HttpLoggingInterceptor

class ServiceAccountProvideModule {

    companion object {
        private const val TAG = "ServiceAccount"
    }

    @CoreScope
    fun provideHttpAccountService(
        componentProvider: NetworkComponentProvider,
        logger: LoggerWrapper,
    ): HttpAccountService {
        // BODY level logs headers and bodies of every request and response. Each output line is
        // forwarded separately to logV.
        val httpLoggingInterceptor = componentProvider.createHttpLoggingInterceptor {
            logger.logV(TAG, it)
        }.apply { level = HttpLoggingInterceptor.Level.BODY }

        // OkHttp runs application interceptors in the order they were added. The logger therefore
        // sees the request after the authentication interceptor has changed it.
        val okHttpClientBuilder = componentProvider.createHttpClientBuilder().apply {
            addInterceptor(componentProvider.authenticationInterceptor)
            addInterceptor(httpLoggingInterceptor)
        }

        val okHttpClient = okHttpClientBuilder.build()
        // The client set here is used in place of any client already set on the shared Retrofit
        // builder.
        return componentProvider.createRetrofitBuilder()
            .client(okHttpClient)
            .build().create(HttpAccountService::class.java)
    }
}
