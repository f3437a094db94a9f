/*
 * Outcome of an import task, read from its result object as an integer status and a code string.
 */
package com.evsatro.evsatro.rest.dto.importing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImportResultDto(
    @SerializedName("status") val status: Int,
    @SerializedName("code") val code: String,
)
