/*
 * Request body pairing a subscription_id with its purchase token, which is sent under the JSON key
 * token rather than purchaseToken.
 */
package com.evsatro.evsatro.rest.dto.googlesubs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmSubscriptionPurchaseReq(
    @SerializedName("subscription_id")
    val subscriptionId : String,
    @SerializedName("token")
    val purchaseToken: String
)
