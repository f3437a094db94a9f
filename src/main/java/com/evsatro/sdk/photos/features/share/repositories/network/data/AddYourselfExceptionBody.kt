/*
 * Recognizes the server error body for adding the share owner as a collaborator. fromJson returns
 * the parsed object only when the marker text matches, and null otherwise.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

internal data class AddYourselfExceptionBody(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("detail") val detail: Details
) {
    data class Details(
        @SerializedName("phone_or_email") val phoneOrEmail: String
    )

    companion object {
        private const val EXCEPTION_IDENTIFIER = "The owner of the share cannot be a collaborator"

        fun fromJson(json: String): AddYourselfExceptionBody? {
            // runCatching turns malformed JSON, or a detail that Gson leaves null, into a null
            // result. Because runCatching is inline, the return inside let exits fromJson
            // directly.
            return runCatching {
                Gson().fromJson(json, AddYourselfExceptionBody::class.java)
                    .let {
                        // The marker is compared with detail.phone_or_email, not with code.
                        if (it.detail.phoneOrEmail == EXCEPTION_IDENTIFIER) {
                            return it
                        } else
                            null
                    }
            }.getOrElse { null }
        }
    }
}
