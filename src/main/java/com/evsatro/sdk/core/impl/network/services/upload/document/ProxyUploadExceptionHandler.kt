/*
 * Maps any failure thrown during an upload to an UploadResult of FAILED, INTERRUPTED or NONE. The
 * input is rethrown inside a try so that ordinary catch clauses do the classification. Those
 * clauses are ordered from specific to general. Coroutine cancellation is never classified and
 * goes back to the caller. The unauthorized, quota and file-load branches return without logging,
 * while the others log through the given logger.
 */
package com.evsatro.sdk.core.impl.network.services.upload.document

import com.evsatro.sdk.core.impl.network.data.WrongChecksumExceptionBody
import com.evsatro.sdk.core.impl.network.services.upload.exceptions.LoadFileCancellationException
import com.evsatro.sdk.core.impl.network.services.upload.exceptions.LoadFileException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException
import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.core.network.exceptions.SSLPinningException
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import com.evsatro.sdk.core.network.services.upload.UploadResult
import retrofit2.HttpException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

private const val TAG = "ProxyUploadEHandler"

fun handleProxyUploadException(throwable: Throwable, logger: LoggerWrapper): UploadResult {
    // Rethrown so cancellation of the calling coroutine still propagates; otherwise it would reach
    // the final Throwable catch and read as FAILED.
    if (throwable is CancellationException) throw throwable
    // Only one level is unwrapped: a RuntimeException with a cause is replaced by that cause, and
    // one without a cause, such as a plain HttpException, is rethrown as it is.
    val tr = try {
        // Rethrow (unwrapping runtime wrappers) so the catch blocks below classify the error
        throw if (throwable !is RuntimeException) throwable
        else throwable.cause?.apply {
            logger.logV(TAG, "Unwrapping exception $throwable to $this")
        } ?: throwable
    } catch (httpEx: HttpException) {
        val code = httpEx.code()
        logger.logE(TAG, "HttpException encountered during upload: $code", httpEx)
        // Every listed status, and any unlisted one, gives FAILED; only 422 can give a different
        // result.
        when (httpEx.code()) {
            204 -> UploadResult.FAILED
            401 -> UploadResult.FAILED
            402 -> UploadResult.FAILED
            403 -> UploadResult.FAILED
            404 -> UploadResult.FAILED
            409 -> UploadResult.FAILED
            413, 417 -> UploadResult.FAILED
            415 -> UploadResult.FAILED
            // todo check exact 400
            400 -> UploadResult.FAILED
            422 -> {
                // Reading errorBody consumes it, and a missing body becomes an empty string. A 422
                // for which WrongChecksumExceptionBody.fromJson returns non-null yields NONE; any
                // other 422 yields FAILED.
                val bodyString = httpEx.response()?.errorBody()?.string() ?: ""
                WrongChecksumExceptionBody.fromJson(bodyString)
                    ?.let { UploadResult.NONE } ?: UploadResult.FAILED
            }

            else -> UploadResult.FAILED
        }
    } catch (unauthEx: UnauthorizedException) {
        UploadResult.FAILED
    } catch (quotaEx: QuotaExceededException) {
        UploadResult.FAILED
    } catch (loadEx: LoadFileException) {
        UploadResult.FAILED
    } catch (loadEx: LoadFileCancellationException) {
        // A file-load cancellation counts as INTERRUPTED, while LoadFileException just above
        // counts as FAILED.
        UploadResult.INTERRUPTED
    } catch (timeEx: SocketTimeoutException) {
        // SocketTimeoutException is a subclass of InterruptedIOException, so this catch must stay
        // above that one to keep its own log line; both give INTERRUPTED.
        logger.logE(TAG, "Socket timeout caught", timeEx)
        UploadResult.INTERRUPTED
    } catch (sslEx: SSLPinningException) {
        // The result depends on the wrapped cause. An unverified peer gives FAILED. A handshake
        // failure gives NONE, whether or not a CertificateException sits beneath it, and so does
        // any other cause.
        val c = sslEx.cause
        if (c is SSLPeerUnverifiedException) {
            logger.logE(TAG, "SSL pinning error on file", sslEx)
            UploadResult.FAILED
        } else if (c is SSLHandshakeException) {
            val cc = c.cause
            if (cc is CertificateException) {
                logger.logE(TAG, "SSL pinning error on file", sslEx)
                UploadResult.NONE
            } else {
                logger.logE(TAG, "SSL handshake failed on file", sslEx)
                UploadResult.NONE
            }
        } else {
            logger.logE(TAG, "SSL pinning error on file", sslEx)
            UploadResult.NONE
        }
    } catch (sslEx: DeviceInRoamingException) {
        logger.logW(TAG, "Photo can't be uploaded in roaming", sslEx)
        UploadResult.INTERRUPTED
    } catch (ioEx: InterruptedIOException) {
        logger.logW(TAG, "Interrupted IO exception while uploading; ${ioEx.message}", ioEx)
        UploadResult.INTERRUPTED
    } catch (ioEx: UnknownHostException) {
        logger.logW(TAG, "Unknown host exception while uploading", ioEx)
        UploadResult.NONE
    } catch (ioEx: SocketException) {
        logger.logE(TAG, "SocketException caught: ${ioEx.message}", ioEx)
        // Exact message match: only a socket reported as closed gives FAILED, and any other
        // message, or a null one, gives INTERRUPTED.
        if (ioEx.message == "Socket is closed") {
            UploadResult.FAILED
        } else {
            UploadResult.INTERRUPTED
        }
    } catch (ioEx: IOException) {
        // Reached only by IOExceptions not caught above, so it must stay below its subclasses
        // InterruptedIOException, UnknownHostException and SocketException.
        logger.logE(TAG, "IOException caught: ${ioEx.message}", ioEx)
        UploadResult.FAILED
    } catch (ie: InterruptedException) {
        logger.logW(TAG, "Interrupted while uploading; ${ie.message}", ie)
        UploadResult.INTERRUPTED
    } catch (th: Throwable) {
        // An IllegalStateException without a cause, like those thrown by DocumentRequestBody,
        // passes the unwrap step unchanged and lands here as FAILED.
        logger.logE(TAG, "Error uploading item; ${th.message}", th)
        UploadResult.FAILED
    }
    return tr
}
