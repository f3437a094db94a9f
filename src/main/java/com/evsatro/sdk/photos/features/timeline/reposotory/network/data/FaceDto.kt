/*
 * Gson model of one face returned by the server: its id, description, integer coordinates,
 * optional vectors and hypermedia links.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

/**
 * The vectors field is nullable, so a response without vectors still parses.
 */
internal data class FaceDto(
    @SerializedName("face_id") val faceId: String,
    @SerializedName("description") val description: String,
    @SerializedName("coordinates") val coordinates: List<Int>,
    @SerializedName("vectors") val vectors: List<Float>?,
    @SerializedName("_links") val links: Links,
) {
    /**
     * The links point to the face itself and to the face search for it.
     */
    data class Links(
        @SerializedName("self") val self: Link,
        @SerializedName("find_faces") val findFaces: Link,
    )
}
