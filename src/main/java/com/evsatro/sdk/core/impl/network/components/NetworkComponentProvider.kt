/*
 * Builds the shared OkHttp and Retrofit pieces that the SDK's network clients start from.
 * createHttpClientBuilder makes each builder from one lazily created base client. It then adds
 * timeouts, an optional User-Agent header, certificate pins and a custom TLS setup, the last two
 * read from NetworkSettingsManager at call time, plus a roaming check that reads the shared
 * isRoamingUploadEnabled flag. The authentication interceptor and the Retrofit builder are handed
 * out separately, so callers combine them with a client themselves.
 */
package com.evsatro.sdk.core.impl.network.components

import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Retrofit
import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.components.adapters.ExceptionMappingCallAdapterFactory
import com.evsatro.sdk.core.impl.network.components.interceptors.AuthenticationInterceptor
import com.evsatro.sdk.core.impl.network.components.interceptors.CheckRoamingInterceptor
import com.evsatro.sdk.core.network.monitor.NetworkMonitor
import com.evsatro.sdk.core.network.settings.NetworkSettingsManager
import okhttp3.OkHttpClient
import okhttp3.CertificatePinner
import com.evsatro.cloudikecontacts.rest.interceptors.LogMessageAdapter
import okhttp3.Interceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@CoreScope
class NetworkComponentProvider @Inject constructor(
    private val networkMonitor: NetworkMonitor,
    private val credentials: CoreCredentials,
    private val settingsManager: NetworkSettingsManager,
) {
    companion object {
        /**
         * Used whenever the caller passes null for a timeout.
         */
        private const val READ_TIMEOUT_SECONDS = 35L
        private const val WRITE_TIMEOUT_SECONDS = 35L

        private const val USER_AGENT_HEADER_NAME = "User-Agent"

        /**
         * Auth header lines are cut at their last ':' before they reach the handler, so the
         * token (or its secret part after the id) is not logged
         */
        @JvmStatic
        fun logRedactingAuthHeader(message: String, messageHandler: (message: String) -> Unit) {
            // Example: "Mountbit-Auth: id:secret" becomes "Mountbit-Auth: id", while a single
            // token with no further ':' leaves just "Mountbit-Auth".
            messageHandler(
                if (message.contains("Mountbit-Auth:")) message.substringBeforeLast(':') else message
            )
        }
    }

    /**
     * The same AtomicBoolean is passed to every CheckRoamingInterceptor built here, so all clients
     * share one flag that can be changed after they exist.
     */
    val isRoamingUploadEnabled = AtomicBoolean(false)

    /**
     * Base client with no interceptors; builders made from it with newBuilder share its connection
     * pool and dispatcher.
     */
    val okHttpClient by lazy { OkHttpClient() }

    /**
     * Null when the settings hold no pin list; otherwise a builder, not yet built, with every host
     * pattern and its hashes added.
     */
    val certificatePinBuilder by lazy {
        settingsManager.certificatePiningList?.let { list ->
            CertificatePinner.Builder().apply {
                list.forEach { item ->
                    add(item.hostPattern, *item.certificateHashList.toTypedArray())
                }
            }
        }
    }

    /**
     * One instance, built eagerly, that reads the token from credentials on each request.
     */
    val authenticationInterceptor: Interceptor = AuthenticationInterceptor(credentials)

    private fun httpClientBuilderWithUserAgent(client: OkHttpClient, userAgent: String): OkHttpClient.Builder {
        return client.newBuilder().apply {
            // Sets the User-Agent header on every request, keeping its method and body
            addInterceptor(Interceptor { chain ->
                val realChain = chain as RealInterceptorChain
                val original = realChain.request()
                val builder = original.newBuilder()
                // header() replaces any User-Agent already on the request, unlike addHeader.
                builder.header(USER_AGENT_HEADER_NAME, userAgent)
                builder.method(original.method, original.body)
                realChain.proceed(builder.build())
            })
        }
    }

    fun createHttpClientBuilder(
        readTimeoutSeconds: Long? = null,
        writeTimeoutSeconds: Long? = null,
    ): OkHttpClient.Builder {
        // A null user agent counts as empty, so no header interceptor is added.
        val userAgent = credentials.userAgent ?: ""
        // Each call starts a fresh builder from the base client, which has no interceptors, so
        // interceptors don't pile up across calls.
        return (if (userAgent.isEmpty()) okHttpClient.newBuilder() else httpClientBuilderWithUserAgent(
            okHttpClient,
            userAgent
        )).apply {
            // Example: createHttpClientBuilder(readTimeoutSeconds = 60) gives a 60 s read timeout
            // and a 35 s write timeout.
            readTimeout(readTimeoutSeconds ?: READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(writeTimeoutSeconds ?: WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)

            // The pin list is rebuilt on every call instead of reusing certificatePinBuilder. With
            // no list, the certificate pinner is left unchanged.
            settingsManager.certificatePiningList?.let { list ->
                CertificatePinner.Builder().apply {
                    list.forEach { item ->
                        add(item.hostPattern, *item.certificateHashList.toTypedArray())
                    }
                }
            }?.let {
                certificatePinner(it.build())
            }

            val sslSocketFactory = settingsManager.sslSocketFactory
            val trustManager = settingsManager.trustManager
            // Custom TLS is applied only when both are present; either one alone leaves OkHttp's
            // default TLS setup.
            if (sslSocketFactory != null && trustManager != null) {
                this.sslSocketFactory(sslSocketFactory, trustManager)
            }

            // Added after the User-Agent interceptor, so it runs second among the application
            // interceptors.
            addInterceptor(
                CheckRoamingInterceptor(
                    networkMonitor,
                    isRoamingUploadEnabled
                )
            )
        }
    }

    fun createHttpLoggingInterceptor(messageHandler: (message: String) -> Unit) : okhttp3.logging.HttpLoggingInterceptor {
        // The returned interceptor keeps OkHttp's default level, NONE, until the caller sets one.
        return okhttp3.logging.HttpLoggingInterceptor(LogMessageAdapter(1, messageHandler))
    }

    fun createRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder().apply {
            // Throws NullPointerException if the credentials have no base URL. No client is set
            // here, so the caller attaches one, for example from createHttpClientBuilder.
            baseUrl(credentials.baseUrl!!)
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(ExceptionMappingCallAdapterFactory())
        }
    }
}
