/*
 * Describes an album cover as Gson maps it from JSON, nesting preview parameters, embedded
 * previews with a URL template and named sizes, and a self link. Properties typed nullable take
 * null when their key is absent from the response.
 */
package com.evsatro.sdk.photos.impl.albums.repositories.network.data

import com.evsatro.sdk.core.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class AlbumCoverDto(
    @SerializedName("id") val id: String,
    @SerializedName("fo_name") val fileObjectName: String,
    @SerializedName("preview_params") val parameters: Parameters?,
    @SerializedName("_embedded") val embedded: Embedded?,
    @SerializedName("_links") val links: Links
) {
    data class Parameters(
        @SerializedName("coordinates") val coordinates: List<Int>
    )

    data class Embedded(
        @SerializedName("previews") val previews: Previews?
    )

    /**
     * Gson fills self from the "self" key, or from "link" when that name appears instead.
     */
    data class Links(
        @SerializedName("self", alternate = ["link"]) val self: Link
    )

    data class Previews(
        @SerializedName("url_template") val urlTemplate: String,
        @SerializedName("sizes") val sizes: Sizes
    ) {
        /**
         * Each size is nullable, so a missing size key leaves it null.
         */
        data class Sizes(
            @SerializedName("small") val small: Type?,
            @SerializedName("middle") val middle: Type?,
            @SerializedName("preview") val preview: Type?,
            @SerializedName("album") val album: Type?
        )

        data class Type(
            @SerializedName("type") val type: String
        )
    }
}
