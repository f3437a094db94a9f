/*
 * Gson-mapped client record whose JSON keys "created" and "modified" fill createdAt and
 * modifiedAt.
 */
package com.evsatro.sdk.core.network.services.photos.data

import com.google.gson.annotations.SerializedName

/**
 * deviceReference, createdAt and modifiedAt have no defaults and must be passed when constructing
 * in code; the other fields default to null.
 */
data class ClientDataSchema(
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("device_reference")
    val deviceReference: String,
    @SerializedName("created")
    val createdAt: Long,
    @SerializedName("modified")
    val modifiedAt: Long,
    @SerializedName("checksum")
    val checksum: String? = null,
)
