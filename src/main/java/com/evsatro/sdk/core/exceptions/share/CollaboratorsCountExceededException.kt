/*
 * IOException for a collaborator addition that carries the contact, the permission and an optional
 * maxCount limit. Its constructors come in plain, message, cause, and message-plus-cause forms.
 * Only the HttpException forms set url, taken from the raw response's request. The other fields
 * are copied as passed, with nulls allowed throughout.
 */
package com.evsatro.sdk.core.exceptions.share

import java.io.IOException
import retrofit2.HttpException

class CollaboratorsCountExceededException : IOException {
    val url: String?
    val phoneOrEmail: String?
    val permission: String?
    val maxCount: Int?

    constructor(
        phoneOrEmail: String? = null,
        permission: String? = null,
        maxCount: Int? = null,
    ) : super() {
        url = null
        this.phoneOrEmail = phoneOrEmail
        this.permission = permission
        this.maxCount = maxCount
    }

    constructor(
        message: String,
        phoneOrEmail: String? = null,
        permission: String? = null,
        maxCount: Int? = null,
    ) : super(message) {
        url = null
        this.phoneOrEmail = phoneOrEmail
        this.permission = permission
        this.maxCount = maxCount
    }

    /**
     * If no message is given, the request URL is used as the message. If the HttpException has no
     * response, message and url are both null.
     */
    constructor(
        cause: HttpException,
        phoneOrEmail: String? = null,
        permission: String? = null,
        maxCount: Int? = null,
    ) : super(cause.response()?.raw()?.request?.url?.toString(), cause) {
        url = cause.response()?.raw()?.request?.url?.toString()
        this.phoneOrEmail = phoneOrEmail
        this.permission = permission
        this.maxCount = maxCount
    }

    constructor(
        message: String,
        cause: HttpException,
        phoneOrEmail: String? = null,
        permission: String? = null,
        maxCount: Int? = null,
    ) : super(message, cause) {
        url = cause.response()?.raw()?.request?.url?.toString()
        this.phoneOrEmail = phoneOrEmail
        this.permission = permission
        this.maxCount = maxCount
    }
}
