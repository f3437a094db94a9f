/*
 * Collects named link objects from a JSON links map, and each entry is nullable, so keys absent
 * from the response stay null.
 */
package com.evsatro.evsatro.rest.dto.links

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys such as clp_otp_tokens to camelCase properties through SerializedName.
 */
@Keep
data class LinksDto(
    @SerializedName("offers")
    val offers: LinkDto?,
    @SerializedName("provisioner")
    val provisioner: LinkDto?,
    @SerializedName("clp_otp_tokens")
    val clpOtpTokens: LinkDto?,
    @SerializedName("reserve_phone")
    val reservePhone: LinkDto?,
    @SerializedName("requests")
    val requests: LinkDto?,
    @SerializedName("mobile_id")
    val mobileId: LinkDto?,
    @SerializedName("self")
    val self: LinkDto?,
)
