/*
 * Wraps a Retrofit Call so that asynchronous callbacks receive failures translated into app
 * exceptions, while every other method forwards to the delegate unchanged. enqueue installs a kind
 * 0 ResultCallback that runs outcomes through mapException. execute returns the delegate's
 * response as it is, so synchronous callers get no mapping. clone wraps the delegate's clone, so
 * copies keep the same translation.
 */
package network.result;

import okio.Timeout;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.evsatro.sdk.core.network.exceptions.QuotaExceededException;
import com.evsatro.sdk.core.network.exceptions.SSLPinningException;
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException;

import java.io.IOException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.HttpException;

import okhttp3.Request;

public final class ResultCall implements Call {
    public final Call delegate;

    public ResultCall(Call delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    /**
     * Maps HTTP 401 to UnauthorizedException and 402 to QuotaExceededException, and returns any
     * other HTTP code's exception as it is. For example, a 404 HttpException comes back unchanged.
     * An SSLPeerUnverifiedException, or an SSLHandshakeException caused by a CertificateException,
     * becomes an SSLPinningException. Any other throwable is returned unchanged.
     */
    public static final Throwable mapException(ResultCall resultCall, Throwable throwable) {
        resultCall.getClass();
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            int code = httpException.code();
            if (code != 401) {
                if (code != 402) {
                    // HttpException is an Exception, so this cast succeeds and the original
                    // exception is returned.
                    return (Exception) throwable;
                }
                return new QuotaExceededException(httpException);
            }
            return new UnauthorizedException(httpException);
        }
        if (throwable instanceof SSLPeerUnverifiedException) {
            return new SSLPinningException((SSLException) throwable);
        }
        // A handshake failure with any other cause, or with no cause, stays unmapped and reaches
        // the final return.
        if ((throwable instanceof SSLHandshakeException) && (throwable.getCause() instanceof CertificateException)) {
            return new SSLPinningException((SSLException) throwable);
        }
        return throwable;
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public Call clone() {
        Call clone = this.delegate.clone();
        Intrinsics.checkNotNullExpressionValue(clone, "clone(...)");
        // Wrapping the cloned delegate keeps exception mapping on the copy.
        return new ResultCall(clone);
    }

    @Override
    public void enqueue(Callback callback) {
        // Only this asynchronous path goes through ResultCallback and mapException.
        this.delegate.enqueue(new ResultCallback(callback, this));
    }

    @Override
    public Response execute() throws IOException {
        // Responses and exceptions pass straight through; non-2xx codes are not turned into mapped
        // exceptions here.
        return this.delegate.execute();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public Request request() {
        return this.delegate.request();
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }
}
