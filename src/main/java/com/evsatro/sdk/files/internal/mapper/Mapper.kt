package com.evsatro.sdk.files.internal.mapper

/**
 * Turns one value of S into one value of T; each mapper of the files SDK is one of these.
 */
interface Mapper<S, T> {
    fun map(source: S): T
}
