/*
 * Gson model of an error body with a code, a description and a detail holding a checksum string.
 * fromJson parses raw JSON and keeps the result only when that checksum field matches the
 * checksum-mismatch message.
 */
package com.evsatro.sdk.core.impl.network.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class WrongChecksumExceptionBody(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("detail")
    val detail: Details
) {
    data class Details(
        @SerializedName("checksum")
        val checksum: String,
    )

    companion object {
        private const val EXCEPTION_IDENTIFIER =
            "The checksum of uploaded data does not match the value received from the client."

        /**
         * Returns null when parsing fails, when detail is missing (the NullPointerException is
         * caught), or when detail.checksum differs from EXCEPTION_IDENTIFIER.
         */
        fun fromJson(json: String): WrongChecksumExceptionBody? {
            return try {
                Gson().fromJson(json, WrongChecksumExceptionBody::class.java)
                    .apply { if (detail.checksum != EXCEPTION_IDENTIFIER) return null }
            } catch (_: Throwable) {
                null
            }
        }
    }
}
