/*
 * Immutable record describing one file to upload: its path, MIME type and upload parameters.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data

data class DocumentUploadFileMeta(
    val idUpload: String,
    val isPreview: Boolean,
    val filePath: String,
    val mimeType: String,
    val uploadParameters: String
)
