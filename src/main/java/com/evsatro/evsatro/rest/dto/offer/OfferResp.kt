/*
 * Root of an offer reply; a link URL is reached as _embedded.offers[i]._links.offer_view.href.
 */
package com.evsatro.evsatro.rest.dto.offer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfferResp(
    @SerializedName("_embedded")
    val _embedded: EmbeddedDto
)
