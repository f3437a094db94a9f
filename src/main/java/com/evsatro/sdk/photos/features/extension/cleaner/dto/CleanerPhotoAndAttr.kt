/*
 * Pairs a photo's keys and optional path with an attribute key.
 */
package com.evsatro.sdk.photos.features.extension.cleaner.dto

data class CleanerPhotoAndAttr(
    val photoPrimaryKey: Long,
    val backendId: String,
    val filePath: String?,
    val attrPrimaryKey: Long,
)
