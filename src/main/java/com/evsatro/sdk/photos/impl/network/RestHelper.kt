/*
 * Adds a retry policy to RxJava Singles and a blocking getter that strips RuntimeException
 * wrapping. withRetryV2 pairs each error with an attempt index, then either waits the matching
 * delay from TIMEOUTS before resubscribing or passes the error on. Errors with a 4xx HTTP code, or
 * that isCritical accepts, are never retried.
 */
package com.evsatro.sdk.photos.impl.network

import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.core.network.exceptions.SSLPinningException
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.HttpException
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

private val TIMEOUTS = listOf(1L, 4L, 7L, 10L)
private val RETRIES_LIMIT = TIMEOUTS.size
private val CRITICAL_ERRORS_CODES = 400..499

private val TAG = "PhRestHelper"

/**
 * Delegates unchanged to withRetryV2.
 */
fun <T> Single<T>.withRetry(): Single<T> {
  return withRetryV2()
}

/**
 * Retries after the delays in [TIMEOUTS] unless the error is critical
 * or an HTTP response with a code in [CRITICAL_ERRORS_CODES].
 */
fun <T> Single<T>.withRetryV2(): Single<T> =
  retryWhen { attempts ->
    attempts.zipWith(
      Flowable.range(0, RETRIES_LIMIT + 1),
      { throwable, index -> Pair(throwable, index) },
    ).flatMap {
      val error = it.first
      val isCriticalCode = error is HttpException && error.code() in CRITICAL_ERRORS_CODES
      // Indexes 0 to 3 retry after 1, 4, 7 and 10 seconds; the fifth error has index 4, equal to
      // RETRIES_LIMIT, so it is emitted, giving at most five attempts.
      if (it.second < RETRIES_LIMIT && !isCriticalCode && !isCritical(error)) {
        val timeout = TIMEOUTS[it.second]
        Flowable.timer(timeout, TimeUnit.SECONDS)
      } else {
        Flowable.error<Long>(error)
      }
    }
  }

private fun isCritical(e: Throwable): Boolean {
  // A handshake failure is critical only when caused by a CertificateException; other handshake
  // errors are retried.
  return when (e) {
    is SSLPeerUnverifiedException -> true
    is SSLHandshakeException -> e.cause is CertificateException
    is SSLPinningException -> true
    is UnauthorizedException -> true
    is QuotaExceededException -> true
    else -> false
  }
}

/**
 * A RuntimeException with a cause yields that cause, which undoes blockingGet wrapping checked
 * exceptions; any other throwable comes back as is.
 */
fun Throwable.unwrap(): Throwable = if (this is RuntimeException) cause ?: this else this

fun <T> Single<T>.blockingGetUnwrap(): T = try {
  blockingGet()
} catch (e: Throwable) {
  throw e.unwrap()
}
