/*
 * Plugs into Retrofit as a call adapter factory that delegates to the RxJava 2 factory and wraps
 * every adapter it returns. The wrapper's adapt remaps errors of Single and Completable results:
 * HTTP 401 becomes UnauthorizedException, 402 becomes QuotaExceededException, and peer
 * verification or certificate handshake failures become SSLPinningException. These are the types
 * that isCritical in RestHelper refuses to retry.
 */
package com.evsatro.sdk.photos.impl.network.adapters

import com.evsatro.sdk.core.network.exceptions.QuotaExceededException
import com.evsatro.sdk.core.network.exceptions.SSLPinningException
import com.evsatro.sdk.core.network.exceptions.UnauthorizedException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Wraps the RxJava call adapter and maps HTTP and SSL errors of Single and Completable
 * results to the SDK's exceptions.
 */
class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {
  /**
   * Built on first use; calls are subscribed on the io scheduler.
   */
  private val original: RxJava2CallAdapterFactory by lazy { RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()) }

  override fun get(
    returnType: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): CallAdapter<*, *>? {
    return RxCallAdapterWrapper(original.get(returnType, annotations, retrofit) as CallAdapter<out Any, *>)
  }

  class RxCallAdapterWrapper<R> internal constructor(private val wrappedCallAdapter: CallAdapter<R, *>) :
    CallAdapter<R, Any> {

    /**
     * Reports the delegate's body type so Retrofit picks the same converter.
     */
    override fun responseType(): Type {
      return wrappedCallAdapter.responseType()
    }

    override fun adapt(call: Call<R>): Any {
      val adapt = wrappedCallAdapter.adapt(call)
      // Observable, Flowable and Maybe results pass through without remapping.
      return when (adapt) {
        is Single<*> -> adapt.onErrorResumeNext {
          Single.error(asRetrofitException(it))
        }
        is Completable -> adapt.onErrorResumeNext {
          Completable.error(asRetrofitException(it))
        }
        else -> adapt!!
      }
    }

    /**
     * Other HTTP codes, such as 404, stay as HttpException, and withRetryV2 still stops on any
     * 4xx.
     */
    private fun asRetrofitException(throwable: Throwable): Throwable = if (throwable is HttpException) {
      when (throwable.code()) {
        401 -> UnauthorizedException(throwable)
        402 -> QuotaExceededException(throwable)
        else -> throwable
      }
    } else if (throwable is SSLPeerUnverifiedException) {
      SSLPinningException(throwable)
    } else if (throwable is SSLHandshakeException && throwable.cause is CertificateException) {
      SSLPinningException(throwable)
    } else {
      throwable
    }
  }

  companion object {
    /**
     * With the constructor private, this is the only way to get an instance.
     */
    fun create(): CallAdapter.Factory = RxErrorHandlingCallAdapterFactory()
  }
}
