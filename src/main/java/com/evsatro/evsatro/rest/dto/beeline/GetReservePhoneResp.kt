/*
 * Gson model of a reply whose only field is the reserve phone.
 */
package com.evsatro.evsatro.rest.dto.beeline

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetReservePhoneResp(
    @SerializedName("phone")
    val phone: String
)
