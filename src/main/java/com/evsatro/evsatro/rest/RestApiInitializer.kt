/*
 * Builds the Retrofit implementation of RestApi as a function object, so each call to
 * RestApiInitializer() creates a new client with its own timeouts, interceptors, base URL, call
 * adapter and Gson converter.
 */
package com.evsatro.evsatro.rest

import app.rest.RestApi
import app.rest.RestApiLogger
import app.rest.TimeoutInterceptor
import com.evsatro.evsatro.tool.NetworkUtils
import config.BackendUrls
import network.result.ResultCallAdapterFactory
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RestApiInitializer : () -> RestApi {
    override fun invoke(): RestApi =
        Retrofit.Builder().apply {
            client(NetworkUtils.networkStateHolder.let { networkStateHolder ->
                networkStateHolder.newBuilder().apply {
                    // All three timeouts are 60 seconds, and application interceptors run in the
                    // order added, so TimeoutInterceptor runs before the logger.
                    connectTimeout(60L, TimeUnit.SECONDS)
                    writeTimeout(60L, TimeUnit.SECONDS)
                    readTimeout(60L, TimeUnit.SECONDS)
                    this.addInterceptor(TimeoutInterceptor())
                    // BASIC logs only request and response lines with status, size and timing,
                    // never headers or bodies.
                    addInterceptor(HttpLoggingInterceptor(RestApiLogger()).apply { level = HttpLoggingInterceptor.Level.BASIC })
                }.build()
            })
            baseUrl(BackendUrls.apiUrl())
            addCallAdapterFactory(ResultCallAdapterFactory())
            addConverterFactory(GsonConverterFactory.create())
        }.build().create(RestApi::class.java)
}
