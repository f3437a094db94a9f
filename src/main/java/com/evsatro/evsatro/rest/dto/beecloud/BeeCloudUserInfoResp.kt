/*
 * Holds the current-user response, mapping its snake_case JSON keys onto Kotlin properties through
 * Gson's SerializedName.
 */
package com.evsatro.evsatro.rest.dto.beecloud

import androidx.annotation.Keep
import com.evsatro.evsatro.rest.dto.links.LinksDto
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing these fields, which Gson reads by reflection. Gson can
 * still leave a missing key null despite the non-null types.
 */
@Keep
data class BeeCloudUserInfoResp(
    @SerializedName("_links") val links: LinksDto,
    @SerializedName("created") val created: String,
    @SerializedName("free_percent") val freePercent: Double,
    @SerializedName("last_activity") val lastActivity: String,
    @SerializedName("last_login") val lastLogin: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("phone_type") val phoneType: String,
    @SerializedName("quota_size") val quotaSize: Long,
    @SerializedName("reserve_phone") val reservePhone: String,
    @SerializedName("storage_size") val storageSize: Long
)
