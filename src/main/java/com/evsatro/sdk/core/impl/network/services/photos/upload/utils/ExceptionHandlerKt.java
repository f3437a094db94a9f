/*
 * Turns a Throwable raised during a media upload into a MediaUploadResult, either Failed or
 * Interrupted. Coroutine cancellation is not converted: it is rethrown unchanged so the
 * surrounding coroutine still cancels. A RuntimeException is first unwrapped to its cause. The
 * result is then found by rethrowing and letting a chain of typed catch blocks match, where the
 * first match wins. Failures carry either a Factor, such as quota, a missing resource or an SSL
 * error, or the exception itself.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.utils;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

import com.evsatro.sdk.core.impl.network.data.WrongChecksumExceptionBody;
import com.evsatro.sdk.core.impl.network.services.upload.exceptions.LoadFileCancellationException;
import com.evsatro.sdk.core.impl.network.services.upload.exceptions.LoadFileException;
import com.evsatro.sdk.core.network.exceptions.DeviceInRoamingException;
import com.evsatro.sdk.core.network.exceptions.QuotaExceededException;
import com.evsatro.sdk.core.network.exceptions.SSLPinningException;
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException;
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadResult;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.HttpException;

import okhttp3.ResponseBody;

public final class ExceptionHandlerKt {
    public static final MediaUploadResult toUploadResult(Throwable throwable) {
        MediaUploadResult.Failed failed;
        Intrinsics.checkNotNullParameter(throwable, "<this>");
        try {
            // Rethrown before any unwrapping, because the inner catch-all would otherwise turn it
            // into Failed. A CancellationException that arrives as the cause of another
            // RuntimeException skips this check and ends up as Failed.
            if (throwable instanceof CancellationException) {
                throw throwable;
            }
            try {
                boolean isRuntimeException = throwable instanceof RuntimeException;
                if (isRuntimeException) {
                    // The wrapped cause is matched by the handlers below
                    Throwable cause = throwable.getCause();
                    // HttpException is itself a RuntimeException, so it is unwrapped here too, and
                    // it reaches its own handler only while it has no cause.
                    throw cause != null ? cause : throwable;
                }
                throw throwable;
            } catch (HttpException httpException) {
                // A 204 returns at once. Of the other statuses, only 402, 404, 415 and a 422
                // checksum error map to a dedicated Factor, and the rest keep the HttpException itself.
                if (204 == httpException.code()) {
                    return new MediaUploadResult.Failed(httpException);
                }
                if (401 == httpException.code()) {
                    failed = new MediaUploadResult.Failed(httpException);
                } else {
                    if (402 == httpException.code()) {
                        failed = new MediaUploadResult.Failed(MediaUploadResult.Factor.QUOTA_EXCEEDED);
                    } else if (403 == httpException.code()) {
                        failed = new MediaUploadResult.Failed(httpException);
                    } else if (404 == httpException.code()) {
                        failed = new MediaUploadResult.Failed(MediaUploadResult.Factor.RESOURCE_IS_NOT_FOUND);
                    } else if (409 == httpException.code()) {
                        failed = new MediaUploadResult.Failed(httpException);
                    } else if (Arrays.asList(413, 417).contains(Integer.valueOf(httpException.code()))) {
                        failed = new MediaUploadResult.Failed(httpException);
                    } else if (415 == httpException.code()) {
                        failed = new MediaUploadResult.Failed(MediaUploadResult.Factor.MEDIA_IS_NOT_SUPPORTED);
                    } else if (400 == httpException.code()) {
                        failed = new MediaUploadResult.Failed(httpException);
                    } else {
                        // The error body is read as a string, and a missing response, a missing
                        // body or a read failure all give an empty string. If
                        // WrongChecksumExceptionBody.fromJson returns non-null, the result is
                        // FILE_MODIFIED; any other 422 keeps the exception.
                        if (422 == httpException.code()) {
                            Response<?> response = httpException.response();
                            ResponseBody responseBody = response != null ? response.errorBody() : null;
                            String errorBodyString;
                            try {
                                errorBodyString = responseBody != null ? responseBody.string() : null;
                            } catch (IOException bodyReadException) {
                                errorBodyString = null;
                            }
                            if (errorBodyString == null) {
                                errorBodyString = "";
                            }
                            return WrongChecksumExceptionBody.Companion.fromJson(errorBodyString) != null ? new MediaUploadResult.Failed(MediaUploadResult.Factor.FILE_MODIFIED) : new MediaUploadResult.Failed(httpException);
                        }
                        failed = new MediaUploadResult.Failed(httpException);
                    }
                }
                return failed;
            } catch (UnauthorizedException unauthorizedException) {
                return new MediaUploadResult.Failed(unauthorizedException);
            } catch (QuotaExceededException quotaExceededException) {
                return new MediaUploadResult.Failed(MediaUploadResult.Factor.QUOTA_EXCEEDED);
            } catch (LoadFileException loadFileException) {
                return new MediaUploadResult.Failed(loadFileException);
            } catch (LoadFileCancellationException loadFileCancellationException) {
                return new MediaUploadResult.Interrupted(loadFileCancellationException);
            } catch (SocketTimeoutException socketTimeoutException) {
                return new MediaUploadResult.Interrupted(socketTimeoutException);
            } catch (SSLPinningException sslPinningException) {
                // Classified by cause: an unverified peer gives SSL_PEER_UNVERIFIED. A handshake
                // failure whose own cause is a CertificateException gives SSL_PINNING_ERROR, and
                // any other handshake failure gives SSL_HANDSHAKE_ERROR. Any other cause, or none,
                // falls back to SSL_PEER_UNVERIFIED.
                Throwable pinningCause = sslPinningException.getCause();
                if (pinningCause instanceof SSLPeerUnverifiedException) {
                    return new MediaUploadResult.Failed(MediaUploadResult.Factor.SSL_PEER_UNVERIFIED);
                }
                if (pinningCause instanceof SSLHandshakeException) {
                    return ((SSLHandshakeException) pinningCause).getCause() instanceof CertificateException ? new MediaUploadResult.Failed(MediaUploadResult.Factor.SSL_PINNING_ERROR) : new MediaUploadResult.Failed(MediaUploadResult.Factor.SSL_HANDSHAKE_ERROR);
                }
                return new MediaUploadResult.Failed(MediaUploadResult.Factor.SSL_PEER_UNVERIFIED);
            } catch (DeviceInRoamingException deviceInRoamingException) {
                return new MediaUploadResult.Interrupted(MediaUploadResult.Factor.DEVICE_IN_ROAMING);
            } catch (InterruptedIOException interruptedIOException) {
                return new MediaUploadResult.Interrupted(interruptedIOException);
            } catch (UnknownHostException unknownHostException) {
                return new MediaUploadResult.Failed(MediaUploadResult.Factor.UNKNOWN_HOST);
            } catch (SocketException socketException) {
                // Only the exact message "Socket is closed" fails. Any other message, or a null
                // one, is treated as an interruption; for example, "Connection reset" gives
                // Interrupted.
                if (Intrinsics.areEqual(socketException.getMessage(), "Socket is closed")) {
                    return new MediaUploadResult.Failed(MediaUploadResult.Factor.SOCKET_CLOSED);
                }
                return new MediaUploadResult.Interrupted(socketException);
            } catch (IOException ioException) {
                return new MediaUploadResult.Failed(ioException);
            } catch (InterruptedException interruptedException) {
                return new MediaUploadResult.Interrupted(interruptedException);
            } catch (Throwable other) {
                return new MediaUploadResult.Failed(other);
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged whatever escapes the inner handlers, such as the
            // CancellationException above.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
