/*
 * Holds the _links block of account info; authorize_url nests an AccountLinkDto, so the URL is
 * read as authUrl.href.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountLinksDto(
    @SerializedName("authorize_url") val authUrl: AccountLinkDto,
)
