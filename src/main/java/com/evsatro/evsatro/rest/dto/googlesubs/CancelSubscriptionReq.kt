/*
 * Request body that marks a subscription as cancelled.
 */
package com.evsatro.evsatro.rest.dto.googlesubs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Built with no argument, it serializes to {"is_canceled":true}.
 */
@Keep
data class CancelSubscriptionReq(
    @SerializedName("is_canceled")
    val  is_canceled:Boolean = true
)
