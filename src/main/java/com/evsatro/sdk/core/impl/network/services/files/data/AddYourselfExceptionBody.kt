/*
 * Parses an error body with Gson and accepts it only when detail.phone_or_email holds the fixed
 * text saying that the share owner cannot be a collaborator.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

internal data class AddYourselfExceptionBody(
    @SerializedName("code") val code: String,
    @SerializedName("description") val description: String,
    @SerializedName("detail") val detail: Details,
) {

    data class Details(
        @SerializedName("phone_or_email") val phoneOrEmail: String
    )

    companion object {
        private const val EXCEPTION_IDENTIFIER =
            "The owner of the share cannot be a collaborator"

        /**
         * Returns null if Gson throws or if the marker text does not match. The ?. chain also
         * covers a body where Gson left detail null.
         */
        fun fromJson(json: String): AddYourselfExceptionBody? =
            Gson().runCatching {
                fromJson(json, AddYourselfExceptionBody::class.java)
            }.getOrNull().takeIf {
                it?.detail?.phoneOrEmail == EXCEPTION_IDENTIFIER
            }
    }
}
