/*
 * Mutable local file record: two required ids, plus a path, bucket, three timestamps and a flag
 * with defaults.
 */
package com.evsatro.sdk.photos.impl.database.entities.media

data class LocalFileEntity(
    var autoId: Long,
    var attrId: Long,
    var localId: Long = 0,
    var path: String = "",
    var bucketId: String = "",
    var takenAt: Long = 0L,
    var addedAt: Long = 0L,
    var modifiedAt: Long = 0L,
    var isBucketEnabled: Boolean = true,
)
