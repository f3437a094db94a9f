/*
 * Recognizes the error body sent when a share has too many collaborators. Unlike the other two
 * error bodies, this one is public and matches on code.
 */
package com.evsatro.sdk.photos.features.share.repositories.network.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class CollaboratorCountExceededExceptionBody(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("detail") val detail: Details
) {
    data class Details(
        @SerializedName("max_count") val maxCount: Int
    )

    companion object {
        private const val EXCEPTION_IDENTIFIER = "CollaboratorsCountExceededError"

        fun fromJson(json: String): CollaboratorCountExceededExceptionBody? {
            // Malformed JSON, a null body or a missing detail all end as null through getOrElse.
            // The return inside let exits fromJson directly with the match.
            return runCatching {
                Gson().fromJson(json, CollaboratorCountExceededExceptionBody::class.java)
                    .let {
                        if (it.code == EXCEPTION_IDENTIFIER) {
                            return it
                        } else
                            null
                    }
            }.getOrElse { null }
        }
    }
}
