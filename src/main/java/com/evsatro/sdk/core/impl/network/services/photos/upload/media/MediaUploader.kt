/*
 * Uploads one piece of media and its extensions over a resumable, TUS-style HTTP protocol, each on
 * its own OkHttp client and Retrofit service. upload starts one concurrent task for the main media
 * and, when extensions exist, one task per extension. Each task builds its URL from the shared
 * seed plus a checksum hash and runs tryUpload. tryUpload asks the server with HEAD what it holds,
 * then starts a fresh upload with PUT, resumes with PATCH from the reported offset, or fetches an
 * already confirmed result with GET. The per-task results are merged into one MediaUploadResult,
 * and cancellation and unexpected errors are returned as results rather than thrown.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media

import android.content.Context
import android.net.Uri
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.data.MediaRequestBody
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.BalancingKeyGenerator
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.OperationIdGenerator
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.ParametersBuilder
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.UploadIdGenerator
import com.evsatro.sdk.core.impl.network.services.photos.upload.media.utils.UploadUrlBuilder
import com.evsatro.sdk.core.impl.network.services.photos.upload.utils.ExceptionHandlerKt
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadMeta
import com.evsatro.sdk.core.network.services.photos.data.MediaUploadResult
import com.google.gson.JsonSyntaxException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import retrofit2.HttpException

/**
 * Keeps no per-upload state in fields; each call to upload creates its own clients and services.
 */
