package feedback

import androidx.documentfile.provider.DocumentFile

/** A file attached to the feedback: the document, its display name and size in bytes. */
data class AttachmentInfo(
    val fileInfo: DocumentFile,
    val name: String,
    val size: Long,
)
