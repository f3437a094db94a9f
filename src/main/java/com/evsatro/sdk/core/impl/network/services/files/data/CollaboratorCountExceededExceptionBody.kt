/*
 * Parses an error response body with Gson and keeps it only when its code equals the
 * collaborator-count identifier, so callers get the maximum count from detail, or null for any
 * other or unreadable body.
 */
package com.evsatro.sdk.core.impl.network.services.files.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class CollaboratorCountExceededExceptionBody(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("detail")
    val detail: Details,
) {
    companion object {
        private const val EXCEPTION_IDENTIFIER = "CollaboratorsCountExceededError"

        fun fromJson(json: String): CollaboratorCountExceededExceptionBody? {
            var body: CollaboratorCountExceededExceptionBody? = null
            runCatching {
                body = Gson().fromJson(
                    json,
                    CollaboratorCountExceededExceptionBody::class.java
                )
                // If Gson returns null, the !! throws, and runCatching swallows that and any parse
                // error, so body stays null.
                if (body!!.code != EXCEPTION_IDENTIFIER)
                    body = null
            }
            return body
        }
    }

    data class Details(
        @SerializedName("max_count")
        val maxCount: Int,
    )
}
