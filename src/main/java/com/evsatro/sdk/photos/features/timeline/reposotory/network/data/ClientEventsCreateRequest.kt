/*
 * Request body that Gson serializes, wrapping the client events in a JSON array under the "events"
 * key.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.data

import com.evsatro.sdk.photos.impl.network.data.ClientEventDto
import com.google.gson.annotations.SerializedName

internal data class ClientEventsCreateRequest(
    @SerializedName("events") val events: List<ClientEventDto>,
)
