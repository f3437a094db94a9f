/*
 * Response wrapper whose JSON "value" object Gson parses into a TransferValueDto.
 */
package com.evsatro.evsatro.rest.dto.cloudmax

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransferResp(
    @SerializedName("value")
    val value: TransferValueDto
)
