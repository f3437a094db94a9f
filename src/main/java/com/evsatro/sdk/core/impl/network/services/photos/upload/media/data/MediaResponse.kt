/*
 * Gson model for the GET upload response, where the media item is nested under backend_response in
 * its json field.
 */
package com.evsatro.sdk.core.impl.network.services.photos.upload.media.data

import com.evsatro.sdk.core.network.services.photos.data.MediaItemSchema
import com.google.gson.annotations.SerializedName

internal data class MediaResponse(
    @SerializedName("backend_response")
    val backendResponse: BackendResponse,
) {
    data class BackendResponse(
        @SerializedName("json")
        val mediaItem: MediaItemSchema,
    )
}
