/*
 * One local media file with optional path, size and media type.
 */
package com.evsatro.sdk.cleaner.impl.data

internal data class LocalMediaFileDto(
    val primaryKey: Long,
    val localId: Long,
    val path: String?,
    val name: String,
    val bytes: Long,
    val mediaType: MediaType,
)