@CoreScope
class MediaUploader @Inject constructor(
    private val context: Context,
    private val componentProvider: NetworkComponentProvider,
    private val parametersBuilder: ParametersBuilder,
    private val balancingKeyGenerator: BalancingKeyGenerator,
    private val operationIdGenerator: OperationIdGenerator,
    private val uploadIdGenerator: UploadIdGenerator,
    private val uploadUrlBuilder: UploadUrlBuilder,
) {

    companion object {
        private const val TAG = "MediaUploader"

        /**
         * Sent as the Tus-Resumable header on the HEAD, PATCH and GET calls; the PUT in
         * startUpload does not pass it here.
         */
        private const val TUS_PROTOCOL_VERSION = "1.0.0"
        private const val READ_TIMEOUT_SECONDS = 35L
        private const val WRITE_TIMEOUT_SECONDS = 35L
    }

    /**
     * Begins a new upload with PUT, sending the whole range of media.contentLength bytes from
     * media.contentOffset, together with parameters built from the operation id, extension count
     * and type. Any exception, including an unparseable content type hitting the !! below, is
     * caught by runCatching and mapped to a result by ExceptionHandlerKt.toUploadResult instead of
     * being thrown.
     */
    private suspend fun startUpload(
        service: HttpUploadService,
        client: OkHttpClient,
        uploadUrl: String,
        operationId: String?,
        extensions: Int?,
        type: String?,
        media: MediaUploadMeta.Media,
        log: LoggerWrapper,
    ): MediaUploadResult {
        return runCatching {
            val params = parametersBuilder.build(
                operationId = operationId,
                extensionsCount = extensions,
                media = media,
                extensionType = type,
                logger = log,
            )
            val contentRequestBody = MediaRequestBody(
                context = context,
                uri = Uri.parse(media.uri),
                contentOffset = media.contentOffset,
                contentLength = media.contentLength,
                contentType = media.contentType.toMediaTypeOrNull()!!,
                coroutineContext = coroutineContext,
                httpClientDispatcher = client.dispatcher,
                logger = log,
            )
            service.putMedia(
                url = uploadUrl,
                uploadParams = params,
                body = contentRequestBody,
            )
        }.fold({
            MediaUploadResult.Success(it)
        }, {
            ExceptionHandlerKt.toUploadResult(it)
        })
    }

    private suspend fun continueUpload(
        service: HttpUploadService,
        client: OkHttpClient,
        uploadUrl: String,
        offset: Long,
        media: MediaUploadMeta.Media,
        log: LoggerWrapper,
    ): MediaUploadResult {
        return runCatching {
            // isLast is true when the server already holds every byte. Example: contentLength 1000
            // and offset 400 give a body starting at media.contentOffset + 400 with length 600,
            // while offset 1000 gives a zero-length body.
            val isLast = offset == media.contentLength
            val contentRequestBody = MediaRequestBody(
                context = context,
                uri = Uri.parse(media.uri),
                contentOffset = media.contentOffset + offset,
                contentLength = if (isLast) 0L else media.contentLength - offset,
                contentType = "application/offset+octet-stream".toMediaTypeOrNull()!!,
                coroutineContext = coroutineContext,
                httpClientDispatcher = client.dispatcher,
                logger = log,
            ).also { log.logV(TAG, "Request body - $it") }
            // The Upload-Offset header tells the server where this body begins within the upload.
            service.patchMedia(
                url = uploadUrl,
                offset = offset.toString(),
                tusResumable = TUS_PROTOCOL_VERSION,
                body = contentRequestBody
            )
        }.fold({
            MediaUploadResult.Success(it)
        }, {
            ExceptionHandlerKt.toUploadResult(it)
        })
    }

    /**
     * Adds the checksum hash to the seed, and both the upload id and the balancing key come from
     * that one sum. For example, seed 1000 and hash -7 give 993 for both generators. Items whose
     * checksums hash alike get identical inputs. A null URL becomes an IllegalArgumentException
     * that escapes to upload and ends as Failed.
     */
    private suspend fun buildUploadUrl(
        seed: Long,
        photoData: MediaUploadMeta,
        log: LoggerWrapper,
        checksumHash: Int,
    ): String {
        val seedWithSuffix = seed + checksumHash
        val uploadId = uploadIdGenerator.gen(seedWithSuffix)
        val balancingKey = balancingKeyGenerator.gen(seedWithSuffix)
        return uploadUrlBuilder.build(
            summaryId = photoData.profileId,
            uploadId = uploadId,
            balancingKey = balancingKey,
            logger = log,
        ) ?: throw IllegalArgumentException("Upload url cannot be null!")
    }

    /**
     * Chooses between starting, resuming or skipping an upload from the HEAD answer. Unlike
     * startUpload and continueUpload, it does not catch errors. A status other than 404, 200 or
     * 201, a non-numeric offset or length header, or a network failure escapes to upload, where it
     * fails the coroutineScope and cancels the sibling tasks.
     */
    private suspend fun tryUpload(
        service: HttpUploadService,
        client: OkHttpClient,
        uploadUrl: String,
        operationId: String?,
        extensions: Int?,
        type: String?,
        media: MediaUploadMeta.Media,
        log: LoggerWrapper,
    ): MediaUploadResult = try {
        service.headMedia(url = uploadUrl, tusResumable = TUS_PROTOCOL_VERSION)
    } catch (e: HttpException) {
        // the core call adapter hands an unsuccessful answer on as an HttpException; its response
        // is the answer read below
        e.response() ?: throw e
    }.let {
        // 404 means the server knows nothing about this upload yet
        if (it.code() == 404) {
            startUpload(service, client, uploadUrl, operationId, extensions, type, media, log)
        } else {
            // Only 200 and 201 count as an existing upload; any other code is turned back into an
            // HttpException and thrown.
            if (!listOf(200, 201).contains(it.code())) throw HttpException(it)
            val offset = it.headers()["Upload-Offset"]?.toLong()
            val length = it.headers()["Upload-Length"]?.toLong()
            // The header's presence alone marks confirmation, and its value is not read. Because
            // this check comes first, a confirmed upload is fetched even when the offset or length
            // headers are missing.
            val isConfirmed = it.headers()["Upload-Confirmed"] != null
            return@let if (isConfirmed) {
                log.logI(TAG, "Photo already confirmed. No uploading required.")
                try {
                    MediaUploadResult.Success(
                        service.getMedia(
                            url = uploadUrl,
                            tusResumable = TUS_PROTOCOL_VERSION
                        ).backendResponse.mediaItem
                    )
                } catch (json: JsonSyntaxException) {
                    // A GET body that does not parse as JSON gives a Failed result without factors
                    // instead of an exception.
                    log.logV(TAG, "Media item is not last in this upload")
                    MediaUploadResult.Failed()
                }
            } else if (offset == null) {
                log.logW(TAG, "Upload-offset not specified in head response for photo.")
                MediaUploadResult.Failed()
            } else if (length == null || length != media.contentLength) {
                log.logW(
                    TAG,
                    "Upload-length from head response is $length not equal to file size ${media.contentLength}."
                )
                MediaUploadResult.Failed()
            } else {
                // The server's offset is passed on unchecked, and continueUpload derives the
                // remaining range from it.
                continueUpload(service, client, uploadUrl, offset, media, log)
            }
        }
    }

    /**
     * Builds a client per task that logs headers only, not bodies, through the task's own logger.
     * OkHttp does not silently retry connection failures here, so they surface as exceptions. The
     * authentication interceptor is added first, so the logger sees each request as the
     * authentication interceptor passes it on.
     */
    private fun createHttpClient(log: LoggerWrapper): OkHttpClient {
        val logger = componentProvider.createHttpLoggingInterceptor {
            log.logV(TAG, it)
        }.apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }
        return componentProvider.createHttpClientBuilder()
            .apply {
                retryOnConnectionFailure(false)
                addInterceptor(componentProvider.authenticationInterceptor)
                addInterceptor(logger)
            }.build()
    }

    /**
     * Each client gets its own Retrofit service, so every task's calls run through that task's
     * interceptors.
     */
    private fun createService(client: OkHttpClient) = componentProvider
        .createRetrofitBuilder()
        .client(client)
        .build()
        .create(HttpUploadService::class.java)

    /**
     * Runs all tasks in one coroutineScope and waits for every one before merging. factors lives
     * outside the scope so the catch blocks can return it, but it is filled only after awaitAll. A
     * task's exception or a cancellation therefore yields an empty set or just CANCELLED.
     */
    suspend fun upload(meta: MediaUploadMeta, logger: LoggerWrapper): MediaUploadResult {
        val factors = mutableSetOf<MediaUploadResult.Factor>()
        return try {
            coroutineScope {
                val seed = meta.seed
                // The operation id is generated only when extensions exist. It is both the switch
                // for starting extension tasks and a parameter shared by every task.
                val operationId =
                    if (meta.extensions.isNotEmpty()) operationIdGenerator.gen(seed) else null
                // Every task, the main one included, sends the same total extension count.
                val extensionCount = meta.extensions.size
                listOf(async {
                    val childLog = logger.createChild("Main")
                    val suffix = meta.media.contentChecksum.hashCode()
                    val client = createHttpClient(childLog)
                    val service = createService(client)
                    val uploadUrl = buildUploadUrl(seed, meta, logger, suffix)
                    tryUpload(
                        service = service,
                        client = client,
                        uploadUrl = uploadUrl,
                        operationId = operationId,
                        extensions = extensionCount,
                        type = null,
                        media = meta.media,
                        log = childLog,
                    )
                }).let { list ->
                    if (operationId != null)
                        // Example: two extensions add tasks logged as Ext - 1 and Ext - 2, giving
                        // three concurrent uploads with the main one first in the list.
                        list + meta.extensions.mapIndexed { index, extension ->
                            async {
                                val childLog = logger.createChild("Ext - ${index + 1}")
                                val suffix = extension.media.contentChecksum.hashCode()
                                val client = createHttpClient(childLog)
                                val service = createService(client)
                                val uploadUrl = buildUploadUrl(seed, meta, logger, suffix)
                                tryUpload(
                                    service = service,
                                    client = client,
                                    uploadUrl = uploadUrl,
                                    operationId = operationId,
                                    extensions = extensionCount,
                                    type = extension.type.value,
                                    media = extension.media,
                                    log = childLog,
                                )
                            }
                        } else list
                }.awaitAll().let { list ->
                    val isInterrupted = list.any { it is MediaUploadResult.Interrupted }
                    // The first Success in list order, which is the main task's result if it
                    // succeeded, decides the whole result, and the other tasks' factors are then
                    // dropped. Example: Failed, Success(m), Interrupted gives Success(m). Failed
                    // plus Interrupted gives Interrupted with both tasks' factors. Only Failed
                    // results give Failed.
                    val media = (list.firstOrNull { it is MediaUploadResult.Success } as? MediaUploadResult.Success)
                        ?.media
                    factors.addAll(
                        list.mapNotNull {
                            when (it) {
                                is MediaUploadResult.Interrupted -> it.factors
                                is MediaUploadResult.Failed -> it.factors
                                else -> null
                            }
                        }.flatten()
                    )
                    when {
                        media != null -> MediaUploadResult.Success(media)
                        isInterrupted -> MediaUploadResult.Interrupted(factors)
                        else -> MediaUploadResult.Failed(factors)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation of the caller or the scope is returned as Interrupted with CANCELLED
            // instead of being rethrown.
            factors.add(MediaUploadResult.Factor.CANCELLED)
            MediaUploadResult.Interrupted(factors)
        } catch (e: Throwable) {
            // Any other escaping exception, such as an HttpException from tryUpload or the
            // null-URL error, is returned inside Failed with the factors gathered so far.
            MediaUploadResult.Failed(factors, e)
        }
    }
}
