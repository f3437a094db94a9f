/*
 * IOException that holds the contact and permission of a sharing request. When it is built from a
 * Retrofit HttpException, it also records the request URL, read from the raw response's request.
 * The four constructors cover plain, message, cause, and message-plus-cause forms.
 */
package com.evsatro.sdk.core.exceptions.share

import java.io.IOException
import retrofit2.HttpException

class AddYourselfException : IOException {
    /**
     * This is null in the first two constructors and whenever the HttpException has no response.
     */
    val url: String?
    val phoneOrEmail: String?
    val permission: String?

    constructor(
        phoneOrEmail: String? = null,
        permission: String? = null,
    ) : super() {
        url = null
        this.phoneOrEmail = phoneOrEmail
        this.permission = permission
    }

    constructor(
        message: String,
        phoneOrEmail: String? = null,
        permission: String? = null,
    ) : super(message) {
        url = null
        this.phoneOrEmail = phoneOrEmail
        this.permission = permission
    }

    /**
     * With no explicit message, the request URL becomes the exception message as well, so both are
     * null if the response is absent.
     */
    constructor(
        cause: HttpException,
        phoneOrEmail: String? = null,
        permission: String? = null,
    ) : super(cause.response()?.raw()?.request?.url?.toString(), cause) {
        url = cause.response()?.raw()?.request?.url?.toString()
        this.phoneOrEmail = phoneOrEmail
        this.permission = permission
    }

    constructor(
        message: String,
        cause: HttpException,
        phoneOrEmail: String? = null,
        permission: String? = null,
    ) : super(message, cause) {
        url = cause.response()?.raw()?.request?.url?.toString()
        this.phoneOrEmail = phoneOrEmail
        this.permission = permission
    }
}
