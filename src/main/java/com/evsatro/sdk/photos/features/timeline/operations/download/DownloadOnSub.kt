/*
 * Downloads a list of photo items to a filesystem path or a document Uri and reports progress as
 * DownloadStatus values through an RxJava emitter. subscribe stores the emitter, checks write
 * access, emits an initial status, then walks the list synchronously. For each item,
 * downloadFileWithRetry calls downloadFile, which fetches metadata with an authenticated service,
 * prepares the destination and hands the content link to readAndSaveContentWithRetry, which
 * streams bytes through writeFile and ProgressObserver. The two nested retry loops share one delay
 * list. Cancellation means the emitter has been disposed, and each new status is a copy of the
 * last one emitted.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment

import com.evsatro.sdk.core.exceptions.PermissionsNotGrantedException
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.core.network.NetworkManager
import com.evsatro.sdk.core.network.exceptions.SSLPinningException
import com.evsatro.sdk.core.network.monitor.NetworkState
import com.evsatro.sdk.photos.features.timeline.data.PhotoItem
import com.evsatro.sdk.photos.features.timeline.reposotory.network.TimelineService
import com.evsatro.sdk.photos.impl.credentials.PhotosCredentialRepository
import com.evsatro.sdk.photos.impl.database.PhotoDatabase
import com.evsatro.sdk.photos.impl.utils.KotUtilKt.addNotNull
import com.evsatro.sdk.photos.impl.utils.PermissionUtilKt.checkPermissions
import com.evsatro.sdk.photos.impl.utils.LogUtilKt.getTagFamilyChips

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * All work runs inside subscribe on the subscribing thread, since every network call uses
 * blockingGet; destinationContext owns the output stream and the finishing or error cleanup for
 * each file.
 */
