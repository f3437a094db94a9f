/*
 * Pairs a count of copied directories with a count of copied files.
 */
package com.evsatro.sdk.files.data

data class CopyProgress(
    val copiedDirsCount: Int,
    val copiedFilesCount: Int,
)
