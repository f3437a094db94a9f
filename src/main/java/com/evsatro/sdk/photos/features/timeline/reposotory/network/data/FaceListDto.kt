/*
 * Gson model of one page of faces, holding the embedded face list and links to this, the next and
 * the previous page.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

internal data class FaceListDto(
    @SerializedName("_embedded") val embedded: Embedded = Embedded(),
    @SerializedName("_links") val links: Links,
) {
    /**
     * The face list defaults to empty when Kotlin builds this without arguments.
     */
    data class Embedded(
        @SerializedName("faces") val faces: List<FaceDto> = listOf(),
    )

    /**
     * The "faces" key fills self, and next and prev are null when the response omits them.
     */
    data class Links(
        @SerializedName("faces") val self: Link,
        @SerializedName("next") val nextPage: Link?,
        @SerializedName("prev") val previousPage: Link?,
    )
}