internal class DownloadOnSub private constructor(
    private val context: Context,
    private val isFamily: Boolean,
    private val photoList: List<PhotoItem>,
    private val credentialRepository: PhotosCredentialRepository,
    private val networkManager: NetworkManager,
    private val database: PhotoDatabase,
    private val logger: LoggerWrapper,
    private val destinationContext: DestContext
) : ObservableOnSubscribe<DownloadStatus> {

    private var TAG = "PhDownloader" + getTagFamilyChips(isFamily)

    /**
     * Set first thing in subscribe; isCancelled and every emit read it, so nothing else may run
     * before subscribe.
     */
    private lateinit var emitter: ObservableEmitter<DownloadStatus>
    /**
     * Holds the last emitted status. It is first assigned by the initial emitStatus in subscribe,
     * and each later status is a copy of it with one field changed.
     */
    private lateinit var currentStatus: DownloadStatus
    /**
     * The item being processed; downloadFiles sets it before each attempt so downloadFile and the
     * log lines refer to it.
     */
    private lateinit var currentItem: PhotoItem

    /**
     * Writes to a filesystem path through DestFileContext; subscribe then checks write permission
     * and reports results as DownloadedPaths.
     */
    constructor(
        context: Context,
        isFamily: Boolean,
        replaceExisting: Boolean,
        destinationPath: String,
        photoList: List<PhotoItem>,
        credentialRepository: PhotosCredentialRepository,
        networkManager: NetworkManager,
        database: PhotoDatabase,
        logger: LoggerWrapper
    ) : this(
        context, isFamily, photoList, credentialRepository, networkManager, database, logger,
        DestFileContext(context, destinationPath, replaceExisting, isFamily, logger)
    )

    /**
     * Writes to a document Uri through DestUriContext; checkWritePermissions returns true at once
     * for it, and results are reported as DownloadedUris.
     */
    constructor(
        context: Context,
        isFamily: Boolean,
        replaceExisting: Boolean,
        destinationUri: Uri,
        photoList: List<PhotoItem>,
        credentialRepository: PhotosCredentialRepository,
        networkManager: NetworkManager,
        database: PhotoDatabase,
        logger: LoggerWrapper
    ) : this(
        context, isFamily, photoList, credentialRepository, networkManager, database, logger,
        DestUriContext(context, destinationUri, replaceExisting, isFamily, logger)
    )

    companion object {
        // ProgressObserver emits a progress status only when the byte count crosses a new multiple
        // of this size, 512000 bytes.
        private const val PROGRESS_SEGMENT_SIZE = 500 * 1024 // 500kb
    }

    /**
     * One 51200-byte read buffer reused by every writeFile call, so each read moves at most that
     * many bytes.
     */
    private val downloadBuffer by lazy { ByteArray(50 * 1024) }
    /**
     * Cached by getServiceWithoutLogger on first use and reused for every content request.
     */
    private var mServiceWithoutLogger: TimelineService? = null

    /**
     * Seconds to wait before retries 1 to 5. Both retry loops run while retryCount <=
     * maxRetryCount, so an operation gets up to six attempts, waiting 3, 6, 10, 14 and 18 seconds
     * before attempts two to six.
     */
    private val timeouts = listOf<Long>(3, 6, 10, 14, 18)
    private val maxRetryCount = timeouts.size
    /**
     * Cached result of getAppDirs, filled on the first call.
     */
    private var mAppsDirs: List<String>? = null

    /**
     * Returns true when writing may start, and false after an error has already gone to the
     * emitter. A destination under one of the app's own directories needs no permission. Otherwise
     * the rule depends on the platform level, and the resulting permission list, possibly empty,
     * goes to checkPermissions.
     */
    private fun checkWritePermissions(): Boolean {
        if (destinationContext !is DestFileContext) return true
        val dest = destinationContext.destPath
        val ownPrivateDirs = getAppDirs()
        // Prefix match on the path string, so any file below an app directory counts as private.
        val requiredPermission: List<String> = if (ownPrivateDirs.any { directory ->
                dest.startsWith(directory)
            }) listOf()
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later, a direct path is allowed only with all-files access,
            // granted for the whole device or for this path. Otherwise the exception thrown here
            // leaves subscribe, and Observable.create delivers it to the subscriber as an error.
            if (Environment.isExternalStorageManager()) {
                listOf() // No permission needed
            } else {
                if (Environment.isExternalStorageManager(File(dest))) {
                    listOf() // No permission needed
                } else {
                    throw IllegalStateException("Direct file path is not allowed when scoped storage is enforced")
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10, a direct path works only under legacy storage, and even then it still
            // needs WRITE_EXTERNAL_STORAGE.
            if (Environment.isExternalStorageLegacy()) {
                listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                if (Environment.isExternalStorageLegacy(File(dest))) {
                    listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    emitter.onError(IllegalStateException("Direct file path is not allowed when scoped storage is enforced"))
                    return false
                }
            }
        } else {
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) // Legacy permissions
        }
        val result = checkPermissions(context, requiredPermission)
        if (!result) {
            emitter.onError(PermissionsNotGrantedException(requiredPermission))
        }
        return result
    }

    /**
     * Downloads one item: emits start and zero progress, fetches the item metadata, prepares the
     * destination from the returned file name, then streams the content from the link in the
     * metadata. Exceptions are left to downloadFileWithRetry, which decides whether to retry.
     */
    @Throws(DownloadCancelledException::class)
    private fun downloadFile() {
        logger.logV(TAG, "Start downloading file $currentItem")
        updateDownloadingFileStatusStart()
        emitStatusStart()
        emitStatusInProgress(0f)
        // Without a connection this throws UnknownHostException, which downloadFileWithRetry
        // treats as final for the item instead of retrying.
        if ((networkManager.networkMonitor.networkState.value as NetworkState).connected) {
            val service = getService()
            // Uses the authenticated service. blockingGet wraps checked exceptions in
            // RuntimeException, and downloadFileWithRetry unwraps them.
            val response = service.getPhotoItemContent(currentItem.contentUrl!!).blockingGet()
            logger.logV(TAG, response.toString())
            // The destination is prepared only after the file name, and for Uri targets the mime
            // type, are known from the response.
            when (destinationContext) {
                is DestFileContext -> destinationContext.initFilePaths(response.fileName)
                is DestUriContext -> destinationContext.initDocFiles(response.fileName, response.mimeType)
            }
            val linkHref = response.links?.data?.href
            if (linkHref.isNullOrBlank()) {
                throw Exception("No content link provided by backend")
            }
            // If the subscriber has disposed by now, nothing is streamed.
            if (!isCancelled() && !isCurrentFileCancelled()) {
                // thrown records the failure so the finally block can choose between finishing the
                // file and discarding it; the exception itself is rethrown unchanged.
                var thrown: Exception? = null
                try {
                    readAndSaveContentWithRetry(linkHref)
                } catch (e: Exception) {
                    thrown = e
                    throw e
                } finally {
                    // On success the output stream is closed before finishWriting, so all written
                    // bytes reach the destination before it is finalized and passed to the
                    // scanner.
                    if (thrown == null) {
                        destinationContext.closeStream()
                        destinationContext.finishWriting()
                        destinationContext.passToScanner()
                    } else {
                        destinationContext.closeWithError(thrown)
                    }
                }
            }
        } else {
            throw UnknownHostException("No internet connection")
        }
    }

    /**
     * Runs downloadFile for the current item with up to six attempts. Exceptions fall into three
     * groups. Retried ones are saved and the loop continues: HTTP codes other than 401 and 404,
     * handshake failures not caused by a certificate, socket timeouts and other IOExceptions.
     * Final ones close the destination with the error and are rethrown at once. A cancellation
     * closes the destination and returns normally. When every attempt fails, the last saved
     * exception is rethrown.
     */
    @Throws(Exception::class)
    private fun downloadFileWithRetry() {
        var retryCount = 0
        var fileDownloaded = false
        var savedException: Throwable? = null
        do {
            try {
                if (retryCount > 0) {
                    val delayTime = timeouts[retryCount - 1]
                    logger.logW(TAG, "Delay retry by $delayTime second(s) for photo $currentItem")
                    // A cancel during the wait ends this item without an error; downloadFiles then
                    // sees the cancellation.
                    if (waitForSeconds(delayTime)) {
                        return
                    }
                }
                try {
                    downloadFile()
                    fileDownloaded = true
                } catch (e: RuntimeException) {
                    if (e.cause != null) {
                        logger.logV(TAG, "downloadFileWithRetry() unwrapping exception $e to ${e.cause}")
                        throw e.cause as Throwable
                    } else {
                        throw e
                    }
                }
            } catch (e: HttpException) {
                savedException = e
                when (val code = e.code()) {
                    // 401 and 404 end the item at once; other HTTP codes fall through to the next
                    // attempt.
                    401, 404 -> {
                        logger.logE(TAG, "HttpException ($code) caught for photo $currentItem", e)
                        markFileErroneous(false)
                        destinationContext.closeWithError(e)
                        emitStatusError(e)
                        throw e
                    }
                    else -> logger.logE(TAG, "HttpException ($code) caught for file $currentItem", e)
                }
            } catch (e: SSLPeerUnverifiedException) {
                logger.logE(TAG, "SSL pinning error on file: $currentItem", e)
                markFileErroneous(false)
                destinationContext.closeWithError(e)
                throw e

            } catch (e: SSLHandshakeException) {
                savedException = e
                // A handshake that failed on a certificate is final; other handshake failures are
                // retried.
                if (e.cause is CertificateException) {
                    logger.logE(TAG, "SSL error on file: $currentItem", e)
                    markFileErroneous(false)
                    destinationContext.closeWithError(e)
                    throw e

                } else {
                    logger.logE(TAG, "SSLHandshakeException on file: $currentItem", e)
                }
            } catch (e: DownloadCancelledException) {
                logger.logE(TAG, "Download cancelled for file $currentItem")
                destinationContext.closeWithError(e)
                return

            } catch (e: SaveFileException) {
                logger.logE(TAG, "Error saving local file: $currentItem", e)
                markFileErroneous(false)
                destinationContext.closeWithError(e)
                emitStatusError(e)
                throw e

            } catch (e: SocketTimeoutException) {
                savedException = e
                logger.logE(TAG, "SocketTimeoutException caught for file $currentItem", e)
            } catch (e: UnknownHostException) {
                logger.logE(TAG, "UnknownHostException caught for file $currentItem", e)
                markFileErroneous(false)
                destinationContext.closeWithError(e)
                emitStatusError(e)
                throw e

            } catch (e: IOException) {
                savedException = e
                logger.logE(TAG, "IOException caught for file $currentItem", e)
            } catch (e: Exception) {
                logger.logE(TAG, "Exception caught for file $currentItem; ${e.message}", e)
                markFileErroneous(false)
                destinationContext.closeWithError(e)
                emitStatusError(e)
                throw e
            }
            retryCount++
        } while (!fileDownloaded && retryCount <= maxRetryCount)
        // Every branch that stays in the loop sets savedException, so it is non-null whenever all
        // attempts failed.
        if (!fileDownloaded && savedException != null) {
            markFileErroneous(true)
            destinationContext.closeWithError(savedException)
            emitStatusError(savedException)
            throw savedException
        }
    }

    /**
     * Streams the content link into the destination and emits done, resuming after failures. Each
     * attempt asks for the bytes starting at the count already written, so a server answering 206
     * continues where the last attempt stopped. The progress observer is kept across attempts only
     * for such resumed responses. A cancel during a wait or before writing raises
     * DownloadCancelledException. When all attempts fail, the last saved exception is rethrown.
     */
    @Throws(SocketTimeoutException::class, IOException::class)
    private fun readAndSaveContentWithRetry(
        contentUrl: String
    ) {
        lateinit var progressObserver: ProgressObserver
        var observerInitialized = false
        var retryCount = 0
        var savedException: Throwable? = null

        do {
            try {
                if (retryCount > 0) {
                    val delayTime = timeouts[retryCount - 1]
                    logger.logW(TAG, "Delay retry by $delayTime second(s) for reading response stream")
                    if (waitForSeconds(delayTime)) {
                        throw DownloadCancelledException()
                    }
                }
                // Example: the first attempt sends bytes=0-; if it wrote 1200000 bytes and then
                // failed, the next request sends bytes=1200000-.
                val totalBytesDownloaded = when {
                    observerInitialized -> progressObserver.totalBytesDownloaded
                    else -> 0L
                }
                logger.logV(TAG, "Bytes downloaded so far: $totalBytesDownloaded")
                // Uses the cached service, which has no authentication interceptor and logs
                // headers only.
                val request = getServiceWithoutLogger()
                    .downloadFile("bytes=$totalBytesDownloaded-", contentUrl)
                val httpResponse = try {
                    request.blockingGet()
                } catch (e: RuntimeException) {
                    if (e.cause != null) {
                        logger.logV(TAG, "readAndSaveContentWithRetry() unwrapping exception $e to ${e.cause}")
                        throw e.cause as Throwable
                    } else {
                        throw e
                    }
                }

                // Retrofit leaves body null for non-2xx responses; wrapping the response in
                // HttpException routes its code to the HTTP handling below.
                val responseBody = httpResponse.body() ?: throw HttpException(httpResponse)
                val originalResponse = httpResponse.raw()

                // A fresh observer starts on the first attempt, or whenever the server did not
                // resume with 206, because then the body is the whole content and its length is
                // the new total. Example: after 1200000 bytes, a 206 keeps the count at 1200000
                // and adds to it, while a 200 restarts it at 0 with the full content length.
                val initializeObserver =
                    !(observerInitialized && originalResponse.code == 206) // 206 is for resuming downloads
                if (initializeObserver) {
                    logger.logV(
                        TAG, "Initializing progress observer; content length: ${responseBody.contentLength()}"
                    )
                    progressObserver = ProgressObserver(responseBody.contentLength())
                    observerInitialized = true
                }
                // A non-206 answer to a resume request carries the content from its start, so the
                // partially written stream is closed before getStream is called below.
                if (totalBytesDownloaded > 0 && originalResponse.code != 206) {
                    logger.logV(
                        TAG, "We've expected code 206, but received ${originalResponse.code}. Closing output file stream."
                    )
                    destinationContext.closeStream()
                }
                if (isCancelled() || isCurrentFileCancelled()) {
                    throw DownloadCancelledException()
                }
                // use closes the response body even when writing throws.
                responseBody.use {
                    writeFile(it, destinationContext.getStream(), progressObserver)
                }
                // Full progress and the done status are emitted before downloadFile closes and
                // finishes the destination.
                emitStatusInProgress(1f)
                updateDownloadingFileStatusDone()
                emitStatusDone()
                return
            } catch (e: HttpException) {
                savedException = e
                when (val code = e.code()) {
                    // 401 and 404 leave the loop at once, and downloadFileWithRetry then ends the
                    // item.
                    401, 404 -> {
                        logger.logW(TAG, "Stream reader caught HttpException $code; need to skip the file")
                        throw e
                    }
                    else -> logger.logE(TAG, "Stream reader caught HttpException ($code) : ${e.message}", e)
                }
            } catch (e: SSLPeerUnverifiedException) {
                logger.logE(TAG, "SSL pinning error on file: $currentItem", e)
                throw e
            } catch (e: SSLHandshakeException) {
                savedException = e
                if (e.cause is CertificateException) {
                    logger.logE(TAG, "SSL pinning error on file: $currentItem", e)
                    throw e
                } else {
                    logger.logE(TAG, "SSLHandshakeException on file: $currentItem", e)
                }
            } catch (e: UnknownHostException) {
                savedException = e
                logger.logW(
                    TAG, "Stream reader caught UnknownHostException; probably internet connection lost;" +
                            " retry in hope connection will be restored soon: ${e.message}"
                )
            } catch (e: SocketTimeoutException) {
                savedException = e
                logger.logE(TAG, "SocketTimeoutException caught for file $currentItem", e)
            } catch (e: IOException) {
                savedException = e
                logger.logE(TAG, "Stream reader caught exception; retry count $retryCount", e)
            }
            retryCount++
        } while (retryCount <= maxRetryCount)
        // Every catch branch that continues the loop sets savedException, so it is set after the
        // last failed attempt.
        throw savedException!!
    }

    /**
     * This method will guarantee we check the flag frequently (10ms)
     * @return true if we have received a cancel request during the time of waiting, or false if we slept the whole time without being interrupted
     * @throws InterruptedException
     */
    private fun waitForSeconds(delay: Long): Boolean {
        // Counts 10 ms ticks, and the range includes both ends: delay 3 gives 301 ticks, about 3
        // seconds, with a cancel check after each tick.
        val ticksNeeded = delay * 100
        for (i in 0..ticksNeeded) {
            Thread.sleep(10)
            if (isCurrentFileCancelled() || isCancelled()) {
                logger.logV(TAG, "Cancel detected while sleeping for delay")
                return true
            }
        }
        return false
    }

    /**
     * Copies the body in buffer-sized reads until end of stream, then flushes; the destination
     * stream is left open for destinationContext to close. Cancellation is checked before and
     * after each write and again in the observer, so a disposed subscriber stops the copy within
     * one buffer.
     */
    @Throws(DownloadCancelledException::class)
    private fun writeFile(body: ResponseBody, destinationStream: FileOutputStream, observer: ProgressObserver) {
        body.byteStream().use { inputStream ->
            while (true) {
                val length = inputStream.read(downloadBuffer)
                if (length == -1) {
                    destinationStream.flush()
                    break
                }
                if (isCancelled() || isCurrentFileCancelled()) {
                    throw DownloadCancelledException()
                }
                destinationStream.write(downloadBuffer, 0, length)
                if (isCancelled() || isCurrentFileCancelled()) {
                    throw DownloadCancelledException()
                }
                observer.onBytesDownloaded(length)
            }
        }
    }

    /**
     * Counts bytes for one response and throttles progress emissions. Example: with 51200-byte
     * reads and contentLength 2000000, the tenth read brings the total to 512000, which is segment
     * 1, so progress 0.256 is emitted; the next emission comes at 1024000 bytes with 0.512.
     */
    inner class ProgressObserver(private val contentLength: Long) {
        var totalBytesDownloaded = 0L
        private var previousProgressSegment = 0L

        fun onBytesDownloaded(bytes: Int) {
            totalBytesDownloaded += bytes
            val currentSegment = totalBytesDownloaded / PROGRESS_SEGMENT_SIZE
            if (currentSegment > previousProgressSegment) {
                val progress = totalBytesDownloaded.toFloat() / contentLength
                logger.logV(TAG, "Progress $progress")
                updateDownloadingFileProgress(progress)
                emitStatusInProgress(progress)
                previousProgressSegment = currentSegment
            }
            if (isCancelled() || isCurrentFileCancelled()) throw DownloadCancelledException()
        }
    }

    /**
     * Processes items in list order and ends the stream: onComplete if no error, onError with the
     * error otherwise. Items without backendId are skipped, and once cancelled, every remaining
     * item is skipped. Any exception escaping downloadFileWithRetry stops the whole batch, so
     * later items are not attempted; pinning failures are wrapped in SSLPinningException. Returns
     * whether at least one item passed downloadFileWithRetry without throwing.
     */
    private fun downloadFiles(): Boolean {
        var hasSuccessful = false
        var savedError: Throwable? = null
        try {
            for (pi in photoList) {
                // Reset for each item, so only the error that broke the loop reaches the finally
                // block.
                savedError = null
                currentItem = pi
                try {
                    if (pi.backendId == null) {
                        continue
                    }
                    if (isCancelled()) {
                        markFileCancelled()
                        continue
                    }
                    downloadFileWithRetry()
                    if (isCancelled() || isCurrentFileCancelled()) {
                        destinationContext.closeWithError(DownloadCancelledException())
                        emitStatusCancelled()
                    }
                    hasSuccessful = true
                } catch (e: HttpException) {
                    savedError = e
                    break
                } catch (e: SSLPeerUnverifiedException) {
                    logger.logE(TAG, "SSL pinning error on file: $currentItem", e)
                    val ex = SSLPinningException(e)
                    savedError = ex
                    break
                } catch (e: SSLHandshakeException) {
                    if (e.cause is CertificateException) {
                        logger.logE(TAG, "SSL pinning error on file: $currentItem", e)
                        val ex = SSLPinningException(e)
                        savedError = ex
                        break
                    } else {
                        logger.logE(TAG, "SSL handshake failed on file $currentItem", e)
                        savedError = e
                        break
                    }
                } catch (e: Exception) {
                    savedError = e
                    break
                }
            }
        } finally {
            // The terminal event is sent here even when the loop ended through cancellation.
            logger.logV(TAG, if (isCancelled()) "Download cancelled/interrupted" else "All files processed")
            if (savedError != null) {
                emitStatusFinishedWithError(savedError)
            } else {
                emitStatusFinishedSuccessfully()
            }
            logger.logI(TAG,"Downloader finished")
        }
        return hasSuccessful
    }

    private fun markFileCancelled() {
    }

    private fun markFileErroneous(retry: Boolean) {
        if (!isCancelled()) {
        }
    }

    private fun emitStatusStart() {
        if (!isCancelled() && !isCurrentFileCancelled()) {
            emitStatus(currentStatus.copy(currentPhotoProgress = 0f))
        }
    }

    private fun emitStatusInProgress(progress: Float) {
        if (!isCancelled() && !isCurrentFileCancelled()) {
            emitStatus(currentStatus.copy(currentPhotoProgress = progress))
        }
    }

    private fun emitStatusDone() {
        if (!isCancelled() && !isCurrentFileCancelled()) {
            // Adds the just-written target in front of the ones already reported, so the list is
            // newest first: after files a and b, the paths are [b, a]. The casts hold because
            // subscribe picks DownloadedPaths for a file destination and DownloadedUris for a Uri
            // destination.
            lateinit var downloadedTargets: DownloadedTargets
            when (destinationContext) {
                is DestFileContext -> {
                    val onlyPaths = currentStatus.downloadedTargets as DownloadedPaths
                    downloadedTargets =
                        DownloadedPaths(listOf(destinationContext.destFilePath) + onlyPaths.pathList)
                }
                is DestUriContext -> {
                    val onlyUris = currentStatus.downloadedTargets as DownloadedUris
                    downloadedTargets = DownloadedUris(listOf(destinationContext.docFile!!.uri) + onlyUris.uriList)
                }
            }
            emitStatus(currentStatus.copy(downloadedTargets = downloadedTargets))
        }
    }

    private fun emitStatusError(error: Throwable) {
    }

    private fun emitStatusCancelled() {
    }

    private fun emitStatusFinishedSuccessfully() {
        emitter.onComplete()
    }

    private fun emitStatusFinishedWithError(error: Throwable) {
        emitter.onError(error)
    }

    private fun emitStatus(status: DownloadStatus) {
        logger.logD(TAG, "Emitting download status: $status")
        // Stored before onNext so the next copy builds on this status.
        currentStatus = status
        emitter.onNext(status)
    }

    /**
     * Cancellation means the subscriber disposed the emitter; every loop, wait and emit checks
     * this.
     */
    private fun isCancelled(): Boolean {
        return emitter.isDisposed()
    }

    private fun isCurrentFileCancelled(): Boolean {
        return false
    }

    private fun updateDownloadingFileStatusDone() {
        if (!isCancelled()) {
        }
    }

    private fun updateDownloadingFileStatusStart() {
        if (!isCancelled()) {
        }
    }

    private fun updateDownloadingFileProgress(progress: Float) {
        if (!isCancelled()) {
        }
    }

    private fun updateDownloadingFileStatusFinalized() {
        if (!isCancelled()) {
        }
    }

    /**
     * Built once, with headers-level logging and 30-second connect and read timeouts; unlike
     * getService, it adds no authentication interceptor.
     */
    private fun getServiceWithoutLogger(): TimelineService {
        if (mServiceWithoutLogger == null) {
            val clientBuilder = networkManager.createHttpClientBuilder()
            val loggingInterceptor = networkManager.createHttpLoggingInterceptor {
                logger.logV(TAG, it)
            }
            loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
            clientBuilder.addInterceptor(loggingInterceptor)
            clientBuilder.apply {
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
            }
            val client = clientBuilder.build()
            val retrofitBuilder = networkManager.createRetrofitBuilder()
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client)
            val retrofit: Retrofit = retrofitBuilder.build()
            mServiceWithoutLogger = retrofit.create(TimelineService::class.java)
        }
        return mServiceWithoutLogger!!
    }

    /**
     * A new client is built on every call. It carries the authentication interceptor and logs only
     * request and response lines, which is used for the metadata request only.
     */
    private fun getService(): TimelineService {
        val clientBuilder = networkManager.createHttpClientBuilder()
        clientBuilder.addInterceptor(networkManager.authenticationInterceptor)

        val loggingInterceptor = networkManager.createHttpLoggingInterceptor {
            logger.logV(TAG, it)
        }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        clientBuilder.addInterceptor(loggingInterceptor)

        val client = clientBuilder.build()
        val retrofitBuilder = networkManager.createRetrofitBuilder()
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client)
        val retrofit = retrofitBuilder.build()
        return retrofit.create(TimelineService::class.java)
    }

    /**
     * Collects the parent of each external files directory and the parent of the internal files
     * directory, which are the app's own storage roots. Null entries for unavailable volumes are
     * dropped, and the list is cached after the first call.
     */
    private fun getAppDirs(): List<String> {
        if (mAppsDirs == null) {
            mAppsDirs = mutableListOf<String>().apply {
                addAll(context.getExternalFilesDirs(null).filterNotNull().mapNotNull { it.parent })
                addNotNull(this, context.filesDir.parent)
            }
        }
        return mAppsDirs!!
    }

    /**
     * Entry point that Observable.create runs for each subscription. The emitter is stored first
     * because checkWritePermissions may report errors through it. The initial status carries the
     * item count, zero progress and an empty target list matching the destination kind, and it
     * sets currentStatus before any item is processed. downloadFiles then runs to completion on
     * the subscribing thread and sends the terminal event itself.
     */
    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<DownloadStatus>) {
        this.emitter = emitter
        if (checkWritePermissions()) {
            val totalFilesCount = photoList.size
            val targets: DownloadedTargets = when (destinationContext) {
                is DestFileContext -> DownloadedPaths(listOf())
                is DestUriContext -> DownloadedUris(listOf())
            }
            val initialDownloadStatus = DownloadStatus(totalFilesCount, 0f, targets)
            emitStatus(initialDownloadStatus)
            downloadFiles()
        }
    }
}
