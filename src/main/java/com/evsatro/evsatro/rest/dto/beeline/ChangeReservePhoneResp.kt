/*
 * Gson model of the reply to a reserve-phone change, keeping the request id, phone, result and
 * error fields under their JSON keys.
 */
package com.evsatro.evsatro.rest.dto.beeline

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeReservePhoneResp(
    @SerializedName("auth_req_id")
    val reqId: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("result")
    val result: String,
    @SerializedName("error")
    val error: String,
    @SerializedName("error_description")
    val errorDescription: String
)
