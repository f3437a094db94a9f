package com.evsatro.sdk.core.impl.network.components.interceptors

import okhttp3.internal.http.RealInterceptorChain
import com.evsatro.sdk.core.CoreCredentials
import u.c_2
import xc.J_2
import xc.v_2
import xc.w_2

class AuthenticationInterceptor(private val credentials: CoreCredentials) : w_2 {

    companion object {
        private const val TOKEN_HEADER_NAME = "Mountbit-Auth"
    }

    override fun intercept(chain: v_2): J_2 {
        // Throws when no access token is set. The token is read on every request, so a replaced
        // token takes effect on the next call.
        val accessToken = credentials.accessToken!!
        val realChain = chain as RealInterceptorChain
        return realChain.e.a()
            .apply { (c as c_2).a(TOKEN_HEADER_NAME, accessToken) }
            .d()
            .let { realChain.a(it) }
    }
}
