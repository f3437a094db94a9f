/*
 * Holds one page of history records decoded by Gson, with the link to the next page under _links.
 */
package com.evsatro.sdk.files.internal.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys give an empty record list and a null next link.
 */
data class HistoryRecordListDto(
    @SerializedName("_embedded") val embedded: Embedded = Embedded(),
    @SerializedName("_links") val links: Links = Links(),

    ) {

    data class Embedded(
        @SerializedName("records") val records: List<HistoryRecordDto> = emptyList(),
    )

    data class Links(
        @SerializedName("next") val next: LinkDto? = null
    )
}
