/*
 * Plain data holder for three thumbnail strings; it has no Room annotations of its own.
 */
package com.evsatro.sdk.files.internal.data.entity

data class ThumbnailsEmb(
    val small: String,
    val middle: String,
    val preview: String,
)
