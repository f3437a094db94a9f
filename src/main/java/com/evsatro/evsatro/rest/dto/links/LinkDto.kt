/*
 * Wraps one optional href string from a JSON link object.
 */
package com.evsatro.evsatro.rest.dto.links

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LinkDto(
    @SerializedName("href")
    val href: String?
)
