/*
 * Holds the _embedded block of account info, which is the list of linked accounts, each a
 * LinkedAccountDto.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmbeddedDto(
    @SerializedName("linked_accounts") val linkedAccounts: List<LinkedAccountDto>,
)
