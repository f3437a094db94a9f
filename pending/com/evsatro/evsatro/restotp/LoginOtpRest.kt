package com.evsatro.evsatro.restotp

import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import Vc.i_2
import com.evsatro.evsatro.tool.NetworkUtils
import config.ViewFinder
import okhttp3.logging.HttpLoggingInterceptor.Level
import otpapi.HttpLogger
import otpapi.LoginOtpService
import xc.A_2
import xc.B_2

object LoginOtpRest {
    /**
     * Built on first use, so ViewFinder.baseUrl() is read only once; later changes never reach
     * this service.
     */
    val service: LoginOtpService by lazy {
        // Shared client extended with basic request logging
        val clientBuilder = A_2(NetworkUtils.interceptorClient)
        val logging = HttpLoggingInterceptor(HttpLogger())
        // BASIC logs request and response lines only, never headers or bodies.
        logging.c = Level.BASIC
        clientBuilder.a(logging)
        val builder = Retrofit.Builder().apply {
            c(ViewFinder.baseUrl())
            b(Wc.a_2.c())
            a(i_2.a())
            a = B_2(clientBuilder)
        }
        builder.d().a(LoginOtpService::class.java)
    }
}
