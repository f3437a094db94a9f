/*
 * Sends a local file to a document-wallet upload URL in one of two ways: startUpload sends it
 * whole from byte 0 with a PUT, and continueUpload first asks the server with a HEAD request how
 * many bytes it already holds, then sends the rest with a PATCH. Both paths fill the URL through
 * prepareUploadUrl, stream the file through DocumentRequestBody, and share one lazily built OkHttp
 * client and Retrofit service. Each returns a result paired with the document parsed from the
 * response, or null. Coroutine cancellation maps to INTERRUPTED, and any other throwable is turned
 * into a result by handleProxyUploadException.
 */
package com.evsatro.sdk.core.impl.network.services.upload.document

import android.content.Context
import android.net.Uri
import com.evsatro.sdk.core.CoreCredentials
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.network.NetworkComponent
import com.evsatro.sdk.core.impl.network.components.NetworkComponentProvider
import com.evsatro.sdk.core.impl.network.services.upload.document.data.DocumentRequestBody
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.services.documentwallet.ServiceDocumentWallet
import com.evsatro.sdk.core.network.services.documentwallet.schemas.WalletDocumentSchema
import com.evsatro.sdk.core.network.services.upload.UploadResult
import com.evsatro.sdk.core.network.services.upload.document.DocumentUploader
import kotlinx.coroutines.job
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.coroutineContext

