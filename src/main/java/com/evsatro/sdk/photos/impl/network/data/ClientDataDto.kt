/*
 * Gson-mapped record pairing a device reference with created and modified timestamps as longs,
 * plus an optional checksum.
 */
package com.evsatro.sdk.photos.impl.network.data

import com.google.gson.annotations.SerializedName

data class ClientDataDto(
    @SerializedName("device_reference")
    val deviceReference: String,
    @SerializedName("created")
    val createdAt: Long,
    @SerializedName("modified")
    val modifiedAt: Long,
    @SerializedName("checksum")
    val checksum: String? = null
)
