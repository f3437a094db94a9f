/*
 * Sends the feedback form and its attachments. On a background thread it posts the trimmed email
 * and message with the auth token. If the reply names an upload URL, the app's session logs and
 * the picked attachments are zipped into the logs directory and uploaded to that URL as a
 * multipart part. After a successful upload it deletes the session logs and every .zip in the logs
 * directory, and it revokes read permission for each attached URI. Back on the fragment's scope it
 * hides the progress dialog, shows a success toast and clears the form; any failure shows an error
 * instead, with a separate message for HTTP 413.
 */
package com.evsatro.evsatro.ui.more.feedback

import android.content.Intent
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import com.evsatro.evsatro.App
import com.evsatro.evsatro.R
import com.evsatro.evsatro.rest.RestApiProvider
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.tool.LogUtils
import com.evsatro.evsatro.ui.ToastHelper
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.cloudikelog.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.stream.Stream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

fun FeedbackFragment.sendFeedback() {
    val email = vb.feedbackEmail.text.toString().trim()
    val message = vb.feedbackMessage.text.toString().trim()
    lifecycleScope.launch {
        try {
            var uploadUrl: String? = null
            withContext(Dispatchers.IO) {
                uploadUrl = RestApiProvider.getRestApi().sendFeedback(
                    Prefs2.getAuthToken()!!,
                    email,
                    message,
                ).urlUploadLogs

                // An empty or missing upload URL ends the background work early but still counts
                // as success, because the toast and the clearing below still run.
                if (uploadUrl.isNullOrEmpty()) {
                    return@withContext
                }

                val attachments = ArrayList<DocumentFile>()
                // The app's session logs (the only log files the app writes).
                val logFiles = Logger.getSessionLogFiles()
                // Logs are added first, so their entries keep their own names and a later
                // attachment with the same name gets the index prefix.
                attachments.addAll(logFiles.map { DocumentFile.fromFile(it) })

                for (info in attachmentAdapter.items) {
                    attachments.add(info.fileInfo)
                }

                if (attachments.isEmpty()) {
                    return@withContext
                }

                // The archive is named after the URL's last path segment; for example, a URL
                // ending in /abc123 gives abc123.zip.
                val fileName = uploadUrl!!.substringAfterLast('/')
                // Packs all attachments into one archive in the logs directory
                val zipFile: File? = if (attachments.size == 0) {
                    null
                } else {
                    val file = File(Logger.getLogsDir(), "$fileName.zip")
                    var zipOut: ZipOutputStream? = null
                    var input: InputStream? = null
                    // Each input is closed and nulled after its entry, so finally only closes a
                    // stream left open by a failed copy. An IOException is rethrown and fails the
                    // whole send.
                    try {
                        zipOut = ZipOutputStream(BufferedOutputStream(FileOutputStream(file)))
                        // A name already in the archive (e.g. the same file attached twice) gets
                        // the attachment's index in front, so each attachment has its own entry.
                        val names = HashSet<String?>()
                        for ((index, document) in attachments.withIndex()) {
                            // Every document, log files included, is read through the content
                            // resolver by its URI.
                            input = App.instance.contentResolver.openInputStream(document.uri)
                            // For example, two attachments named a.jpg at indexes 0 and 2 become
                            // the entries a.jpg and 2-a.jpg.
                            zipOut.putNextEntry(ZipEntry(if (names.add(document.name)) document.name else "$index-${document.name}"))
                            input!!.copyTo(zipOut)
                            zipOut.closeEntry()
                            input.close()
                            input = null
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        throw e
                    } finally {
                        try {
                            input?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            zipOut?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    file
                }

                if (zipFile != null) {
                    val fileRequestBody =
                        zipFile.asRequestBody("application/zip".toMediaTypeOrNull())

                    val part = MultipartBody.Part.createFormData(
                        "log",
                        zipFile.name,
                        fileRequestBody
                    )

                    // Any exception from this call reaches the outer catch, where an HttpException
                    // with code 413 gets the file-too-large message.
                    RestApiProvider.getRestApi().uploadFile(uploadUrl!!, part)

                    // Log files are deleted only after the upload returns, so a failed upload
                    // leaves them in place for the next send.
                    for (file in logFiles) {
                        try {
                            file.delete()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // Cleans up the logs directory
                    synchronized(LogUtils::class.java) {
                        val logsDir = Logger.getLogsDir()
                        if (logsDir != null) {
                            // This also removes the archive that was just uploaded, along with any
                            // .zip left by earlier sends.
                            logsDir.listFiles { _, name -> name.endsWith(".zip") }?.forEach { it.delete() }
                        }
                    }
                }

                // Each revoke is tried separately; a SecurityException is logged and the loop
                // moves on to the next URI.
                for (document in attachments) {
                    val uri = document.uri
                    try {
                        AppUtils.getAppContext().revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        AppUtils.logInfo("PermUtils", "permission revoked for uri: $uri", null)
                    } catch (e: SecurityException) {
                        AppUtils.logError("PermUtils", "Failed to revoke permission for uri: $uri", e)
                    }
                }
            }
            hideProgressDialog()
            ToastHelper.showSuccessShort(activity, getString(R.string.feedback_sent_success))
            // clearAttachments also navigates back, so the form closes after a successful send.
            clearAttachments()
        } catch (e: Throwable) {
            hideProgressDialog()
            e.printStackTrace()
            // 413 is the HTTP Payload Too Large status and is shown as a file-too-large error;
            // every other failure goes to handleError.
            if (e is HttpException && e.code() == 413) {
                ToastHelper.showErrorWithDefaults(
                    activity,
                    getString(R.string.profile_error_file_too_large_title),
                    getString(R.string.profile_error_file_too_large)
                )
            } else {
                handleError(null, e)
            }
        }
    }
}
