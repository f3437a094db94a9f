/*
 * Gson response that reads the reserved identifiers from the ids array.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

data class ReservedIdsDto(
    @SerializedName("ids")
    val idList: List<String>
)
