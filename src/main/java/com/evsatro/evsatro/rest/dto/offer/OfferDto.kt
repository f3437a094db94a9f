/*
 * One offer as Gson maps it: a type string plus the "_links" object that carries its offer_view
 * link.
 */
package com.evsatro.evsatro.rest.dto.offer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfferDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("_links")
    val _links: OfferLinksDto
)
