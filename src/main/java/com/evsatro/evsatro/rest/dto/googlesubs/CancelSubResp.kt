/*
 * State of one subscription after cancellation: its id, four Long timestamps and the is_canceled
 * flag.
 */
package com.evsatro.evsatro.rest.dto.googlesubs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields by reflection, so a key missing from the JSON leaves a non-null property
 * null.
 */
@Keep
data class CancelSubResp(
    @SerializedName("subscription_id")
    val subscriptionId : String,
    @SerializedName("created")
    val created: Long,
    @SerializedName("updated")
    val updated: Long,
    @SerializedName("renewed")
    val renewed: Long,
    @SerializedName("expired")
    val expired: Long,
    @SerializedName("is_canceled")
    val isCanceled: Boolean
)
