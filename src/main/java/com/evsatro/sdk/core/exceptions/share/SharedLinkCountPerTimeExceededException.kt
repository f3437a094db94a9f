/*
 * IOException carrying an optional numeric limit and a period kept as a free-form string. Its
 * constructors follow the plain, message, cause, and message-plus-cause pattern. The url field is
 * filled only when an HttpException is supplied.
 */
package com.evsatro.sdk.core.exceptions.share

import java.io.IOException
import retrofit2.HttpException

class SharedLinkCountPerTimeExceededException : IOException {
    val url: String?
    val limit: Int?
    val period: String?

    constructor(
        limit: Int? = null,
        period: String? = null,
    ) : super() {
        url = null
        this.limit = limit
        this.period = period
    }

    constructor(
        message: String,
        limit: Int? = null,
        period: String? = null,
    ) : super(message) {
        url = null
        this.limit = limit
        this.period = period
    }

    /**
     * The request URL serves as both the message and the url field. It is null when the
     * HttpException carries no response.
     */
    constructor(
        cause: HttpException,
        limit: Int? = null,
        period: String? = null,
    ) : super(cause.response()?.raw()?.request?.url?.toString(), cause) {
        url = cause.response()?.raw()?.request?.url?.toString()
        this.limit = limit
        this.period = period
    }

    constructor(
        message: String,
        cause: HttpException,
        limit: Int? = null,
        period: String? = null,
    ) : super(message, cause) {
        url = cause.response()?.raw()?.request?.url?.toString()
        this.limit = limit
        this.period = period
    }
}
