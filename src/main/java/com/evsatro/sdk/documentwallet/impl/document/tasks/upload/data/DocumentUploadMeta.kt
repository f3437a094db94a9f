/*
 * Groups one operation's main document file with its preview files, tied to a document type and
 * source file URI.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload.data

data class DocumentUploadMeta(
    val idOperation: String,
    val idDocumentType: String,
    val fileUri: String,
    val documentMeta: DocumentUploadFileMeta,
    val previewMetaList: List<DocumentUploadFileMeta>,
)
