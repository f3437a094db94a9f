/*
 * Pages through the photo trash over HTTP and exposes the result as a cold Flow. Each collection
 * of fetch starts at the first page for the current profileId. It then follows next links and
 * emits each page's items as one list of media items. The Retrofit service is built lazily on
 * first use, with authentication and header-logging interceptors, and this scoped instance then
 * reuses it.
 */
package com.evsatro.sdk.core.impl.network.services.photos.trash

import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.photos.utils.MappersKt
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.ServicePhotoTrash

import kotlinx.coroutines.flow.flow

import okhttp3.logging.HttpLoggingInterceptor

import javax.inject.Inject

@CoreScope
internal class ServicePhotoTrashImpl @Inject constructor(
    private val coreCredentials: CoreCredentials,
    private val componentProvider: NetworkComponentProvider,
    @NetworkComponent private val logger: LoggerWrapper,
) : ServicePhotoTrash {

    // Emits the trash page by page, following the "next" link until there is none.
    override suspend fun fetch() =
        flow {
            // Null selects the first-page request. After each response this holds the next link,
            // so three linked pages give three requests and three emitted lists.
            var nextUrl: String? = null
            do {
                // The when has only an else branch, so every response takes the same path.
                when (val res =
                    nextUrl?.let { service.getPhotoTrashPage(it) } ?: service.getPhotoTrash(
                        coreCredentials.profileId!!
                    )) {
                    else -> {
                        nextUrl = res.links.next?.href
                        // An empty page still emits an empty list.
                        emit(res.embedded.items.map { MappersKt.toMediaItem(it) })
                    }
                }
            } while (nextUrl != null)
        }

    /**
     * Kotlin's default lazy is synchronized, so the client is built once, on the first request
     * rather than at injection.
     */
    private val service: HttpPhotoTrashService by lazy {
        val loggingInterceptor: HttpLoggingInterceptor =
            componentProvider.createHttpLoggingInterceptor {
                logger.logV(TAG, it)
            }.apply {
                // HEADERS logs request and response lines with their headers but no bodies, and
                // each line goes to logV under TAG.
                level = HttpLoggingInterceptor.Level.HEADERS
            }

        val clientBuilder = componentProvider.createHttpClientBuilder().apply {
            // Application interceptors run in the order they are added, so the logger sees the
            // request after the authentication interceptor has handled it.
            addInterceptor(componentProvider.authenticationInterceptor)
            addInterceptor(loggingInterceptor)
        }

        val retrofit = clientBuilder.build().let {
            componentProvider.createRetrofitBuilder().apply {
                client(it)
            }
        }.build()

        retrofit.create(HttpPhotoTrashService::class.java)
    }

    companion object {
        private const val TAG = "PhotoTrash"
    }
}
