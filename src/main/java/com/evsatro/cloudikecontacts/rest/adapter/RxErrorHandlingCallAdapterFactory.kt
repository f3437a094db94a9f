/*
 * Wraps Retrofit's RxJava2 call adapters so that Single and Completable calls fail with the app's
 * own exceptions. The factory lazily builds an RxJava2CallAdapterFactory that uses the io
 * scheduler and passes each get to it. It then wraps the result in RxCallAdapterWrapper.
 * asRetrofitException turns HTTP 401 and 402 responses and certificate-related SSL failures into
 * the app's exceptions. Any other error keeps its type.
 */
package com.evsatro.cloudikecontacts.rest.adapter

import retrofit2.Retrofit
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.evsatro.cloudikecommon.exceptions.QuotaExceededException
import com.evsatro.cloudikecommon.exceptions.SSLPinningException
import com.evsatro.cloudikecommon.exceptions.UnauthorizedException
import java.lang.reflect.Type
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException

class RxErrorHandlingCallAdapterFactory : CallAdapter.Factory() {
    companion object {
        /**
         * Each call returns a new factory with its own lazily built delegate.
         */
        fun create(): CallAdapter.Factory {
            return RxErrorHandlingCallAdapterFactory()
        }
    }

    /**
     * This is created on first get(). It throws NullPointerException if Schedulers.io() is still null at
     * that moment.
     */
    private val original: RxJava2CallAdapterFactory by lazy {
        val scheduler = io.reactivex.schedulers.Schedulers.io() ?: throw NullPointerException("scheduler == null")
        RxJava2CallAdapterFactory.createWithScheduler(scheduler)
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        // Every adapter from the RxJava2 factory is wrapped, and the wrapper keeps that adapter's
        // response type.
        return RxCallAdapterWrapper(original.get(returnType, annotations, retrofit) as CallAdapter<out Any, *>)
    }

    class RxCallAdapterWrapper<R>(private val wrappedCallAdapter: CallAdapter<R, *>) : CallAdapter<R, Any> {
        companion object {
            /**
             * Builds a failed Single that carries the throwable after app-specific mapping.
             */
            @JvmStatic
            fun toSingleError(wrapper: RxCallAdapterWrapper<*>, throwable: Throwable): Single<Nothing> =
                Single.error(wrapper.asRetrofitException(throwable))

            @JvmStatic
            fun toCompletableError(wrapper: RxCallAdapterWrapper<*>, throwable: Throwable): Completable =
                Completable.error(wrapper.asRetrofitException(throwable))
        }

        override fun responseType(): Type {
            return wrappedCallAdapter.responseType()
        }

        /**
         * Only Single and Completable results get an onErrorResumeNext handler. Any other adapted
         * type is returned as the delegate produced it.
         */
        override fun adapt(call: retrofit2.Call<R>): Any {
            // Map errors of Single and Completable results to the app's exceptions
            return when (val adapter = wrappedCallAdapter.adapt(call)) {
                is Single<*> -> adapter.onErrorResumeNext(ErrorMappingFunction(this, 0) as Function<Throwable, Single<Nothing>>)
                is Completable -> adapter.onErrorResumeNext(ErrorMappingFunction(this, 1) as Function<Throwable, Completable>)
                else -> adapter
            }
        }

        /**
         * For example, an HttpException with code 401 becomes UnauthorizedException holding the
         * request URL, or null if the response is missing. A 500 is returned unchanged.
         */
        private fun asRetrofitException(throwable: Throwable): Throwable {
            val ret = when {
                throwable is HttpException -> {
                    when (throwable.code()) {
                        401 -> UnauthorizedException(throwable.response()?.raw()?.request?.url?.toString(), throwable)
                        402 -> QuotaExceededException(throwable.response()?.raw()?.request?.url?.toString(), throwable)
                        else -> throwable
                    }
                }
                throwable is SSLPeerUnverifiedException -> SSLPinningException(throwable)
                // A handshake failure counts as a pinning failure only when its cause is a
                // CertificateException. Other handshake failures keep their original type.
                throwable is SSLHandshakeException &&
                        throwable.cause is CertificateException -> SSLPinningException(throwable)
                else -> throwable
            }
            return ret
        }
    }
}
