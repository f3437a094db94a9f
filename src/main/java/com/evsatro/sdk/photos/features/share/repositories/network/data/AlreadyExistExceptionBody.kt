/*
 * Recognizes the server error body for adding a collaborator who is already present. fromJson
 * returns the object only when the marker matches, and null otherwise.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

internal data class AlreadyExistExceptionBody(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("detail") val detail: Details
) {
    data class Details(
        @SerializedName("phone_or_email") val phoneOrEmail: String
    )

    companion object {
        private const val EXCEPTION_IDENTIFIER = "This collaborator already added"

        fun fromJson(json: String): AlreadyExistExceptionBody? {
            // Any parse failure is caught and becomes null, including an NPE when detail is absent
            // and Gson left it null. The inner return leaves fromJson with the match.
            return runCatching {
                Gson().fromJson(json, AlreadyExistExceptionBody::class.java)
                    .let {
                        // The match is on the text in detail.phone_or_email rather than on code.
                        if (it.detail.phoneOrEmail == EXCEPTION_IDENTIFIER) {
                            return it
                        } else
                            null
                    }
            }.getOrElse { null }
        }
    }
}
