/*
 * Three exclusive states: loading, done with a FileItem ancestor list, or failed with its
 * Throwable.
 */
package com.evsatro.sdk.files.data

sealed class FileAncestorsState {
    object InProgress : FileAncestorsState()
    data class Complete(val ancestors: List<FileItem>) : FileAncestorsState()
    data class Error(val throwable: Throwable) : FileAncestorsState()
}
