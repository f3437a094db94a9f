/*
 * A trash item for a file, found by path, with an optional Uri.
 */
package com.evsatro.sdk.cleaner.data

import android.net.Uri

data class TrashFileItem(
    override val name: String,
    override val size: Long,
    override val cleanerType: CleanerType,
    val path: String,
    val uri: Uri? = null
) : TrashItem
