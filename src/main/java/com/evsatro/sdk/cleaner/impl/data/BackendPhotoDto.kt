/*
 * Links a stored photo record to its backend id and optional URL.
 */
package com.evsatro.sdk.cleaner.impl.data

internal data class BackendPhotoDto(
    val primaryKey: Long,
    val backendId: String,
    var backendUrl: String?
)
