/*
 * Gson request body holding one phone number, sent under JSON key "phone".
 */
package com.evsatro.evsatro.rest.dto.beeline

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeReservePhoneReq(
    @SerializedName("phone")
    val phone: String
)
