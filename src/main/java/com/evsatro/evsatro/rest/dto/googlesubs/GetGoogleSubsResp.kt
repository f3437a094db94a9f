/*
 * One page of subscriptions: the content list of GoogleSubsDto, a total_count and a next_page
 * string.
 */
package com.evsatro.evsatro.rest.dto.googlesubs

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetGoogleSubsResp (
    @SerializedName("content")
    val content: List<GoogleSubsDto>,
    @SerializedName("total_count")
    val totalCount: Int,
    @SerializedName("next_page")
    val nextPage: String
)
