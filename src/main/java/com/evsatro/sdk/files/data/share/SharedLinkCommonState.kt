/*
 * Tracks an operation as default, in progress, failed or succeeded, where only Success carries a
 * typed result.
 */
package com.evsatro.sdk.files.data.share

/**
 * Covariant T lets the Nothing-typed states serve as any SharedLinkCommonState<T>.
 */
sealed class SharedLinkCommonState<out T> {
    data class Error(var throwable: Throwable) : SharedLinkCommonState<Nothing>()
    object InProgress : SharedLinkCommonState<Nothing>()
    data class Success<T>(var result: T) : SharedLinkCommonState<T>()
    object Default : SharedLinkCommonState<Nothing>()
}
