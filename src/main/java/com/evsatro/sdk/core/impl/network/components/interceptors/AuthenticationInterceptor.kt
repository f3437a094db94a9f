/*
 * OkHttp interceptor that adds the Mountbit-Auth header, holding the current access token from
 * CoreCredentials, to every request it handles.
 */
package com.evsatro.sdk.core.impl.network.components.interceptors

import okhttp3.internal.http.RealInterceptorChain
import com.evsatro.sdk.core.CoreCredentials
import okhttp3.Response
import okhttp3.Interceptor

class AuthenticationInterceptor(private val credentials: CoreCredentials) : Interceptor {

    companion object {
        private const val TOKEN_HEADER_NAME = "Mountbit-Auth"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on each request, so a refreshed token is used; a null token throws
        // NullPointerException and the request is not sent.
        val accessToken = credentials.accessToken!!
        val realChain = chain as RealInterceptorChain
        // addHeader appends, so any Mountbit-Auth header already present stays alongside the new
        // one.
        return realChain.request().newBuilder()
            .apply { addHeader(TOKEN_HEADER_NAME, accessToken) }
            .build()
            .let { realChain.proceed(it) }
    }
}
