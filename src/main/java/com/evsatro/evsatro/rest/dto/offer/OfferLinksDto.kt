/*
 * Holds an offer's links; only the "offer_view" key is read, as an OfferLinkDto.
 */
package com.evsatro.evsatro.rest.dto.offer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfferLinksDto(
    @SerializedName("offer_view")
    val offer_view: OfferLinkDto
)
