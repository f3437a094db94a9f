/*
 * Optional client metadata: created and modified times plus a device id and a device reference,
 * each a nullable string that defaults to null.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class ClientDataDto(
    @SerializedName("created")
    val createdAt: String? = null,
    @SerializedName("modified")
    val modifiedAt: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("device_reference")
    val deviceRef: String? = null,
)
