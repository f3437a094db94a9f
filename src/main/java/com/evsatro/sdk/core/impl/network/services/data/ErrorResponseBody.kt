/*
 * Holds the JSON error body a service returns: a code, name and description, plus an optional
 * nested detail that carries only a name.
 */
package com.evsatro.sdk.core.impl.network.services.data

import com.google.gson.annotations.SerializedName

data class ErrorResponseBody(
    @SerializedName("code") val code: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("detail") val detail: Detail?,
) {
    data class Detail(
        @SerializedName("name") val name: String = ""
    )
}
