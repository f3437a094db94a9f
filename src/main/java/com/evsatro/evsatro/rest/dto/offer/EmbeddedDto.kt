/*
 * Holds the offers list that Gson reads from the "offers" key of an "_embedded" object.
 */
package com.evsatro.evsatro.rest.dto.offer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmbeddedDto(
    @SerializedName("offers")
    val offers: List<OfferDto>
)
