/*
 * Reply to deleting an account, with code and description keys that are both nullable, so either
 * may be absent.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteAccountResp(
    @SerializedName("code") val links: String?,
    @SerializedName("description") val description: String?,
)
