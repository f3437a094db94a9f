/*
 * Describes one event record whose fields Gson maps from snake_case JSON keys, covering identity,
 * type, group, owner, initiating user, request id, device and a resource payload.
 */
package com.evsatro.sdk.core.impl.network.websocket.data

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * All properties are non-null and have no defaults, so constructing one in Kotlin requires every
 * field.
 */
data class WebSocketEventDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("group")
    val group: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("path")
    val path: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("init_event_user_id")
    val initEventUserId: Long,
    @SerializedName("init_event_user_name")
    val initEventUserName: String,
    @SerializedName("owner_id")
    val ownerId: Long,
    @SerializedName("owner_name")
    val ownerName: String,
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("resource")
    val resource: JSONObject,
    @SerializedName("device")
    val device: String,
    @SerializedName("device_description")
    val deviceDescription: String,
)
