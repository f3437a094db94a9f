/*
 * Sends each OkHttp logging-interceptor line to the library logger at verbose level under the
 * OkHttp tag, masking the auth header value.
 */
package com.evsatro.sdk.files.internal.rest.logger

import okhttp3.logging.HttpLoggingInterceptor
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.files.internal.di.LibraryLogger
import javax.inject.Inject

internal class BaseOkHttpLoggerImpl @Inject constructor(
    @LibraryLogger private val logger: LoggerWrapper
) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // The match is by case-sensitive prefix, so only lines starting exactly with that header
        // name, colon and space are masked.
        logger.logV(
            "OkHttp",
            when {
                // The auth header value is a credential and must not reach the log
                message.startsWith("Mountbit-Auth: ") -> {
                    "Mountbit-Auth: ***"
                }

                else -> message
            }
        )
    }
}
