/*
 * Gson field mappings for one photo extension record. The server's creation time is kept as a
 * String. Client-side timestamps and device identifiers are grouped in ClientData, and optional
 * self and content links are grouped in Links.
 */
package com.evsatro.sdk.photos.features.timeline.reposotory.network.data

import com.evsatro.sdk.photos.impl.network.data.Link
import com.google.gson.annotations.SerializedName

data class PhotoExtensionDto(
    @SerializedName("created") val created: String,
    @SerializedName("type") val type: String,
    @SerializedName("data_size") val dataSize: Int,
    @SerializedName("checksum") val checksum: String,
    @SerializedName("client_data") val clientData: ClientData,
    @SerializedName("_links") val links: Links? = null,
) {
    data class ClientData(
        @SerializedName("created") val created: Long,
        @SerializedName("modified") val modified: Long,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("device_reference") val deviceReference: String
    )

    data class Links(
        @SerializedName("self") val self: Link? = null,
        @SerializedName("content") val content: Link? = null
    )
}
