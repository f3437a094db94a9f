/*
 * Gson request body that sends how many identifiers to reserve.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class ReserveIdsReq(
    @SerializedName("count")
    val count: Int
)