@CoreScope
internal class DocumentUploaderImpl @Inject constructor(
    private val context: Context,
    private val networkComponentProvider: NetworkComponentProvider,
    private val serviceDocumentWallet: ServiceDocumentWallet,
    private val coreCredentials: CoreCredentials,
    @NetworkComponent
    private val logger: LoggerWrapper
) : DocumentUploader {

    companion object {
        private const val TAG = "DocumentUploader"
        /**
         * Passed as the version on the HEAD and PATCH calls of continueUpload; the PUT in
         * startUpload does not take it.
         */
        private const val TUS_PROTOCOL_VERSION = "1.0.0"
    }

    /**
     * Built once, on first access. The authentication interceptor is added before the logging one,
     * so the logged headers are those of the request after authentication has processed it.
     * HEADERS level keeps file bytes out of the log. Connection failures are not retried by OkHttp
     * and reach the catch blocks as exceptions.
     */
    private val httpClient by lazy {
        val loggingInterceptor =
            networkComponentProvider.createHttpLoggingInterceptor { logger.logV(TAG, it) }
                .apply { level = HttpLoggingInterceptor.Level.HEADERS }
        networkComponentProvider.createHttpClientBuilder()
            .addInterceptor(networkComponentProvider.authenticationInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()
    }

    /**
     * Created on first use with httpClient, so the first upload call also builds the client.
     */
    private val service by lazy {
        val retrofit = networkComponentProvider.createRetrofitBuilder()
            .client(httpClient)
            .build()
        retrofit.create(HttpServiceUploadDocument::class.java)
    }

    // Fills the upload URL template from the wallet meta; the persons template is used when a person id is given.
    private suspend fun prepareUploadUrl(
        userId: String,
        personId: String?,
        typeId: String,
        uploadId: String,
    ): String {
        // The meta is requested again on every upload call. A failure here is thrown before any
        // file bytes are sent and ends up in the caller's Throwable catch.
        val walletMeta = serviceDocumentWallet.getDocumentWalletMeta()
        // Example: with userId "u1", typeId "t2", uploadId "9" and a template
        // ".../{user_id}/{type_id}/{upload_id}", the result is ".../u1/t2/9". Placeholders missing
        // from the template are simply left alone.
        return if (personId == null) {
            walletMeta.uploadDocumentUrlTemplate
                .replace("{user_id}", userId)
                .replace("{type_id}", typeId)
                .replace("{upload_id}", uploadId)
        } else {
            walletMeta.uploadPersonsDocumentUrlTemplate
                .replace("{user_id}", userId)
                .replace("{type_id}", typeId)
                .replace("{upload_id}", uploadId)
                .replace("{person_id}", personId)
        }
    }

    override suspend fun continueUpload(
        typeId: String,
        personId: String?,
        uploadId: String,
        filePath: String,
        mimeType: String
    ): Pair<UploadResult, WalletDocumentSchema?> {
        try {
            logger.logI(TAG, "Continuing upload encrypted document")
            val file = File(filePath)
            val fileUri = Uri.fromFile(file)
            val fileSize = file.length()
            val mediaType = mimeType.toMediaTypeOrNull()
            // A null profileId throws here and, like any other failure, is turned into a result by
            // handleProxyUploadException.
            val userId = coreCredentials.profileId!!
            val uploadUrl = prepareUploadUrl(userId, personId, typeId, uploadId)

            val headResponse = service.headDocument(
                url = uploadUrl,
                version = TUS_PROTOCOL_VERSION
            )
            val rawResponse = headResponse.raw()
            // Only 200, 201 and 204 are accepted. Any other code goes to
            // handleProxyUploadException.
            if (rawResponse.code !in listOf(HttpsURLConnection.HTTP_OK, HttpsURLConnection.HTTP_CREATED, HttpsURLConnection.HTTP_NO_CONTENT)) {
                logger.logW(TAG, "Head response code: ${rawResponse.code}, throwing HttpException")
                throw HttpException(headResponse)
            }
            // A non-numeric header makes toLong throw NumberFormatException, which also lands in
            // the Throwable catch.
            val uploadOffset = rawResponse.headers["Upload-Offset"]?.toLong()
            if (uploadOffset == null) {
                logger.logW(TAG, "Upload-offset not specified in head response for encrypted document!")
                throw HttpException(headResponse)
            }
            val uploadLength = rawResponse.headers["Upload-Length"]?.toLong()
            // A mismatch is only logged; the remaining length is still computed from the local
            // file size.
            if (uploadLength == null || uploadLength != fileSize) {
                logger.logW(TAG, "Upload-length from head response is $uploadLength not equal to file size $fileSize.")
            }
            // Only the presence of this header is checked, not its value. The early return carries
            // no document.
            if (rawResponse.headers["Upload-Confirmed"] != null) {
                logger.logE(TAG, "Photo already confirmed. No uploading required.")
                return Pair(UploadResult.SUCCESS, null)
            }
            // Example: fileSize 1000 and Upload-Offset 400 give a body that starts at byte 400 and
            // covers the remaining 600 bytes. The same offset goes into the PATCH header as a
            // string.
            val requestBody = DocumentRequestBody(
                fileUri!!, uploadOffset, fileSize - uploadOffset, mediaType, context, coroutineContext.job,
                httpClient.dispatcher
            )
            // Unlike startUpload, this method reads the PATCH result as a parsed body and does no
            // status check of its own.
            val bodyResponse = service.patchDocument(
                url = uploadUrl,
                offset = uploadOffset.toString(),
                version = TUS_PROTOCOL_VERSION,
                requestBody = requestBody
            )
            return Pair(UploadResult.SUCCESS, bodyResponse.embedded?.document)
        } catch (e: CancellationException) {
            // Reached for coroutine cancellation, since the kotlinx CancellationException is this
            // same class. The catch must stay before the Throwable catch, which would otherwise
            // map cancellation to an error result.
            return Pair(UploadResult.INTERRUPTED, null)
        } catch (t: Throwable) {
            // Also receives the HttpException thrown for a rejected HEAD status or a missing
            // Upload-Offset.
            return Pair(handleProxyUploadException(t, logger), null)
        }
    }

    override suspend fun startUpload(
        typeId: String,
        personId: String?,
        uploadId: String,
        fileName: String,
        filePath: String,
        mimeType: String
    ): Pair<UploadResult, WalletDocumentSchema?> {
        try {
            logger.logI(TAG, "Uploading encrypted document from beginning.")
            val file = File(filePath)
            val fileUri = Uri.fromFile(file)
            // File.length gives 0 for a missing file, so nothing throws here; the PUT is then sent
            // with a Content-Length of 0.
            val fileSize = file.length()
            val mediaType = mimeType.toMediaTypeOrNull()
            val userId = coreCredentials.profileId!!
            val uploadUrl = prepareUploadUrl(userId, personId, typeId, uploadId)

            // The body starts at offset 0 and spans the whole file, matching the Content-Length
            // header sent with it.
            val requestBody = DocumentRequestBody(
                fileUri!!, 0, fileSize, mediaType, context, coroutineContext.job,
                httpClient.dispatcher
            )
            val bodyResponse = service.putDocument(
                url = uploadUrl,
                contentType = mimeType,
                contentLength = fileSize.toString(),
                json = fileName,
                requestBody = requestBody
            )
            val rawResponse = bodyResponse.raw()
            // 204 lies inside the 200 to 299 range that isSuccessful accepts, so it has to be
            // rejected on its own. A response with no content would yield no document.
            if (rawResponse.code == HttpsURLConnection.HTTP_NO_CONTENT) {
                throw HttpException(bodyResponse)
            }
            if (!rawResponse.isSuccessful) {
                throw HttpException(bodyResponse)
            }
            return Pair(
                UploadResult.SUCCESS,
                bodyResponse.body()?.embedded?.document?.copy()
            )
        } catch (e: CancellationException) {
            return Pair(UploadResult.INTERRUPTED, null)
        } catch (t: Throwable) {
            return Pair(handleProxyUploadException(t, logger), null)
        }
    }
}
