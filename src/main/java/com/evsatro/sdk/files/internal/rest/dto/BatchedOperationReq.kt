/*
 * Describes one sub-request in a batch, written as a JSON object with the keys method, url,
 * headers and params.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class BatchedOperationReq(
    @SerializedName("method")
    val method: MethodType,
    @SerializedName("url")
    val nodeSelfLink: String,
    @SerializedName("headers")
    val headers: List<String>? = null,
    @SerializedName("params")
    val params: Any
) {
    /**
     * Gson writes each constant by its name, so PATCH goes out as "PATCH".
     */
    enum class MethodType {
        GET,
        POST,
        PUT,
        PATCH,
        DELETE,
        OPTIONS,
        HEAD
    }
}
