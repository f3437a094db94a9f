/*
 * Recognizes a duplicate-collaborator error by parsing the body with Gson and comparing
 * detail.phone_or_email with a fixed message.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

internal data class AlreadyExistExceptionBody(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("detail") val detail: Details,
) {

    data class Details(
        @SerializedName("phone_or_email") val phoneOrEmail: String
    )

    companion object {
        private const val EXCEPTION_IDENTIFIER =
            "This collaborator already added"

        /**
         * Returns null when the JSON is malformed or carries a different message. A body without
         * detail yields null rather than an exception.
         */
        fun fromJson(json: String): AlreadyExistExceptionBody? =
            Gson().runCatching {
                fromJson(json, AlreadyExistExceptionBody::class.java)
            }.getOrNull().takeIf {
                it?.detail?.phoneOrEmail == EXCEPTION_IDENTIFIER
            }
    }
}
