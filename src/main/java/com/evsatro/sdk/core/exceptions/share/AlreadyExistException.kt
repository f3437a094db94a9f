/*
 * IOException for a sharing request, holding the phone or email and the permission it concerns.
 * Its constructors mirror plain, message, cause, and message-plus-cause forms. Only the two taking
 * an HttpException set url, from the raw response's request.
 */
package com.evsatro.sdk.core.exceptions.share

import java.io.IOException
import retrofit2.HttpException

class AlreadyExistException : IOException {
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
     * The URL string is derived twice, once as the message passed to super and once for the field,
     * and both are null when the response is missing.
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
