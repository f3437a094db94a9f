/*
 * Top-level account info reply that joins the _links block, which holds the authorize URL, with
 * the _embedded list of linked accounts.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAccountInfoResp(
    @SerializedName("_links") val links: AccountLinksDto,
    @SerializedName("_embedded") val embedded: EmbeddedDto,
)
