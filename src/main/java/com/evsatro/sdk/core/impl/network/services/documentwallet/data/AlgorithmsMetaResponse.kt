/*
 * Models the algorithms response: links under "_links" and the list of algorithm entries nested
 * under "_embedded".
 */
package com.evsatro.sdk.core.impl.network.services.documentwallet.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AlgorithmsMetaResponse(
    @SerializedName("_links")
    val links: Link,
    @SerializedName("_embedded")
    val embedded: Embedded,
) {
    data class Embedded(
        @SerializedName("algorithms")
        val algorithms: List<Algorithm>,
    )

    /**
     * Each algorithm's params stay a raw JsonObject, so their keys are read by the caller rather
     * than mapped here.
     */
    data class Algorithm(
        @SerializedName("name")
        val name: String,
        @SerializedName("params")
        val parameters: JsonObject,
        @SerializedName("_links")
        val links: Link,
    )
}
