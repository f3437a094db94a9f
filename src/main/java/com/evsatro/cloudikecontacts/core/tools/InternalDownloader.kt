/*
 * Downloads one remote file to a local path through a Retrofit service, with two nested retry
 * loops around the request. download() calls downloadFileWithRetry, which runs the outer loop
 * around downloadFile; downloadFile owns a shared output-stream reference that the inner loop,
 * readAndSaveContentWithRetry, opens, truncates or reuses on each attempt. writeFile streams the
 * body in chunks and feeds a ProgressObserver, and the interruptedController is polled throughout,
 * with cancellation thrown as DownloadCancelledException. When the outer loop gives up, it deletes
 * the partly written local file.
 */
package com.evsatro.cloudikecontacts.core.tools

import com.evsatro.cloudikecommon.exceptions.SSLPinningException
import com.evsatro.cloudikecontacts.core.ContactManager
import com.evsatro.cloudikecontacts.rest.EvsatroService
import com.evsatro.cloudikecontacts.rest.RestHelperKt.blockingGetUnwrap
import com.evsatro.cloudikecontacts.rest.interceptors.HttpLoggingInterceptorFactory
import com.evsatro.cloudikelog.Logger
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Ref

class InternalDownloader(
    val remotePath: String,
    private var localPath: String,
    val interruptedController: InterruptedController
) {
    companion object {
        /**
         * 500 * 1024 = 512,000 bytes; ProgressObserver reports progress once each time the running
         * total crosses another multiple of this.
         */
        private const val PROGRESS_SEGMENT_SIZE = 500 * 1024 // in bytes
        private const val TAG = "InternalDownloader"
        private const val TEMP_FILE_EXT = ".DNL"
    }

    /**
     * Built once per downloader on first use: header-level logging to verbose, 20 s connect and
     * read timeouts, and redirects not followed.
     */
    private val httpClientWithoutLogger by lazy {
        ContactManager.getHttpClientBuilder().also {
            val loggingInterceptor = HttpLoggingInterceptorFactory.createNew {
                Logger.main().v(TAG, it)
            }
            loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            it.addInterceptor(loggingInterceptor)

            it.connectTimeout(20, TimeUnit.SECONDS)
            it.readTimeout(20, TimeUnit.SECONDS)
            it.followRedirects(false)
        }.build()
    }

    /**
     * Created lazily on that client and reused by every attempt of both retry loops.
     */
    private val evsatroServiceWithoutLogger by lazy {
        ContactManager.getRetrofitBuilder().apply {
            client(httpClientWithoutLogger)
        }.build().create(EvsatroService::class.java)
    }

    /**
     * The delay before retry n is timeouts[n - 1], so maxRetryCount is 5 and each loop makes at
     * most 6 attempts, waiting 3, 6, 10, 14 and then 18 seconds between them.
     */
    private val timeouts = listOf<Long>(3, 6, 10, 14, 18)
    private val maxRetryCount = timeouts.size


    /**
     * A single 50 KiB read buffer, shared by every writeFile call on this instance.
     */
    private val downloadBuffer: ByteArray by lazy { ByteArray(50 * 1024) }

    private fun deleteLocalFile(path: String?) {
        if (path == null) {
            Logger.main().v(TAG, "File path not specified for deletion, skipping")
        } else {
            Logger.main().v(TAG, "Deleting local downloaded file: $path")
            File(path).delete()
        }
    }

    /**
     * The reference lets inner retries close and replace the stream, and the finally block closes
     * whichever stream is current, even when the inner loop throws.
     */
    @Throws(IOException::class)
    private fun downloadFile() {
        val remoteFilePath = remotePath
        // Holds the output stream so that retries can reuse or reopen it
        val outputStream = Ref.ObjectRef<FileOutputStream?>()
        outputStream.element = null
        try {
            readAndSaveContentWithRetry(remoteFilePath, outputStream)
        } finally {
            outputStream.element?.close()
        }
    }

    /**
     * Outer loop: each attempt runs the whole inner retry loop. Only the exceptions that reach the
     * IOException, SocketTimeoutException, non-401/404 HttpException and non-certificate
     * SSLHandshakeException handlers lead to another attempt; every other failure deletes the
     * local file and is rethrown at once.
     */
    private fun downloadFileWithRetry() {
        var retryCount = 0
        var downloaded = false
        var lastException: Exception? = null
        do {
            try {
                if (retryCount > 0) {
                    var delaySeconds = timeouts[retryCount - 1]
                    Logger.main().w(TAG, "Delay retry by $delaySeconds second(s)")
                    val cancelled = waitForSeconds(delaySeconds)
                    if (cancelled) throw DownloadCancelledException()
                }
                try {
                    downloadFile()
                    downloaded = true
                } catch (ex: RuntimeException) {
                    // Exceptions wrapped in a RuntimeException by the blocking call are unwrapped,
                    // so the typed handlers below match the real cause; a RuntimeException with no
                    // cause reaches the generic handler.
                    if (ex.cause == null) throw ex
                    Logger.main().v(TAG, "downloadFileWithRetry() unwrapping exception $ex to ${ex.cause}")
                    throw ex.cause!!
                }
            } catch (httpException: HttpException) {
                lastException = httpException
                val statusCode = httpException.code()
                // 401 and 404 are not retried; any other status code is logged and retried.
                if (statusCode in listOf(HTTP_UNAUTHORIZED, HTTP_NOT_FOUND)) {
                    Logger.main().e(TAG, "HttpException ($statusCode) caught", httpException)

                    deleteLocalFile(localPath)

                    throw httpException
                } else {
                    Logger.main().e(TAG, "HttpException ($statusCode) caught", httpException)
                }
            } catch (ex: SSLPeerUnverifiedException) {
                Logger.main().e(TAG, "SSL pinning error while download", ex)

                deleteLocalFile(localPath)

                throw SSLPinningException(ex)
            } catch (ex: SSLHandshakeException) {
                lastException = ex

                // A handshake that fails on a certificate is treated as a pinning failure; other
                // handshake failures are retried.
                if (ex.cause is CertificateException) {
                    Logger.main().e(TAG, "SSL pinning error while download", ex)

                    deleteLocalFile(localPath)

                    throw SSLPinningException(ex)
                } else {
                    Logger.main().e(TAG, "SSL handshake failed while download", ex)
                }
            } catch (ex: DownloadCancelledException) {
                Logger.main().v(TAG, "Download cancelled")
                deleteLocalFile(localPath)
                // Rethrown, so download() reports false for a cancelled download.
                throw ex
            } catch (ex: SocketTimeoutException) {
                lastException = ex

                Logger.main().e(TAG, "SocketTimeoutException caught", ex)
            } catch (ex: UnknownHostException) {
                Logger.main().e(TAG, "UnknownHostException caught", ex)

                deleteLocalFile(localPath)

                throw ex
            } catch (ioException: IOException) {
                lastException = ioException

                Logger.main().e(TAG, "IOException caught", ioException)
            } catch (ex: Exception) {
                Logger.main().e(TAG, "Exception caught; ${ex.message}", ex)

                deleteLocalFile(localPath)

                throw ex
            }
            ++retryCount
        } while (!downloaded && retryCount <= maxRetryCount)
        // Reached after the last permitted attempt fails; the partial file is removed before the
        // last failure is rethrown.
        if (!downloaded && lastException != null) {
            deleteLocalFile(localPath)
            throw lastException
        }
    }

    private fun isCancelled(): Boolean {
        return interruptedController.isInterrupted()
    }

    /**
     * Inner class, so it can poll the enclosing downloader's cancellation state. Example: with
     * contentLength 2,000,000, the first report happens when the total reaches 512,000 bytes
     * (segment 1) and shows about 0.26.
     */
    inner class ProgressObserver(private val contentLength: Long) {
        private var previousProgressSegment = 0L
        /**
         * Also read by the inner retry loop to learn how many bytes were already written.
         */
        var totalBytesDownloaded = 0L

        @Throws(DownloadCancelledException::class)
        fun onBytesDownloaded(bytesDownloaded: Int) {
            totalBytesDownloaded += bytesDownloaded

            val progressSegment = totalBytesDownloaded / PROGRESS_SEGMENT_SIZE
            if (progressSegment > previousProgressSegment) {
                val progress = totalBytesDownloaded.toFloat() / contentLength
                Logger.main().v(TAG, "Progress $progress")
                updateDownloadingFileProgress(progress)
                previousProgressSegment = progressSegment
            }
            if (isCancelled()) {
                throw DownloadCancelledException()
            }
        }
    }

    /**
     * Inner loop around a single request and body read. readCompleted becomes true once a
     * ProgressObserver exists, which is why lateinit is safe when the observer is read on later
     * attempts. Returns on success; otherwise it rethrows the last failure after 6 attempts.
     */
    private fun readAndSaveContentWithRetry(remoteFilePath: String, outputStreamRef: Ref.ObjectRef<FileOutputStream?>) {
        var retriesCount = 0
        var readCompleted = false
        lateinit var progressObserver: ProgressObserver
        var lastException: Exception? = null
        do {
            try {
                // Delay before retry
                if (retriesCount > 0) {
                    val delaySeconds = timeouts[retriesCount - 1]
                    Logger.main().w(TAG, "Delay retry by $delaySeconds second(s) for reading response stream")
                    val cancelled = waitForSeconds(delaySeconds)
                    if (cancelled) {
                        // throw exception to break the retry chain
                        throw DownloadCancelledException()
                    }
                }

                // 0 on the first attempt; afterwards, the bytes already counted by the current
                // observer.
                val responseOffset = if (readCompleted) progressObserver.totalBytesDownloaded else 0L
                val service: EvsatroService = evsatroServiceWithoutLogger

                val response = blockingGetUnwrap(service.downloadFile(remoteFilePath))
                val body = response.body()!!
                val resp = response.raw()

                // On the first attempt, or on any response that is not 206 Partial Content,
                // counting restarts at 0 with a new observer; a 206 on a retry keeps the old
                // total.
                if (!readCompleted || resp.code != HttpURLConnection.HTTP_PARTIAL) {
                    Logger.main().v(TAG, "Initializing progress observer; content length: ${body.contentLength()}")
                    progressObserver = ProgressObserver(body.contentLength())
                    readCompleted = true
                }

                // Bytes were already written but the server sent the whole body again, so the file
                // must be rewritten from the start. Example: after 600,000 bytes, a 200 reply
                // closes the stream here, and it is reopened empty below.
                if (responseOffset > 0 && resp.code != HttpURLConnection.HTTP_PARTIAL) {
                    Logger.main().v(TAG, "We've expected code ${HttpURLConnection.HTTP_PARTIAL}, but received ${resp.code}. Closing output file stream.")
                    // Close output stream to clear it (fully) and re-open below
                    outputStreamRef.element?.close()
                    outputStreamRef.element = null
                }

                if (outputStreamRef.element == null) {
                    Logger.main().v(TAG, "Opening output file stream")
                    // FileOutputStream without append truncates any existing file at localPath.
                    outputStreamRef.element = FileOutputStream(localPath)
                }

                if (isCancelled()) {
                    // throw exception to break the retry chain
                    throw DownloadCancelledException()
                }

                // use closes the body even when writeFile throws.
                body.use {
                    writeFile(it, outputStreamRef.element!!, progressObserver)
                }
                return
            } catch (httpException: HttpException) {
                lastException = httpException

                val statusCode = httpException.code()
                // These codes are rethrown without retry, so the outer loop can delete the file
                // and stop.
                if (statusCode in listOf(HTTP_UNAUTHORIZED, HTTP_NOT_FOUND)) {
                    Logger.main().w(TAG, "Stream reader caught HttpException $statusCode; need to skip the file")
                    throw httpException
                } else {
                    Logger.main().e(TAG, "Stream reader caught HttpException ($statusCode) : ${httpException.message}", httpException)
                }
            } catch (ex: SSLPeerUnverifiedException) {
                // Rethrown as is; the outer loop turns it into SSLPinningException.
                throw ex
            } catch (ex: SSLHandshakeException) {
                lastException = ex
                // Certificate failures leave both loops; other handshake errors are retried here
                // without being logged.
                if (ex.cause is CertificateException) {
                    throw ex
                }
            } catch (ex: UnknownHostException) {
                lastException = ex
                Logger.main().w(TAG, "Stream reader caught UnknownHostException; probably internet connection lost; retry in hope connection will be restored soon: ${ex.message}")
            } catch (ex: SocketTimeoutException) {
                lastException = ex

                // читать попробуем заново, с сохранением progress observer
                Logger.main().e(TAG, "SocketTimeoutException caught for file", ex)
            } catch (ioException: IOException) {
                lastException = ioException
                Logger.main().e(TAG, "Stream reader caught ${ioException.javaClass.simpleName} '${ioException.message}'; retry count $retriesCount", ioException)
            }
        } while (++retriesCount <= maxRetryCount)
        throw lastException!!
    }

    private fun updateDownloadingFileProgress(f: Float) {
        isCancelled()
    }

    /**
     * Sleeps in 10 ms steps so a cancel is seen quickly. The range is inclusive, so 3 seconds
     * means 301 sleeps, about 3.01 s. Returns true only if a cancel was detected.
     */
    private fun waitForSeconds(seconds: Long): Boolean {
        for (i in 0..(seconds * 100)) {
            Thread.sleep(10)
            if (isCancelled()) {
                Logger.main().v(TAG, "Cancel detected while sleeping for delay")
                return true
            }
        }
        return false
    }

    /**
     * Reads until read returns -1. The cancellation checks before and after each write mean a
     * cancel stops the copy within one 50 KiB chunk, and the output is flushed only after the body
     * has been fully read.
     */
    private fun writeFile(body: ResponseBody, outputStream: FileOutputStream, progressObserver: ProgressObserver) {
        body.byteStream().use { input ->
            while (true) {
                val bytesReadCount = input.read(downloadBuffer)
                if (bytesReadCount == -1) {
                    break
                }

                if (isCancelled()) {
                    throw DownloadCancelledException()
                }

                outputStream.write(downloadBuffer, 0, bytesReadCount)

                if (isCancelled()) {
                    throw DownloadCancelledException()
                }

                progressObserver.onBytesDownloaded(bytesReadCount)
            }
            outputStream.flush()
        }
    }

    /**
     * Any failure, including cancellation, 401/404 and pinning errors, gives false, and the cause
     * is not passed on to the caller.
     */
    fun download(): Boolean {
        try {
            downloadFileWithRetry()
            return true
        } catch (ex: Exception) {
            return false
        }

    }

}
