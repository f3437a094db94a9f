/*
 * Classifies errors as critical (any 4xx HTTP response, roaming, SSL pinning or certificate
 * failures, authorization, quota, permissions) and retries suspending work only on non-critical
 * errors, rethrowing critical ones at once.
 */
package com.evsatro.sdk.files.internal.rest.util

import com.evsatro.sdk.core.exceptions.PermissionsNotGrantedException
import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException
import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.core.network.exceptions.SSLPinningException
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import kotlinx.coroutines.delay
import retrofit2.HttpException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

private val HTTP_CRITICAL_ERRORS_CODES = 400..499

fun Throwable.isCritical(): Boolean {
    if (this is HttpException && code() in HTTP_CRITICAL_ERRORS_CODES) return true
    // A handshake failure is critical only when its cause is a CertificateException; other
    // handshake errors stay retryable.
    return when (this) {
        is DeviceInRoamingException,
        is SSLPeerUnverifiedException,
        is SSLPinningException,
        is UnauthorizedException,
        is QuotaExceededException,
        is PermissionsNotGrantedException -> true

        is SSLHandshakeException -> cause is CertificateException
        else -> false
    }
}

// Runs the block, retrying after each delay in timeouts on non-critical errors; the last attempt is not caught
suspend inline fun <T, R> T.runWithRetry(
    timeouts: List<Long> = listOf(1_000, 4_000, 7_000, 10_000),
    block: T.() -> R
): R {
    // With the default list this makes up to five attempts, waiting 1, 4, 7 and 10 seconds between
    // them; an empty list gives a single attempt.
    timeouts.forEach { time ->
        try {
            return block()
        } catch (e: Throwable) {
            e.throwIfCritical()
            delay(time)
        }
    }
    return block()
}

/**
 * Runs scope on a critical error just before rethrowing it; a non-critical error returns normally.
 */
suspend fun Throwable.throwIfCritical(scope: suspend (Throwable) -> Unit = {}) {
    if (isCritical()) {
        scope(this)
        throw this
    }
}
