/*
 * One subscription offer as listed in GetGoogleSubsResp.content: timestamps, name and description,
 * size, billing and trial periods, an active flag, related_products strings and an activation
 * count.
 */
package com.evsatro.evsatro.rest.dto.googlesubs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All eleven properties are non-null with no defaults, so Kotlin callers must pass every one,
 * while Gson parsing skips the constructor.
 */
@Keep
data class GoogleSubsDto(
    @SerializedName("created")
    val created: Long,
    @SerializedName("updated")
    val updated: Long,
    @SerializedName("subscription_id")
    val subscriptionId : String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("size")
    val size: Long,
    @SerializedName("billing_period")
    val billingPeriod: String,
    @SerializedName("trial_period")
    val trialPeriod: Int,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("related_products")
    val relatedProducts: List<String>,
    @SerializedName("count_of_activations")
    val countOfActivations: Int
)
