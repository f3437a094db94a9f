/*
 * Gson model for one page of a photo extension listing. It holds templated self, next and prev
 * links beside the embedded list of PhotoExtensionDto records.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.data

import com.evsatro.sdk.photos.impl.network.data.TemplatedLink
import com.google.gson.annotations.SerializedName

data class PhotoExtensionsDto(
    @SerializedName("_links") val links: Links,
    @SerializedName("_embedded") val embedded: Embedded
) {
    data class Links(
        @SerializedName("self") val self: TemplatedLink? = null,
        @SerializedName("next") val next: TemplatedLink? = null,
        @SerializedName("prev") val prev: TemplatedLink? = null
    )

    data class Embedded(
        @SerializedName("extensions") val extensions: List<PhotoExtensionDto>
    )
}
