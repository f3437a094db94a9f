/*
 * Writes a download into a new document under a Storage Access Framework tree URI. initDocFiles
 * creates the document up front so that getStream can open it for writing; the stream is opened
 * once and reused until it is closed. finishWriting only closes the stream, because the data
 * already lands in the document, while closeWithError also deletes the document. passToScanner
 * does nothing for this destination.
 */
package com.evsatro.sdk.photos.features.timeline.operations.download

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import com.evsatro.sdk.core.logger.LoggerWrapper
import com.evsatro.sdk.photos.impl.utils.LogUtilKt.getTagFamilyChips
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * As a data class, its equality and hashCode use only the constructor values, not docFile or the
 * stream.
 */
internal data class DestUriContext(
    val context: Context,
    val destUri: Uri,
    override val isPassToScan: Boolean,
    override val isFamily: Boolean,
    private val logger: LoggerWrapper,
) : DestContext() {
    private val TAG = "PhDestUriCtx${getTagFamilyChips(isFamily)}"

    var docFile: DocumentFile? = null
        private set
    private var stream: FileOutputStream? = null

    override fun closeStream() {
        try {
            stream?.close()
        } catch (_: Exception) {
        }
        stream = null
    }

    override fun closeWithError(e: Throwable) {
        closeStream()
        docFile?.also {
            logger.logV(TAG, "Deleting destination doc file: ${it.uri}")
            it.delete()
        } ?: run {
            logger.logV(TAG, "Doc file not created, skipping deletion")
        }
        docFile = null
    }

    override fun finishWriting() {
        closeStream()
    }

    @Throws(FileNotFoundException::class)
    override fun getStream(): FileOutputStream {
        if (stream == null) {
            val docFile = docFile?.uri
            logger.logV(TAG, "Opening file descriptor and stream for doc file uri '$docFile'")
            // The document is opened in write mode through the content resolver; checkNotNull
            // fails with IllegalStateException if initDocFiles has not set docFile.
            val fileDescriptor = context.contentResolver.openFileDescriptor(checkNotNull(docFile), "w")
            // AutoCloseOutputStream closes the descriptor when the stream is closed, so
            // closeStream releases both.
            stream = ParcelFileDescriptor.AutoCloseOutputStream(fileDescriptor)
        }
        return stream!!
    }

    override val isStreamOpened: Boolean
        get() = stream != null

    override fun passToScanner() {
        if (isPassToScan) {
            // No scanning is done for URI destinations
        }
    }

    /**
     * Must run before getStream. When the isBlank check passes, the MIME type comes from the file
     * extension, falling back to mimeType for unknown extensions.
     */
    @Throws(SaveFileException::class)
    fun initDocFiles(fileName: String, mimeType: String) {
        // Fails with NullPointerException if fromTreeUri returns null for destUri.
        val destDir = DocumentFile.fromTreeUri(context, destUri)!!
        val file = File(fileName)
        val name = file.nameWithoutExtension
        val mType = if (mimeType.isBlank()) {
            val extension: String = file.extension
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: mimeType
        } else {
            mimeType
        }
        // The name is passed without its extension and the type is passed separately; a null
        // result from createFile becomes a SaveFileException.
        docFile = destDir.createFile(mType, name) ?: throw SaveFileException(
            "Error creating temp doc file '$name', mime-type '$mType' under uri ${destDir.uri}"
        )
    }
}
