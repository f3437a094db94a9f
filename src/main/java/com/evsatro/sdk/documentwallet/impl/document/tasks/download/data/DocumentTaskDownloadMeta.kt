/*
 * Holds the inputs for one download task: the ids, download link, content type, encryption values
 * and an optional output URI.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.download.data

internal data class DocumentTaskDownloadMeta(
    val idTask: Long,
    val idDocument: Long,
    val initialVector: String,
    val contentType: String,
    val downloadLink: String,
    val userOutputUri: String?,
    val encryptedDocumentKey: String,
    val encryptedClientData: String,
)
