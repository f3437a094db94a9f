package com.evsatro.sdk.photos.impl.database.dao

/**
 * SQLite binds at most 999 variables in one statement by default, so id lists are handed to the
 * query in chunks below that limit.
 */
private const val SQL_VARIABLES_CHUNK = 900

/**
 * Runs [query] once per chunk of this list and returns the results in chunk order.
 */
internal fun <T, R> List<T>.split(query: (List<T>) -> R): List<R> =
    chunked(SQL_VARIABLES_CHUNK).map(query)
