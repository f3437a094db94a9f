/*
 * Four exclusive fetch states; only Error carries data, its Throwable, while the others are
 * singletons.
 */
package com.evsatro.sdk.files.data

sealed class FilesFetchState {
    object Default : FilesFetchState()
    object Complete : FilesFetchState()
    object InProgress : FilesFetchState()
    data class Error(val throwable: Throwable) : FilesFetchState()
}
