/*
 * Gson response whose node is nested two levels deep, under backend_response then json.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class ResumableFileGet(
    @SerializedName("backend_response")
    val backendResponse: BackendResponse,
) {

    /**
     * The node is nullable, so callers must handle a missing json value.
     */
    data class BackendResponse(
        @SerializedName("json")
        val fileItem: NodeDto?
    )

}
