/*
 * Holds the server's reply to posting a Google subscription: its id, purchase token, and created,
 * updated and expiry times as Long values.
 */
package com.evsatro.evsatro.rest.dto.googlesubs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PostGoogleSubResp(
    @SerializedName("subscription_id") val subscriptionId: String,
    @SerializedName("token") val purchaseToken: String,
    @SerializedName("created") val created: Long,
    @SerializedName("updated") val updated: Long,
    @SerializedName("expired") val expired: Long,
)
