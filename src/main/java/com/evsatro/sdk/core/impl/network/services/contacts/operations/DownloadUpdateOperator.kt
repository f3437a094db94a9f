/*
 * Downloads a file from a URL into a local file and reports progress as a Flow of fractions. An
 * OkHttp client carrying an authentication interceptor and a header-logging interceptor is built
 * lazily. A Retrofit service is then built over that client. download asks that service for the
 * body and copies its bytes to the local file in fixed-size chunks, emitting progress as it goes.
 */
package com.evsatro.sdk.core.impl.network.services.contacts.operations

import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.contacts.HttpContactsService
import com.evsatro.sdk.core.logger.LoggerWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.yield
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Inject

@CoreScope
internal class DownloadUpdateOperator @Inject constructor(
    private val componentProvider: NetworkComponentProvider,
    @NetworkComponent
    internal val logger: LoggerWrapper,
) {
    /**
     * Built once, on first use of the service; headers (not bodies) are logged at verbose level.
     */
    private val httpClient by lazy {
        val interceptor = componentProvider.createHttpLoggingInterceptor {
            logger.logV(TAG, it)
        }.apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }

        // The logging interceptor is added after the authentication interceptor, so it runs second
        // and sees the request as that interceptor passes it on.
        val clientBuilder = componentProvider.createHttpClientBuilder()
            .addInterceptor(componentProvider.authenticationInterceptor)
            .addInterceptor(interceptor)

        clientBuilder.build()
    }
    private val service: HttpContactsService by lazy {
        componentProvider.createRetrofitBuilder()
            .client(httpClient)
            .build()
            .create(HttpContactsService::class.java)
    }

    /**
     * Emits 0 first, then, when the length is known, the running fraction after each read: for a
     * 2000-byte body read as 1000 + 1000, it emits 0, 0.5, 1.0. With an unknown length (-1) it
     * emits only 0 and, at the end, 1.
     */
    fun download(url: String, localFile: FileWrapper): Flow<Float> = flow {
        val body = service.downloadFile(url)
        val bodyLength = body.contentLength()

        emit(0f)
        val inputStream = body.byteStream()
        inputStream.use { input ->
            localFile.outputStream().use { output ->
                val data = ByteArray(BUFFER_SIZE)
                var totalCount = 0
                var count: Int
                // read returns -1 at end of stream; count holds the bytes read in this pass, which
                // may be fewer than the buffer size.
                while (input.read(data).also { count = it } != -1) {
                    totalCount += count
                    if (bodyLength != -1L) {
                        emit(totalCount.toFloat() / bodyLength)
                    }
                    output.write(data, 0, count)
                    // Each chunk is flushed before the next read.
                    output.flush()
                }
                if (bodyLength == -1L) {
                    emit(1f)
                }
                // Checks for cancellation and lets other coroutines run once the copy is done.
                yield()
            }
        }
    }.flowOn(Dispatchers.IO)

    private companion object {
        private const val TAG = "ContactUpdDownloader"
        // 4096 * 256 = 1,048,576 bytes per read.
        private const val BUFFER_SIZE = 4096 * 256
    }

}
