/*
 * Pairs file data with attribute data, each keeping its own primary key; filePath may be null.
 */
package com.evsatro.sdk.photos.features.extension.cleaner.dto

internal data class CleanerFileAndAttr(
    val filePrimaryKey: Long,
    val localId: Long,
    val filePath: String?,
    val attrPrimaryKey: Long,
    val mediaType: String,
    val size: Long,
    val motionVideoLength: Long,
    val checksum: String,
)
