/*
 * A photo trash item with a local id, defaulting to PHOTO.
 */
package com.evsatro.sdk.cleaner.data

data class TrashPhotoItem(
    override val name: String,
    override val size: Long,
    override val cleanerType: CleanerType = CleanerType.PHOTO,
    val localId: Long
) : TrashItem
