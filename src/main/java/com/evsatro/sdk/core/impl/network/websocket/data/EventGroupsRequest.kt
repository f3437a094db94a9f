/*
 * Gson-mapped payload pairing a token with event group names and a timestamp under snake_case
 * keys.
 */
package com.evsatro.sdk.core.impl.network.websocket.data

import com.google.gson.annotations.SerializedName

data class EventGroupsRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("event_groups")
    val groups: List<String>,
    @SerializedName("timestamp")
    val timestamp: Long,
)
