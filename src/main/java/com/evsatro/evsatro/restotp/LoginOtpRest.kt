package com.evsatro.evsatro.restotp

import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.evsatro.evsatro.tool.NetworkUtils
import config.BackendUrls
import okhttp3.logging.HttpLoggingInterceptor.Level
import otpapi.HttpLogger
import otpapi.LoginOtpService
import retrofit2.converter.gson.GsonConverterFactory

object LoginOtpRest {
    /**
     * Built on first use, so BackendUrls.baseUrl() is read only once; later changes never reach
     * this service.
     */
    val service: LoginOtpService by lazy {
        // Shared client extended with basic request logging
        val clientBuilder = NetworkUtils.networkStateHolder.newBuilder()
        val logging = HttpLoggingInterceptor(HttpLogger())
        // BASIC logs request and response lines only, never headers or bodies.
        logging.level = Level.BASIC
        clientBuilder.addInterceptor(logging)
        val builder = Retrofit.Builder().apply {
            baseUrl(BackendUrls.baseUrl())
            addConverterFactory(GsonConverterFactory.create())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            client(clientBuilder.build())
        }
        builder.build().create(LoginOtpService::class.java)
    }
}
