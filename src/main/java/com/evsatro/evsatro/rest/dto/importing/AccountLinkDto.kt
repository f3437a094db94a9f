/*
 * Wraps one link object whose href key carries the URL string.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountLinkDto(
    @SerializedName("href") val href: String,
)
