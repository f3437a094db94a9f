/*
 * Serves photo requests through a Retrofit service built lazily on an OkHttp client that adds
 * authentication and full-body logging. Summary fetches run under a mutex that also guards the
 * in-memory cache, so concurrent callers wait in turn and a non-forced call reuses the last stored
 * summary. Resource checks skip the lock and cache, run on the injected IO dispatcher and answer
 * from the HTTP status code.
 */
package com.evsatro.sdk.core.impl.network.services.photos.photos

import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.IoDispatcher
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.ServicePhotos
import com.evsatro.sdk.core.network.services.photos.data.PhotoSummarySchema
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Inject

@CoreScope
class ServicePhotosImpl @Inject constructor(
    private val componentProvider: NetworkComponentProvider,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    @NetworkComponent val logger: LoggerWrapper
) : ServicePhotos {

    /**
     * Built on first use. OkHttp runs interceptors in the order added, so the logger sees each
     * request after authentication has changed it.
     */
    private val service by lazy {
        componentProvider.createHttpLoggingInterceptor { logger.logV(TAG, it) }.apply {
            // BODY level sends headers and full bodies to logger.logV under TAG.
            level = HttpLoggingInterceptor.Level.BODY
        }.let { interceptor ->
            componentProvider.createHttpClientBuilder()
                .addInterceptor(componentProvider.authenticationInterceptor)
                .addInterceptor(interceptor)
                .build().run {
                    componentProvider.createRetrofitBuilder().client(this).build()
                }
        }.create(HttpPhotosService::class.java)
    }

    private val mutex = Mutex()

    private var cachedSummary: PhotoSummarySchema? = null

    override suspend fun getPhotosSummary(
        connId: String,
        forceRefresh: Boolean,
    ): PhotoSummarySchema =
        mutex.withLock {
            // A false flag returns the cached summary when one is present
            if (!forceRefresh) cachedSummary?.let { return@withLock it }
            // The cache is written only after a successful call; if the call throws, the old value
            // stays and withLock releases the mutex.
            service.getPhotosInfo(connId).also { cachedSummary = it }
        }

    override suspend fun resourceIsOnBackend(url: String): Boolean =
        withContext(dispatcher) {
            // Only codes 200 and 201 count as present, so 204 or 404 both give false.
            service.checkMediaResource(url).raw().code in 200..201
        }

    companion object {
        private const val DOCS_DEFAULT_LIMIT = 500
        private const val TAG = "Photos"
    }
}
