/*
 * One page of orders from JSON: the order list, total_count and the next_page string.
 */
package com.evsatro.evsatro.rest.dto.userorders

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserOrdersResp(
    @SerializedName("content") val content: List<OrderDto>,
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("next_page") val nextPage: String,
)
