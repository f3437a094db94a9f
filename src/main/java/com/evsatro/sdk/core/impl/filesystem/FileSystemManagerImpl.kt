/*
 * Carries out file operations for the SDK on both plain paths and Android content or document
 * URIs: deleting, checking existence, measuring sizes and free space, making cache folders,
 * managing persistable URI grants and reading file metadata. Metadata reading picks its route by
 * URI kind: content URIs go through a content resolver query, while file and document URIs go
 * through DocumentFile. Checksums come from the crypto manager's calculator, run synchronously on
 * the caller's thread. Most failures are logged or printed and turned into null, false or an empty
 * string rather than thrown.
 */
package com.evsatro.sdk.core.impl.filesystem

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.evsatro.sdk.core.crypto.CryptoManager
import com.evsatro.sdk.core.filesystem.FileSystemManager
import com.evsatro.sdk.core.filesystem.FileWrapper
import com.evsatro.sdk.core.filesystem.LocalFileMeta
import com.evsatro.sdk.core.impl.dagger.Core
import com.evsatro.sdk.core.impl.dagger.CoreScope
import com.evsatro.sdk.core.impl.dagger.IoDispatcher
import com.evsatro.sdk.core.logger.LoggerWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.IOException
import javax.inject.Inject

@CoreScope
internal class FileSystemManagerImpl @Inject constructor(
    private val context: Context,
    private val cryptoManager: CryptoManager,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
    @Core private val logger: LoggerWrapper,
) : FileSystemManager {

    /**
     * Blocks the calling thread with runBlocking until the suspend calculation ends; any exception
     * is printed and becomes an empty string, the same value extractFileMeta stores when no
     * checksum is requested.
     */
    private fun calculateBase64ChecksumByUri(uri: Uri): String {
        return try {
            runBlocking {
                cryptoManager.checksumCalculator.calculate(uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun calculateFileChecksumByUri(uri: Uri): String {
        return calculateBase64ChecksumByUri(uri)
    }

    /**
     * Deletes depth-first, since a directory can only be deleted once it is empty. A missing path
     * does nothing. For a plain file, listFiles returns null, so only the final delete runs.
     */
    override fun deleteDirectoryWithFilesByPath(dirPath: String) {
        File(dirPath).let {
            if (it.exists()) {
                it.listFiles()?.forEach { childFile ->
                    if (childFile.isDirectory) deleteDirectoryWithFilesByPath(childFile.absolutePath)
                    else childFile.delete()
                }
                it.delete()
            }
        }
    }

    /**
     * The URI is read as a tree URI; failures are logged and not rethrown, so deleteFilesByUris
     * carries on with the next URI.
     */
    override fun deleteFileByUri(fileUri: Uri) {
        try {
            DocumentFile.fromTreeUri(context, fileUri)?.delete()
        } catch (e: Throwable) {
            logger.logE(TAG, "Failed to delete file: $e")
        }
    }

    override fun deleteFilesByUris(fileUris: List<Uri>) {
        for (uri in fileUris) {
            deleteFileByUri(uri)
        }
    }

    override fun extractFileMeta(path: String): LocalFileMeta? {
        val file = File(path)
        if (!file.exists()) return null
        val fileUri = Uri.fromFile(file)
        return extractFileMeta(fileUri)
    }

    override fun fileIsExist(uri: Uri): Boolean {
        // Only document URIs go through fromSingleUri; any other URI is treated as a filesystem
        // path, and a URI without a path gives false.
        val documentFile = if (DocumentsContract.isDocumentUri(context, uri)) {
            DocumentFile.fromSingleUri(context, uri)
        } else {
            uri.path?.let { DocumentFile.fromFile(File(it)) }
        }
        return documentFile?.exists() == true
    }

    override fun getFile(path: String): FileWrapper = FileWrapperImpl(path)

    /**
     * Returns the URI of the first child that listFiles yields, whose order is not defined; an
     * empty, missing or unlistable folder gives null.
     */
    override fun getFileFromDirectoryUri(folderUri: Uri): Uri? = (
            if (DocumentsContract.isDocumentUri(context, folderUri))
                DocumentFile.fromTreeUri(context, folderUri)
            else folderUri.path?.let { DocumentFile.fromFile(File(it)) }
            )?.listFiles()?.firstOrNull()?.uri

    /**
     * A missing or unreadable path gives 0, a file gives its own length, and a directory gives the
     * sum of length() over every entry walkTopDown visits. For example, a directory holding files
     * of 10 and 20 bytes gives 30 plus whatever length() reports for the directory entries
     * themselves.
     */
    override fun getFolderSize(path: String): Long {
        val fileOrDirectory = File(path)
        var result: Long = 0
        if (!fileOrDirectory.exists() || !fileOrDirectory.canRead()) return result
        if (fileOrDirectory.isFile) return fileOrDirectory.length()
        if (fileOrDirectory.listFiles()?.isNotEmpty() == true)
            fileOrDirectory.walkTopDown()
                .map { file -> file.length() }.forEach { result += it }
        return result
    }

    /**
     * Builds cacheDir/directoryName, adding /subDirectoryName only when that name is non-empty.
     * mkdirs also returns false when the folder already exists, so the error is logged on repeat
     * calls but the URI is still returned.
     */
    override fun getFolderUriWithName(directoryName: String, subDirectoryName: String): Uri? =
        try {
            (if (subDirectoryName.isNotEmpty()) {
                File(context.cacheDir, directoryName + File.separatorChar + subDirectoryName)
            } else {
                File(context.cacheDir, directoryName)
            })
                .also { directory ->
                    if (!directory.mkdirs()) logger.logE(TAG, "Directory not created")
                }
                .toUri()
        } catch (e: IOException) {
            logger.logE(TAG, "Failed to get offline folder uri", e)
            null
        }

    @Suppress("DEPRECATION")
    override fun getFreeLocalStorageSpace(): Long {
        // Free bytes on the data partition are available blocks times block size, for example
        // 1,000 blocks of 4,096 bytes gives 4,096,000.
        val stat = StatFs(Environment.getDataDirectory().absolutePath)
        val availableBlocks = stat.availableBlocksLong
        val bytesInBlock = stat.blockSizeLong
        return availableBlocks * bytesInBlock
    }

    override fun releaseAllPersistableUriPermissions() {
        // Releases every persisted grant, each with both read and write flags.
        context.contentResolver.persistedUriPermissions.forEach {
            val uri = it.uri
            releasePersistableUriPermission(uri)
        }
    }

    override fun releasePersistableUriPermission(uri: Uri) {
        // The count is read before the release, so the log shows the number of grants prior to
        // this call.
        val count = context.contentResolver.persistedUriPermissions.size
        try {
            context.contentResolver.releasePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            logger.logI(
                TAG,
                "Release uri permission for uri: '$uri', total permissions count: $count"
            )
        } catch (e: SecurityException) {
            logger.logE(
                TAG,
                "Can't release uri permission for uri '$uri', total permissions count: $count",
                e
            )
        }
    }

    /**
     * Asks for a persistable read and write grant and returns true only when no SecurityException
     * is thrown; the logged count is the number of grants held before the call.
     */
    override fun safeTakePersistableUriPermission(uri: Uri): Boolean {
        var result = false
        val count = context.contentResolver.persistedUriPermissions.size
        try {
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            logger.logI(
                TAG,
                "Uri permission granted for uri: '$uri', total permissions count: $count"
            )
            result = true
        } catch (e: SecurityException) {
            logger.logE(
                TAG,
                "Can't grant uri permission for uri '$uri', total permissions count: $count",
                e
            )
        }
        return result
    }

    override fun extractFileMeta(
        uri: Uri,
        calculateChecksum: Boolean,
    ): LocalFileMeta? {
        logger.logI(TAG, "Try to read file meta from uri $uri")
        val checksum =
            if (calculateChecksum) calculateBase64ChecksumByUri(uri)
            else ""

        // Content branch: the URI is neither a document URI nor a file: URI.
        if (!DocumentsContract.isDocumentUri(context, uri) && !uri.toString()
                .startsWith("file:", ignoreCase = true)
        ) {
            // Content scheme: read the meta through the content resolver
            val metaProjection = arrayOf(
                MediaStore.MediaColumns.DISPLAY_NAME, // 0
                MediaStore.MediaColumns.SIZE,         // 1
                MediaStore.MediaColumns.MIME_TYPE,    // 2
                MediaStore.MediaColumns.DATE_MODIFIED // 3
            )
            context.contentResolver.query(uri, metaProjection, null, null, null)
                ?.use {
                    // Only the first row is read. A null cursor or an empty one falls through to
                    // the final return of null.
                    if (it.moveToFirst()) {
                        val columnNames = it.columnNames.toSet()
                        val nameIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                        val sizeIndex = it.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                        // Name and size columns are required, and getColumnIndexOrThrow throws if
                        // they are absent; MIME type and modified date are optional and marked -1
                        // when missing.
                        val mimeTypeIndex = if (MediaStore.MediaColumns.MIME_TYPE in columnNames) {
                            it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                        } else -1
                        val dateModifiedIndex = if (MediaStore.MediaColumns.DATE_MODIFIED in columnNames) {
                            it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                        } else -1
                        // DATE_MODIFIED is in seconds and is scaled to milliseconds, so 1,000
                        // becomes 1,000,000. Without the column the current time is used, and the
                        // same value fills both createdAt and updatedAt.
                        val lastModified =
                            if (dateModifiedIndex != -1) it.getLong(dateModifiedIndex) * 1000
                            else System.currentTimeMillis()
                        // Falls back to the resolver's getType when the column is missing or holds
                        // null.
                        val mimeType = mimeTypeIndex.takeIf { index -> index != -1 }
                            ?.let { index -> it.getString(index) }
                            ?: context.contentResolver.getType(uri)
                        return LocalFileMeta(
                            idLocalPath = uri.path,
                            name = it.getString(nameIndex),
                            size = it.getLong(sizeIndex),
                            checksum = checksum,
                            createdAt = lastModified,
                            updatedAt = lastModified,
                            mimeType = mimeType
                        )
                    }
                }
        } else {
            // Document or file scheme
            val documentFile = when {
                // A file: URI is opened straight from its path; any other URI here is a document
                // URI opened with fromSingleUri. Both branches assert that the result is non-null.
                uri.toString().startsWith("file:", ignoreCase = true) -> DocumentFile.fromFile(
                    File(uri.path!!)
                )
                else -> DocumentFile.fromSingleUri(context, uri)!!
            }
            // DocumentFile has no creation time, so lastModified fills both timestamps; name and
            // type may be null.
            return LocalFileMeta(
                idLocalPath = uri.path,
                name = documentFile.name,
                size = documentFile.length(),
                checksum = checksum,
                createdAt = documentFile.lastModified(),
                updatedAt = documentFile.lastModified(),
                mimeType = documentFile.type,
            )
        }
        // Reached only when the content query returns no cursor or no rows.
        return null
    }

    companion object {
        /**
         * TAG labels every log line this class writes.
         */
        private const val TAG = "FileManager"
        private const val DEFAULT_BUFFER_SIZE = 1024
        private const val CHECKSUM_BUFFER_SIZE = 32 * 1024

        private const val DOCUMENT_WALLET_CACHE_DIR_NAME = "document-wallet-cache"
        private const val DOCUMENT_WALLET_DOWNLOAD_CACHE_DIR_NAME = "download"
        private const val OFFLINE_FOLDER_NAME = "offline"
    }
}
