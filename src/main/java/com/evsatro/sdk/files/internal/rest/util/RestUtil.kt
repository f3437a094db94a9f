/*
 * Read the X-Request-Date and Date headers of the raw response, null when absent.
 */
package com.evsatro.sdk.files.internal.rest.util

import retrofit2.Response

fun Response<*>.getRequestDate(): String? = raw().headers["X-Request-Date"]

fun Response<*>.getResponseDate(): String? = raw().headers["Date"]
