/*
 * Immutable upload record for one media id, holding uploader type, state, seed and retry
 * scheduling.
 */
package com.evsatro.sdk.photos.impl.database.entities.media

data class EntityMediaUpload(
    val idMedia: Long,
    val uploaderType: String,
    val state: String,
    val seed: Long,
    val retryCount: Int,
    val nextRetryAt: Long,
)
