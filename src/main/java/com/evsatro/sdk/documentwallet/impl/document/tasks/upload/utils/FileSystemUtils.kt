/*
 * Collects metadata for the document behind a Uri into a LocalDocumentMeta. tryExtractMetaFromUri
 * reads the size from an asset file descriptor, the type and modification time through
 * DocumentFile, and the checksum from the CryptoManager. The private helpers supply the display
 * name and a MIME type guessed from the extension. The result is null when there is no resolver,
 * no descriptor or no MIME type.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.evsatro.sdk.core.crypto.CryptoManager
import androidx.documentfile.provider.DocumentFile
import java.io.File

private fun getFileName(resolver: ContentResolver, uri: Uri): String {
    val path = uri.path
    return (if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst())
                cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            else null
        }
    } else if (uri.scheme == "file" && path != null) {
        val file = File(path)
        file.name
    } else null)
        ?: uri.toString().substringAfterLast("/")
}

private fun getMimeTypeFromExtension(extension: String): String? {
    val mime = MimeTypeMap.getSingleton()
    return mime.getMimeTypeFromExtension(extension)
}

suspend fun tryExtractMetaFromUri(
    uri: Uri,
    context: Context,
    manager: CryptoManager,
): LocalDocumentMeta? {
    val resolver = context.contentResolver ?: return null
    val size = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: return null
    val adapter: DocumentFile = DocumentFile.fromSingleUri(context, uri)!!

    val checksum = manager.checksumCalculator.calculate(uri) as String
    // This is the text after the last dot of the whole Uri string, and the whole string when the
    // Uri has no dot.
    val extension = uri.toString().substringAfterLast(".")
    // The extension lookup is used only when DocumentFile reports no type.
    val mimeType = adapter.type ?: getMimeTypeFromExtension(extension) ?: return null

    return LocalDocumentMeta(
        path = uri.toString(),
        name = getFileName(resolver, uri),
        size = size,
        checksum = checksum,
        createdAt = adapter.lastModified(),
        updatedAt = adapter.lastModified(),
        mimeType = mimeType
    )
}
