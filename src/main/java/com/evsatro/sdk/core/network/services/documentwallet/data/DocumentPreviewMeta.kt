/*
 * One preview size: name, pixel width and height, crop and upsize flags.
 */
package com.evsatro.sdk.core.network.services.documentwallet.data

data class DocumentPreviewMeta(
    val previewSizeName: String,
    val width: Int,
    val height: Int,
    val crop: Boolean,
    val upsize: Boolean,
)
