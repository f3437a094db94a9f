/*
 * Wraps a single link; Gson fills href from the JSON "href" key.
 */
package com.evsatro.evsatro.rest.dto.offer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfferLinkDto(
    @SerializedName("href")
    val href: String
)
