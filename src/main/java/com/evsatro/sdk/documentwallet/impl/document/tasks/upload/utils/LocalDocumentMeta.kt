/*
 * Value record of one local document's path, name, size, checksum, timestamps and MIME type.
 */
package com.evsatro.sdk.documentwallet.impl.document.tasks.upload.utils

data class LocalDocumentMeta(
    val path: String,
    val name: String,
    val size: Long,
    val checksum: String,
    val createdAt: Long,
    val updatedAt: Long,
    val mimeType: String
)
