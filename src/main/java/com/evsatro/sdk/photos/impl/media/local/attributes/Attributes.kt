/*
 * Times, size and a content-modified flag of a local media file.
 */
package com.evsatro.sdk.photos.impl.media.local.attributes

interface Attributes {
    val addedAt: Long

    val fileSize: Long

    val modifiedAt: Long

    val takenAt: Long

    val isFileContentModified: Boolean
}
