/*
 * Holds a client data record for Gson, mapping properties onto the wire keys "device_reference",
 * "created", "modified" and "checksum"; checksum may be null.
 */
package com.evsatro.sdk.core.impl.network.schemas

import com.google.gson.annotations.SerializedName

internal data class ClientDataSchema(
    @SerializedName("device_reference")
    val deviceReference: String,
    @SerializedName("created")
    val createdAt: Long,
    @SerializedName("modified")
    val modifiedAt: Long,
    @SerializedName("checksum")
    val checksum: String? = null,
)
